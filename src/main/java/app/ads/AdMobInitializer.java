package app.ads;

import android.content.Context;

import d.e.b.d.f.a.z32;

/**
 * Initializes the mobile ads SDK with the app id.
 */

public class AdMobInitializer {

    /**
     * Called with a null third argument.
     */
    public static void initAdMob(Context context) {
        z32.a().a(context, "YOUR_ADMOB_APP_ID", null);
    }
}
