/*
 * Contract for connecting to, disconnecting from and sending events to named sessions, plus an
 * empty nested marker interface.
 */
package app.session;

import android.os.Bundle;

public interface SessionApi {
    Session connect(String name, S4.ConnectionCallback connectionCallback);

    void disconnect(String name);

    void sendEvent(String origin, String name, Bundle bundle);

    interface Marker {
    }
}
