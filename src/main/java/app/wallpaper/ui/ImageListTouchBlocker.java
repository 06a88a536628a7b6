/*
 * Consumes every touch by returning true, so the view's own touch handling never runs; the
 * activity argument is not kept.
 */
package app.wallpaper.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixvolix.wallpapper.view.ImageListActivity;

public class ImageListTouchBlocker implements View.OnTouchListener{
    public ImageListTouchBlocker(ImageListActivity imageListActivity){

    }
    @Override
    public boolean onTouch(View v, MotionEvent event){
        return true;
    }
}
