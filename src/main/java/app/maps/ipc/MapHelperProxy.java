/*
 * Client side of a remote map interface that converts geographic values. Each method parcels its
 * argument, sends a fixed transaction code, and turns the returned binder into an ObjectWrapper.
 */
package app.maps.ipc;

import binderbase.ParcelUtils;
import binderbase.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

public final class MapHelperProxy
        extends RemoteProxy
        implements ProjectionCameraApi {

    public MapHelperProxy(
            IBinder base,
            String descriptor) {
        super(base, descriptor);
    }

    @Override
    public final ObjectWrapper latLngToScreenPoint(LatLng arg0) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, arg0);

        // Code 8 selects this call on the remote side, and the reply must be read before it is
        // recycled.
        Parcel reply = transactForReply(data, 8);

        ObjectWrapper result =
                ObjectWrapper.Stub.asInterface(reply.readStrongBinder());

        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper newCameraUpdate(CameraPosition arg0) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, arg0);

        // Follows the same pattern as latLngToScreenPoint, but with a CameraPosition argument and
        // transaction code 7.
        Parcel reply = transactForReply(data, 7);

        ObjectWrapper result =
                ObjectWrapper.Stub.asInterface(reply.readStrongBinder());

        reply.recycle();
        return result;
    }
}
