// Stand-in for the Branch SDK's standard events (not served).
package e.a.b.p0;

public enum a_2 {
    START_TRIAL,
    PURCHASE
}
