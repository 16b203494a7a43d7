/*
 * Runs one of two jobs, chosen by the constructor that was used. Mode 0 merges a bundle of default
 * event parameters into the stored defaults, checks each entry, caps the count, saves the result
 * and sends it to the service. Mode 1 ends a service connection: under the holder's lock it clears
 * the connecting flag and, if no service is set yet, stores the new one and lets the consent
 * manager run its queued work.
 */
package app.measure;

import android.os.Bundle;

import events.EventSink;

import java.util.Iterator;
import java.util.TreeSet;

public final class DefaultParamsTask implements Runnable {
    /**
     * Holds the Bundle in mode 0 or the ServiceConnectionHolder in mode 1.
     */
    public final Object payload;
    /**
     * Holds the AppHost in mode 0 or the MeasurementService in mode 1.
     */
    public final Object owner;
    /**
     * Mode selector: the connection constructor sets it to 1, the bundle constructor to 0, and run
     * switches on it.
     */
    public final int owner2;

    public DefaultParamsTask(ServiceConnectionHolder service, MeasurementService connection) {
        this.owner2 = 1;
        this.payload = service;
        this.owner = connection;
    }

    public DefaultParamsTask(AppHost appHostK, Bundle bundle) {
        this.owner2 = 0;
        this.owner = appHostK;
        this.payload = bundle;
    }

    @Override
    public final void run() {
        int i;
        switch (this.owner2) {
            case 0:
                AppHost appHostK = (AppHost) this.owner;
                AppMeasurementContext appMeasurementContextL = appHostK.appContext;
                Bundle bundle = (Bundle) this.payload;
                // A null bundle replaces all stored defaults with an empty bundle instead of
                // merging.
                if (bundle == null) {
                    PreferenceHost preferenceHostH = appMeasurementContextL.preferences;
                    AppMeasurementContext.requireInitialized(preferenceHostH);
                    preferenceHostH.defaultParams.set(new Bundle());
                    return;
                }
                PreferenceHost preferenceHostH2 = appMeasurementContextL.preferences;
                AppMeasurementContext.requireInitialized(preferenceHostH2);
                // Changes are merged into the stored bundle, so keys missing from the input keep
                // their old values.
                Bundle bundle2 = preferenceHostH2.defaultParams.get();
                EventSink eventSink = appHostK.eventSink;
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String next = it.next();
                    Object obj = bundle.get(next);
                    // Only String, Long, Double or null values pass. For example, an Integer value
                    // is logged and skipped, and error 27 is reported only when shouldReportValue
                    // accepts it.
                    if (obj != null && !(obj instanceof String) && !(obj instanceof Long) && !(obj instanceof Double)) {
                        EventManager eventManager = appMeasurementContextL.events;
                        AppMeasurementContext.requireInitialized(eventManager);
                        if (EventManager.shouldReportValue(obj)) {
                            EventManager.reportError(eventSink, null, 27, null, null, 0);
                        }
                        Logger logger = appMeasurementContextL.logger;
                        AppMeasurementContext.requireComponent(logger);
                        logger.info.logValues("Invalid default event parameter type. Name, value", next, obj);
                    } else if (EventManager.isInvalidParamName(next)) {
                        Logger logger2 = appMeasurementContextL.logger;
                        AppMeasurementContext.requireComponent(logger2);
                        logger2.info.logValue(next, "Invalid default event parameter name. Name");
                    } else if (obj == null) {
                        bundle2.remove(next);
                    } else {
                        EventManager eventManager2 = appMeasurementContextL.events;
                        AppMeasurementContext.requireInitialized(eventManager2);
                        // Values that fail this check are dropped without a log entry.
                        if (eventManager2.isValidParam("param", next, 100, obj)) {
                            eventManager2.putParam(bundle2, next, obj);
                        }
                    }
                }
                EventManager eventManager3 = appMeasurementContextL.events;
                AppMeasurementContext.requireInitialized(eventManager3);
                EventManager eventManager4 = appMeasurementContextL.appConfig.appContext.events;
                AppMeasurementContext.requireInitialized(eventManager4);
                // The cap on stored defaults is 100 when this version check passes, otherwise 25.
                if (eventManager4.isVersionAtLeast(201500000)) {
                    i = 100;
                } else {
                    i = 25;
                }
                // Counted after the merge, so earlier defaults and new keys both count toward the
                // cap.
                int size = bundle2.size();
                if (size <= i) {
                    PreferenceHost preferenceHost = appMeasurementContextL.preferences;
                    AppMeasurementContext.requireInitialized(preferenceHost);
                    preferenceHost.defaultParams.set(bundle2);
                    ConsentManager consentManagerConsentManager = appMeasurementContextL.consentManager();
                    consentManagerConsentManager.verifyThread();
                    consentManagerConsentManager.verifyInitialized();
                    // The stored copy is saved before the same bundle is sent to the service with
                    // fresh app data.
                    consentManagerConsentManager.runOnService(new SetDefaultParamsTask(consentManagerConsentManager, consentManagerConsentManager.createAppData(false), bundle2));
                    return;
                }
                int i3 = 0;
                // TreeSet walks the keys in sorted string order and keeps the first i. With a cap
                // of 25 and 30 keys, the last 5 keys in that order are removed.
                for (String str : new TreeSet<>(bundle2.keySet())) {
                    i3++;
                    if (i3 > i) {
                        bundle2.remove(str);
                    }
                }
                EventManager eventManager5 = appMeasurementContextL.events;
                AppMeasurementContext.requireInitialized(eventManager5);
                // Error 26 marks the trim; the trimmed bundle is still saved and sent, as on the
                // normal path.
                EventManager.reportError(eventSink, null, 26, null, null, 0);
                Logger logger3 = appMeasurementContextL.logger;
                AppMeasurementContext.requireComponent(logger3);
                logger3.info.log("Too many default event parameters set. Discarding beyond event parameter limit");
                PreferenceHost preferenceHost2 = appMeasurementContextL.preferences;
                AppMeasurementContext.requireInitialized(preferenceHost2);
                preferenceHost2.defaultParams.set(bundle2);
                ConsentManager consentManagerConsentManager2 = appMeasurementContextL.consentManager();
                consentManagerConsentManager2.verifyThread();
                consentManagerConsentManager2.verifyInitialized();
                consentManagerConsentManager2.runOnService(new SetDefaultParamsTask(consentManagerConsentManager2, consentManagerConsentManager2.createAppData(false), bundle2));
                return;
            default:
                // Locks the holder so that clearing the connecting flag and setting the service
                // happen together for other threads using the same lock.
                synchronized (((ServiceConnectionHolder) this.payload)) {
                    ((ServiceConnectionHolder) this.payload).connecting = false;
                    if (!((ServiceConnectionHolder) this.payload).consentManager.hasService()) {
                        Logger logger4 = ((ServiceConnectionHolder) this.payload).consentManager.appContext.logger;
                        AppMeasurementContext.requireComponent(logger4);
                        logger4.debug.log("Connected to service");
                        ConsentManager consentManager = ((ServiceConnectionHolder) this.payload).consentManager;
                        consentManager.verifyThread();
                        MeasurementService measurementService = (MeasurementService) this.owner;
                        // Set before afterConnect and processPending so that the work they run can
                        // reach the service.
                        consentManager.service = measurementService;
                        consentManager.afterConnect();
                        consentManager.processPending();
                    }
                }
                return;
        }
    }
}
