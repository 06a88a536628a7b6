package app.billing.order;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import app.ads.TrialPurchaseListener;
import app.concurrent.Promise;
import d.a.a.a.a_2;
import d.a.a.a.b_2;
import d.a.a.a.d_2;
import d.a.a.a.g;
import d.a.a.a.h;
import d.a.a.a.i;
import d.a.a.a.j;
import d.a.a.a.k;

/**
 * Stands between OrderManager and the billing client: loads the subscription's details, runs the
 * purchase flow, and after a completed purchase acknowledges it and logs the trial.
 */
public class BillingHelper implements i, b_2 {

    /** The weekly subscription with a free trial. */
    public static final String SKU = "zynoa_week_free3days";
    /** The subscription's details; null until the store answered the details query. */
    public static j product;

    public final d_2 client;
    /** The purchase flow waiting for the store's answer. */
    public Promise<List<h>> pending;

    public BillingHelper(Context context) {
        // Passing this makes this object receive the purchase results through a(g, List).
        client = new d_2(context, this);
        // Details load once at creation; product stays null until the store answers.
        queryDetails(SKU);
    }

    /** Succeeds with the sku's details (which also become product); fails when the store has none. */
    public Promise<j> queryDetails(String sku) {
        // Each query gets its own listener, so overlapping queries each complete their own
        // promise.
        ResultListener listener = new ResultListener();
        client.a("subs", Collections.singletonList(sku), listener);
        return listener.promise;
    }

    /** Succeeds with the purchases; a cancel by the user fails it with cancelled set. */
    public Promise<List<h>> launch(Activity activity) {
        Promise<List<h>> promise = new Promise<>();
        // Set before the flow starts, so a result that arrives at once still finds its promise.
        pending = promise;
        g result = client.a(activity, SKU);
        // A nonzero code means the flow did not start; the promise fails at once, not as a cancel.
        if (result.a != 0) {
            pending = null;
            promise.fail(false);
        }
        return promise;
    }

    /** The purchase flow's result, on the main thread. */
    @Override
    public void a(g result, List<h> purchases) {
        // Taken and cleared first, so a second result cannot complete the same promise again.
        Promise<List<h>> promise = pending;
        pending = null;
        // Completed purchases are handled even when no promise waits for them.
        if (result.a == 0 && purchases != null) {
            for (h purchase : purchases) {
                completePurchase(purchase);
            }
        }
        if (promise == null) {
            return;
        }
        if (result.a == 0) {
            promise.succeed(purchases);
        } else {
            Log.i("BillingHelper", "Purchase ended: " + result.a + " " + result.b);
            // Only code 1 is treated as the user's cancel; every other failure has cancelled
            // false.
            promise.fail(result.a == 1);
        }
    }

    public void completePurchase(h purchase) {
        // The acknowledgement is skipped when d() is true; the details query and trial listener
        // run in both cases.
        if (!purchase.d()) {
            a_2 params = new a_2(null);
            params.a = purchase.b();
            client.a(params, this);
        }
        // This query also overwrites product with this purchase's details.
        queryDetails(purchase.c()).addSuccessListener(new TrialPurchaseListener(purchase));
    }

    /** The acknowledgement's result. */
    @Override
    public void a(g result) {
        Log.i("BillingHelper", "Acknowledged: " + result.a + " " + result.b);
    }

    /** Receives the details of a query and completes its promise with the first. */
    public static class ResultListener implements k {
        public final Promise<j> promise = new Promise<>();

        @Override
        public void a(g result, List<j> details) {
            // Null or empty details fail like an error code, never as a cancel.
            if (result.a == 0 && details != null && !details.isEmpty()) {
                // Every successful query overwrites the shared product, also for a sku other than
                // SKU.
                product = details.get(0);
                promise.succeed(product);
            } else {
                Log.w("BillingHelper", "No details: " + result.a + " " + result.b);
                promise.fail(false);
            }
        }
    }
}
