package app.wallpaper.ui;

import com.ixvolix.wallpapper.view.ImageListActivity;

/**
 * Carries the activity and a flag that lets every item open without the locked-item path.
 */
public class ImageListClickHandler implements ImageListAdapter.ItemClickHandler{
    public final ImageListActivity activity;
    public final boolean enabled;
    public ImageListClickHandler(ImageListActivity imageListActivity, boolean preview){
        activity = imageListActivity;
        enabled = preview;
    }


}
