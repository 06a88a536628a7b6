// Stand-in for the mobile ads SDK's wrapper of native ad options (not served).
package d.e.b.d.f.a;

import d.e.b.d.a.n.c_2;

public class w0 {
    public final c_2 a;

    public w0(c_2 options) {
        a = options;
    }
}
