// Stand-in for the mobile ads SDK's remote object wrapper interface (not served).
package d.e.b.d.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    class a_3 {
        /** The wrapper over a binder, or null for a null binder. */
        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Unlike the library, a binder's local interface is never looked up.
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
