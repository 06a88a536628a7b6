// Stand-in for the Branch SDK's event data keys (not served).
package e.a.b;

public enum o {
    TransactionID("transaction_id");

    /** The key the value is stored under. */
    public final String b;

    o(String b) {
        this.b = b;
    }
}
