/*
 * Returns true for each touch, swallowing it before the view's own handling; the constructor
 * ignores its activity.
 */
package app.wallpaper.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixvolix.wallpapper.view.ImageListActivity;

public class ImageListTouchIgnorer implements View.OnTouchListener{
    public ImageListTouchIgnorer(ImageListActivity imageListActivity){

    }
    @Override
    public boolean onTouch(View v, MotionEvent event){
        return true;
    }
}
