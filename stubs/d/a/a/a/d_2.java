// Stand-in for the billing library's client (not served): talks to the store's billing service, which
// runs in this process, so every call is answered on the calling thread; answers to listeners reach
// them on the main thread.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingStore;

import java.util.List;

public final class d_2 extends c_2 {
    /** The library version sent with requests. */
    public final String b = "2.0";
    public final l d_4;
    public final Context e;
    /** The store's billing service. */
    public d.e.b.d.f.e.a_2 f = new d.e.b.d.f.e.c_2(BillingStore.instance);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(Context context, i listener) {
        e = context;
        d_4 = new l(listener);
    }

    @Override
    public boolean a() {
        return f != null;
    }

    /** Asks the store for the purchases of a type ("subs"). */
    @Override
    public h.a_2 a(String type) {
        try {
            Bundle bundle = f.b(e.getPackageName(), type);
            return new h.a_2(d.e.b.d.f.e.b_2.a(bundle), d.e.b.d.f.e.b_2.a(bundle, "BillingClient"));
        } catch (Exception ex) {
            d.e.b.d.f.e.b_2.b("BillingClient", "Purchases query failed: " + ex);
            return new h.a_2(null, v.n.a);
        }
    }

    /** Queries the details of skus; the answer goes to the listener. */
    public void a(String type, List<String> skus, k listener) {
        new z(this, type, skus, listener).call();
    }

    /**
     * Runs the store's purchase flow for the sku; its result and purchases go to the purchases
     * listener, posted to the main thread. The returned result tells whether the flow could start.
     */
    public g a(Activity activity, String sku) {
        Bundle bundle;
        try {
            bundle = f.c(activity.getPackageName(), sku, "subs");
        } catch (Exception ex) {
            d.e.b.d.f.e.b_2.b("BillingClient", "Purchase flow failed: " + ex);
            return v.n;
        }
        new a0(this, handler).send(d.e.b.d.f.e.b_2.a(bundle, "BillingClient"), bundle);
        return v.result(0, "");
    }

    /** Acknowledges a purchase; the answer goes to the listener. */
    public void a(a_2 params, b_2 listener) {
        new d0(this, params, listener).call();
    }

    /** Runs on the main thread: at once when called there, otherwise posted. */
    public void a(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
