/*
 * Shared sole o0000oOO instance whose OooO00o returns ServiceFlags.maxPendingTasks() narrowed to
 * int and boxed as Integer on each call.
 */
package com.google.android.gms.measurement.internal;

import unnamed.ServiceFlags;

final class OoooOo0 implements o0000oOO {
    static final o0000oOO OooO00o = new OoooOo0();

    private OoooOo0() {
    }

    @Override
    public final Object OooO00o() {
        // Unused; the read initializes o0000ooO.
        o0000oo0<Long> flag = o0000ooO.OooO0O0;
        return (int) ServiceFlags.maxPendingTasks();
    }
}
