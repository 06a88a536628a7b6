/*
 * Takes each loaded native ad, passes it to AdManager's listener, counts it, and asks AdManager
 * for another load while the count stays under limit.
 */
package app.ads;

import android.util.Log;

import d.e.b.d.a.n.j;

public class NativeAdListener implements j.b_2 {
    public final int limit;
    public final AdManager owner;

    public NativeAdListener(final AdManager manager, final int limit) {
        owner = manager;
        this.limit = limit;
    }

    @Override
    public void a(j ad) {
        // When the loader's a() returns true, only a log line is written: the ad is neither
        // delivered nor counted.
        if (owner.adLoader.a()) {
            Log.i("--->", "loadNativeAd native ad 加载中");
        } else {
            if (owner.listener != null) {
                owner.listener.onAdLoaded(ad);
            }
            owner.loadedCount++;
            //检查是否满了
            owner.loadIfBelowLimit(limit, owner.loadedCount);
        }
    }
}
