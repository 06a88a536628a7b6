// Stand-in for the Facebook SDK's activity lifecycle tracker (not served); activity changes are written to the log.
package d.d.f0.z;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class a_2 {
    /** Starts tracking the application's activities for the given app id. */
    public static void a(Application application, final String appId) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i("AppEvents", "activate " + activity.getClass().getSimpleName() + " app=" + appId);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i("AppEvents", "deactivate " + activity.getClass().getSimpleName() + " app=" + appId);
            }

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
