package app.ads;

import d.e.b.d.a.c_2;
import d.e.b.d.a.n.j;

public class AdManager {
    public c_2 adLoader;

    /**
     * 回调函数类
     */

    public interface AdLoadedListener {
        void onAdLoaded(j ad);
    }

    /**
     * 成员变量
     */

    public AdLoadedListener listener;//回调监听实例
    public int loadedCount;//实际加载成功的广告数

    /**
     * 单例
     */
    public static AdManager instance;

    public void loadIfBelowLimit(final int limit, final int loadedCount) {
        // loadedCount below limit triggers another request; at or above it loading stops.
        if (loadedCount < limit) {
            adLoader.a(new d.e.b.d.a.d_2.a_2().a());
        }
    }
}
