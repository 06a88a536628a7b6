package app.wallpaper.core.ui.payment;

import android.content.Context;

import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages over a list of drawable ids, each shown as one image filling the page.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<Integer> {

    public BannerImageAdapter(List<Integer> images, Context context) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer resId, int position, int size) {
        // The list's value is the drawable id itself, set as the page's image.
        holder.imageView.setImageResource(resId);
    }
}
