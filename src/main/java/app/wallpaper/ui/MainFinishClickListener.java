/*
 * Click listener that finishes the activity it was built with, whichever view was clicked.
 */
package app.wallpaper.ui;

import android.view.View;

import com.ixvolix.wallpapper.view.MainActivity;

public class MainFinishClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainFinishClickListener(MainActivity mainActivity){
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
