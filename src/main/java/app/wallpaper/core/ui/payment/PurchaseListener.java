package app.wallpaper.core.ui.payment;

import com.ixvolix.wallpapper.view.payment.PaymentActivity;

import java.util.List;

import app.ads.InterstitialAdManager;
import app.concurrent.Promise;

import d.a.a.a.h;

/**
 * Result of a purchase started on the paywall: bought goes on to the image list; cancelled shows
 * an interstitial whose close (PaymentActivity.onAdClosed) opens the image list. Other failures
 * leave the user on the paywall.
 */
public class PurchaseListener implements Promise.CompletionListener<List<h>> {

    public PaymentActivity activity;

    public PurchaseListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Promise<List<h>> promise) {
        if (promise.isSucceeded()) {
            PaymentActivity.startImageListFrom(activity);
        } else if (promise.cancelled) {
            InterstitialAdManager manager = InterstitialAdManager.instance;
            // The activity becomes the callback before the ad shows, so its onAdClosed receives
            // this ad's close.
            manager.callback = activity;
            manager.showAd(activity);
        }
    }
}
