package app.ads;

import android.os.Bundle;

import app.common.ScreenUtils;
import app.concurrent.Promise;
import com.ixvolix.wallpapper.app.AppApplication;

import d.a.a.a.h;
import d.a.a.a.j;
import e.a.b.o;

public final class TrialPurchaseListener implements Promise.CompletionListener<j> {
    public final h orderIdProvider;

    public TrialPurchaseListener(h orderIdProvider) {
        this.orderIdProvider = orderIdProvider;
    }

    @Override
    public void onComplete(Promise<j> p) {
        h orderIdProvider = this.orderIdProvider;
        j payment = p.result;

        Bundle params = new Bundle();
        params.putString("fb_order_id", orderIdProvider.a());
        params.putString("fb_currency", payment.b());

        // Price comes in micros; for example 4990000 micros logs as 4.99.
        AnalyticsInitializer.appEventsLogger.a.a("StartTrial", (double) payment.b.optLong("price_amount_micros") / 1_000_000, params);

        AppApplication app = AppApplication.instance;
        h orderIdProvider2 = this.orderIdProvider;
        j payment2 = p.result;
        e.a.b.p0.c_2 event = new e.a.b.p0.c_2(e.a.b.p0.a_2.START_TRIAL);
        String orderId = orderIdProvider2.a();
        // The same order id goes to both analytics events.
        event.a(o.TransactionID.b, (Object) orderId);
        event.a(payment2.b.optString("description"));
        event.a("registrationID", "12345");
        event.a(app);
        try {
            double price;
            // original_price is used when present, otherwise payment2.a().
            if(payment2.b.has("original_price")) {
                price = ScreenUtils.parsePrice(payment2.b.optString("original_price"));
            } else {
                price = ScreenUtils.parsePrice(payment2.a());
            }
            // valueOf throws on an unknown currency code; the catch then skips purchase tracking.
            e.a.b.p0.e_2 currency = e.a.b.p0.e_2.valueOf(payment2.b());
            ScreenUtils.trackPurchase(app, price, payment2.c(), currency);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
