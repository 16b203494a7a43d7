/*
 * Base for queued calls against a connected client: subclasses do their work in execute, report
 * errors through onFailure or onException, and setCompleted ties a finished call to a
 * StatusHolder. toStatus turns a remote exception into a failure Status.
 */
package apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int featureId;

    public ApiCall(int i) {
        this.featureId = i;
    }

    public static Status toStatus(RemoteException exception) {
        String name = exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        // The text is the exception's simple class name, a colon and its message; with no message
        // the text ends in "null". The status code is always 19.
        Status status = new Status(name + ": " + message, 19);
        return status;
    }

    public abstract void execute(ClientWrapper clientState) throws DeadObjectException;

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void setCompleted(StatusHolder statusHolder, boolean z);
}
