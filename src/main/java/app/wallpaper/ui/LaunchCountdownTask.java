/*
 * Timer task that counts its runs in the activity's elapsedSeconds and on the third navigates
 * onward, resets the count and stops the timer.
 */
package app.wallpaper.ui;

import com.ixvolix.wallpapper.view.LaunchActivity;

import java.util.TimerTask;

public class LaunchCountdownTask extends TimerTask{
    public final LaunchActivity activity;
    public LaunchCountdownTask(LaunchActivity launchActivity){
        activity = launchActivity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds += 1;
        if(activity.elapsedSeconds == 3){
            activity.navigateToNext();
            activity.elapsedSeconds = 0;
            // Cancel and purge stop further runs; with no timer set, the count still resets.
            if(activity.splashTimer != null){
                activity.splashTimer.cancel();
                activity.splashTimer.purge();

            }
        }
    }
}
