/*
 * Shows a three-column grid of thirty bundled wallpaper images. For users without purchases it
 * mixes native ads into five random slots and walks them through step dialogs toward a purchase.
 * onCreate reads the purchase state once, builds the list, marks the ad slots and hands the list
 * to the adapter with a header. The two tab buttons rebuild the list, either with the header or
 * shuffled. A shared AdManager feeds loaded native ads back through onAdLoaded. When an ad closes
 * with shouldShow, the item at selectedIndex is unlocked and opened in MainActivity.
 */
package com.ixvolix.wallpapper.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.app.AppApplication;
import com.ixvolix.wallpapper.foundation.widget.PageTitleBar;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdListener;
import app.ads.NoOpAdListener;
import app.billing.order.OrderManager;
import app.concurrent.Promise;
import app.dialog.StepDialog;
import app.common.ScreenUtils;
import app.main.BaseActivity;
import app.util.StringUtils;
import app.wallpaper.ui.ImageListAdapter;
import app.wallpaper.ui.ImageListAdapter.ImageItem;
import app.wallpaper.ui.ImageListClickHandler;
import app.wallpaper.ui.ImageListReadyCallback;
import app.wallpaper.ui.ImageListTouchBlocker;
import app.wallpaper.ui.ImageListTouchIgnorer;
import app.wallpaper.ui.ImageListVideoOpener;
import app.wallpaper.ui.ImageListListener;
import app.wallpaper.ui.ItemSpacingDecoration;

import d.e.b.d.a.l;
import d.e.b.d.f.a.a22;
import d.e.b.d.f.a.i9;
import d.e.b.d.f.a.m3;
import d.e.b.d.f.a.t12;
import d.e.b.d.f.a.w0;
import d.e.b.d.f.a.w02;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ImageListActivity extends BaseActivity implements InterstitialAdManager.InterstitialCallback,
        AdManager.AdLoadedListener, View.OnClickListener, ImageListListener,
        StepDialog.StepListener {
    public ImageListAdapter adapter;
    /**
     * Position in adapter.items, header entries included, that onAdClosed and openSelectedImage
     * act on; this class only reads it.
     */
    public int selectedIndex;
    /**
     * Captured from OrderManager.hasPurchases in onCreate and not changed elsewhere in this class.
     * It decides whether ads load, whether ad slots are marked and whether the step dialogs
     * appear.
     */
    public boolean isPaid;

    /**
     * Picks one index in each block of six across 0 to 29, so the five indices are distinct and
     * ascending. For example, i = 2 gives base 12 and a value from 12 to 17. A 0 is moved to 1, so
     * the first block yields 1 to 5, with 1 twice as likely as the others.
     */
    public final int[] generateRandomIndices() {
        int[] indices = new int[5];

        for (int i = 0; i < 5; i++) {
            int base = i * 6;
            indices[i] = base + new Random().nextInt(6);
            if (indices[i] == 0) indices[i] = 1;
        }

        return indices;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImmersionBar();
        setContentView(R.layout.activity_image_list);

        // The query result is handed to ImageListReadyCallback, which also drives the reminders.
        isPaid = OrderManager.getInstance().hasPurchases();
        OrderManager.getInstance().queryPurchases().addFinishListener(new ImageListReadyCallback(this));

        PageTitleBar headerBar = findViewById(R.id.page_title_bar);
        headerBar.adjustForStatusBar().hideTitleLayout();

        findViewById(R.id.wp_left).setOnClickListener(this);
        findViewById(R.id.wp_right).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int spacingPx = ScreenUtils.dpToPx(this, 6.0F);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, spacingPx));

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int gapPx = ScreenUtils.dpToPx(this, 12.0F);
        // Each cell gets a third of the width left after a 12 dp gap, and its height keeps a
        // 121:219 ratio. If dpToPx gives 36 px for the gap on a 1080 px screen, the width is (1080
        // - 36) / 3 = 348 and the height is 348 * 219 / 121 = 629 after integer division.
        int itemWidth = (screenWidth - gapPx) / 3;
        int itemHeight = itemWidth * 219 / 121;

        // The last argument is true for unpaid users; the click handler gets the same state as
        // isPaid.
        adapter = new ImageListAdapter(this, itemWidth, itemHeight, !isPaid);
        recyclerView.setAdapter(adapter);
        adapter.clickHandler = new ImageListClickHandler(this, isPaid);
        LinearLayout guidLayout1 = findViewById(R.id.layout_guid);
        LinearLayout guidLayout2 = findViewById(R.id.layout_guid2);
        // Both guide layouts start hidden; setGuideHidden later shows or hides them after a dialog
        // closes or a purchase ends.
        guidLayout1.setVisibility(View.GONE);
        guidLayout2.setVisibility(View.GONE);
        guidLayout1.setOnTouchListener(new ImageListTouchBlocker(this));
        guidLayout2.setOnTouchListener(new ImageListTouchIgnorer(this));

        findViewById(R.id.layout_finger).setOnClickListener(new ImageListVideoOpener(this, guidLayout1, guidLayout2));

        FrameLayout fingerLayout = findViewById(R.id.layout_finger);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fingerLayout.getLayoutParams();
        params.width = screenWidth;
        // The finger area spans the screen width at a 375:211 ratio; for example, 1080 px wide
        // gives 1080 * 211 / 375 = 607 px high.
        params.height = screenWidth * 211 / 375;
        fingerLayout.setLayoutParams(params);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.finger_scale);
        findViewById(R.id.img_anim2).startAnimation(animation);

        if (!isPaid) {
            // The AdManager lives in a static field, so its listener, count and loader outlive
            // this activity. It is created here on first use.
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager();
            }
            AdManager adManager = AdManager.instance;
            // Points the shared manager at this screen so loaded ads reach onAdLoaded; onDestroy
            // clears it only if it still points here.
            adManager.listener = this;
            // The loaded count is reset every time the screen is created.
            adManager.loadedCount = 0;
            // The loader is built once per AdManager and reused by later screens. Each builder
            // step that throws RemoteException is logged and skipped, and building goes on with
            // the remaining steps.
            if (adManager.adLoader == null) {
                AppApplication context = AppApplication.instance;
                d.d.j0.i.g.b(context, "context cannot be null");
                a22 loaderBuilder = t12.j.b.a(context, "ca-app-pub-0000000000000000/0000000000", new i9());
                NativeAdListener loadCallback = new NativeAdListener(adManager, 5);
                try {
                    loaderBuilder.a(new m3(loadCallback));
                } catch (RemoteException e) {
                    d.d.j0.i.g.d("Failed to add google native ad listener", e);
                }
                NoOpAdListener adListener = new NoOpAdListener(adManager);
                try {
                    loaderBuilder.a(new w02(adListener));
                } catch (RemoteException e) {
                    d.d.j0.i.g.d("Failed to set AdListener.", e);
                }
                d.e.b.d.a.n.c_2.a_2 optionsBuilder = new d.e.b.d.a.n.c_2.a_2();
                l.a_2 videoOptionsBuilder = new l.a_2();
                videoOptionsBuilder.a = false;
                optionsBuilder.a(new l(videoOptionsBuilder, null));
                d.e.b.d.a.n.c_2 nativeAdOptions = optionsBuilder.a();
                try {
                    loaderBuilder.a(new w0(nativeAdOptions));
                } catch (RemoteException e) {
                    d.d.j0.i.g.d("Failed to specify native ad options", e);
                }
                d.e.b.d.a.c_2 adLoader;
                try {
                    // A failed build is logged and leaves null in adManager.adLoader.
                    adLoader = new d.e.b.d.a.c_2(context, loaderBuilder.y0());
                } catch (RemoteException e) {
                    d.d.j0.i.g.c("Failed to build AdLoader.", e);
                    adLoader = null;
                }
                adManager.adLoader = adLoader;
            }
            // A new native ad load is requested on every onCreate, unless the loader failed to
            // build; the next onCreate builds it again.
            if (adManager.adLoader != null) {
                adManager.adLoader.a(new d.e.b.d.a.d_2.a_2().a());
            }
        }

        // Ad slots are marked on the thirty items before the header is added, so with the header a
        // marked index i ends up at adapter position i + 7.
        List<ImageItem> imageList = buildImageList();
        markNativeAds(imageList, generateRandomIndices());
        updateAdapter(imageList, true);

        if (!isPaid) {
            // Unpaid users start at step 0; onStepAction then shows the later steps.
            showStepDialog(0);
        }
    }

    @Override
    public void onAdClosed(boolean shouldShow) {
        // Only when shouldShow is true is the chosen item flagged premium, the grid redrawn and
        // the image opened; otherwise nothing changes.
        if (shouldShow) {
            adapter.items.get(selectedIndex).isPremium = true;
            adapter.notifyDataSetChanged();

            openSelectedImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wp_left:
                // Taps that BaseActivity.isFastClick reports as too quick are dropped, as are taps
                // on the tab that is already showing.
                if (BaseActivity.isFastClick(v)) return;
                if (adapter.layoutMode == 0) {
                    return;
                }
                selectTab(0);
                List<ImageItem> imageList = buildImageList();
                markNativeAds(imageList, generateRandomIndices());
                // layoutMode is set before updateAdapter, so the redraw triggered there already
                // sees the new mode.
                adapter.layoutMode = 0;
                updateAdapter(imageList, true);
                break;
            case R.id.wp_right:
                if (BaseActivity.isFastClick(v)) return;
                if (adapter.layoutMode == 1) {
                    return;
                }
                selectTab(1);
                List<ImageItem> imageList2 = buildImageList();
                markNativeAds(imageList2, generateRandomIndices());
                // Slots are marked before shuffling, so on this tab the five ads land at random
                // places among 30 entries, with no header.
                Collections.shuffle(imageList2);
                adapter.layoutMode = 1;
                updateAdapter(imageList2, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared ad manager lets go of this screen.
        if (AdManager.instance != null && AdManager.instance.listener == this) {
            AdManager.instance.listener = null;
        }
    }

    @Override
    public void onClose() {
        setGuideHidden(false);
    }

    @Override
    public void onAdLoaded(d.e.b.d.a.n.j nativeAd) {
        // Each loaded ad is appended to the adapter's nativeAds pool and the whole grid is
        // redrawn.
        adapter.nativeAds.add(nativeAd);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the adapter's autoStopVideo flag each time the screen stops.
        adapter.autoStopVideo = true;
    }

    /**
     * Empty and without a super call, so pressing Back never leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStepAction(int step) {
        // Steps 0 and 1 open the next step's dialog. Step 2 or later starts the purchase, so
        // three dialogs are shown in all.
        if (step < 2) {
            showStepDialog(step + 1);
        } else {
            startPurchase();
        }
    }

    public void startPurchase() {
        // When the purchase flow finishes, a success hides the guide layouts and any failure shows
        // them.
        OrderManager.getInstance().launchPurchase(this).addFinishListener(new Promise.CompletionListener<List<d.a.a.a.h>>() {
            @Override
            public void onComplete(Promise<List<d.a.a.a.h>> promise) {
                setGuideHiddenFor(ImageListActivity.this, promise.isSucceeded());
            }
        });
    }

    public final List<ImageItem> buildImageList() {
        List<ImageItem> itemList = new ArrayList<>();
        // Builds 30 items whose images are the mipmap resources named limg followed by 0 to 29.
        // getIdentifier returns 0 for a missing name, so such an item keeps resource id 0.
        for (int i = 0; i < 30; ++i) {
            ImageItem item = new ImageItem();
            String resName = StringUtils.concatInt("limg", i);
            item.imageResource = getResources().getIdentifier(resName, "mipmap", getPackageName());
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * For unpaid users the item at each picked index becomes native ad slot 0 to 4.
     */
    public final void markNativeAds(List<ImageItem> items, int[] indices) {
        // The isPaid test ends the loop before its first pass for paid users, so no slot is
        // marked. Every index must be below items.size().
        for (int i = 0; i < indices.length && !isPaid; i++) {
            items.get(indices[i]).isNativeAd = true;
            items.get(indices[i]).nativeAdIndex = i;
        }
    }

    public final void showAd() {
        InterstitialAdManager manager = InterstitialAdManager.instance;
        // Registers this activity on the shared interstitial manager before showing, so the
        // manager can call onAdClosed.
        manager.callback = this;
        manager.showAd(this);
    }

    public final void openSelectedImage() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives the selected item's image resource id under the resId extra.
        intent.putExtra("resId", adapter.items.get(selectedIndex).imageResource);
        startActivity(intent);
    }

    /**
     * With withHeader true, the list starts with one empty entry and six pic_tab entries.
     * Thirty items therefore become 37 entries.
     */
    public final void updateAdapter(List<ImageItem> items, boolean withHeader) {
        // Always builds a new list, so the caller's list is never the one the adapter holds.
        List<ImageItem> itemList = new ArrayList<>();
        if (withHeader) {
            itemList.add(new ImageItem());
            for (int i = 0; i < 6; ++i) {
                ImageItem item = new ImageItem();
                String resName = StringUtils.concatInt("pic_tab", i);
                item.imageResource = getResources().getIdentifier(resName, "mipmap", getPackageName());
                itemList.add(item);
            }
        }

        for (int i = 0; i < items.size(); ++i) {
            itemList.add(items.get(i));
        }
        adapter.items = itemList;
        adapter.notifyDataSetChanged();
    }

    public final void showStepDialog(int step) {
        StepDialog dialog = new StepDialog(this, step);
        // Neither Back nor an outside tap dismisses the dialog, and its cancel listener does
        // nothing. The dialog ends only through its own actions, which reach this activity through
        // listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        dialog.listener = this;
        dialog.show();
    }

    public final void setGuideHidden(boolean hidden) {
        LinearLayout guidLayout1 = findViewById(R.id.layout_guid);
        LinearLayout guidLayout2 = findViewById(R.id.layout_guid2);
        // true hides both guides with GONE; false makes them visible.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        guidLayout1.setVisibility(visibility);
        guidLayout2.setVisibility(visibility);
    }

    /**
     * Static entry point used by the purchase callback in startPurchase.
     */
    public static void setGuideHiddenFor(ImageListActivity activity, boolean hidden) {
        activity.setGuideHidden(hidden);
    }

    public final void selectTab(int tab) {
        View line1 = findViewById(R.id.tab_line1);
        View line2 = findViewById(R.id.tab_line2);

        TextView tab1Title = findViewById(R.id.tab1);
        TextView tab2Title = findViewById(R.id.tab2);

        // Any tab value other than 0 selects the second tab.
        if (tab == 0) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            tab1Title.setTextColor(Color.parseColor("#20CAD0"));
            tab2Title.setTextColor(Color.parseColor("#999999"));
        } else {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
            tab1Title.setTextColor(Color.parseColor("#999999"));
            tab2Title.setTextColor(Color.parseColor("#20CAD0"));
        }
    }
}
