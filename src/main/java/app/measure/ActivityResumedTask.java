/*
 * Runs on the main thread when an activity resumes, and undoes the background state that
 * AppBackgroundTask records. It logs the resume time, then may cancel the second listener's timer
 * and reset its start and last times to that time. Any pending SessionTimeoutTask is then removed
 * from the main handler. The stored session flag and the helper's active flag are cleared, and the
 * first listener is asked to schedule if its base is enabled.
 */
package app.measure;

import app.stamps.VeldeNorUrlMatcher;

public final class ActivityResumedTask implements Runnable {
    public final MainThreadHelper owner;
    public final long timestamp;

    public ActivityResumedTask(MainThreadHelper mainThreadHelper, long j) {
        this.owner = mainThreadHelper;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        MainThreadHelper mainThreadHelper = this.owner;
        // Checked before any listener or preference state is touched, because the helper's handler
        // and flags are used from the main thread.
        mainThreadHelper.checkMainThread();
        mainThreadHelper.initHandler();
        AppMeasurementContext appMeasurementContextL = mainThreadHelper.appContext;
        Logger loggerK = appMeasurementContextL.logger;
        AppMeasurementContext.requireComponent(loggerK);
        Long lValueOf = Long.valueOf(this.timestamp);
        loggerK.debug.logValue(lValueOf, "Activity resumed, time");
        // Choosing whether to reset the timer: with the resume flag on, reset if the config is
        // running or the helper is still active; with it off, reset if running, otherwise only if
        // the stored session flag is true.
        FlagSpec flagSpec = MapOptions.resumeSessionFlag;
        AppConfig appConfigConfig = appMeasurementContextL.appConfig;
        if (appConfigConfig.getBoolean(null, flagSpec)) {
            if (appConfigConfig.isRunning() || mainThreadHelper.active) {
                ConnectionListener connectionListenerS = mainThreadHelper.secondListener;
                connectionListenerS.lock.checkMainThread();
                connectionListenerS.timer.cancel();
                connectionListenerS.startTime = lValueOf;
                connectionListenerS.lastTime = lValueOf;
            }
        } else if (appConfigConfig.isRunning()) {
            ConnectionListener connectionListener = mainThreadHelper.secondListener;
            connectionListener.lock.checkMainThread();
            connectionListener.timer.cancel();
            connectionListener.startTime = lValueOf;
            connectionListener.lastTime = lValueOf;
        } else {
            PreferenceHost preferenceHostH = appMeasurementContextL.preferences;
            AppMeasurementContext.requireInitialized(preferenceHostH);
            // This flag is set to true by AppBackgroundTask. It must be read here, before it is
            // cleared below, or this branch could never reset the timer.
            if (preferenceHostH.sessionState.get()) {
                ConnectionListener connectionListener2 = mainThreadHelper.secondListener;
                connectionListener2.lock.checkMainThread();
                connectionListener2.timer.cancel();
                connectionListener2.startTime = lValueOf;
                connectionListener2.lastTime = lValueOf;
            }
        }
        VeldeNorUrlMatcher veldeNorUrlMatcher = mainThreadHelper.callbackQueue;
        ((MainThreadHelper) veldeNorUrlMatcher.mainThread).checkMainThread();
        SessionTimeoutTask sessionTimeoutTask = (SessionTimeoutTask) veldeNorUrlMatcher.pending;
        // pending is null when no timeout has been posted, so removeCallbacks is only called when
        // there is a task to remove.
        if (sessionTimeoutTask != null) {
            ((MainThreadHelper) veldeNorUrlMatcher.mainThread).mainHandler.removeCallbacks(sessionTimeoutTask);
        }
        PreferenceHost preferenceHostH2 = ((MainThreadHelper) veldeNorUrlMatcher.mainThread).appContext.preferences;
        AppMeasurementContext.requireInitialized(preferenceHostH2);
        // Cleared only after the branch above has read it, so the next resume sees false unless
        // the app goes to the background again.
        preferenceHostH2.sessionState.set(false);
        MainThreadHelper mainThreadHelper2 = (MainThreadHelper) veldeNorUrlMatcher.mainThread;
        mainThreadHelper2.checkMainThread();
        mainThreadHelper2.active = false;
        SessionListener sessionListener = mainThreadHelper.firstListener;
        sessionListener.base.checkMainThread();
        ComponentBase2 base2 = sessionListener.base;
        // Scheduling uses the current wall-clock time, not the resume timestamp held by this task.
        if (base2.base.isEnabled()) {
            sessionListener.schedule(false, System.currentTimeMillis());
        }
    }
}
