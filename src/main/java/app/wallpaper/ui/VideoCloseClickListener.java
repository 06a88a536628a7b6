/*
 * Click listener that passes its activity to VideoActivity.handleExit, whichever view was tapped.
 */
package app.wallpaper.ui;

import android.view.View;

import com.ixvolix.wallpapper.view.VideoActivity;

public class VideoCloseClickListener implements View.OnClickListener{

    public final VideoActivity activity;

    public VideoCloseClickListener(VideoActivity videoActivity){
        activity = videoActivity;
    }

    @Override
    public void onClick(View view) {
        VideoActivity.handleExit(activity);
    }
}
