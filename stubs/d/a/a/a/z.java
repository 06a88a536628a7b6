// Stand-in for the billing library's product details query (not served): asks the store and posts the answer.
package d.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import d.e.b.d.f.e.b_2;

public final class z implements Callable<Object> {
    public final String a;
    public final ArrayList<String> b;
    public final d_2 c;
    public final k d;

    public z(d_2 client, String type, List<String> skus, k listener) {
        c = client;
        a = type;
        b = new ArrayList<>(skus);
        d = listener;
    }

    @Override
    public Object call() {
        try {
            Bundle skus = new Bundle();
            skus.putStringArrayList("ITEM_ID_LIST", b);
            Bundle response = c.f.a(c.e.getPackageName(), a, skus);
            List<j> details = new ArrayList<>();
            List<String> list = response.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    details.add(new j(json));
                }
            }
            c.a(new c0(this, new j.a_2(details, b_2.a(response, "BillingClient"), b_2.b(response, "BillingClient"))));
        } catch (Exception e) {
            b_2.b("BillingClient", "Details query failed: " + e);
            c.a(new b0(d));
        }
        return null;
    }
}
