/*
 * Checks ReviewActivity's two taps on the picture. The first tap shows a seven-entry logo grid,
 * with R.mipmap.app_logo_6 under img at index 6, and hides the lock view. The second tap, made
 * after the tag under app_view_fast_multi_click is cleared, finishes the activity.
 */
package com.ixvolix.wallpapper.view;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.ixvolix.wallpapper.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void firstTapShowsLogoGridAndSecondCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("resId", R.mipmap.limg0);
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        View image = activity.findViewById(R.id.imageview);
        image.performClick();
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertEquals(View.GONE, activity.lockView.getVisibility());
        assertEquals(7, activity.gridView.getAdapter().getCount());
        assertEquals(R.mipmap.app_logo_6, ((Map<?, ?>) activity.gridView.getAdapter().getItem(6)).get("img"));
        assertFalse(activity.isFinishing());

        image.setTag(R.id.app_view_fast_multi_click, null);
        image.performClick();
        assertTrue(activity.isFinishing());
    }
}
