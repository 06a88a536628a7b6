/*
 * Shows one wallpaper image, passed as a resource id in the "resId" extra, with download and
 * preview buttons. Unpaid users get a payment dialog on creation whose buttons route back to
 * onClick, where btn_start starts a purchase and the close button shows an interstitial ad; a
 * cancelled purchase also ends in that ad. Download asks for storage permission, and once it is
 * granted saveWallpaper grabs the image view's drawing cache, writes it to a JPEG on a worker
 * thread and hands the path to handler, which adds it to the media store on the main thread. The
 * fileName, handler and loadingDialog fields carry state between these steps.
 */
package com.ixvolix.wallpapper.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.foundation.widget.PageTitleBar;

import app.ads.InterstitialAdManager;
import app.billing.order.OrderManager;
import app.core.Permissions;
import app.dialog.PaymentDialog;
import app.dialog.ProgressDialogFragment;
import app.main.BaseActivity;
import app.wallpaper.ui.MainCancelListener;
import app.wallpaper.ui.MainFinishClickListener;
import app.wallpaper.ui.MainPremiumCallback;
import app.concurrent.Promise;
import d.a.a.a.h;
import app.common.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, Permissions.PermissionCallback, InterstitialAdManager.InterstitialCallback {

    /**
     * Shown and hidden together with titleBar each time the image is tapped.
     */
    public LinearLayout viewLayout;
    public ImageView imageView;
    /**
     * Built once in onCreate, so every save from this activity writes the same name; a clock value
     * of 12345 ms gives "12345.jpg".
     */
    public String fileName;
    public PageTitleBar titleBar;
    /**
     * Starts false; the imageview branch of onClick picks the visibility from it and then flips
     * it.
     */
    public boolean controlsVisible;
    public ProgressDialogFragment loadingDialog;
    public Handler handler;
    /**
     * Read once in onCreate; when false the payment dialog is shown.
     */
    public boolean isPaid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_main);
        fileName = System.currentTimeMillis() + ".jpg";

        isPaid = OrderManager.getInstance().hasPurchases();

        if (!isPaid) {
            PaymentDialog dialog = new PaymentDialog(this);
            // Setting this activity as clickListener sends the dialog's buttons, such as btn_start
            // and dialog_img_close, into onClick below.
            dialog.clickListener = this;
            // Touches outside do not close it; a cancel, such as a back press, goes to
            // MainCancelListener instead.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new MainCancelListener(MainActivity.this));
            dialog.show();

            // The purchase query result is handed to MainPremiumCallback once it completes.
            OrderManager.getInstance().queryPurchases().addFinishListener(new MainPremiumCallback(this));
        }

        WallpaperManager.getInstance(this);
        viewLayout = findViewById(R.id.view_layout);
        imageView = findViewById(R.id.imageview);

        // Enabled so that saveWallpaper can read the shown bitmap back through getDrawingCache.
        imageView.setDrawingCacheEnabled(true);
        imageView.setOnClickListener(this);

        // -1 marks a missing extra; then no bitmap is set and the view stays empty. The same value
        // is passed on to ReviewActivity.
        int resId = getIntent().getIntExtra("resId", -1);
        if (resId != -1) {
            imageView.setImageBitmap(ScreenUtils.loadBitmap(this, resId));
        }

        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_review).setOnClickListener(this);

        titleBar = findViewById(R.id.page_title_bar);
        titleBar.setBackClickListener(new MainFinishClickListener(MainActivity.this));

        // Created on the main thread with no looper given, so it is tied to the main looper and
        // handleMessage runs there even though saveWallpaper posts from a worker thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int message;
                // The loading dialog closes on success and on failure alike.
                loadingDialog.dismissIfAttached();
                // what -1 is the failure signal from saveWallpaper; any other value carries the
                // saved file path in obj.
                if (msg.what == -1) {
                    message = R.string.load_pic_fail_tips;
                } else {
                    String path = (String) msg.obj;

                    onWallpaperSaved(MainActivity.this, path);

                    message = R.string.load_pic_tips;
                }

                ScreenUtils.showToast(MainActivity.this, getString(message));
            }
        };
    }

    public static void showAdFrom(MainActivity activity) {
        activity.showAd();
    }

    /**
     * Receives the saved path from the handler on the main thread and passes it to
     * insertIntoMediaStore.
     */
    public static void onWallpaperSaved(MainActivity mainActivity, String path) {
        mainActivity.insertIntoMediaStore(path);
    }

    /**
     * Returns the absolute path of the written JPEG, or null when any IOException occurs. The
     * folder is the external cache when storage is mounted, otherwise a wallpaper folder under
     * internal files, and fileName from onCreate completes the path.
     */
    public final String saveBitmap(Bitmap bm, Context context) {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = context.getExternalCacheDir().getAbsolutePath() + "/";
        } else {
            filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/wallpaper/";
        }

        File f;
        try {
            f = new File(filePath + fileName);
            // Parent folders are created only when the file is missing; an existing file is
            // overwritten by the stream below.
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return f.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Copies the image at path into the media store under its file name, then broadcasts a scan
     * request for the same file. A FileNotFoundException from insertImage is only logged, and the
     * broadcast still goes out.
     */
    public final void insertIntoMediaStore(String path) {
        try {
            // Takes the text after the last slash: "/cache/12345.jpg" gives "12345.jpg"; with no
            // slash lastIndexOf returns -1 and the whole path is kept.
            String subFileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            MediaStore.Images.Media.insertImage(getContentResolver(), path, subFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    @Override
    public void onResult(boolean granted) {
        // A denied request ends here with no message.
        if (!granted) return;
        saveWallpaper();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                // Each branch returns early when isFastClick reports true for the view, so a
                // repeated tap is dropped.
                if (isFastClick(view)) {
                    return;
                }
                Permissions.requestStorage(this, this, 2020);
                break;
            case R.id.btn_review:
                if (isFastClick(view)) {
                    return;
                }
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.putExtra("resId", getIntent().getIntExtra("resId", -1));
                startActivity(intent);
                break;
            // dialog_img_close and btn_start belong to the payment dialog, which routes its clicks
            // here.
            case R.id.dialog_img_close:
                if (isFastClick(view)) {
                    return;
                }
                showAd();
                break;
            case R.id.btn_start:
                if (isFastClick(view)) {
                    return;
                }
                startPurchase();
                break;
            case R.id.imageview:
                if (isFastClick(view)) {
                    return;
                }
                // Trace from the start: controlsVisible false gives GONE and hides both bars, then
                // becomes true; the next tap gives VISIBLE and sets it back to false.
                int visibility = controlsVisible ? View.VISIBLE : View.GONE;
                titleBar.setVisibility(visibility);
                viewLayout.setVisibility(visibility);
                controlsVisible = !controlsVisible;
                break;
            default:
                break;
        }

    }

    /**
     * Registers this activity as the callback before showing, so the result reaches onAdClosed,
     * which here ignores it.
     */
    public final void showAd() {
        InterstitialAdManager manager = InterstitialAdManager.instance;
        manager.callback = this;
        manager.showAd(this);
    }

    @Override
    public void onAdClosed(boolean success) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2020 matches the code passed to Permissions.requestStorage; the save runs only when at
        // least two results came back and the first two are both granted.
        if (requestCode == 2020 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            saveWallpaper();
        }
    }

    /**
     * Shows the loading dialog and reads the drawing cache, then writes it off the main thread.
     * The result is posted back through handler as what -1 or 1.
     */
    public final void saveWallpaper() {
        // Created once and reused for later saves.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogFragment();
        }
        loadingDialog.showIn(MainActivity.this, getString(R.string.loading));

        // The view is read here on the main thread; only the writing runs on the worker.
        final Bitmap bitmap = imageView.getDrawingCache();
        new Thread() {
            @Override
            public void run() {
                super.run();
                String path = saveBitmap(bitmap, MainActivity.this);
                if (path == null) {
                    handler.sendEmptyMessage(-1);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = path;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Launches the purchase flow; only a result that did not succeed and is marked cancelled falls
     * back to the interstitial ad, and any other outcome does nothing here.
     */
    public void startPurchase() {
        OrderManager.getInstance().launchPurchase(this).addFinishListener(new Promise.CompletionListener<List<h>>() {
            @Override
            public void onComplete(Promise<List<h>> result) {
                if (!result.isSucceeded() && result.cancelled) {
                    showAdFrom(MainActivity.this);
                }
            }
        });
    }
}
