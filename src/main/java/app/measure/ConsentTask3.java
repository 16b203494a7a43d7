/*
 * Applies the held consent bundle at its timestamp through performConsent only when the config has
 * no google app id; otherwise it just logs that developer consent alone is used.
 */
package app.measure;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentTask3 implements Runnable {
    public final AppHost owner;
    public final Bundle consent;
    public final long timestamp;

    public ConsentTask3(AppHost appHost, Bundle bundle, long j) {
        this.owner = appHost;
        this.consent = bundle;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        AppHost appHostK = this.owner;
        // TextUtils.isEmpty is true for both null and an empty string, so a missing id counts as
        // empty.
        if (TextUtils.isEmpty(appHostK.appContext.config().getGoogleAppId())) {
            appHostK.performConsent(this.consent, 0, this.timestamp);
            return;
        }
        Logger l = appHostK.appContext.logger;
        AppMeasurementContext.requireComponent(l);
        l.info.log("Using developer consent only; google app id found");
    }
}
