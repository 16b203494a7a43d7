/*
 * Adapts a Choreographer to Executor, so each submitted task runs inside a frame callback on the
 * Choreographer's thread instead of immediately.
 */
package app.ui;

import android.view.Choreographer;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer $this_asExecutor;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.$this_asExecutor = choreographer;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Choreographer choreographer = this.$this_asExecutor;
        Intrinsics.checkNotNullExpressionValue(choreographer, "$this_asExecutor");
        // Each call posts its own callback, so tasks run at the next frame in posting order.
        choreographer.postFrameCallback(new FrameCallbackRunner(runnable));
    }
}
