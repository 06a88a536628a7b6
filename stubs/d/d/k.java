// Stand-in for the Facebook SDK's global state (not served).
package d.d;

import android.content.Context;

public class k {
    /** Automatic logging of app events; the app turns it off. */
    public static boolean i = true;
    /** The application context the SDK was started with. */
    public static Context k_2;
    /** The Facebook app id; none is configured for this app. */
    public static String c;
}
