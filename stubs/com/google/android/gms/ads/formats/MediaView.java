// Stand-in for the mobile ads SDK's native ad media view (not served).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import d.e.b.d.f.a.g3;

/**
 * Shows a native ad's main image, cropped to fill the view.
 */
public class MediaView extends FrameLayout {
    public final ImageView image;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the content's image; null clears it. */
    public void setMediaContent(g3 content) {
        image.setImageDrawable(content == null ? null : content.a);
    }
}
