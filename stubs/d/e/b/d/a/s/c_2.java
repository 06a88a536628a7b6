// Stand-in for the mobile ads SDK's rewarded video ad listener (not served).
package d.e.b.d.a.s;

import d.e.b.d.f.a.ze;

public interface c_2 {
    /** The ad opened. */
    void A();

    /** The video started. */
    void l();

    /** The user left the app from the ad. */
    void m();

    /** The video completed. */
    void z();

    /** The ad loaded. */
    void G();

    /** The load failed with an error code. */
    void b(int errorCode);

    /** The user earned the reward. */
    void a(ze reward);

    /** The ad closed. */
    void J();
}
