/*
 * Shared sole o0000oOO instance whose OooO00o returns the boxed
 * MeasurementFlags.configCacheMillis() value, read afresh on each call.
 */
package com.google.android.gms.measurement.internal;

import unnamed.MeasurementFlags;

final class OoooO0O implements o0000oOO {
    static final o0000oOO OooO00o = new OoooO0O();

    private OoooO0O() {
    }

    @Override
    public final Object OooO00o() {
        // Unused; the read initializes o0000ooO.
        o0000oo0<Long> flag = o0000ooO.OooO0O0;
        return MeasurementFlags.configCacheMillis();
    }
}
