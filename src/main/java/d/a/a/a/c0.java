/*
 * Builds a result from the response's code (b) and message (c), then hands it, together with the
 * response's item list a, to the listener held by task c.
 */
package d.a.a.a;

import app.billing.order.BillingHelper;

import java.util.List;

public final class c0 implements Runnable {

   public final z c;

   public final j.a_2 b;

   @Override
   public final void run() {
      k listener = c.d;
      g.a_2 builder = g.a();
      j.a_2 response = this.b;
      builder.a = response.b;
      builder.b = response.c;
      g billingResult = builder.a();
      List<j> items = this.b.a;
      ((BillingHelper.ResultListener) listener).a(billingResult, items);
   }

   public c0(z task, j.a_2 response) {
      c = task;
      b = response;
   }
}
