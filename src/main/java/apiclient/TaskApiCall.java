/*
 * Base for calls that finish a TaskCompletion. Subclasses put the remote work in doExecute, and
 * execute maps whatever it throws onto the task. Failures carrying a Status become an
 * ApiException, and runtime exceptions are set on the task unchanged.
 */
package apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompletion;

public abstract class TaskApiCall<T> extends ApiCallBase {
    public final TaskCompletion<T> completionSource;

    public TaskApiCall(int i, TaskCompletion<T> completionSource_) {
        super(i);
        this.completionSource = completionSource_;
    }

    @Override
    public final void onFailure(Status status) {
        ApiException apiException = new ApiException(status);
        this.completionSource.setException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.completionSource.setException(runtimeException);
    }

    @Override
    public final void execute(ClientWrapper clientWrapper) throws DeadObjectException {
        try {
            this.doExecute(clientWrapper);
        }
        catch (DeadObjectException deadObjectException) {
            this.onFailure(ApiCall.toStatus(deadObjectException));
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            this.onFailure(ApiCall.toStatus(remoteException));
        }
        catch (RuntimeException runtimeException) {
            // This has the same effect as onException: the exception is set on the task as is.
            this.completionSource.setException(runtimeException);
        }
    }

    public abstract void doExecute(ClientWrapper clientWrapper) throws RemoteException;
}
