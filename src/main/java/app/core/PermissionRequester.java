package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvolix.wallpapper.R;

import app.concurrent.AsyncDispatcher;

import java.util.HashMap;

/**
 * Util class helps to simplify requirements of permissions in Android.
 */

public class PermissionRequester {

    /**
     * Callbacks are keyed by the joined last segments of the permission names, e.g.
     * "READ_EXTERNAL_STORAGEWRITE_EXTERNAL_STORAGE". A second request for the same set replaces
     * the earlier callback.
     */
    public static HashMap<String, RequestCallback> pendingCallbacks = new HashMap<>();

    /**
     * Require one or more permissions and receive states of them before run actual operations.
     *
     * @param permissions  Permission needs to request.
     * @param title        Permission description title.
     * @param message      Permission description message.
     * @param callback     The callback after permission are all accepted or denied.
     * @param activity     The activity which the operations will be handled.
     * @param requestCode  Request code for requiring permission.
     * @return             <code>false</code> if activity is null, otherwise <code>true</code>.
     */
    public static boolean requestPermissions(String[] permissions, String title,
                                             String message,
                                             RequestCallback callback, Activity activity, int requestCode) {
        // Fails fast without touching callback or the pending map.
        if (activity == null) {
            return false;
        }
        // Holds the checkSelfPermission result for each permission, in the same order as
        // permissions.
        final int[] results = new int[permissions.length];
        boolean allow = true;
        boolean deny  = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            results[i] = ContextCompat.checkSelfPermission(activity, permission);
            // A single denial forces a real request.
            if (results[i] == PackageManager.PERMISSION_DENIED) {
                allow = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // Set when the user denied before, so the rationale message should be shown
                    // first.
                    deny = true;
                }
            }
        }
        if (allow) {
            // If everything is already granted, the callback is posted to the main thread instead
            // of being called synchronously.
            AsyncDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onRequestResult(permissions, results);
                }
            });
            return true;
        }
        // Guarded because the map is static and shared.
        synchronized (pendingCallbacks) {
            pendingCallbacks.put(keyOf(permissions), callback);
        }
        // The rationale dialog is shown only when a message was given; the system request waits
        // until OK is tapped.
        if (deny && !TextUtils.isEmpty(message)) {
            new AlertDialog.Builder(activity)
                    .setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    }).show();
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return true;
    }

    /**
     * The key a callback for these permissions is stored under in pendingCallbacks.
     */
    public static String keyOf(String[] permissions) {
        StringBuilder sb = null;
        String key;
        if (permissions.length == 0) {
            // An empty permission array maps to the empty key.
            key = "";
        } else {
            sb = new StringBuilder();
            for (String item : permissions) {
                if (!TextUtils.isEmpty(item)) {
                    String[] split = item.split("\\.");
                    if (split.length != 0) {
                        sb.append(split[split.length - 1]);
                    }
                }
            }
            key = sb.toString();
        }
        return key;
    }


  public interface RequestCallback {
    void onRequestResult(String[] permissions, int[] results);
    }
}
