/*
 * Runnable that delivers the fixed result OooOoOO.OooOO0o to the captured listener with null as
 * the second argument.
 */
package com.android.billingclient.api;

public final class OoooOoO implements Runnable {
    public final OooOOOo OooO0OO;

    public OoooOoO(OooOOOo listener) {
        this.OooO0OO = listener;
    }

    @Override
    public final void run() {
        OooOOOo listener = this.OooO0OO;
        OooOoOO result = OooOoOO.OooOO0o;
        listener.OooO00o(result, null);
    }
}
