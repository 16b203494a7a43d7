/*
 * A Runnable that picks one of four jobs by kind, holding an untyped target and payload that each
 * branch casts. Kind 0 turns a bundle into a conditional user property with three events and
 * passes it to the consent manager. Kind 1 sends consent settings through the measurement service.
 * Kind 2 passes the payload and U6.l_2.a to target.k. Any other kind handles an IBinder for a
 * w3.k_2 payload. A kind that does not match the objects supplied fails with ClassCastException
 * inside run.
 */
package app.measure;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The kind must match what its branch casts: for example an AppHost with a Bundle for 0, or a
     * ConsentManager with a zzq for 1.
     */
    public DispatchRunnable(InitializableComponent target, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Builds and sends a conditional user property from its bundle form
                AppHost appHost = (AppHost) target;
                appHost.checkInitialized();
                appHost.verifyState();
                Bundle bundle = (Bundle) payload;
                B3.g_2.h(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                B3.g_2.e(name);
                B3.g_2.e(origin);
                B3.g_2.h(bundle.get("value"));
                AppMeasurementContext appMeasurementContext = appHost.context;
                // When measurement is disabled, the property is dropped after a debug log, before
                // any event is built.
                if (!appMeasurementContext.isEnabled()) {
                    Logger logger = appMeasurementContext.logger;
                    AppMeasurementContext.checkReady(logger);
                    logger.debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                EventManager eventManager = appMeasurementContext.eventManager;
                // A missing triggered_timestamp reads as 0, because Bundle.getLong defaults to 0.
                zzlk property =
                        new zzlk(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                zzau triggeredEvent;
                zzau timedOutEvent;
                zzau expiredEvent;
                // If any of the three createEvent calls throws IllegalArgumentException, the whole
                // property is dropped silently: nothing is logged or sent.
                try {
                    AppMeasurementContext.checkPresent(eventManager);
                    bundle.getString("app_id");
                    triggeredEvent =
                            eventManager.createEvent(bundle.getString("triggered_event_name"),
                                    bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    AppMeasurementContext.checkPresent(eventManager);
                    bundle.getString("app_id");
                    timedOutEvent =
                            eventManager.createEvent(bundle.getString("timed_out_event_name"),
                                    bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    AppMeasurementContext.checkPresent(eventManager);
                    bundle.getString("app_id");
                    expiredEvent =
                            eventManager.createEvent(bundle.getString("expired_event_name"),
                                    bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Argument order matters here. timedOutEvent comes between trigger_event_name and
                // trigger_timeout, triggeredEvent comes before time_to_live, and expiredEvent
                // comes last. The fifth argument is fixed to false, and missing long keys become
                // 0.
                zzac conditionalProperty =
                        new zzac(bundle.getString("app_id"), origin, property,
                                bundle.getLong("creation_timestamp"), false,
                                bundle.getString("trigger_event_name"), timedOutEvent,
                                bundle.getLong("trigger_timeout"), triggeredEvent,
                                bundle.getLong("time_to_live"), expiredEvent);
                appMeasurementContext.getConsentManager().sendConditionalProperty(conditionalProperty);
                break;
            }
            case 1: {
                // Consent task on measurement service
                ConsentManager consentManager = (ConsentManager) target;
                zzq appInfo = (zzq) payload;
                MeasurementService measurementService = consentManager.service;
                // Without a bound service, the settings are not queued or retried, only logged.
                if (measurementService == null) {
                    AppMeasurementContext appMeasurementContext = consentManager.context;
                    Logger logger = appMeasurementContext.logger;
                    AppMeasurementContext.checkReady(logger);
                    logger.error.log("Failed to send consent settings to service");
                    return;
                }
                try {
                    B3.g_2.h(appInfo);
                    measurementService.sendConsentSettings(appInfo);
                    // onServiceUsed runs only after a successful send, not when
                    // sendConsentSettings throws RemoteException.
                    consentManager.onServiceUsed();
                } catch (RemoteException e) {
                    AppMeasurementContext appMeasurementContext2 = consentManager.context;
                    Logger logger = appMeasurementContext2.logger;
                    AppMeasurementContext.checkReady(logger);
                    logger.error.logWithValue(e, "Failed to send consent settings to the service");
                }
                break;
            }
            case 2: {
                // s7 coroutine resume
                s7.z_2 value = (s7.z_2) payload;
                U6.l_2 unit = U6.l_2.a;
                ((s7.g_2) target).k(value, unit);
                break;
            }
            // Every kind other than 0, 1 or 2 lands here, so kind 3 or -1 is also treated as
            // binder handling.
            default: {
                w3.k_2 k = (w3.k_2) payload;
                IBinder iBinder = (IBinder) target;
                // The whole update runs while holding k's monitor, so other code synchronized on k
                // never sees c set without a changed.
                synchronized (k) {
                    if (iBinder == null) {
                        k.a("Null service connection", 0);
                    } else {
                        try {
                            // If constructing A0.P_2 throws RemoteException, k.a(message, 0) is
                            // called and the method returns, leaving a unchanged and nothing
                            // queued.
                            k.c = new A0.P_2(iBinder);
                        } catch (RemoteException remoteException) {
                            k.a(remoteException.getMessage(), 0);
                            return;
                        }
                        // a becomes 2 only after c is assigned, and only then is w3.j_2 handed to
                        // k.f.b's executor.
                        k.a = 2;
                        k.f.b.execute(new w3.j_2(0, k));
                    }
                }
                break;
            }
        }
    }

    /**
     * Parameter order differs from the other constructor: payload first, then kind, then target.
     */
    public DispatchRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
