/*
 * Client-side proxy that talks to the advertising ID service over a raw Binder. Each method writes
 * the service's interface token and its arguments into a Parcel, transacts with a fixed code,
 * rethrows any remote exception through readException, and then reads the reply. Code 1 returns
 * the ID string, and code 2 sends the opt-out flag and returns the service's boolean answer.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for communicating with the Google Advertising ID service.
 */
public final class AdvertisingIdInterface implements IInterface {

    public IBinder remote;

    public AdvertisingIdInterface(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String id;
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal"
                    + ".IAdvertisingIdService");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            id = reply.readString();
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
        return id;
    }

    public boolean setAdOptOut(boolean status) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal"
                    + ".IAdvertisingIdService");
            // Booleans travel as ints: true is written as 1, and any nonzero reply int reads back
            // as true.
            data.writeInt(status ? 1 : 0);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
