/*
 * Call that runs one FeatureMethod against the connected client and completes its TaskCompletion.
 * The kind code, the operation's feature list and its auto-resolve flag describe what the call
 * needs, and an exception mapper is kept alongside. execute routes remote and runtime failures
 * into the task. setCompleted records the task in the StatusHolder and attaches a listener to it.
 */
package apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import callbacks.TaskCallback;
import errors.ApiExceptionMapper;
import tasks.TaskCompletion;

public final class TaskOperationCall<ResultT> extends ApiCallBase {
    public final TaskCompletion<ResultT> taskCompletion;
    public final FeatureMethod<com.google.android.gms.common.api.a_2.b_2, ResultT> operation;
    public final ApiExceptionMapper mapper;

    public TaskOperationCall(int i, FeatureMethod<com.google.android.gms.common.api.a_2.b_2, ResultT> operation_, TaskCompletion<ResultT> taskCompletion_, ApiExceptionMapper mapper_) {
        super(i);
        this.taskCompletion = taskCompletion_;
        this.operation = operation_;
        this.mapper = mapper_;
        // Kind 2 cannot be combined with auto-resolving missing features. For example, new
        // TaskOperationCall(2, op, task, mapper) throws when op.autoResolveMissingFeatures is
        // true.
        if (i == 2 && operation_.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        // A status carrying a resolution becomes a resolvable exception
        ApiException e5 = status.W != null ? new ResolvableApiException(status) : new ApiException(status);
        this.taskCompletion.setException(e5);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskCompletion.setException(runtimeException);
    }

    @Override
    public final void execute(ClientWrapper state) throws DeadObjectException {
        TaskCompletion<ResultT> taskCompletionSource = this.taskCompletion;
        try {
            this.operation.call(state.client, taskCompletionSource);
        }
        catch (DeadObjectException deadObjectException) {
            // Unlike TaskApiCall, a dead binder is rethrown without touching the task here.
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            // Other remote errors go through onFailure, which picks ResolvableApiException or
            // ApiException based on the status.
            this.onFailure(ApiCall.toStatus(remoteException));
        }
        catch (RuntimeException runtimeException) {
            taskCompletionSource.setException(runtimeException);
        }
    }

    @Override
    public final void setCompleted(StatusHolder statusHolder, boolean closed) {
        TaskCompletion<ResultT> taskCompletionSource_ = this.taskCompletion;
        // The map records the closed flag for this task. The TaskCallback with code 6 is added
        // afterwards, so the entry is already present whenever that listener runs.
        statusHolder.pendingTasks.put(taskCompletionSource_, closed);
        TaskCallback taskListener = new TaskCallback(statusHolder, 6, taskCompletionSource_);
        taskCompletionSource_.task.addListener(taskListener);
    }

    @Override
    public final boolean isAutoResolvable(ClientWrapper state) {
        return this.operation.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientWrapper state) {
        return this.operation.features;
    }
}
