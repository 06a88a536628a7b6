/*
 * Requests the two storage permissions through PermissionRequester and, when either is refused,
 * shows an AlertDialog that leads to the app's settings. showSettingsDialog stores a
 * SettingsDialogListener on the dialog, and the dialog's buttons (SettingsClickListener,
 * CloseClickListener) read the dialog and the activity back from it, so they expect that listener
 * type. PermissionCallback receives the final granted flag.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.ixvolix.wallpapper.R;

import app.dialog.AlertDialog;

public class Permissions {

    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
                                                        "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void showSettingsDialog(String title, String content, Activity activity) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.message = content;
        dialog.title   = title;
        dialog.hideNegative = false;
        // The button listeners cast this field back to SettingsDialogListener to reach the dialog
        // and the activity.
        dialog.listener = new SettingsDialogListener(dialog, activity);
        dialog.show();
    }

    /**
     * Storage is granted only when both entries are PERMISSION_GRANTED.
     */
    public static void requestStorage(final PermissionCallback callback, final Activity activity, int requestCode) {
        // The title is empty. The pms_storage text is the message PermissionRequester shows before
        // asking again when a rationale is due; an empty message would skip that dialog.
        PermissionRequester.requestPermissions(STORAGE_PERMISSIONS, "", activity.getString(R.string.pms_storage),
                                               new PermissionRequester.RequestCallback() {
                                                   @Override
                                                   public void onRequestResult(String[] permissions,
                                                                               int[] results) {
                                                       // Indexes follow the STORAGE_PERMISSIONS order:
                                                       // results[0] is the read entry and results[1] the
                                                       // write entry. A single denial is enough to report
                                                       // false.
                                                       if (results[0] == PackageManager.PERMISSION_GRANTED && results[1] == PackageManager.PERMISSION_GRANTED) {
                                                           if (callback != null) {
                                                               callback.onResult(true);
                                                           }
                                                       } else {
                                                           if (callback != null) {
                                                               callback.onResult(false);
                                                           }
                                                           // After false is reported, the settings dialog lets
                                                           // the user open the app's details page (positive) or
                                                           // finish the activity (negative).
                                                           Permissions.showSettingsDialog(
                                                                   activity.getString(R.string.pms_storage_title),
                                                                   activity.getString(R.string.pms_storage),
                                                                   activity);
                                                       }
                                                   }
                                               }, activity, requestCode);
    }

    /**
     * Listener of the settings dialog; keeps the dialog and the activity it was shown for.
     */
    public static class SettingsDialogListener implements AlertDialog.AlertListener {
        /**
         * Read by SettingsClickListener and CloseClickListener to dismiss this dialog and to act
         * on this activity.
         */
        public final AlertDialog dialog;
        public final Activity    activity;

        SettingsDialogListener(AlertDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
