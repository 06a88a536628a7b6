package app.wallpaper.core.ui.payment;

import com.ixvolix.wallpapper.view.payment.PaymentActivity;
import com.youth.banner.listener.OnPageChangeListener;

/**
 * Moves the paywall's own dots with the banner; the banner reports 0-based pages, the dots
 * take 1-based positions.
 */
public class BannerPageListener implements OnPageChangeListener {

    public PaymentActivity activity;

    public BannerPageListener(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only page selection moves the dots; scroll events are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 1-based for the dots: page 0 lights dot 1, page 2 lights dot 3.
        activity.updateIndicators(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
