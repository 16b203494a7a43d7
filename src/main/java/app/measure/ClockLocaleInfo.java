/*
 * Captures the device's current UTC offset in whole minutes and a lowercase language-country
 * locale tag when initZoneAndLocale runs. Both are kept in public fields, next to the other device
 * fields.
 */
package app.measure;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ClockLocaleInfo extends DeviceBase {
    public long lastTimestamp;
    public Boolean cachedFlag;
    public AccountManager accountManager;
    public String localeTag;
    public long timeOffset;

    public final long getLastTimestamp() {
        checkInitialized();
        return lastTimestamp;
    }

    @Override
    public final boolean initZoneAndLocale() {
        Calendar instance = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // DST_OFFSET (16) plus ZONE_OFFSET (15)
        final int n = instance.get(16) + instance.get(15);
        // Both offsets are in milliseconds. For example, a 3,600,000 ms zone offset plus a
        // 3,600,000 ms DST offset gives 7,200,000 ms, which convert truncates to 120 minutes.
        this.timeOffset = timeUnit.convert(n, TimeUnit.MILLISECONDS);
        final Locale locale = Locale.getDefault();
        // Locale en_US becomes "en-us". Locale.ENGLISH keeps lowercasing free of default-locale
        // rules. An empty country yields a trailing hyphen, as in "en-".
        this.localeTag = locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-"
                + locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public ClockLocaleInfo(final AppMeasurementContext context) {
        super(context);
    }
}
