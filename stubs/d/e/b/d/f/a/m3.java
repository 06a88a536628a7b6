// Stand-in for the mobile ads SDK's wrapper of a native ad listener (not served).
package d.e.b.d.f.a;

import d.e.b.d.a.n.j;

public class m3 {
    public final j.b_2 a;

    public m3(j.b_2 listener) {
        a = listener;
    }
}
