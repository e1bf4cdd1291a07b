/*
 * Immutable timing event holding a timestamp, a name and an optional parent event it is measured
 * from, read back through three getters.
 */
package com.google.android.gms.internal.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class OoooOoO {
    // Event name.
    private final String OooO0O0;
    // Event this one is measured from, may be null.
    private final OoooOoO OooO0OO;
    // Event timestamp.
    private final long OooO00o;

    /**
     * Ooooo00 reports an event as its timestamp minus the parent's; a null name and parent make a
     * reference point.
     */
    public OoooOoO(long timestamp, String name, OoooOoO parent) {
        this.OooO00o = timestamp;
        this.OooO0O0 = name;
        this.OooO0OO = parent;
    }

    public final long OooO00o() {
        return this.OooO00o;
    }

    public final String OooO0O0() {
        return this.OooO0O0;
    }

    public final OoooOoO OooO0OO() {
        return this.OooO0OO;
    }
}
