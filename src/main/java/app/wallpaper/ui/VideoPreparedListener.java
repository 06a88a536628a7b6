package app.wallpaper.ui;

import android.media.MediaPlayer;

import com.ixvolix.wallpapper.view.VideoActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
    public VideoPreparedListener(VideoActivity videoActivity){

    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The video fills the surface with cropping, and it loops with no sound.
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        mediaPlayer.setVolume(0, 0); // 静音
    }
}
