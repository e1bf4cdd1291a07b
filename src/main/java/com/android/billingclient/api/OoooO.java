/*
 * Callable that captures a target, a request and a listener. When executed, it forwards the
 * request and listener to the target's OooO0O0, so the call can run later, for example on an
 * executor; it always yields null.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class OoooO implements Callable {
    public final OooO0Oo OooO00o;
    public final OooO OooO0O0;
    public final OooOO0 OooO0OO;

    public OoooO(OooO0Oo target, OooO request, OooOO0 listener) {
        this.OooO00o = target;
        this.OooO0O0 = request;
        this.OooO0OO = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.OooO00o.OooO0O0(this.OooO0O0, this.OooO0OO);
        return null;
    }
}
