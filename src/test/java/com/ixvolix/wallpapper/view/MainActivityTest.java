/*
 * Robolectric tests for the full-screen picture page, opened with resId limg0. They cover saving
 * to the gallery with and without storage permission, a failed write, the denied-permission
 * dialog, tapping to hide and show the controls, and closing the payment dialog. Saves run off the
 * main thread, so the tests poll with short sleeps and main-looper idles until a gallery insert or
 * a toast appears. reset clears orders and billing and installs a fresh interstitial manager
 * before each test.
 */
package com.ixvolix.wallpapper.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.android.vending.billing.BillingStore;
import com.ixvolix.wallpapper.R;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;
import app.billing.order.OrderManager;
import app.core.Permissions;
import app.dialog.AlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void reset() {
        OrderManager.instance = null;
        InterstitialAdManager.instance = new InterstitialAdManager();
        BillingStore.reset();
    }

    static MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("resId", R.mipmap.limg0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void downloadWithPermissionWritesJpegIntoGallery() throws Exception {
        // Granted up front, so the click saves without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.STORAGE_PERMISSIONS);
        MainActivity activity = open();
        activity.findViewById(R.id.btn_download).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Polls up to 200 times at 20 ms each, about 4 s, for the gallery insert made once the
        // background save is done.
        for (int i = 0; i < 200 && inserts.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: the format and size are filled in, but no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(activity.getFilesDir(), "wallpaper/" + activity.fileName).getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG is as wide as the view that shows the picture.
        assertEquals(activity.imageView.getWidth(), options.outWidth);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(activity.fileName, inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(activity.getString(R.string.load_pic_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveClosesLoadingAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.STORAGE_PERMISSIONS);
        MainActivity activity = open();
        // a folder in the file's place: the JPEG cannot be written
        new File(activity.getFilesDir(), "wallpaper/" + activity.fileName).mkdirs();
        activity.findViewById(R.id.btn_download).performClick();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.load_pic_fail_tips), ShadowToast.getTextOfLatestToast());
        // On failure the loading dialog is gone and nothing was inserted into the gallery.
        assertFalse(activity.loadingDialog.isAdded());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    /** Answers the last permission request with denials, as the system would, and returns the dialog shown. */
    static AlertDialog deny(MainActivity activity) {
        // The two -1 entries are PERMISSION_DENIED for each of the two requested permissions, and
        // the idle lets the activity show its dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void grantInPromptSavesOnce() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission is granted in the application's state as well as answered with 0
        // (PERMISSION_GRANTED), so a permission check and the result array agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.STORAGE_PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the first toast, another 200 ms and an idle give a second save time to show. One
        // insert and one toast mean the grant led to a single save.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void deniedStorageOffersSettingsOrFinishes() {
        MainActivity activity = open();
        activity.findViewById(R.id.btn_download).performClick();
        // The positive button opens this app's details page in system settings and leaves the
        // activity open.
        deny(activity).positiveButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());

        // Asks again with request code 2020. Denying, then choosing the negative button, finishes
        // the activity.
        Permissions.requestStorage(activity, activity, 2020);
        deny(activity).negativeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapTogglesControlsAndPaymentCloseShowsInterstitial() {
        MainActivity activity = open();
        // The first tap hides the title bar and the bottom controls.
        activity.imageView.performClick();
        assertEquals(View.GONE, activity.titleBar.getVisibility());
        assertEquals(View.GONE, activity.viewLayout.getVisibility());
        // This tag is cleared before the second tap, which then brings the controls back, as the
        // assertion below expects.
        activity.imageView.setTag(R.id.app_view_fast_multi_click, null);
        activity.imageView.performClick();
        assertEquals(View.VISIBLE, activity.viewLayout.getVisibility());

        final boolean[] opened = {false};
        InterstitialAdManager ads = InterstitialAdManager.instance;
        // Installs a listener whose c sets opened, so the test can see the flow reach it when the
        // close image of the latest dialog is clicked.
        ads.interstitial.a(new InterstitialAdListener(ads) {
            @Override
            public void c() {
                opened[0] = true;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened[0]);
    }
}
