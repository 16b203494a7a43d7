/*
 * Call of kind 3 that registers a listener with the connected client and completes a Void task.
 * Its auto-resolve flag and required features come from the held register definition.
 */
package apiclient;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletion;

public final class RegisterApiCall extends TaskApiCall<Void> {
    public final ListenerHolder registration;

    public RegisterApiCall(ListenerHolder registration_, TaskCompletion<Void> taskCompletion) {
        super(3, taskCompletion);
        this.registration = registration_;
    }

    @Override
    public final boolean isAutoResolvable(ClientWrapper state) {
        return this.registration.register.autoResolvable;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientWrapper state) {
        return this.registration.register.requiredFeatures;
    }

    @Override
    public final void doExecute(ClientWrapper state) throws RemoteException {
        com.google.android.gms.common.api.a_2.b_2 client = state.client;
        ClientApi apiDefinition = this.registration.register;
        // registerListener receives the completion source, so it is responsible for completing the
        // task; setCompleted below does nothing.
        apiDefinition.registerListener(client, this.completionSource);
        // A registration is recorded in listenerHolders only when it has a listener key.
        // UnregisterApiCall later looks up and removes the entry under that key.
        FeatureRegistration.ListenerKey registeredKey = this.registration.register.listenerRegistration.listenerKey;
        if (registeredKey != null) {
            state.listenerHolders.put(registeredKey, this.registration);
        }
    }

    @Override
    public final void setCompleted(StatusHolder statusHolder, boolean z) {}
}
