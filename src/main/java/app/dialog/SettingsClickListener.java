/*
 * Handles the positive button of the settings AlertDialog: it dismisses the dialog and opens the
 * system app-details screen for this app.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.core.Permissions;

public class SettingsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public SettingsClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.AlertListener listener = dialog.listener;
        if (listener != null) {
            // Expects the listener that Permissions.showSettingsDialog installs; with no listener
            // the tap does nothing.
            Permissions.SettingsDialogListener settingsListener = (Permissions.SettingsDialogListener) listener;
            settingsListener.dialog.dismiss();
            Activity activity = settingsListener.activity;
            Intent intent = new Intent();
            // NEW_TASK starts the settings screen as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI naming this app selects which app's details page opens.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
