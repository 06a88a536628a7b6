// Stand-in for the mobile ads SDK's native ad loader builder (not served).
package d.e.b.d.f.a;

import android.os.RemoteException;

/**
 * Collects the settings that {@link d.e.b.d.a.c_2} loads with.
 */
public class a22 {
    public final String unitId;
    public m3 nativeListener;
    public w02 adListener;
    public w0 options;

    public a22(String unitId) {
        this.unitId = unitId;
    }

    public void a(m3 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void a(w02 listener) throws RemoteException {
        adListener = listener;
    }

    public void a(w0 options) throws RemoteException {
        this.options = options;
    }

    /** Finishes the settings for the loader. */
    public a22 y0() throws RemoteException {
        return this;
    }
}
