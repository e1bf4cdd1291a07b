/*
 * Shared sole o0000oOO instance whose OooO00o returns the boxed
 * ServiceFlags.connectTimeoutMillis() value, read afresh on each call.
 */
package com.google.android.gms.measurement.internal;

import unnamed.ServiceFlags;

final class OoooOOo implements o0000oOO {
    static final o0000oOO OooO00o = new OoooOOo();

    private OoooOOo() {
    }

    @Override
    public final Object OooO00o() {
        // Unused; the read initializes o0000ooO.
        o0000oo0<Long> flag = o0000ooO.OooO0O0;
        return ServiceFlags.connectTimeoutMillis();
    }
}
