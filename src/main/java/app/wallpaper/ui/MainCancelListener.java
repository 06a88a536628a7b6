/*
 * When the dialog is cancelled, for example by the back key, passes the activity to
 * MainActivity.showAdFrom.
 */
package app.wallpaper.ui;

import android.content.DialogInterface;

import com.ixvolix.wallpapper.view.MainActivity;

public class MainCancelListener implements DialogInterface.OnCancelListener{
    public final MainActivity activity;

    public MainCancelListener(MainActivity mainActivity){
        activity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MainActivity.showAdFrom(activity);
    }
}
