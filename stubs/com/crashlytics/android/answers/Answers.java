// Stand-in for Crashlytics Answers (not served); events are written to the log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    /** The started kit; none until a kit is created, as when an app starts Fabric with Answers (this app does not). */
    public static Answers instance;

    public Answers() {
        instance = this;
    }

    /** The started kit, or null when Answers was never started. */
    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
