// Stand-in for the mobile ads SDK's rewarded video ad implementation (not served).
package d.e.b.d.f.a;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import d.e.b.d.a.d_2;
import d.e.b.d.a.s.b_2;
import d.e.b.d.a.s.c_2;

/**
 * Loads answer on the main thread: a placeholder ad when the ad unit id is set,
 * {@link d_2#ERROR_CODE_INVALID_REQUEST} when it is not. Showing plays the ad to its end: opened,
 * started, then the reward, completed and closed.
 */
public class cf implements b_2 {
    public final Handler main = new Handler(Looper.getMainLooper());
    public c_2 listener;
    public boolean loaded;

    @Override
    public void a(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return loaded;
    }

    @Override
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.A();
        listener.l();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ze("reward", 1));
                listener.z();
                listener.J();
            }
        });
    }

    @Override
    public void a(final String unitId, d_2 request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.b(d_2.ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    listener.G();
                }
            }
        });
    }
}
