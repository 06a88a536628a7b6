package app.billing.order;

import android.app.Activity;

import com.ixvolix.wallpapper.app.AppApplication;

import java.util.List;

import app.concurrent.AsyncDispatcher;
import app.concurrent.Promise;
import d.a.a.a.h;

/**
 * Answers whether the user owns the subscription and starts its purchase. Creating it starts the
 * billing client and loads the subscription's details.
 */
public class OrderManager {

    public static OrderManager instance;
    /**
     * Built with the manager, so the first getInstance starts the client and the details query.
     */
    public final BillingHelper helper = new BillingHelper(AppApplication.instance);
    /** Whether the last purchases query or a completed purchase found the subscription owned. */
    public volatile boolean owned;

    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    /** Asks the store in the background; true when it reports an owned subscription. */
    public Promise<Boolean> queryPurchases() {
        final Promise<Boolean> promise = new Promise<>();
        AsyncDispatcher.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                // Queried on the background pool, off the caller's thread.
                h.a_2 purchases = helper.client.a("subs");
                // A nonzero code fails the promise and leaves owned as it was.
                if (purchases.b != 0) {
                    promise.fail(false);
                    return;
                }
                // Any entry in the returned list counts as owned, whatever its sku.
                owned = !purchases.a.isEmpty();
                promise.succeed(owned);
            }
        });
        return promise;
    }

    /**
     * Reads the cached flag only; false until a query or a purchase sets it.
     */
    public boolean hasPurchases() {
        return owned;
    }

    /** Succeeds with the purchases; a cancel by the user fails it with cancelled set. */
    public Promise<List<h>> launchPurchase(Activity activity) {
        // owned is set only on success; failures reach the caller unchanged, since the helper's
        // promise is returned.
        return helper.launch(activity).addSuccessListener(new Promise.CompletionListener<List<h>>() {
            @Override
            public void onComplete(Promise<List<h>> promise) {
                owned = true;
            }
        });
    }
}
