/*
 * Background task that stores the advertising ID on the application and then queries purchases;
 * its argument must be the AppApplication.
 */
package app.main;

import com.ixvolix.wallpapper.app.AppApplication;

import app.billing.order.OrderManager;
import app.common.ScreenUtils;
import app.concurrent.AsyncTask2;

public class AppInitializer extends AsyncTask2 {
    @Override
    public Object doInBackground(Object o) {
        AppApplication app = (AppApplication) o;
        // A failure to read the ad ID is printed and skipped, so the purchase query still runs.
        try {
            app.setAdvertisingId(ScreenUtils.getAdInfo(app).adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OrderManager.getInstance().queryPurchases();
        return app;
    }

    @Override
    public void onPostExecute(Object o) {
    }
}
