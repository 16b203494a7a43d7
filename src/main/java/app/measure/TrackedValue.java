package app.measure;

/**
 * Pairs a clock source with a mutable timestamp. The clock must not be null.
 */
public final class TrackedValue {
    public final I3.a_2 source;
    public long timestamp;

    public TrackedValue(I3.a_2 clock) {
        B3.g_2.h(clock);
        this.source = clock;
    }
}
