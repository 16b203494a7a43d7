/*
 * Pairs a required non-null Clock with a mutable timestamp that starts at 0 and is left for
 * callers to set.
 */
package app.measure;

public final class TrackedValue {
    public final com.google.android.gms.common.util.Clock source;
    public long timestamp;

    public TrackedValue(com.google.android.gms.common.util.Clock clock) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(clock);
        this.source = clock;
    }
}
