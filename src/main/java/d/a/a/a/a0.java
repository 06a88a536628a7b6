/*
 * Receives a result code and bundle on the given handler, parses the purchase list and debug
 * message out of the bundle, and passes both as one built result to the BillingHelper listener
 * reached through field b.
 */
package d.a.a.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.billing.order.BillingHelper;

import java.util.List;

public final class a0 extends ResultReceiver {

   public final d_2 b;

   @Override
   public final void onReceiveResult(int resultCode, Bundle data) {
      i listener = b.d_4.b.a;
      // With no listener, the result is only logged and dropped.
      if (listener == null) {
         d.e.b.d.f.e.b_2.b("BillingClient", "PurchasesUpdatedListener is null - no way to return the response.");
         return;
      }
      List<h> purchases = d.e.b.d.f.e.b_2.a(data);
      g.a_2 builder = g.a();
      builder.a = resultCode;
      builder.b = d.e.b.d.f.e.b_2.b(data, "BillingClient");
      g billingResult = builder.a();
      ((BillingHelper) listener).a(billingResult, purchases);
   }

   public a0(d_2 billingClient, Handler handler) {
      super(handler);
      b = billingClient;
   }
}
