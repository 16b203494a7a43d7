/*
 * Runnable that holds one ConnectionError, set once in the constructor.
 */
package apiclient;

public final class ErrorReporter implements Runnable {
    public final ConnectionError error;

    public ErrorReporter(ConnectionFailureListener listener, ConnectionError error_) {
        this.error = error_;
    }

    @Override
    public final void run() {
        throw null;
    }
}
