/*
 * Listener bound to the lifecycle of a LifecycleFragment that also handles dialog cancellation.
 * Subclasses receive each connection failure as a ConnectionResult together with an integer code.
 */
package apiclient;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class ConnectionFailureListener extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public ConnectionFailureListener(LifecycleFragment fragment) {
        super(fragment);
    }

    public abstract void onConnectionFailed(ConnectionResult connectionResult, int i);
}
