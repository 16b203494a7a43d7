/*
 * Receives a Location over binder and passes it to a stored callback. The stub reaches a
 * LocationHandler through this object's LocationWrapper target, invokes its callback as a
 * Function1, and then writes a no-exception reply.
 */
package app.maps.ipc;

import binderbase.ParcelUtils;
import binderbase.RemoteStub;

import maplisteners.LocationWrapper;

import android.location.Location;
import android.os.Parcel;

import location.LocationHandler;

import kotlin.jvm.functions.Function1;

public abstract class LocationCallbackStub extends RemoteStub {
    public LocationCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Transaction code 1 is the only one handled; any other code returns false without reading
        // data.
        if (code != 1) {
            return false;
        }

        Location arg0 = ParcelUtils.readParcelable(data, Location.CREATOR);

        ParcelUtils.checkEnd(data);

        LocationWrapper wrapper = (LocationWrapper) this;

        LocationHandler target =
                (LocationHandler) wrapper.target;

        ((Function1) target.callback).invoke(arg0);

        reply.writeNoException();
        return true;
    }
}
