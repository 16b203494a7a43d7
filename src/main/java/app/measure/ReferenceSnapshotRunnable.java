/*
 * Runs for an AppHost: it gets the consent manager, checks its state, builds app info and hands a
 * ConsentTask to runOnService. The task carries the shared AtomicReference and the two strings in
 * their original order.
 */
package app.measure;

import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceSnapshotRunnable implements Runnable {
    public final String firstArg;
    public final String secondArg;
    public final AtomicReference resultRef;
    public final AppHost owner;

    public ReferenceSnapshotRunnable(final AppHost owner, final AtomicReference atomicReference,
                                     final String s, final String s2) {
        this.owner = owner;
        this.resultRef = atomicReference;
        this.firstArg = s;
        this.secondArg = s2;
    }

    @Override
    public final void run() {
        final ConsentManager consentManager = owner.context.getConsentManager();
        // Both checks run before buildAppInfo, so an unready consent manager stops this before any
        // task is queued.
        consentManager.checkInitialized();
        consentManager.verifyState();
        final zzq appInfo = consentManager.buildAppInfo(false);
        final String secondArg = this.secondArg;
        final String firstArg = this.firstArg;
        final AtomicReference resultRef = this.resultRef;
        // Arguments go in the order reference, firstArg, secondArg, appInfo; swapping the two
        // strings would change what the task receives.
        consentManager.runOnService(new ConsentTask(consentManager, resultRef, firstArg, secondArg, appInfo));
    }
}
