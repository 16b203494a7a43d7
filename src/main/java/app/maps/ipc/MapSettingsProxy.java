/*
 * Sends boolean map settings to a remote binder object, with one call per setting. Every setter
 * has the same shape: obtain a parcel, write the flag as an int, and send a transaction whose code
 * equals the number in the method name, with no reply read back.
 */
package app.maps.ipc;

import binderbase.ParcelUtils;
import binderbase.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;

public final class MapSettingsProxy
        extends RemoteProxy
        implements MapSettingsApi {

    public MapSettingsProxy(IBinder base, String descriptor) {
        super(base, descriptor);
    }

    @Override
    public final void setOption16(boolean value) {
        Parcel data = obtainParcel();
        // the marker is read but its value is not used
        int unused = ParcelUtils.initMarker;
        // Booleans travel as ints, 1 for true and 0 for false, so setOption16(true) sends the int
        // 1 under transaction code 16.
        data.writeInt(value ? 1 : 0);
        // Unlike transactForReply in the other proxy, transact gives back nothing here, and this
        // method reads no reply parcel.
        transact(data, 16);
    }

    @Override
    public final void setOption6(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        // Uses the same encoding as setOption16; only the transaction code, 6, differs.
        data.writeInt(value ? 1 : 0);
        transact(data, 6);
    }

    @Override
    public final void setOption3(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 3);
    }

    @Override
    public final void setOption2(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 2);
    }

    @Override
    public final void setOption5(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 5);
    }

    @Override
    public final void setOption20(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 20);
    }

    @Override
    public final void setOption18(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 18);
    }

    @Override
    public final void setOption1(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 1);
    }

    @Override
    public final void setOption4(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        transact(data, 4);
    }

    @Override
    public final void setOption7(boolean value) {
        Parcel data = obtainParcel();
        int unused = ParcelUtils.initMarker;
        data.writeInt(value ? 1 : 0);
        // The codes are not contiguous: the ten setters use 1 to 7, 16, 18 and 20, each matching
        // its method name.
        transact(data, 7);
    }
}
