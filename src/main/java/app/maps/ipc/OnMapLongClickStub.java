/*
 * Turns binder transaction 1 carrying a LatLng into a call of the Function1 stored on this
 * object's PermissionWrapper target, and then replies with no exception.
 */
package app.maps.ipc;

import app.callback.PermissionCallback;

import binderbase.ParcelUtils;

import maplisteners.PermissionWrapper;

import binderbase.RemoteStub;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

public abstract class OnMapLongClickStub
        extends RemoteStub {

    public OnMapLongClickStub(
            String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(
            int code, Parcel data, Parcel reply) {

        if (code != 1) {
            return false;
        }

        LatLng arg0 =
                ParcelUtils.readParcelable(
                        data,
                        LatLng.CREATOR);

        // The parcel is checked after the LatLng read and before any callback work.
        ParcelUtils.checkEnd(data);

        PermissionWrapper wrapper = (PermissionWrapper) this;
        PermissionCallback callback = (PermissionCallback) wrapper.target;
        ((Function1) callback.callback).invoke(arg0);

        // The no-exception header is written only after the callback returns, so if the callback
        // throws, no header is written here.
        reply.writeNoException();
        return true;
    }
}
