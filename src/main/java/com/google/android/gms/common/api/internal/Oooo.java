/*
 * Abstract lifecycle callback that also listens for dialog cancellation; it passes null to the
 * LifecycleCallback constructor.
 */
package com.google.android.gms.common.api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

public abstract class Oooo extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected Oooo() {
        super(null);
    }

    public final void OooO00o(ConnectionResult connectionResult, int i) {
        throw null;
    }
}
