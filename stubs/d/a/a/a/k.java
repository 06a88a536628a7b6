// Stand-in for the billing library's product details listener (not served).
package d.a.a.a;

import java.util.List;

public interface k {
    /** The result of a details query, with the details found (null when the query failed). */
    void a(g result, List<j> details);
}
