package apiclient;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Lifecycle-bound handler for connection failures that also reacts to dialog cancellation.
 */
public abstract class ConnectionFailureListener extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void onConnectionFailed(ConnectionResult connectionResult, int i);
}
