/*
 * Pairs an Android Context with one Oooo0oO helper created in the constructor. Every instance
 * method hands its work to that helper: listener lookups go through the helper's static accessors,
 * and registration passes the stored context along. Callers therefore need to keep this object
 * alive for as long as the helper's registration should last.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.IntentFilter;

final class Oooo0oo {
    private final Context OooO00o;
    private final Oooo0oO OooO0O0;

    Oooo0oo(Context context, OooOOO0 listener) {
        this.OooO00o = context;
        // The helper gets this owner as a back-reference and is built once, so all methods below
        // act on the same helper.
        this.OooO0O0 = new Oooo0oO(this, listener, (Oooo0o) null);
    }

    Oooo0oo(Context context, OooOooO listener) {
        this.OooO00o = context;
        this.OooO0O0 = new Oooo0oO(this, (OooOooO) null, (Oooo0o) null);
    }

    /**
     * Static accessor that gives other classes in the package the helper of a given owner.
     */
    static Oooo0oO OooO00o(Oooo0oo owner) {
        return owner.OooO0O0;
    }

    final OooOooO OooO00o() {
        Oooo0oO.OooO00o(this.OooO0O0);
        return null;
    }

    final OooOOO0 OooO0O0() {
        // The listener is read from the helper at call time instead of being cached in this class.
        return Oooo0oO.OooO0O0(this.OooO0O0);
    }

    final void OooO0OO() {
        this.OooO0O0.OooO00o(this.OooO00o);
    }

    // Registers for purchase update broadcasts.
    final void OooO0Oo() {
        this.OooO0O0.OooO00o(this.OooO00o, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }
}
