/*
 * Runnable that, when run, passes the long captured at construction to OooO0O0 on its o000000
 * owner.
 */
package com.google.android.gms.measurement.internal;

final class Ooooo0o implements Runnable {
    final long OooO0O0;
    final o000000 OooO0OO;

    Ooooo0o(o000000 owner, long timestamp) {
        this.OooO0OO = owner;
        this.OooO0O0 = timestamp;
    }

    @Override
    public final void run() {
        this.OooO0OO.OooO0O0(this.OooO0O0);
    }
}
