// Stand-in for the Branch SDK's currency codes (not served).
package e.a.b.p0;

public enum e_2 {
    USD,
    EUR,
    GBP,
    JPY,
    CNY,
    RUB
}
