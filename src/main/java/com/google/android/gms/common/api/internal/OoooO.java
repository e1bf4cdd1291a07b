/*
 * Brings a LifecycleCallback up to the stage its OoooOO0 host has reached, using the host's stage
 * counter OooO0OO and saved bundle OooO0Oo.
 */
package com.google.android.gms.common.api.internal;

final class OoooO implements Runnable {
    private final LifecycleCallback OooO0O0;
    private final String OooO0OO;
    private final OoooOO0 OooO0Oo;

    OoooO(OoooOO0 lifecycleFragment, LifecycleCallback lifecycleCallback, String str) {
        this.OooO0Oo = lifecycleFragment;
        this.OooO0O0 = lifecycleCallback;
        this.OooO0OO = str;
    }

    // Replays the lifecycle stages the host has already reached.
    @Override // java.lang.Runnable
    public final void run() {
        // Stages are cumulative and run in order: a stage of 3 runs the bundle call, then OooO0OO,
        // then OooO0O0; a stage of 0 runs none.
        if (this.OooO0Oo.OooO0OO > 0) {
            // Saved state is looked up under this callback's key string, and null is passed when
            // the host has no bundle.
            this.OooO0O0.OooO00o(this.OooO0Oo.OooO0Oo != null ? this.OooO0Oo.OooO0Oo.getBundle(this.OooO0OO) : null);
        }
        if (this.OooO0Oo.OooO0OO >= 2) {
            this.OooO0O0.OooO0OO();
        }
        if (this.OooO0Oo.OooO0OO >= 3) {
            this.OooO0O0.OooO0O0();
        }
        if (this.OooO0Oo.OooO0OO >= 4) {
            this.OooO0O0.OooO0Oo();
        }
        if (this.OooO0Oo.OooO0OO >= 5) {
            this.OooO0O0.OooO00o();
        }
    }
}
