// Stand-in for the mobile ads SDK's entry point (not served).
package d.e.b.d.f.a;

import android.content.Context;

import d.e.b.d.a.s.b_2;

public class z32 {
    public static final z32 instance = new z32();
    /** The app id given at initialisation; null before. */
    public String appId;

    public static z32 a() {
        return instance;
    }

    /** Initialises the SDK for the app; the third argument (settings) is unused, the app passes null. */
    public void a(Context context, String appId, Object unused) {
        this.appId = appId;
    }

    /** A new rewarded video ad. */
    public b_2 a(Context context) {
        return new cf();
    }
}
