/*
 * Manages one rewarded ad. loadRewardedAd creates or reuses the SDK object, registers this object
 * as its listener, and requests an ad when a() is false. SDK callbacks drive the rest: a load
 * success shows the ad if pendingShow is set; a failure either ends a waiting show or retries
 * while retries remain; a reward is stored; and a close tells RewardCallback whether a reward
 * arrived, then reloads. retryCount, pendingShow and rewardItem are shared by all these paths.
 */
package app.ads;

import app.concurrent.AsyncDispatcher;
import app.dialog.ProgressDialogFragment;
import com.ixvolix.wallpapper.app.AppApplication;

import d.e.b.d.a.s.c_2;
import d.e.b.d.f.a.cf;
import d.e.b.d.f.a.z32;
import d.e.b.d.f.a.ze;

public class RewardedAdManager implements c_2 {

    public interface RewardCallback {

        void onRewardFinished(boolean success);
    }

    public RewardCallback listener;

    public String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    public d.e.b.d.a.s.b_2 rewardedAd;
    public ze rewardItem;

    public ProgressDialogFragment loadingDialog;

    public boolean pendingShow;
    public int maxRetries = 3;
    public int retryCount;

    public void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedAd = z32.a().a(AppApplication.instance);
            ((cf) rewardedAd).a(this);
            // requestRewardedAd runs only when the SDK object's a() returns false.
            if (!((cf) rewardedAd).a()) {
                requestRewardedAd();
            }
        } else {
            ((cf) rewardedAd).a(this);
            // For an existing object, the listener is set now and again on the main thread, and
            // the request is made there.
            AsyncDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    if (rewardedAd == null) {
                        rewardedAd = z32.a().a(AppApplication.instance);
                    }
                    ((cf) rewardedAd).a(RewardedAdManager.this);
                    if (!((cf) rewardedAd).a()) {
                        requestRewardedAd();
                    }
                }
            });
        }
    }

    public RewardedAdManager() {
        loadRewardedAd();
    }

    @Override
    public void A() {
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    @Override
    public void z() {
    }

    @Override
    public void G() {
        // A successful load clears the failure count.
        retryCount = 0;
        if (pendingShow) {
            ((cf) rewardedAd).b();
            loadingDialog.dismissIfAttached();
        }
    }


    @Override
    public void b(int errorCode) {
        // With maxRetries 3, the first two background failures reload, and the third stops
        // reloading until a load succeeds. A waiting show is ended on the first failure and never
        // retries here.
        retryCount += 1;
        // Only a show that waits for the ad hears of the failure; a background reload just retries.
        if (pendingShow) {
            onRewardedAdClosed(false);
        } else if (retryCount < maxRetries) {
            loadRewardedAd();
        }
    }

    @Override
    public void a(ze rewardItem) {
        this.rewardItem = rewardItem;
    }


    @Override
    public void J() {
        // Success means a reward arrived after the last request. requestRewardedAd clears
        // rewardItem, so a reward from an earlier ad does not count.
        onRewardedAdClosed(rewardItem != null);
    }


    public final void onRewardedAdClosed(boolean success) {
        if (loadingDialog != null) {
            loadingDialog.dismissIfAttached();
        }
        pendingShow = false;
        // After a close, the ad is reloaded only while retries remain. A run of failures therefore
        // also stops reloading after the close.
        if (retryCount < maxRetries) {
            loadRewardedAd();
        }
        if (listener != null) {
            listener.onRewardFinished(success);
        }
    }

    public final void requestRewardedAd() {
        rewardItem = null;
        ((cf) rewardedAd).a(adUnitId, new d.e.b.d.a.d_2.a_2().a());
    }

}
