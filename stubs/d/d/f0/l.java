// Stand-in for the Facebook SDK's app events logger (not served); events are written to the log.
package d.d.f0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class l {
    public final Logger a;

    public l(Context context) {
        a = new Logger(context.getPackageName());
    }

    public static l b(Context context) {
        return new l(context);
    }

    /** Writes the events of one app to the log. */
    public static class Logger {
        public final String packageName;

        public Logger(String packageName) {
            this.packageName = packageName;
        }

        public void a(String event, double value, Bundle params) {
            Log.i("AppEvents", packageName + ": " + event + " value=" + value + " " + params);
        }
    }
}
