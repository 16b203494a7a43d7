/*
 * Client-side Binder proxy for a remote advertising-identifier service: each method writes the
 * service's interface token into a request parcel, sends it with its own transaction code through
 * the inherited transact, reads one value from the reply and recycles the reply.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdInterface {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override // N3.AdvertisingIdInterface
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(data, 1);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // N3.AdvertisingIdInterface
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int token = ParcelCodec.token;
        data.writeInt(1);
        // Transaction code 2 carries one int argument, sent as 1; any non-zero int in the reply
        // reads as true.
        Parcel reply = transact(data, 2);
        boolean enabled = reply.readInt() != 0;
        reply.recycle();
        return enabled;
    }
}
