/*
 * When a purchase promise completes, logs a StartTrial event to two analytics loggers and then
 * tracks the purchase through ScreenUtils.trackPurchase. It uses the order id from the given
 * provider and the product details held in the result's JSON.
 */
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
        // p.result is used without a null check, so the promise must complete with a value.
        j payment = p.result;

        Bundle params = new Bundle();
        params.putString("fb_order_id", orderIdProvider.a());
        params.putString("fb_currency", payment.b());

        // price_amount_micros is in millionths: 4990000 becomes 4.99, and a missing key reads as
        // 0.
        AnalyticsInitializer.appEventsLogger.a.a("StartTrial", (double) payment.b.optLong("price_amount_micros") / 1_000_000, params);

        AppApplication app = AppApplication.instance;
        e.a.b.p0.c_2 event = new e.a.b.p0.c_2(e.a.b.p0.a_2.START_TRIAL);
        event.a(o.TransactionID.b, orderIdProvider.a());
        event.a(payment.b.optString("description"));
        event.a("registrationID", "12345");
        event.a(app);
        // Errors here are printed and skip only the purchase tracking, and the two events above
        // are already sent. This includes a price that fails to parse, or a currency code that is
        // not an e_2 constant, which makes valueOf throw.
        try {
            double price;
            // original_price is used when present, otherwise payment.a().
            if(payment.b.has("original_price")) {
                price = ScreenUtils.parsePrice(payment.b.optString("original_price"));
            } else {
                price = ScreenUtils.parsePrice(payment.a());
            }
            e.a.b.p0.e_2 currency = e.a.b.p0.e_2.valueOf(payment.b());
            ScreenUtils.trackPurchase(app, price, payment.c(), currency);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
