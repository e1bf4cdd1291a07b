/*
 * Immutable pair of strings from Ooooo00's report: per-event timings and grouped timings, the
 * latter null when grouping is off.
 */
package com.google.android.gms.internal.ads;

public final class OooooOO {
    // Grouped timings, may be null.
    private final String OooO0O0;
    // Per-event timings.
    private final String OooO00o;

    OooooOO(String timings, String groupedTimings) {
        this.OooO00o = timings;
        this.OooO0O0 = groupedTimings;
    }

    public final String OooO00o() {
        return this.OooO00o;
    }

    public final String OooO0O0() {
        return this.OooO0O0;
    }
}
