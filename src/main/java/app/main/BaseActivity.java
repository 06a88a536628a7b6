/*
 * Base activity for the app's screens. It stays in ActivityStack from onCreate to onDestroy and
 * queries purchases on every resume. It routes permission denials to the callbacks stored by
 * PermissionRequester, and wraps ImmersionBar for a transparent full-screen bar. isFastClick
 * debounces taps with a timestamp kept in the view's tag.
 */
package app.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.ActivityStack;
import app.core.PermissionRequester;
import app.billing.order.OrderManager;
import com.ixvolix.wallpapper.R;
import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends FragmentActivity {
    public static boolean isFastClick(View view) {
        boolean flag = false;
        if (view != null) {
            final Long timestamp = (Long) view.getTag(R.id.app_view_fast_multi_click);

            // A tap within 800 ms of the stored one is a fast click and leaves the stored time
            // unchanged. With 1000 stored, a tap at 1500 returns true and keeps 1000; a tap at
            // 1900 returns false and stores 1900.
            if (null != timestamp
                    && System.currentTimeMillis() - timestamp < 800) {
                flag = true;
            } else {
                view.setTag(R.id.app_view_fast_multi_click, System.currentTimeMillis());
            }
        }

        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity adds itself here and is removed again in onDestroy, so the stack holds
        // only activities that are not yet destroyed.
        ActivityStack.getInstance().activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Purchases are queried on every resume rather than once, so their state refreshes each
        // time the screen returns to the foreground.
        OrderManager.getInstance().queryPurchases();
    }

    /**
     * Takes out the callback PermissionRequester stored for these permissions and hands it the
     * results only when they hold a denial, so a denial still reaches the settings dialog. A full
     * grant is left to the screen's own override, which starts the job once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.RequestCallback callback;
        // The map is shared with PermissionRequester, so the removal happens under its lock.
        // Removing the callback also means it is used at most once.
        synchronized (PermissionRequester.pendingCallbacks) {
            callback = PermissionRequester.pendingCallbacks.remove(PermissionRequester.keyOf(permissions));
        }
        boolean denied = false;
        // An empty grantResults leaves denied false, so the callback is removed without being
        // called.
        for (int result : grantResults) {
            denied |= result != PackageManager.PERMISSION_GRANTED;
        }
        if (callback != null && denied) {
            callback.onRequestResult(permissions, grantResults);
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(true)
                .init();
    }

    public int getNavBarHeight() {
        return ImmersionBar.getNavigationBarHeight(this);
    }

    public boolean hasNavBar() {
        return ImmersionBar.hasNavigationBar(this);
    }

}
