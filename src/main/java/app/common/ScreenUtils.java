package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ads.AdInfo;
import app.ads.AdSdkStub;
import app.ads.AdServiceConnection;
import app.ads.AdvertisingIdInterface;

import e.a.b.p0.a_2;
import e.a.b.p0.c_2;
import e.a.b.p0.e_2;

/**
 * Screen, bitmap, toast, price and advertising-id helpers shared by the screens.
 */
public class ScreenUtils {

    /**
     * Playback position in milliseconds of the frame that VideoFrameTask turns into the wallpaper.
     */
    public static long framePositionMs;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.625 is 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Callers run on worker threads too, so the toast is always shown from the main thread.
     */
    public static void showToast(final Context context, final String message) {
        // Always posted, so even on the main thread the toast shows only after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the number out of a store price text, for example "$4.99" or "4,99 €" gives 4.99.
     */
    public static double parsePrice(String price) {
        // The comma becomes a point before all but digits and points are dropped: "4,99 €" gives
        // "4.99". "1,299.00" gives "1.299.00" and throws NumberFormatException, as does text with
        // no digits.
        return Double.parseDouble(price.replace(',', '.').replaceAll("[^0-9.]", ""));
    }

    public static void trackPurchase(Context context, double price, String sku, e_2 currency) {
        c_2 event = new c_2(a_2.PURCHASE);
        event.a("revenue", price);
        event.a("currency", currency.name());
        event.a("sku", sku);
        event.a(context);
    }

    /**
     * Binds Google Play services' advertising-id service and reads the id; must not run on the main
     * thread, because it waits for the binding.
     */
    public static AdInfo getAdInfo(Context context) throws Exception {
        // The package is set so only Google Play services can answer the bind.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        AdServiceConnection connection = new AdServiceConnection(new AdSdkStub());
        // When bindService returns false nothing is bound, so nothing is unbound.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("advertising id service not available");
        }
        try {
            // takeBinder waits for the connection, which is why this must run off the main thread.
            AdvertisingIdInterface service = new AdvertisingIdInterface(connection.takeBinder());
            return new AdInfo(service.getAdvertisingId(), service.setAdOptOut(true));
        } finally {
            // Unbound in every case, also when reading the id throws.
            context.unbindService(connection);
        }
    }
}
