// Stand-in for the mobile ads SDK's reward item (not served).
package d.e.b.d.f.a;

public class ze {
    public final String type;
    public final int amount;

    public ze(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
