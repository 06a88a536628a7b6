// Stand-in for the mobile ads SDK's checks and logging (not served).
package d.d.j0.i;

import android.util.Log;

public class g {
    public static final String TAG = "Ads";

    /** Throws a NullPointerException with the message when value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Logs an error. */
    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
