/*
 * Shows one RemindDialog over the top activity, depending on an int "subscription-status" kept in
 * default shared preferences, and moves that value on after each check. showTrialReminder acts
 * only on value 1: it shows the dialog in trial mode and stores 6. showRenewReminder acts on 6 by
 * showing the trial-ended mode, then stores 1 whatever the earlier value was. The dialog is
 * skipped while it is already showing or while the top activity is a LaunchActivity.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.ixvolix.wallpapper.app.AppApplication;
import com.ixvolix.wallpapper.view.LaunchActivity;

import app.dialog.RemindDialog;

public class SubscriptionReminder {

    public static SubscriptionReminder instance;
    public RemindDialog dialog;
    public static Context context = AppApplication.instance;

    public SubscriptionReminder() {
        // The dialog is bound to whichever activity is on top when the single instance is first
        // created.
        dialog = new RemindDialog(ActivityStack.getInstance().getTopActivity());
    }

    public void showRenewReminder() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt("subscription-status", 0) == 6) {
            if (dialog != null && !dialog.isShowing() &&
                    !(ActivityStack.getInstance().getTopActivity() instanceof LaunchActivity)) {
                dialog.trialEnded = true;
                dialog.show();
            }
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("subscription-status", 1).apply();
    }

    public void showTrialReminder() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt("subscription-status", 0) == 1) {
            if (dialog != null &&
                    !dialog.isShowing() && !(ActivityStack.getInstance().getTopActivity() instanceof LaunchActivity)) {
                dialog.trialEnded = false;
                dialog.show();
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("subscription-status", 6).apply();
        }
    }

    public static SubscriptionReminder getInstance(Context context1) {
        // Every call replaces the static context used for preferences, even when the instance
        // already exists.
        context = context1;
        if (instance == null) {
            synchronized (SubscriptionReminder.class) {
                if (instance == null) {
                    instance = new SubscriptionReminder();
                    return instance;
                }
            }
        }
        return instance;
    }
}
