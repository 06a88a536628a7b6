package app.wallpaper.ui;

import app.concurrent.Promise;

import com.ixvolix.wallpapper.view.VideoActivity;

public class VideoPremiumCallback implements Promise.CompletionListener<Boolean> {
    public final VideoActivity activity;

    public VideoPremiumCallback(VideoActivity videoActivity){
        activity = videoActivity;
    }

    @Override
    public void onComplete(Promise<Boolean> promise) {
        // A failed promise, false or null keeps isPaid as it was; only TRUE sets it.
        if(promise.isSucceeded() && promise.result == Boolean.TRUE){
            activity.isPaid = true;
        }
    }
}
