/*
 * Title bar view that inflates its own layout from every constructor and keeps references to the
 * back icon and the title container. Its setters each return this, so callers can chain them, as
 * in adjustForStatusBar().hideTitleLayout().
 */
package com.ixvolix.wallpapper.foundation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvolix.wallpapper.R;

public class PageTitleBar extends LinearLayout {
    public ImageView backIcon;
    public RelativeLayout titleLayout;

    public PageTitleBar(Context context) {
        super(context);
        initViews();
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PageTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout's children to the bar, so container
        // is the bar itself and the lookups below search those children.
        View container = inflater.inflate(R.layout.layout_title_bar, this);
        titleLayout = container.findViewById(R.id.bar_title_layout);
        backIcon = container.findViewById(R.id.bar_icon_back);
    }

    public PageTitleBar hideTitleLayout() {
        titleLayout.setVisibility(View.GONE);
        return this;
    }

    public PageTitleBar setBackClickListener(OnClickListener listener) {
        backIcon.setOnClickListener(listener);
        // Setting a listener also makes the icon visible.
        backIcon.setVisibility(View.VISIBLE);

        return this;
    }

    public PageTitleBar adjustForStatusBar() {
        // Reads the platform's status_bar_height dimension from system resources, then gives
        // bar_layout that height at full width and makes it visible.
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        View startView = findViewById(R.id.bar_layout);
        startView.setLayoutParams(params);
        startView.setVisibility(View.VISIBLE);
        return this;
    }
}
