/*
 * Reports whether the device has an active, connected network according to ConnectivityManager;
 * setUp does nothing.
 */
package app.measure;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStatus extends BaseComponent {

    @Override
    public final void setUp() {
    }

    public NetworkStatus(ComponentOwner c) {
        super(c);
    }

    public final boolean isNetworkConnected() {
        NetworkInfo networkInfo;
        ensureInitialized();
        // "connectivity" is the system service name for ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                activeNetworkInfo = networkInfo;
            } catch (SecurityException e) {
            }
        }
        // A missing manager, a missing active network or a network that is not connected all give
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
