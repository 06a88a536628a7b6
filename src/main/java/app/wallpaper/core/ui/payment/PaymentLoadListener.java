package app.wallpaper.core.ui.payment;

import com.ixvolix.wallpapper.view.payment.PaymentActivity;

import app.concurrent.Promise;

/**
 * Result of the paywall's purchase query: a user found to own a purchase goes on to the image
 * list; otherwise the paywall stays.
 */
public class PaymentLoadListener implements Promise.CompletionListener<Boolean> {

    public PaymentActivity activity;

    public PaymentLoadListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Promise<Boolean> promise) {
        // A failed query or a null result counts as not owned; equals avoids unboxing a null
        // result.
        if (promise.isSucceeded() && Boolean.TRUE.equals(promise.result)) {
            PaymentActivity.startImageListFrom(activity);
        }
    }
}
