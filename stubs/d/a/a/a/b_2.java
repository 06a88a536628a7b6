// Stand-in for the billing library's acknowledge listener (not served).
package d.a.a.a;

public interface b_2 {
    void a(g result);
}
