/*
 * Runs for an AppHost: it gets the consent manager, checks its state, builds app info and hands a
 * ConsentTask2 to runOnService. The task carries the shared AtomicReference, the two strings and
 * the boolean flag.
 */
package app.measure;

import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class UpdateRunnable implements Runnable {
    public final boolean flag;
    public final AppHost owner;
    public final AtomicReference resultRef;
    public final String secondArg;
    public final String firstArg;

    public UpdateRunnable(final AppHost owner, final AtomicReference atomicReference, final String s,
                          final String s2, final boolean b) {
        this.owner = owner;
        this.resultRef = atomicReference;
        this.firstArg = s;
        this.secondArg = s2;
        this.flag = b;
    }

    @Override
    public final void run() {
        final ConsentManager consentManager = owner.context.getConsentManager();
        consentManager.checkInitialized();
        // Both checks run before buildAppInfo, so an unready consent manager stops this before
        // anything is queued.
        consentManager.verifyState();
        final zzq appInfo = consentManager.buildAppInfo(false);
        final String secondArg = this.secondArg;
        final boolean flag = this.flag;
        final AtomicReference resultRef = this.resultRef;
        final String firstArg = this.firstArg;
        // The strings go in the constructor's order (s as firstArg, then s2), with appInfo next
        // and flag last.
        consentManager.runOnService(new ConsentTask2(consentManager, resultRef, firstArg, secondArg, appInfo, flag));
    }
}
