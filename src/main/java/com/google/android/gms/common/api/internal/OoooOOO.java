/*
 * Same stage replay as OoooO, but for an o000oOoO host whose stage counter is OoooOoO and saved
 * bundle OoooOoo.
 */
package com.google.android.gms.common.api.internal;

final class OoooOOO implements Runnable {
    private final LifecycleCallback OooO0O0;
    private final String OooO0OO;
    private final o000oOoO OooO0Oo;

    OoooOOO(o000oOoO lifecycleFragment, LifecycleCallback lifecycleCallback, String str) {
        this.OooO0Oo = lifecycleFragment;
        this.OooO0O0 = lifecycleCallback;
        this.OooO0OO = str;
    }

    // Replays the lifecycle stages the host has already reached.
    @Override // java.lang.Runnable
    public final void run() {
        // A stage of 0 runs nothing; 5 runs all five calls, starting with the bundle call.
        if (this.OooO0Oo.OoooOoO > 0) {
            // The bundle is read under this callback's key string, or null when the host has none.
            this.OooO0O0.OooO00o(this.OooO0Oo.OoooOoo != null ? this.OooO0Oo.OoooOoo.getBundle(this.OooO0OO) : null);
        }
        if (this.OooO0Oo.OoooOoO >= 2) {
            this.OooO0O0.OooO0OO();
        }
        if (this.OooO0Oo.OoooOoO >= 3) {
            this.OooO0O0.OooO0O0();
        }
        if (this.OooO0Oo.OoooOoO >= 4) {
            this.OooO0O0.OooO0Oo();
        }
        if (this.OooO0Oo.OoooOoO >= 5) {
            this.OooO0O0.OooO00o();
        }
    }
}
