// Stand-in for the mobile ads SDK's wrapper of an ad listener (not served).
package d.e.b.d.f.a;

import d.e.b.d.a.b_2;

public class w02 {
    public final b_2 a;

    public w02(b_2 listener) {
        a = listener;
    }
}
