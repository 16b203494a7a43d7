/*
 * Pairs a failed ConnectionResult with an integer code.
 */
package apiclient;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionError {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionError(ConnectionResult result, int i) {
        // A null result is rejected here, so connectionResult is never null.
        Preconditions.checkNotNull(result);
        this.connectionResult = result;
        this.errorCode = i;
    }
}
