/*
 * A Runnable with two jobs chosen by kind. Kind 0 reports a session id to the a0_2 receiver in
 * payload. It reads the id from preferences only when the session-id setting is on, analytics
 * storage consent is granted, the session is not expired and the stored id is non-zero; otherwise
 * it reports null. Any other kind takes the i4.g_2 task in payload. It calls target.V.r() when k()
 * is true; otherwise it applies target.y.c to the task and passes the result to V.q, or a failure
 * to V.p.
 */
package app.measure;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.X5_2;
import com.google.android.gms.internal.measurement.Y5_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class SessionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SessionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Session ID fetch
                ComponentBase2 component = (AppHost) target;
                MainThreadHelper mainThreadHelper = component.context.mainThreadHelper;
                AppMeasurementContext.checkActive(mainThreadHelper);
                ((Y5_2) X5_2.y.x.b()).getClass();
                AppMeasurementContext appMeasurementContext = mainThreadHelper.context;
                Long sessionId = null;
                if (appMeasurementContext.config.isFlagEnabled(null, MapOptions.sessionIdSetting)) {
                    PreferenceHost preferenceHost = appMeasurementContext.preferences;
                    AppMeasurementContext.checkPresent(preferenceHost);
                    if (!preferenceHost.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        Logger logger = appMeasurementContext.logger;
                        AppMeasurementContext.checkReady(logger);
                        logger.info.log("Analytics storage consent denied; will not get session id");
                    } else {
                        AppMeasurementContext.checkPresent(preferenceHost);
                        appMeasurementContext.clock.getClass();
                        // Expiry is judged against the current wall-clock time. An expired session
                        // yields null rather than the stored id.
                        if (!preferenceHost.isSessionExpired(System.currentTimeMillis())) {
                            AppMeasurementContext.checkPresent(preferenceHost);
                            // 0 means no stored id, so a stored value of 0 is reported as null.
                            if (preferenceHost.sessionIdPref.get() != 0) {
                                AppMeasurementContext.checkPresent(preferenceHost);
                                sessionId = Long.valueOf(preferenceHost.sessionIdPref.get());
                            }
                        }
                    }
                } else {
                    Logger logger2 = appMeasurementContext.logger;
                    AppMeasurementContext.checkReady(logger2);
                    logger2.info.log("getSessionId has been disabled.");
                }
                AppMeasurementContext appMeasurementContext2 = component.context;
                Object obj = payload;
                // Only a found id goes through eventManager.sendLong. A disabled setting, denied
                // consent, an expired session or a zero id all lead to N0(null) on the receiver
                // directly.
                if (sessionId != null) {
                    EventManager eventManager = appMeasurementContext2.eventManager;
                    AppMeasurementContext.checkPresent(eventManager);
                    eventManager.sendLong((com.google.android.gms.internal.measurement.a0_2) obj, sessionId);
                } else {
                    try {
                        ((com.google.android.gms.internal.measurement.a0_2) obj).N0(null);
                    } catch (RemoteException e) {
                        Logger logger3 = appMeasurementContext2.logger;
                        AppMeasurementContext.checkReady(logger3);
                        logger3.error.logWithValue(e, "getSessionId failed with exception");
                    }
                }
                break;
            }
            default: {
                // i4 task continuation
                i4.g_2 task = (i4.g_2) payload;
                if (task.k())
                    ((i4.l_2) target).V.r();
                else {
                    Object result;
                    try {
                        result = ((i4.l_2) target).y.c(task);
                    } catch (RuntimeExecutionException e2) {
                        // This unwraps so V.p gets the original Exception cause. A null cause or
                        // an Error cause fails instanceof, so the wrapper itself is passed.
                        if (e2.getCause() instanceof Exception) {
                            ((i4.l_2) target).V.p((Exception) e2.getCause());
                        } else {
                            ((i4.l_2) target).V.p(e2);
                        }
                        // Returning here keeps V.q from running after V.p has recorded the
                        // failure.
                        return;
                    } catch (Exception e3) {
                        ((i4.l_2) target).V.p(e3);
                        return;
                    }
                    ((i4.l_2) target).V.q(result);
                }
                break;
            }
        }
    }
}
