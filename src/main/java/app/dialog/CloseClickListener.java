/*
 * Handles the negative button of the settings AlertDialog: it dismisses the dialog and finishes
 * the activity it was shown for.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.core.Permissions;

public class CloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.AlertListener listener = dialog.listener;
        if (listener != null) {
            // Expects the listener that Permissions.showSettingsDialog installs; with no listener
            // the tap does nothing, not even dismiss.
            Permissions.SettingsDialogListener settingsListener = (Permissions.SettingsDialogListener) listener;
            settingsListener.dialog.dismiss();
            Activity activity = settingsListener.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
