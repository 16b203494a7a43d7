/*
 * Holds the register and unregister definitions for one listener, plus a Runnable to run on
 * disconnect. That Runnable is always DefaultDisconnectAction.INSTANCE.
 */
package apiclient;

import defaults.DefaultDisconnectAction;
import listenerapi.RegisterListenerMethod;
import listenerapi.RemoveListenerMethod;

public final class ListenerHolder {
    public final ClientApi<com.google.android.gms.common.api.a_2.b_2, ?> register;
    public final ClientCallbacks<com.google.android.gms.common.api.a_2.b_2, ?> unregister;
    public final Runnable onDisconnect;

    public ListenerHolder(RegisterListenerMethod register,
                          RemoveListenerMethod unregister) {
        // The double cast through raw types retypes the given method objects to the client-generic
        // field types. It throws ClassCastException if register is not a ClientApi.
        this.register = (ClientApi<com.google.android.gms.common.api.a_2.b_2, ?>) (ClientApi) register;
        this.unregister = (ClientCallbacks<com.google.android.gms.common.api.a_2.b_2, ?>) (ClientCallbacks) unregister;
        this.onDisconnect = DefaultDisconnectAction.INSTANCE;
    }
}
