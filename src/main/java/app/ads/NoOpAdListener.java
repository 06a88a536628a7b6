/*
 * An ad listener whose failure callback does nothing; the AdManager argument is ignored.
 */
package app.ads;

import d.e.b.d.a.b_2;

public class NoOpAdListener extends b_2 {
    public NoOpAdListener(final AdManager manager) {

    }

    @Override
    public void a(int errorCode) {

    }

}
