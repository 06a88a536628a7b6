package app.wallpaper.ui;

import com.ixvolix.wallpapper.view.ImageListActivity;

/**
 * Carries the activity and whether the user has paid, which lets every item open without the
 * locked-item path.
 */
public class ImageListClickHandler implements ImageListAdapter.ItemClickHandler{
    public final ImageListActivity activity;
    public final boolean isPaid;
    public ImageListClickHandler(ImageListActivity imageListActivity, boolean isPaid){
        activity = imageListActivity;
        this.isPaid = isPaid;
    }


}
