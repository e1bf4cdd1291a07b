/*
 * Posted by Oooo00O when there are no scopes to request; it reports a ConnectionResult with code 4
 * to the coordinator's callbacks instead of connecting.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class Oooo000 implements Runnable {
    private final Oooo00O OooO0O0;

    Oooo000(Oooo00O coordinator) {
        this.OooO0O0 = coordinator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.OooO0O0.OooO0oo.OooO0O0(new ConnectionResult(4));
    }
}
