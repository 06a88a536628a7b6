/*
 * Sends one Parcel transaction: an int 9, the package name, the token from a.a() and an extras
 * bundle, using code 902. It then reads a Bundle from the reply. Results never come back through
 * the return value, which is always null. Success posts an e0 carrying the parsed response code
 * and debug message, and any exception posts an f0 carrying the exception, both through c.a.
 */
package d.a.a.a;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.Callable;

public final class d0 implements Callable {

   public final d_2 c;

   public final a_2 a;

   public final b_2 b;

   @Override
   public final Object call() {
      Bundle resultBundle;
      try {
         d.e.b.d.f.e.a_2 service = c.f;
         String packageName = c.e.getPackageName();
         String token = a.a();
         Bundle extraParams = d.e.b.d.f.e.b_2.a(c.b);
         d.e.b.d.f.e.f paymentService = (d.e.b.d.f.e.c_2) service;
         Parcel data = paymentService.a();
         // The writes must stay in this order, since the receiving side reads the Parcel in
         // sequence.
         data.writeInt(9);
         data.writeString(packageName);
         data.writeString(token);
         d.e.b.d.f.e.g.a(data, extraParams);
         Parcel reply = paymentService.a(902, data);
         resultBundle = d.e.b.d.f.e.g.a(reply, Bundle.CREATOR);
         // The reply is recycled only after the Bundle has been read out of it.
         reply.recycle();
      } catch (Exception e) {
         // Failures of any kind end here, so no response code is parsed for them.
         c.a(new f0(this, e));
         return null;
      }
      int responseCode = d.e.b.d.f.e.b_2.a(resultBundle, "BillingClient");
      String debugMessage = d.e.b.d.f.e.b_2.b(resultBundle, "BillingClient");
      c.a(new e0(this, responseCode, debugMessage));
      return null;
   }

   public d0(d_2 client, a_2 params, b_2 listener) {
      c = client;
      a = params;
      b = listener;
   }

}
