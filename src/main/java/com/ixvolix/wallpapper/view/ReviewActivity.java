/*
 * Shows the image given by the "resId" extra over a lock view, with a hidden grid of seven logo
 * images. The first tap on the image shows the grid and hides the lock view; the next tap finishes
 * the activity.
 */
package com.ixvolix.wallpapper.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.wallpapper.R;

import app.common.ScreenUtils;
import app.main.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewActivity extends BaseActivity implements View.OnClickListener {

    public ConstraintLayout lockView;
    public GridView gridView;
    /**
     * Flips from false to true on the first tap and is never reset, so the second tap always
     * finishes.
     */
    public boolean detailsShown;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageview) {
            if (isFastClick(view)) {
                return;
            }

            if (detailsShown) {
                finish();
            } else {
                detailsShown = true;
                gridView.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_review);

        lockView = findViewById(R.id.lock_view);

        ImageView imageView = findViewById(R.id.imageview);

        imageView.setDrawingCacheEnabled(true);
        imageView.setOnClickListener(this);

        int resId = getIntent().getIntExtra("resId", -1);
        if (resId != -1) {
            imageView.setImageBitmap(ScreenUtils.loadBitmap(this, resId));
        }

        gridView = findViewById(R.id.grid_view);

        List<Map<String, Object>> dataList = new ArrayList<>();
        // Looks up mipmaps app_logo_0 to app_logo_6 by name; a name with no matching resource
        // gives id 0, which still becomes a grid cell.
        for (int i = 0; i < 7; i++) {

            Map<String, Object> map = new HashMap<>();
            int logoId = getResources().getIdentifier("app_logo_" + i, "mipmap", getPackageName());

            map.put("img", logoId);
            dataList.add(map);
        }
        // Each map's "img" int is bound to item_grid_img, which SimpleAdapter sets as that image
        // view's resource.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_logo_grid, new String[]{"img"}, new int[]{R.id.item_grid_img});

        gridView.setAdapter(adapter);
    }
}
