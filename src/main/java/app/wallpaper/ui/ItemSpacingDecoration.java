/*
 * Item decoration that adds a fixed bottom gap under every RecyclerView row and draws nothing
 * extra.
 */
package app.wallpaper.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.wallpapper.view.ImageListActivity;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration{
    public final int bottomSpacing;

    public ItemSpacingDecoration(ImageListActivity context, int spacing){
        bottomSpacing = spacing;
    }

    @Override
    public void onDraw(
            Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        super.getItemOffsets(outRect, view, parent, state);
        // super clears the rect to zero first, so only the bottom gets spacing: with spacing 16,
        // each row has 16 px below it.
        outRect.bottom = bottomSpacing;
    }
}
