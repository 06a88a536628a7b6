/*
 * Holds the process-wide interstitial. The constructor sets the ad unit, attaches
 * InterstitialAdListener and starts a first load. showAd shows a ready ad at once. Otherwise it
 * marks loading and shows a progress dialog; the listener then shows the ad when a load succeeds,
 * or closes the dialog when retries run out. The public counters and flags are shared with that
 * listener.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.dialog.ProgressDialogFragment;
import com.ixvolix.wallpapper.app.AppApplication;

import d.e.b.d.a.i;

public class InterstitialAdManager {

    /**
     * Built eagerly when the class is initialized, so AppApplication.instance is read at that
     * moment.
     */
    public static InterstitialAdManager instance = new InterstitialAdManager();

    public i interstitial;

    public ProgressDialogFragment loadingDialog;//显示广告时加载页面
    public InterstitialCallback callback;//广告回调方法

    public int maxRetries = 3;//加载失败的重试上限
    public int retryCount;
    public long showStartTime;
    public long minDisplayTime; //最短展示时间
    public boolean loading;    //是否在加载中

    public InterstitialAdManager() {
        interstitial = new i(AppApplication.instance);
        interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.a(new InterstitialAdListener(this));
        loadAd();
    }

    public final void loadAd() {
        d.e.b.d.a.d_2 adRequest = new d.e.b.d.a.d_2.a_2().a();
        interstitial.a.a(adRequest.a);
    }

    public void showAd(Activity activity) {
        showStartTime = System.currentTimeMillis();
        minDisplayTime = 0L;
        // show interstitial
        if (interstitial.a.b()) {
            // Even a ready ad is posted to the main looper rather than shown inline, so the show
            // always runs on the main thread.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new ShowAdTask(this), 0L);
        } else {
            loading = true;
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialogFragment();
            }
            loadingDialog.showIn(activity, "");
            // If earlier failures used up every retry, no load is running. The count therefore
            // resets and a fresh load starts; otherwise the ongoing load or retry completes the
            // show.
            if (retryCount >= maxRetries) {
                retryCount = 0;
                loadAd();
            }
        }
    }


    public interface InterstitialCallback {

        void onAdClosed(boolean success);
    }
}
