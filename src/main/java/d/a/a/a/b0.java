/*
 * Reports the fixed result v.n with a null list to the BillingHelper.ResultListener it was given.
 */
package d.a.a.a;

import app.billing.order.BillingHelper;

public final class b0 implements Runnable {

   public final k b;

   public b0(k listener) {
      b = listener;
   }

   @Override
   public final void run() {
      k listener = this.b;
      g result = v.n;
      ((BillingHelper.ResultListener) listener).a(result, null);
   }
}
