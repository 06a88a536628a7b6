// Stand-in for the mobile ads SDK's native ad loader (not served).
package d.e.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import d.e.b.d.f.a.a22;
import d.e.b.d.f.a.d3;

/**
 * Loads native ads with the settings of its builder. Each load answers on the main thread: a
 * placeholder ad to the native ad listener when the ad unit id is set, else an error code to the
 * ad listener.
 */
public class c_2 {
    public final a22 settings;
    /** Requests not yet answered. */
    public int pending;
    /** Ads delivered so far, numbering the placeholders. */
    public int delivered;

    /** The context is not needed by the placeholder ads. */
    public c_2(Context context, a22 settings) {
        this.settings = settings;
    }

    public void a(d_2 request) {
        pending++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pending--;
                if (TextUtils.isEmpty(settings.unitId)) {
                    settings.adListener.a.a(d_2.ERROR_CODE_INVALID_REQUEST);
                } else {
                    delivered++;
                    settings.nativeListener.a.a(new d3(settings.unitId, delivered));
                }
            }
        });
    }

    /** Whether a request is still pending. */
    public boolean a() {
        return pending > 0;
    }
}
