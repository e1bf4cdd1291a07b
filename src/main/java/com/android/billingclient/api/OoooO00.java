/*
 * Runnable that reports the fixed result OooOoOO.OooOO0o to the captured listener when it is run.
 */
package com.android.billingclient.api;

public final class OoooO00 implements Runnable {
    public final OooO0O0 OooO0OO;

    public OoooO00(OooO0O0 listener) {
        this.OooO0OO = listener;
    }

    @Override
    public final void run() {
        this.OooO0OO.OooO00o(OooOoOO.OooOO0o);
    }
}
