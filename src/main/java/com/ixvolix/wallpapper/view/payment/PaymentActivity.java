/*
 * Paywall screen: a looping four-image banner with its own row of dots, and buttons that start a
 * purchase through OrderManager, move the banner on, or leave for ImageListActivity. onCreate
 * first checks purchases already known to OrderManager. If there are none, it starts an
 * asynchronous query whose result goes to PaymentLoadListener. Purchase results go to
 * PurchaseListener, and the ad callbacks open the image list only on success. closeCount and
 * purchaseRequired decide what the close and try buttons do, and startImageList both opens the
 * image list and finishes this activity.
 */
package com.ixvolix.wallpapper.view.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.foundation.widget.PageTitleBar;
import com.ixvolix.wallpapper.view.ImageListActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.main.BaseActivity;
import app.dialog.PaymentDialog;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.order.BillingHelper;
import app.billing.order.OrderManager;
import app.concurrent.Promise;
import app.wallpaper.core.ui.payment.AdResultListener;
import app.wallpaper.core.ui.payment.BannerClickListener;
import app.wallpaper.core.ui.payment.BannerImageAdapter;
import app.wallpaper.core.ui.payment.BannerPageListener;
import app.wallpaper.core.ui.payment.PaymentLoadListener;
import app.wallpaper.core.ui.payment.PurchaseListener;

import app.common.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements View.OnClickListener, RewardedAdManager.RewardCallback, AdResultListener, InterstitialAdManager.InterstitialCallback {

    /**
     * Number of dots drawn by updateIndicators; it matches the four banner images added in
     * onCreate.
     */
    private static final int MAX_INDICATOR_COUNT = 4;

    public TextView subTextView;
    public Banner banner;
    public LinearLayout indicatorLayout;
    public TextView titleView;
    public TextView tryButton;
    public TextView tipsView;
    /**
     * When true, the try button starts a purchase instead of paging the banner; this class only
     * reads it.
     */
    public boolean purchaseRequired;
    /**
     * Close taps counted so far, reset to zero in onCreate; see the close case for how it is used.
     */
    public int closeCount;
    /**
     * Product price, read once in onCreate from BillingHelper.product.
     */
    public String price;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_try:
                if (isFastClick(view)) return;
                ViewPager2 viewPager = banner.getViewPager2();
                int currentItem = viewPager.getCurrentItem();
                int realCount = banner.getRealCount();
                // The pager values above are read first but are only used when no purchase is
                // required.
                if (purchaseRequired) {
                    launchPurchase();
                    return;
                }
                // Moves one page on and wraps: with four pages, item 3 goes to (3 + 1) % 4 = 0.
                // getRealCount must not be zero, or the modulo throws.
                viewPager.setCurrentItem((currentItem + 1) % realCount, true);
                return;
            case R.id.btn_watch:
                if (isFastClick(view)) return;
                startImageList();
                return;
            case R.id.btn_start:
                // Breaks out of the switch instead of returning, so this case reaches the purchase
                // call after the switch.
                break;

            case R.id.tv_restore:
                if (!isFastClick(view)) {
                    // Restores through a new purchase query; only a true result leaves for the
                    // image list, and a false one keeps the paywall open.
                    OrderManager.getInstance().queryPurchases().addSuccessListener(new Promise.CompletionListener<Boolean>() {
                        @Override
                        public void onComplete(Promise<Boolean> promise) {
                            if (promise.result) {
                                startImageList();
                            }
                        }
                    });
                }
                return;
            case R.id.img_close:
                if (!isFastClick(view)) {
                    // The first three close taps only count up; the fourth and later open the exit
                    // dialog. Every close tap then also goes on to the purchase.
                    if (closeCount < 3) {
                        closeCount++;
                    } else {
                        showExitDialog();
                    }
                    launchPurchase();
                }
                return;
            case R.id.layout_expend:
                if (!isFastClick(view)) {
                    // Expands the tips text to up to 200 lines and hides the expand control;
                    // tapping the tips (pm_tips case) collapses them again.
                    tipsView.setMaxLines(200);
                    view.setVisibility(View.INVISIBLE);
                }
                return;
            case R.id.pm_tips:
                if (!isFastClick(view)) {
                    TextView tips = (TextView) view;
                    // Collapses back to three lines and shows the expand control again, undoing
                    // the layout_expend case.
                    tips.setMaxLines(3);
                    findViewById(R.id.layout_expend).setVisibility(View.VISIBLE);
                }
                return;
            case R.id.dialog_img_close:
                if (!isFastClick(view)) {
                    startImageList();
                }
                return;
            default:
                return;
        }
        // btn_start goes on to the purchase flow
        if (isFastClick(view)) return;
        launchPurchase();
    }

    public final void showExitDialog() {
        PaymentDialog exitDialog = new PaymentDialog(this);
        exitDialog.clickListener = this;
        // Outside touches cannot dismiss the dialog; a cancel leads to the image list rather than
        // back to the paywall.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                startImageList();
            }
        });
        exitDialog.show();
    }

    public void launchPurchase() {
        OrderManager manager = OrderManager.getInstance();
        // The outcome goes to PurchaseListener, which is given this activity.
        manager.launchPurchase(this).addFinishListener(new PurchaseListener(this));
    }

    /**
     * Static forwarders to the instance methods, for callers that hold only an activity reference;
     * onExitCancel does the same as startImageListFrom.
     */
    public static void startImageListFrom(PaymentActivity paymentActivity) {
        paymentActivity.startImageList();
    }

    public static void showExitDialogFrom(PaymentActivity paymentActivity) {
        paymentActivity.showExitDialog();
    }

    public static void onExitCancel(PaymentActivity paymentActivity) {
        paymentActivity.startImageList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_payment);
        closeCount = 0;
        price = BillingHelper.product.getPrice();
        // With purchases already known, it moves straight on; finish() does not end onCreate, so
        // the views below are still set up.
        if (OrderManager.getInstance().hasPurchases()) {
            startImageList();
        } else {
            OrderManager.getInstance().queryPurchases().addFinishListener(new PaymentLoadListener(this));
        }
        View restore = findViewById(R.id.tv_restore);
        restore.setOnClickListener(this);
        indicatorLayout = findViewById(R.id.layout_indicate);
        titleView = findViewById(R.id.tv_title);
        View expend = findViewById(R.id.layout_expend);
        expend.setOnClickListener(this);
        View close = findViewById(R.id.img_close);
        close.setOnClickListener(this);
        tipsView = findViewById(R.id.pm_tips);
        tipsView.setOnClickListener(this);
        PageTitleBar titleBar = findViewById(R.id.page_title_bar);
        titleBar.adjustForStatusBar().hideTitleLayout();
        tryButton = findViewById(R.id.btn_try);
        tryButton.setOnClickListener(this);
        View watch = findViewById(R.id.btn_watch);
        watch.setOnClickListener(this);
        subTextView = findViewById(R.id.pm_sub);
        // Text array handed to the banner click listener.
        String[] payInfo = getResources().getStringArray(R.array.pm_info_ary);
        banner = findViewById(R.id.act_payment_banner);
        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.guideonpage1_picture);
        imageIds.add(R.mipmap.guideonpage2_picture);
        imageIds.add(R.mipmap.guideonpage3_picture);
        imageIds.add(R.mipmap.guideonpage10_picture);
        BannerImageAdapter adapter = new BannerImageAdapter(imageIds, this);
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.indicator_select);
        int padding = BannerConfig.INDICATOR_MARGIN;
        // indicatorConfig starts with the library's default margin on every side. It is the last
        // margins set on the banner (at the end of onCreate), so it replaces the 10 dp config set
        // just below.
        IndicatorConfig.Margins indicatorConfig = new IndicatorConfig.Margins(padding, padding, padding, padding);
        banner.setIndicatorNormalColorRes(R.color.indicator_normal);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner.setBannerRound(BannerUtils.dp2px(4F));
        padding = (int) BannerUtils.dp2px(10F);
        IndicatorConfig.Margins config = new IndicatorConfig.Margins(padding, padding, padding, padding);
        banner.setIndicatorMargins(config);
        banner.setIndicatorWidth(10, 10);
        // The banner's own indicator is removed; updateIndicators draws the dots in
        // indicatorLayout instead.
        banner.removeIndicator();
        banner.addOnPageChangeListener(new BannerPageListener(this));
        banner.setOnBannerListener(new BannerClickListener(this, payInfo));
        // Auto-advances every 3000 ms; the looping itself is started and stopped in onStart and
        // onStop.
        banner.setLoopTime(3000L);
        banner.isAutoLoop(true);
        View footer = findViewById(R.id.footer_ept_view);
        // The footer spacer takes the navigation bar's height so content sits above it; without a
        // bar the spacer is 0 px high and the indicator's bottom margin becomes 20 dp instead.
        if (hasNavBar()) {
            int navBarHeight = getNavBarHeight();
            footer.setLayoutParams(new LinearLayout.LayoutParams(10, navBarHeight));
        } else {
            indicatorConfig.bottomMargin = (int) BannerUtils.dp2px(20F);
            footer.setLayoutParams(new LinearLayout.LayoutParams(10, (int) BannerUtils.dp2px(0F)));
        }
        banner.setIndicatorMargins(indicatorConfig);
        View flashBtn = findViewById(R.id.btnFlash);
        Animation swing = AnimationUtils.loadAnimation(this, R.anim.anim_button_flash);
        flashBtn.setAnimation(swing);
        // Dots are 1-based, so 1 marks the first dot as selected.
        updateIndicators(1);
    }

    public final void updateIndicators(int position) {
        // Rebuilds every dot on each call instead of updating the old ones, so repeated calls
        // never pile up views.
        indicatorLayout.removeAllViews();
        int indicatorSize = ScreenUtils.dpToPx(this, 6.0F);
        int margin = ScreenUtils.dpToPx(this, 10.0F);
        for (int i = 0; i < MAX_INDICATOR_COUNT; i++) {
            View indicator = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.leftMargin = margin;
            indicator.setLayoutParams(params);
            int resId;
            // position is 1-based: 2 selects the dot at index 1, while 0 or anything above 4
            // leaves all dots normal.
            if (i == position - 1) {
                resId = R.drawable.indicate_select;
            } else {
                resId = R.drawable.indicate_normal;
            }
            indicator.setBackgroundResource(resId);
            indicatorLayout.addView(indicator);
        }
    }

    @Override
    public void onRewardFinished(boolean success) {
        if (success) {
            startImageList();
        }
    }

    @Override
    public void onAdClosed(boolean success) {
        if (success) {
            startImageList();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the paywall directly; it only opens the exit
        // dialog.
        showExitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner loops only while the screen is visible.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    public final void startImageList() {
        Intent intent = new Intent();
        intent.setClass(this, ImageListActivity.class);
        startActivity(intent);
        // Finishing takes the paywall off the back stack, so Back from the image list does not
        // return here.
        finish();
    }
}
