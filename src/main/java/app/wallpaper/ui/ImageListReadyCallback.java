package app.wallpaper.ui;

import app.concurrent.Promise;
import app.core.SubscriptionReminder;

import com.ixvolix.wallpapper.view.ImageListActivity;

public class ImageListReadyCallback implements Promise.CompletionListener<Boolean>{

    public final ImageListActivity activity;

    public ImageListReadyCallback(ImageListActivity imageListActivity){
        activity = imageListActivity;
    }

    @Override
    public void onComplete(Promise<Boolean> promise) {
        // Only a completed promise holding exactly Boolean.TRUE unlocks and brings the trial
        // reminder; any other completed result brings the renew reminder, and a failure neither.
        if(promise.isSucceeded() && promise.result == Boolean.TRUE){
            activity.isPaid = true;
            SubscriptionReminder.getInstance(activity).showTrialReminder();
        } else if (promise.isSucceeded()) {
            SubscriptionReminder.getInstance(activity).showRenewReminder();
        }
    }
}
