/*
 * Callbacks for a client that has connected or whose connection is suspended with a cause code.
 */
package apiclient;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
