/*
 * Runs one of two deferred tasks chosen by kind: invoking a captured Function0, or writing the
 * app's install profile for a captured Context.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.functions.Function0;
import app.profile.DirectExecutor;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object captured;

    public DelegatingRunnable(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.captured;
                function0.invoke();
                return;
            default:
                // Any kind other than 0 lands here, so captured must be a Context; diagnostics go
                // to the empty callback and are discarded.
                ProfileInstaller.writeProfile((Context) this.captured, new DirectExecutor(), ProfileInstaller.EMPTY_DIAGNOSTICS, false);
                return;
        }
    }
}
