// Stand-in for the billing library's purchases listener (not served).
package d.a.a.a;

import java.util.List;

public interface i {
    /** The result of a purchase flow, with the purchases it made (null when none). */
    void a(g result, List<h> purchases);
}
