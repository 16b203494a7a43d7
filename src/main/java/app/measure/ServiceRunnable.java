/*
 * A Runnable that runs one of four jobs, chosen by kind, over an untyped target and payload. Kind
 * 0 queries an install referrer binder for the callback's package and then throws. Kind 1 clears
 * or stores a conditional property through ComponentContext. Kind 2 fills an AtomicReference with
 * a config value for the current app and wakes a waiting thread. Other kinds forward the payload
 * to an i4 listener under its lock. The referrer constructor fixes kind to 0; the other takes
 * target, kind and payload in that order.
 */
package app.measure;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ServiceRunnable(ReferrerCallback referrerCallback,
                           com.google.android.gms.internal.measurement.O_2 o2,
                           ServiceConnection sc) {
        this.kind = 0;
        this.target = referrerCallback;
        this.payload = o2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Referrer callback; always ends by rejecting the call on the client side
                ReferrerCallback referrerCallback = (ReferrerCallback) target;
                ReferrerHolder referrerHolder = referrerCallback.holder;
                com.google.android.gms.internal.measurement.O_2 o2 =
                        (com.google.android.gms.internal.measurement.O_2) payload;
                AppMeasurementContext appMeasurementContext = referrerHolder.context;
                ActionQueue actionQueue = appMeasurementContext.actionQueue;
                AppMeasurementContext.checkReady(actionQueue);
                actionQueue.checkInitialized();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", referrerCallback.packageName);
                try {
                    // A null reply is only logged, and any exception from d1 is caught and logged
                    // with its message. Both paths then reach the throw below.
                    if (o2.d1(bundle) == null) {
                        Logger logger = appMeasurementContext.logger;
                        AppMeasurementContext.checkReady(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger2 = appMeasurementContext.logger;
                    AppMeasurementContext.checkReady(logger2);
                    logger2.error.logWithValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                ActionQueue actionQueue2 = appMeasurementContext.actionQueue;
                AppMeasurementContext.checkReady(actionQueue2);
                actionQueue2.checkInitialized();
                // The IllegalStateException escapes run to whatever thread or executor invoked it.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 1: {
                // Clears the conditional property when its value is null, stores it otherwise
                ServiceRunner serviceRunner = (ServiceRunner) target;
                // checkState runs before the payload is read, so the state check happens ahead of
                // any lookup.
                serviceRunner.componentContext.checkState();
                zzac conditionalProperty = (zzac) payload;
                Object object = conditionalProperty.V.V();
                // Both branches look up app info by conditionalProperty.x and do nothing when none
                // is found, so an unknown app id is ignored without a log.
                if (object == null) {
                    ComponentContext componentContext = serviceRunner.componentContext;
                    componentContext.getClass();
                    String str = conditionalProperty.x;
                    B3.g_2.h(str);
                    zzq appInfo = componentContext.findAppInfo(str);
                    if (appInfo != null) {
                        componentContext.clearConditionalProperty(conditionalProperty, appInfo);
                    }
                } else {
                    ComponentContext componentContext2 = serviceRunner.componentContext;
                    componentContext2.getClass();
                    String str2 = conditionalProperty.x;
                    B3.g_2.h(str2);
                    zzq appInfo2 = componentContext2.findAppInfo(str2);
                    if (appInfo2 != null) {
                        componentContext2.storeConditionalProperty(conditionalProperty, appInfo2);
                    }
                }
                break;
            }
            case 2: {
                // AtomicReference notification
                AtomicReference atomicReference = (AtomicReference) payload;
                // notify requires owning the reference's monitor. The finally block wakes one
                // waiting thread even if reading config throws, and in that case the reference
                // keeps its previous value.
                synchronized (atomicReference) {
                    try {
                        AtomicReference atomicReference2 = (AtomicReference) payload;
                        AppMeasurementContext appMeasurementContext = ((AppHost) target).context;
                        atomicReference2.set(appMeasurementContext.config.getValue(
                                appMeasurementContext.getIdentity().getAppId(), MapOptions.queriedSetting));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                break;
            }
            default: {
                // i4 task completion callback
                i4.o_2 o2 = (i4.o_2) target;
                // o2.V is read and used while holding o2.y. When V is null, the payload is
                // dropped.
                synchronized (o2.y) {
                    i4.c_2 c2 = o2.V;
                    if (c2 != null) {
                        c2.c((i4.g_2) payload);
                    }
                }
                break;
            }
        }
    }

    public ServiceRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
