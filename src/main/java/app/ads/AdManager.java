package app.ads;

import java.util.ArrayList;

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

    public AdManager() {
        // The list is built and dropped, so this constructor has no effect.
        new ArrayList<>();
    }

    public void loadIfBelowLimit(final int index, final int loadingCount) {
        // loadingCount below index triggers another request; at or above it loading stops.
        if (loadingCount < index) {
            adLoader.a(new d.e.b.d.a.d_2.a_2().a());
        }
    }
}
