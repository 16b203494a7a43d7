/*
 * Server side of the map-ready callback. Transaction 1 carries a map delegate binder, which is
 * resolved to a MapDelegate and passed to the subclass's onMapReady.
 */
package app.maps.ipc;

import binderbase.ParcelUtils;
import binderbase.RemoteStub;

public abstract class OnMapReadyStub extends RemoteStub implements OnMapReadyCallback {

    public OnMapReadyStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply) {
        if (code != 1) {
            return false;
        }

        MapDelegate arg0;
        android.os.IBinder binder = data.readStrongBinder();

        // A null binder is passed on as a null delegate rather than rejected.
        if (binder == null) {
            arg0 = null;
        } else {
            android.os.IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");

            // queryLocalInterface yields the object itself when the delegate lives in this
            // process; otherwise calls go through a MapDelegateProxy over the binder.
            if (iface instanceof MapDelegate) {
                arg0 = (MapDelegate) iface;
            } else {
                arg0 = new MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
            }
        }

        ParcelUtils.checkEnd(data);
        onMapReady(arg0);
        reply.writeNoException();
        return true;
    }
}
