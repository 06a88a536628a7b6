/*
 * Interstitial ad callbacks that drive InterstitialAdManager's shared state. On a failure it
 * counts the failed load and retries up to maxRetries. On a successful load it shows the ad if
 * showAd is waiting. On a close it reports success and starts the next load. Every field it reads
 * and writes belongs to the owner, which showAd also updates.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import d.e.b.d.a.b_2;

public class InterstitialAdListener extends b_2 {
    public final InterstitialAdManager owner;

    public InterstitialAdListener(final InterstitialAdManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void a(int errorCode) {
        // retryCount counts failed loads; below maxRetries a failure retries at once.
        owner.retryCount++;
        // With maxRetries 3, the first and second failures reload. The third leaves retryCount at
        // 3 and stops, until showAd resets the count.
        if (owner.retryCount < owner.maxRetries) {
            owner.loadAd();
        } else {
            // Once retries run out, the waiting dialog closes and the callback reports failure;
            // a preload that no show waits for reports nothing.
            if (owner.loading) {
                owner.loadingDialog.dismissIfAttached();
                if (owner.callback != null) {
                    owner.callback.onAdClosed(false);
                }
            }
        }
    }

    @Override
    public void d() {
        // A successful load clears the failure count, so later failures get a full set of retries.
        owner.retryCount = 0;
        // A preload that no show waits for keeps the ad ready for the next showAd.
        if (!owner.loading) {
            return;
        }
        owner.loadingDialog.dismissIfAttached();
        owner.loading = false;

        long elapsed = System.currentTimeMillis() - owner.showStartTime;
        // Keeps the ad off screen until minDisplayTime has passed since showAd began. For example,
        // 2000 with 500 elapsed posts the show 1500 ms later on the main thread. showAd sets
        // minDisplayTime to 0, so the delay is never positive.
        long delay = owner.minDisplayTime - elapsed;
        if (delay <= 0) {
            owner.interstitial.a.c();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            owner.interstitial.a.c();
                        }
                    }, delay);
        }
    }

    @Override
    public void a() {
        if (owner.callback != null) {
            owner.callback.onAdClosed(true);
        }
        // A new load starts right after a close, so the next show can find an ad ready.
        owner.loadAd();
    }
}
