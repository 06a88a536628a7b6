// Stand-in for the mobile ads SDK's native ad media content (not served).
package d.e.b.d.f.a;

import android.graphics.drawable.Drawable;

public class g3 {
    /** The main image. */
    public final Drawable a;

    public g3(Drawable image) {
        a = image;
    }
}
