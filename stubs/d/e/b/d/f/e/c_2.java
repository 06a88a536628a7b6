// Stand-in for the proxy of the store's billing service (not served).
package d.e.b.d.f.e;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class c_2 extends f implements a_2 {

    public c_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public Bundle a(String packageName, String type, Bundle skus) throws RemoteException {
        Parcel data = a();
        data.writeString(packageName);
        data.writeString(type);
        g.a(data, skus);
        return read(a(2, data));
    }

    /**
     * Unlike the store's billing service, whose calls begin with an API version argument, this
     * stub's requests carry no version.
     */
    @Override
    public Bundle b(String packageName, String type) throws RemoteException {
        Parcel data = a();
        data.writeString(packageName);
        data.writeString(type);
        return read(a(1, data));
    }

    @Override
    public Bundle c(String packageName, String sku, String type) throws RemoteException {
        Parcel data = a();
        data.writeString(packageName);
        data.writeString(sku);
        data.writeString(type);
        return read(a(3, data));
    }

    public static Bundle read(Parcel reply) {
        Bundle bundle = g.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }
}
