// Stand-in for the Facebook SDK's user settings manager (not served); settings are written to the log.
package d.d;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class e0 {
    /** Set once the settings have been initialized; later changes are applied at once. */
    public static final AtomicBoolean a = new AtomicBoolean(false);
    /** Automatic SDK start. */
    public static final Setting d_4 = new Setting("auto_init_enabled");
    /** Collection of the advertiser id. */
    public static final Setting e = new Setting("advertiser_id_collection_enabled");

    /** One user setting: its value and when it was set. */
    public static class Setting {
        public final String key;
        public boolean b;
        public long d;

        public Setting(String key) {
            this.key = key;
        }
    }

    /** Applies a setting. */
    public static void b(Setting setting) {
        Log.i("FacebookSettings", setting.key + "=" + setting.b + " at " + setting.d);
    }

    /** Initializes the settings on the first call and applies every setting made before. */
    public static void d() {
        if (a.compareAndSet(false, true)) {
            b(d_4);
            b(e);
        }
    }
}
