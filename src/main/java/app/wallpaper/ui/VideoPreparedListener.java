package app.wallpaper.ui;

import android.media.MediaPlayer;

import com.ixvolix.wallpapper.view.VideoActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
    public VideoPreparedListener(VideoActivity videoActivity){

    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Mode 2 scales the video to fill the surface with cropping, and it loops with no sound.
        mediaPlayer.setVideoScalingMode(2);

        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        mediaPlayer.setVolume(0, 0); // 静音
    }
}
