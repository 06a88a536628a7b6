/*
 * Completion listener that does nothing when playback ends; its constructor ignores the activity.
 */
package app.wallpaper.ui;

import android.media.MediaPlayer;

import com.ixvolix.wallpapper.view.VideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener{
    public VideoCompletionListener(VideoActivity activity){

    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
