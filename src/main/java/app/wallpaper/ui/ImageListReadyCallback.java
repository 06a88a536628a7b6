package app.wallpaper.ui;

import app.concurrent.Promise;

import com.ixvolix.wallpapper.view.ImageListActivity;

public class ImageListReadyCallback implements Promise.CompletionListener<Boolean>{

    public final ImageListActivity activity;

    public ImageListReadyCallback(ImageListActivity imageListActivity){
        activity = imageListActivity;
    }

    @Override
    public void onComplete(Promise<Boolean> promise) {
        // Only a completed promise holding exactly Boolean.TRUE unlocks; failure, false or null
        // leave the flag unchanged.
        if(promise.isSucceeded() && promise.result == Boolean.TRUE){
            activity.premiumUnlocked = true;
        }
    }
}
