/*
 * Feature method that sends one telemetry record to the service behind a TelemetryClientImpl as a
 * single binder transaction, then completes its task with null.
 */
package apiclient;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import binderproxy.BaseProxy;
import clientbase.BaseClient;
import clientbase.ClientOptions;
import tasks.TaskCompletion;
import telemetry.TelemetryApi;
import telemetry.TelemetryClientImpl;
import telemetry.TelemetryRecord;
import telemetry.TelemetryServiceProxy;

public final class TelemetryOperation extends FeatureMethod {
    public final FeatureMethod.TelemetryHolder telemetry;

    public TelemetryOperation(FeatureMethod.TelemetryHolder telemetry,
                              Feature[] telemetryFeatureArray, boolean bool) {
        super(telemetryFeatureArray, bool);
        this.telemetry = telemetry;
    }

    @Override
    public final void call(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletion completionSource) throws RemoteException {
        // Calling getClass on the record acts as a null check and throws NullPointerException
        // before any parcel is obtained.
        TelemetryRecord telemetryHolder2 = this.telemetry.record;
        telemetryHolder2.getClass();
        BaseClient request = (TelemetryClientImpl) client;
        com.google.android.gms.common.api.a_2<ClientOptions> api = TelemetryApi.API;
        BaseProxy impl = (TelemetryServiceProxy) request.getService();
        Parcel data = Parcel.obtain();
        // The interface token goes first so the receiving side can check the descriptor before it
        // reads the payload.
        data.writeInterfaceToken(impl.descriptor);
        Parcelable parcelable2 = (TelemetryData) telemetryHolder2.data;
        // Presence flag, then the parcelable itself
        if (parcelable2 == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            parcelable2.writeToParcel(data, 0);
        }
        try {
            // Transaction code 1 is sent with no reply parcel and a flags value of 1, which equals
            // IBinder.FLAG_ONEWAY, so the call does not wait for the service.
            impl.remote.transact(1, data, null, 1);
        }
        finally {
            // The parcel is recycled even if transact throws; in that case setResult below is
            // skipped and the task is left uncompleted.
            data.recycle();
        }
        // Completion here only means the transaction was sent, not that the service handled it.
        completionSource.setResult(null);
    }
}
