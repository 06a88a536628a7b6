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
        // showCount counts failed loads; below maxShowCount a failure retries at once.
        owner.showCount++;
        if (owner.showCount < owner.maxShowCount) {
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
        // A successful load resets the failure count.
        owner.showCount = 0;
        if (!owner.loading) {
            return;
        }
        owner.loadingDialog.dismissIfAttached();
        owner.loading = false;

        long currentTime = System.currentTimeMillis();
        long showInterval = currentTime - owner.showStartTime;
        // Delay still owed to reach minDisplayTime; for example minDisplayTime 1500 with 400
        // elapsed waits 1100 ms.
        long offset = owner.minDisplayTime - showInterval;
        if (offset <= 0) {
            owner.interstitial.a.c();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            owner.interstitial.a.c();
                        }
                    }, owner.minDisplayTime - showInterval);
        }
    }

    @Override
    public void a() {
        if (owner.callback != null) {
            owner.callback.onAdClosed(true);
        }
        // After a close, the next ad is loaded ahead of time.
        owner.loadAd();
    }
}
