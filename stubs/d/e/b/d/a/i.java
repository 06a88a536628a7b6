// Stand-in for the mobile ads SDK's interstitial ad (not served).
package d.e.b.d.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A full-screen ad. Loads answer on the main thread: a placeholder ad when the ad unit id is set,
 * {@link d_2#ERROR_CODE_INVALID_REQUEST} when it is not.
 */
public class i {
    public String unitId;
    public b_2 listener;
    /** The ad itself: load, is-loaded and show. */
    public final a_2 a = new a_2();

    /** The context is not needed by the placeholder ads. */
    public i(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class a_2 {
        public final Handler main = new Handler(Looper.getMainLooper());
        public boolean loaded;

        /** Loads an ad for the ad unit id set when the request is answered. */
        public void a(Bundle request) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(unitId)) {
                        listener.a(d_2.ERROR_CODE_INVALID_REQUEST);
                    } else {
                        loaded = true;
                        listener.d();
                    }
                }
            });
        }

        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad: it opens, and the user closes it; an ad shows only once. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.c();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
        }
    }
}
