/*
 * Click handler that hides two overlay layouts and then starts VideoActivity from the given
 * activity.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvolix.wallpapper.view.ImageListActivity;
import com.ixvolix.wallpapper.view.VideoActivity;

public class ImageListVideoOpener implements View.OnClickListener{
    public final ImageListActivity activity;
    /**
     * Both overlays are set GONE on each click; when they are already gone, a click just opens the
     * video again.
     */
    public final LinearLayout firstOverlay;
    public final LinearLayout secondOverlay;

    public ImageListVideoOpener(ImageListActivity imageListActivity, LinearLayout overlay1, LinearLayout overlay2){
        activity = imageListActivity;
        firstOverlay = overlay1;
        secondOverlay = overlay2;
    }

    @Override
    public void onClick(View view) {
        // Both overlays are removed before the video screen opens.
        firstOverlay.setVisibility(View.GONE);
        secondOverlay.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }
}
