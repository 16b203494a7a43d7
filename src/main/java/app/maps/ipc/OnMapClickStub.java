/*
 * Turns binder transaction 1 into a call of a Function1 with the parcelled LatLng, reaching the
 * function through this object's ClickWrapper target.
 */
package app.maps.ipc;

import binderbase.ParcelUtils;

import maplisteners.ClickWrapper;

import app.callback.ActivityResultHandler;

import binderbase.RemoteStub;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

public abstract class OnMapClickStub extends RemoteStub {
    public OnMapClickStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(
            int code,
            Parcel data,
            Parcel reply) {

        // Code 1 is the only handled transaction; any other code returns false.
        if (code != 1) {
            return false;
        }

        LatLng arg0 =
                ParcelUtils.readParcelable(data, LatLng.CREATOR);

        ParcelUtils.checkEnd(data);

        // Assumes the subclass is a ClickWrapper whose target is an ActivityResultHandler;
        // anything else throws ClassCastException before the callback runs.
        ClickWrapper wrapper = (ClickWrapper) this;
        ActivityResultHandler handler = (ActivityResultHandler) wrapper.target;
        ((Function1) handler.callback).invoke(arg0);

        reply.writeNoException();
        return true;
    }
}
