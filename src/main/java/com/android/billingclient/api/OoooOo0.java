/*
 * Runnable that reports the fixed result OooOoOO.OooOO0o to the listener, along with the value
 * that the request's OooO00o() returns when run.
 */
package com.android.billingclient.api;

public final class OoooOo0 implements Runnable {
    public final OooOO0 OooO0OO;
    public final OooO OooO0Oo;

    public OoooOo0(OooOO0 listener, OooO request) {
        this.OooO0OO = listener;
        this.OooO0Oo = request;
    }

    @Override
    public final void run() {
        OooOO0 listener = this.OooO0OO;
        OooO request = this.OooO0Oo;
        listener.OooO00o(OooOoOO.OooOO0o, request.OooO00o());
    }
}
