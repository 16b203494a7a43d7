/*
 * Base for work that runs after a delay on the main looper. postDelayed2 first cancels any pending
 * post, then records the wall-clock time and posts the task on one Handler shared by every
 * instance. cancel clears that time and removes the task. Subclasses supply execute.
 */
package app.measure;

import android.os.Handler;

public abstract class DelayedTask {
    public static volatile com.google.android.gms.internal.measurement.S_2 sharedHandler;
    public final W4.y_2 task;
    public final ComponentHost service;
    /**
     * Wall-clock millis of the latest successful scheduling call; cancel resets it to 0. It is
     * volatile so reads from other threads see the latest write.
     */
    public volatile long lastScheduledAt;

    public DelayedTask(ComponentHost host) {
        B3.g_2.h(host);
        this.service = host;
        this.task = new W4.y_2(this, 1, host);
    }

    public final void cancel() {
        this.lastScheduledAt = 0L;
        getHandler().removeCallbacks(this.task);
    }

    public final void postDelayed2(long j) {
        cancel();
        // A negative delay only cancels the earlier post and leaves lastScheduledAt at 0.
        if (j >= 0) {
            this.service.getClock().getClass();
            this.lastScheduledAt = System.currentTimeMillis();
            // If postDelayed returns false, the failure is only logged, and lastScheduledAt still
            // holds the time just recorded.
            if (!getHandler().postDelayed(this.task, j)) {
                this.service.getLogger().error.logWithValue(j, "Failed to schedule delayed post. time");
            }
        }
    }

    public final Handler getHandler() {
        com.google.android.gms.internal.measurement.S_2 handler;
        // Double-checked locking: the volatile read skips the lock once the handler exists. The
        // second check under the class lock ensures only one handler is created when several
        // threads race here.
        if (sharedHandler != null)
            return sharedHandler;

        synchronized (DelayedTask.class) {
            if (sharedHandler == null)
                sharedHandler = new com.google.android.gms.internal.measurement.S_2(this.service.getContext().getMainLooper());

            handler = sharedHandler;
        }
        return handler;
    }

    public abstract void execute();
}
