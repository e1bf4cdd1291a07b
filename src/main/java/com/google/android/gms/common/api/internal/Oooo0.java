/*
 * Carries one sign-in response to Oooo00O.OooO0O0; Oooo00O posts it to its handler so the response
 * is processed on that handler's thread.
 */
package com.google.android.gms.common.api.internal;

import unnamed.SignInResponse;

final class Oooo0 implements Runnable {
    private final Oooo00O OooO0OO;
    private final SignInResponse OooO0O0;

    Oooo0(Oooo00O coordinator, SignInResponse response) {
        this.OooO0OO = coordinator;
        this.OooO0O0 = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.OooO0OO.OooO0O0(this.OooO0O0);
    }
}
