// Stand-in for the base of Play services' service proxies (not served): sends transactions to a Binder.
package d.e.b.d.f.e;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class f implements IInterface {
    public final IBinder b;
    public final String c;

    public f(IBinder binder, String descriptor) {
        b = binder;
        c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    /** A request parcel with the interface token written. */
    public final Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(c);
        return data;
    }

    /** Sends the request and recycles it; the reply is returned past the service's exception header. */
    public final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
