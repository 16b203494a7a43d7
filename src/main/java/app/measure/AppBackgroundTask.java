/*
 * Runs when a SessionTimeoutTask fires and marks the app as backgrounded. It sets the stored
 * session flag and the helper's active flag, which ActivityResumedTask later reads and clears. If
 * the config is not running, it cancels the second listener's timer and sends a session event.
 * Then it either logs the background timestamp or logs an "_ab" event with origin "auto".
 */
package app.measure;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.U5_2;

import app.stamps.VeldeNorUrlMatcher;

public final class AppBackgroundTask implements Runnable {
    public final SessionTimeoutTask owner;

    public AppBackgroundTask(SessionTimeoutTask sessionTimeoutTask) {
        this.owner = sessionTimeoutTask;
    }

    @Override
    public final void run() {
        SessionTimeoutTask sessionTimeoutTask = this.owner;
        VeldeNorUrlMatcher veldeNorUrlMatcher = sessionTimeoutTask.matcher;
        ((MainThreadHelper) veldeNorUrlMatcher.mainThread).checkMainThread();
        MainThreadHelper mainThreadHelper = (MainThreadHelper) veldeNorUrlMatcher.mainThread;
        Logger loggerK = mainThreadHelper.appContext.logger;
        AppMeasurementContext.requireComponent(loggerK);
        loggerK.warning.log("Application going to the background");
        AppMeasurementContext appMeasurementContextL = mainThreadHelper.appContext;
        PreferenceHost preferenceHostH = appMeasurementContextL.preferences;
        AppMeasurementContext.requireInitialized(preferenceHostH);
        // Both flags are set here, before the listener work, so a later resume knows the app
        // really went to the background.
        preferenceHostH.sessionState.set(true);
        mainThreadHelper.checkMainThread();
        mainThreadHelper.active = true;
        if (!appMeasurementContextL.appConfig.isRunning()) {
            ConnectionListener connectionListener = mainThreadHelper.secondListener;
            connectionListener.timer.cancel();
            // The timer is cancelled first, so it cannot fire again after the session event has
            // been sent for this owner.
            connectionListener.sendSessionEvent(false, false, sessionTimeoutTask.owner);
        }
        // The flag value is read but not used.
        U5_2.y.x.b();
        boolean o = appMeasurementContextL.appConfig.getBoolean(null, MapOptions.backgroundTimestampFlag);
        long timestamp = sessionTimeoutTask.timestamp;
        // When this flag is on, the method returns right after the verbose log and no "_ab" event
        // is recorded; the two outcomes never both happen.
        if (o) {
            Logger l = appMeasurementContextL.logger;
            AppMeasurementContext.requireComponent(l);
            l.verbose.logValue(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
            return;
        }
        AppHost p = appMeasurementContextL.appHost;
        AppMeasurementContext.requireReady(p);
        // Logged at the time saved in the timeout task, not the current time, with an empty
        // parameter bundle.
        p.logEvent(timestamp, new Bundle(), "auto", "_ab");
    }
}
