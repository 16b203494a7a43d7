/*
 * Per-thread Boolean flag that starts as FALSE on every thread.
 */
package apiclient;

public final class ThreadFlagHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
