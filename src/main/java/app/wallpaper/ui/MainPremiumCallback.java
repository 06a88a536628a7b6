package app.wallpaper.ui;

import app.concurrent.Promise;

import com.ixvolix.wallpapper.view.MainActivity;

public class MainPremiumCallback implements Promise.CompletionListener<Boolean> {

    public final MainActivity activity;

    public MainPremiumCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onComplete(Promise<Boolean> promise) {
        // Only an exact Boolean.TRUE result sets isPaid; any other outcome leaves it as it was.
        if (promise.isSucceeded() && promise.result == Boolean.TRUE) {
            activity.isPaid = true;
        }
    }
}
