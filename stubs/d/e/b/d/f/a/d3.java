// Stand-in for the mobile ads SDK's native ad implementation (not served).
package d.e.b.d.f.a;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.e.b.d.a.k;
import d.e.b.d.a.n.j;

/**
 * A placeholder native ad, numbered and named after the ad unit it was loaded for.
 */
public class d3 extends j {
    public final String headline;
    public final String body;
    public final k videoController = new k();
    /** The ad's content source. */
    public final a_2 a = new a_2();
    /** The app icon. */
    public final b_2 c = new b_2();

    public d3(String unitId, int number) {
        headline = "Sponsored ad " + number;
        body = "Placeholder ad from " + unitId;
    }

    @Override
    public String a() {
        return "Advertiser";
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return "Open";
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public String e() {
        return "Free";
    }

    @Override
    public Double f() {
        return 4.0;
    }

    @Override
    public String g() {
        return "Store";
    }

    @Override
    public k h() {
        return videoController;
    }

    public static class a_2 {
        public final Drawable media = new ColorDrawable(0xFFB0BEC5);

        /** The main image. */
        public Drawable L0() throws RemoteException {
            return media;
        }
    }

    public static class b_2 {
        public final Drawable b = new ColorDrawable(0xFF546E7A);
    }
}
