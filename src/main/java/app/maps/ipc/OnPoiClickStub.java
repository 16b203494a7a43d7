/*
 * Turns binder transaction 1 carrying a PointOfInterest into a call of the function held by this
 * object's PoiWrapper target, and then writes a no-exception reply.
 */
package app.maps.ipc;

import app.callback.LambdaHolder;

import binderbase.ParcelUtils;

import maplisteners.PoiWrapper;

import binderbase.RemoteStub;

import android.os.Parcel;

import com.google.android.gms.maps.model.PointOfInterest;

public abstract class OnPoiClickStub extends RemoteStub {

    public OnPoiClickStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(
            int code,
            Parcel data,
            Parcel reply) {

        if (code != 1) {
            return false;
        }

        PointOfInterest arg0 =
                ParcelUtils.readParcelable(data, PointOfInterest.CREATOR);

        ParcelUtils.checkEnd(data);

        PoiWrapper wrapper = (PoiWrapper) this;

        Object target = wrapper.target;

        // The target must be a LambdaHolder; its function field is invoked directly, without the
        // Function1 cast that the other stubs use.
        LambdaHolder holder = (LambdaHolder) target;

        holder.function.invoke(arg0);

        reply.writeNoException();
        return true;
    }
}
