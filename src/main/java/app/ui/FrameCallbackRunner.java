/*
 * Wraps a Runnable as a one-shot Choreographer frame callback.
 */
package app.ui;

import android.view.Choreographer;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackRunner(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        // The frame timestamp is ignored.
        this.runnable.run();
    }
}
