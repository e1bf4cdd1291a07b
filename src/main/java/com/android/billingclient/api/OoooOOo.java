/*
 * Callable that captures a target, a string, a list and a listener. When called, it forwards them
 * to the target's OooO00o and returns null.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public final class OoooOOo implements Callable {
    public final OooO0Oo OooO00o;
    public final String OooO0O0;
    public final List OooO0OO;
    public final OooOOOo OooO0Oo;

    /**
     * The fourth string argument is not stored.
     */
    public OoooOOo(OooO0Oo target, String value, List items, String ignored, OooOOOo listener) {
        this.OooO00o = target;
        this.OooO0O0 = value;
        this.OooO0OO = items;
        this.OooO0Oo = listener;
    }

    @Override
    public final Object call() throws Exception {
        // Null fills the third parameter slot, so the string given to the constructor never
        // reaches the target.
        this.OooO00o.OooO00o(this.OooO0O0, this.OooO0OO, null, this.OooO0Oo);
        return null;
    }
}
