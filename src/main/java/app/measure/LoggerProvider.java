/*
 * Keeps a non-null Context and, on each call, gets the logger from the shared
 * AppMeasurementContext for that context.
 */
package app.measure;

import android.content.Context;

import common.Checks;

public final class LoggerProvider {
    public final Context context;

    public LoggerProvider(Context appMeasurementContext) {
        Checks.checkNotNull(appMeasurementContext);
        this.context = appMeasurementContext;
    }

    public final Logger getLogger() {
        // Both other arguments are null, so only the context is given when the instance is looked
        // up.
        AppMeasurementContext appMeasurementContextR = AppMeasurementContext.getInstance(this.context, null, null);
        Logger loggerK = appMeasurementContextR.logger;
        AppMeasurementContext.requireComponent(loggerK);
        return loggerK;
    }
}
