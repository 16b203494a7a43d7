/*
 * Call of kind 4 that removes a listener recorded by RegisterApiCall and completes a Boolean task.
 * The listener key selects the entry in the client's listenerHolders. Auto-resolve and required
 * features come from that entry, and an unknown key yields false and null.
 */
package apiclient;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import listenerapi.RemoveListenerMethod;
import listenerapi.TaskResultCallback;
import remoteclient.RemoteServiceClient;
import tasks.TaskCompletion;

public final class UnregisterApiCall extends TaskApiCall<Boolean> {
    public final FeatureRegistration.ListenerKey<?> listenerKey;

    public UnregisterApiCall(FeatureRegistration.ListenerKey<?> listenerKey_, TaskCompletion<Boolean> taskCompletion) {
        super(4, taskCompletion);
        this.listenerKey = listenerKey_;
    }

    @Override
    public final boolean isAutoResolvable(ClientWrapper clientWrapper) {
        ListenerHolder listenerHolder = (ListenerHolder) clientWrapper.listenerHolders.get(this.listenerKey);
        return listenerHolder != null && listenerHolder.register.autoResolvable;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientWrapper clientWrapper) {
        ListenerHolder listenerHolder = (ListenerHolder) clientWrapper.listenerHolders.get(this.listenerKey);
        return listenerHolder == null ? null : listenerHolder.register.requiredFeatures;
    }

    @Override
    public final void doExecute(ClientWrapper state) throws RemoteException {
        // The entry is removed before the remote call, so a second unregister for the same key
        // finds nothing and completes with FALSE.
        ListenerHolder registration = (ListenerHolder) state.listenerHolders.remove(this.listenerKey);
        TaskCompletion<Boolean> taskCompletion = this.completionSource;
        if (registration != null) {
            RemoveListenerMethod unregisterApi = (RemoveListenerMethod) (Object) registration.unregister;
            RemoteServiceClient remoteClient = (RemoteServiceClient) state.client;
            // The remote removal reports back through a TaskResultCallback built on the task. A
            // runtime error thrown by removeListener instead fails the task directly.
            TaskResultCallback callback = new TaskResultCallback(taskCompletion);
            try {
                remoteClient.removeListener(unregisterApi.listenerToken, callback);
            } catch (RuntimeException e) {
                taskCompletion.setException(e);
            }
            // Drop the references held by the registration
            FeatureRegistration listenerRegistration = registration.register.listenerRegistration;
            // This runs even when removeListener threw, so the registration's listener and key are
            // cleared in both cases.
            listenerRegistration.listener = null;
            listenerRegistration.listenerKey = null;
            return;
        }

        // An unknown key is not an error; the task simply completes with FALSE.
        taskCompletion.trySetResult(Boolean.FALSE);
    }

    @Override
    public final void setCompleted(StatusHolder statusHolder, boolean closed) {
    }
}
