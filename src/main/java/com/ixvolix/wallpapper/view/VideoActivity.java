/*
 * Plays a bundled raw video and lets the user set a frame of it as the system wallpaper. For
 * unpaid users, btn_setting and back open a payment dialog; cancelling it leads to a watch dialog
 * and a rewarded ad, while a purchase or a finished reward leads to a storage permission request.
 * extractVideoToStorage then records the playback position, copies the raw video to a file on a
 * worker thread and posts the path to handler, which decodes a frame and calls
 * WallpaperManager.setBitmap. The handler, loadingDialog and position fields carry state between
 * these steps, and onStop clears pending messages.
 */
package com.ixvolix.wallpapper.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.foundation.widget.PageTitleBar;

import app.main.BaseActivity;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.order.OrderManager;
import app.concurrent.Promise;
import app.core.FrameCallback;
import app.core.Permissions;
import app.core.VideoFrameTask;
import app.dialog.ProgressDialogFragment;
import app.dialog.WatchDialog;
import app.wallpaper.ui.VideoCloseClickListener;
import app.wallpaper.ui.VideoCompletionListener;
import app.wallpaper.ui.VideoPremiumCallback;
import app.wallpaper.ui.VideoPreparedListener;
import d.a.a.a.h;
import app.common.ScreenUtils;
import app.dialog.PaymentDialog;
import d.e.b.d.f.a.cf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class VideoActivity extends BaseActivity implements View.OnClickListener, RewardedAdManager.RewardCallback, Permissions.PermissionCallback, InterstitialAdManager.InterstitialCallback {

    public VideoView videoView;
    public WallpaperManager wallpaperManager;
    public ProgressDialogFragment loadingDialog;
    public Handler handler;
    public PageTitleBar titleBar;
    public RewardedAdManager rewardedAdManager;
    public boolean isPaid;
    /**
     * Playback time in milliseconds, read in extractVideoToStorage before the copy starts and
     * copied into ScreenUtils.framePositionMs by the handler before VideoFrameTask runs.
     */
    public int position;

    /**
     * Same choice as onBackPressed: unpaid users get the exit payment dialog, paid users leave.
     */
    public static void handleExit(VideoActivity activity) {
        if (!activity.isPaid) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }

    /**
     * Only a successful reward moves on to the storage permission request; a failed one does
     * nothing.
     */
    @Override
    public void onRewardFinished(boolean success) {
        if (success) {
            requestStoragePermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_video);

        // Each activity owns its own manager; showRewardedAd sets its listener to this activity.
        rewardedAdManager = new RewardedAdManager();

        // what == 1 carries the path of the copied video. A frame at the saved position is decoded
        // from it and set as the wallpaper, and the activity finishes only on success; a failure
        // closes the loading dialog and says so.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    String path = (String) msg.obj;
                    // Assigned before execute so the value is in place when the task starts; being
                    // static, it is shared by every user of ScreenUtils.
                    ScreenUtils.framePositionMs = position;
                    new VideoFrameTask(new FrameCallback() {
                        @Override
                        public void onFrameReady(Bitmap result) {
                            // The loading dialog closes on success and on failure alike.
                            loadingDialog.dismissIfAttached();
                            try {
                                // No frame could be loaded: that fails like a rejected wallpaper.
                                if (result == null) {
                                    throw new IllegalStateException("no frame");
                                }
                                wallpaperManager.setBitmap(result);
                                ScreenUtils.showToast(VideoActivity.this, getString(R.string.success));

                                finish();
                            } catch (Exception e) {
                                ScreenUtils.showToast(VideoActivity.this, getString(R.string.fail));
                            }
                        }
                    }).execute(path);
                }
            }
        };

        findViewById(R.id.btn_setting).setOnClickListener(this);

        wallpaperManager = WallpaperManager.getInstance(this);

        videoView = findViewById(R.id.video_view);
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.aa;
        videoView.setVideoPath(uri);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_review).setOnClickListener(this);

        titleBar = findViewById(R.id.page_title_bar);
        titleBar.setBackClickListener(new VideoCloseClickListener(this));

        // Read once here; if false, the purchase query result goes to VideoPremiumCallback.
        isPaid = OrderManager.getInstance().hasPurchases();

        if (!isPaid) {
            OrderManager.getInstance().queryPurchases().addFinishListener(new VideoPremiumCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (!isPaid) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback on return unless it is already playing.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        // Dismisses the dialog and drops messages already queued, so a path posted before stop
        // does not start a frame task afterwards.
        super.onStop();
        if (loadingDialog != null) {
            loadingDialog.dismissIfAttached();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback and releases the player's resources before the activity goes away.
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    /**
     * clickListener = this routes the dialog's btn_start to onClick, where startPurchase(false)
     * runs; cancelling opens the watch dialog.
     */
    public final void showExitDialog() {
        PaymentDialog dialog = new PaymentDialog(this, true);
        dialog.clickListener = this;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showWatchDialogFrom(VideoActivity.this);
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_watch:
                if (isFastClick(view)) {
                    return;
                }
                showRewardedAd();
                break;
            case R.id.btn_start:
                if (isFastClick(view)) {
                    return;
                }
                startPurchase(false);
                break;
            // No fast-click check here: unpaid users get the payment dialog, paid users go
            // straight to the permission request.
            case R.id.btn_setting:
                if (!isPaid) {
                    showExitDialog();
                    return;
                }
                requestStoragePermission();

                break;
            default:
                break;
        }

    }

    /**
     * Registers this activity as the reward listener, then loads an ad when none exists or passes
     * the manager to the existing one through a(...). When a() returns true, b() is called;
     * otherwise pendingShow is set, a loading dialog with an empty message is shown, and
     * requestRewardedAd runs only once retryCount has reached maxRetries, for example at 3 of 3
     * but not at 2 of 3.
     */
    public final void showRewardedAd() {
        RewardedAdManager adManager = rewardedAdManager;
        adManager.listener = this;
        d.e.b.d.a.s.b_2 rewardedAd = adManager.rewardedAd;
        if (rewardedAd == null) {
            adManager.loadRewardedAd();
        } else {
            ((cf) rewardedAd).a(adManager);
        }
        // This check runs right after loadRewardedAd when the ad was null, so adManager.rewardedAd must be
        // non-null by then.
        if (((cf) adManager.rewardedAd).a()) {
            ((cf) adManager.rewardedAd).b();
        } else {
            // Wait for the ad to load and show it once it is ready.
            adManager.pendingShow = true;
            if (adManager.loadingDialog == null) {
                adManager.loadingDialog = new ProgressDialogFragment();
            }
            adManager.loadingDialog.showIn(this, "");
            if (adManager.retryCount >= adManager.maxRetries) {
                adManager.requestRewardedAd();
            }
        }
    }

    /**
     * Back presses and outside touches cannot close it, so the cancel listener, which opens the
     * rewarded ad, runs only when cancel() is called on the dialog directly; watchClickListener
     * sends its clicks to onClick.
     */
    public final void showWatchDialog() {
        WatchDialog dialog = new WatchDialog(this);
        dialog.watchClickListener = this;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showRewardedAdFrom(VideoActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * These static forwarders let the anonymous listeners and callback classes call the instance
     * methods.
     */
    public static void showRewardedAdFrom(VideoActivity videoActivity) {
        videoActivity.showRewardedAd();
    }

    public static void requestStoragePermissionFrom(VideoActivity videoActivity) {
        videoActivity.requestStoragePermission();
    }

    public static void showExitDialogFrom(VideoActivity videoActivity) {
        videoActivity.showExitDialog();
    }

    public static void showWatchDialogFrom(VideoActivity videoActivity) {
        videoActivity.showWatchDialog();
    }

    /**
     * A successful interstitial close goes straight to extraction without a permission request.
     */
    @Override
    public void onAdClosed(boolean success) {
        if (success) {
            extractVideoToStorage();
        }
    }

    /**
     * The granted flag is not read; every result leads to extraction.
     */
    @Override
    public void onResult(boolean granted) {
        extractVideoToStorage();
    }

    /**
     * exit picks where a cancelled purchase returns: true to the exit payment dialog, false to the
     * watch dialog. A success goes to the permission request, and a failure that is not a cancel
     * does nothing.
     */
    public void startPurchase(boolean exit) {
        OrderManager.getInstance().launchPurchase(this).addFinishListener(new Promise.CompletionListener<List<h>>() {
            @Override
            public void onComplete(Promise<List<h>> result) {
                if (result.isSucceeded()) {
                    requestStoragePermissionFrom(VideoActivity.this);
                } else if (result.cancelled) {
                    if (exit) {
                        showExitDialogFrom(VideoActivity.this);
                    } else {
                        showWatchDialogFrom(VideoActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same check as in MainActivity: request code 2020 and the first two of at least two
        // results granted.
        if (requestCode == 2020 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            extractVideoToStorage();
        }
    }

    /**
     * 2020 is the request code that onRequestPermissionsResult matches.
     */
    public final void requestStoragePermission() {
        Permissions.requestStorage(VideoActivity.this, VideoActivity.this, 2020);
    }

    /**
     * Shows the loading dialog and records the playback position on the calling thread, then
     * copies the video on a new worker thread.
     */
    public final void extractVideoToStorage() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogFragment();
        }
        loadingDialog.showIn(VideoActivity.this, getString(R.string.setting));

        position = videoView.getCurrentPosition();
        new Thread() {
            @Override
            public void run() {
                super.run();
                String path = null;

                Context context = VideoActivity.this;
                InputStream inputStream = context.getResources().openRawResource(R.raw.aa);
                OutputStream outputStream = null;

                try {
                    String filePath;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        filePath = context.getExternalCacheDir().getAbsolutePath() + "/";
                    } else {
                        filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/wallpaper/";
                    }

                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Fixed name, so each run overwrites the same file; the stream below truncates
                    // it whether or not createNewFile ran.
                    File videoFile = new File(filePath + "earth.mp4");
                    if (!videoFile.exists()) {
                        videoFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(videoFile);
                    // Reads 10 bytes per call and buffers the whole video in memory before one
                    // write; a 1,048,576-byte video takes 104,858 reads.
                    byte[] bytes = new byte[10];
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    int length = 0;

                    while ((length = inputStream.read(bytes)) != -1){
                        byteArrayOutputStream.write(bytes,0,length);
                    }

                    outputStream.write(byteArrayOutputStream.toByteArray());

                    byteArrayOutputStream.close();
                    inputStream.close();

                    outputStream.flush();
                    outputStream.close();
                    // path stays null if any step above throws, which selects the failure branch
                    // below.
                    path = videoFile.getAbsolutePath();
                } catch (Exception e) {
                    Log.e("RawToSDCard", e.toString());
                } finally {
                    // Closed on the failure path too; closing twice does no harm.
                    try {
                        inputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        Log.e("RawToSDCard", e.toString());
                    }
                }

                // Success posts the path as what 1 for the handler; failure posts nothing and
                // instead dismisses the dialog and shows the fail toast from this worker thread.
                if (path != null) {
                    Message message = handler.obtainMessage();
                    message.obj = path;
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    loadingDialog.dismissIfAttached();
                    ScreenUtils.showToast(VideoActivity.this, getString(R.string.fail));
                }
            }
        }.start();
    }
}
