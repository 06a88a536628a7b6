package app.wallpaper.core.ui.payment;

import com.ixvolix.wallpapper.view.payment.PaymentActivity;
import com.youth.banner.listener.OnBannerListener;

/**
 * A tapped banner page shows its line of the offer text (one entry per page) under the banner.
 */
public class BannerClickListener implements OnBannerListener<Integer> {

    public PaymentActivity activity;
    public String[] payInfo;

    public BannerClickListener(PaymentActivity activity, String[] payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void OnBannerClick(Integer resId, int position) {
        // position indexes payInfo directly; a page without an entry throws
        // ArrayIndexOutOfBoundsException.
        activity.subTextView.setText(payInfo[position]);
    }
}
