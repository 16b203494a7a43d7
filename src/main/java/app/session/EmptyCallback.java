/*
 * Provides one shared instance of a callback implementation for l5 results.
 */
package app.session;

public final class EmptyCallback implements l5.Callback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override // l5.Callback
    public final void onComplete(l5.Result result) {
        throw null;
    }
}
