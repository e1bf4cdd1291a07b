/*
 * Adapts a delegate to the OoooooO overrides. The two string getters return the constructor's
 * second and third arguments, and the other three calls go straight to the delegate.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class OooooO0 extends OoooooO {
    private final com.google.android.gms.ads.internal.OooO0oO OooO0O0;
    private final String OooO0Oo;
    private final String OooO0OO;

    public OooooO0(com.google.android.gms.ads.internal.OooO0oO delegate, String title, String subtitle) {
        this.OooO0O0 = delegate;
        this.OooO0OO = title;
        this.OooO0Oo = subtitle;
    }

    @Override
    public final void OooOO0O(unnamed.ObjectHandle handle) {
        if (handle != null) {
            // A null handle is skipped. Otherwise the unwrapped object is cast to View, so an
            // object that is not a View throws ClassCastException.
            this.OooO0O0.OooO00o((View) unnamed.ObjectHandles.unwrap(handle));
        }
    }

    @Override
    public final void OooOOOO() {
        this.OooO0O0.OooO00o();
    }

    @Override
    public final String o0000OOO() {
        return this.OooO0OO;
    }

    @Override
    public final String o000OO() {
        return this.OooO0Oo;
    }

    @Override
    public final void oo0o0Oo() {
        this.OooO0O0.OooO0O0();
    }
}
