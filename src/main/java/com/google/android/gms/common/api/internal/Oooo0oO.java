/*
 * Removes a listener registration by key from the connection's map and completes a boolean task. A
 * missing key yields false at once. Otherwise the removed entry's OooO0O0 part gets the connection
 * and the result source, then its OooO00o part's OooO00o() is called. The feature and flag queries
 * look the key up without removing it.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import unnamed.TaskResultSource;

public final class Oooo0oO extends Oooo0o0<Boolean> {
    private final OooOO0<?> OooO0O0;

    public Oooo0oO(OooOO0<?> listenerKey, TaskResultSource<Boolean> resultSource) {
        super(4, resultSource);
        this.OooO0O0 = listenerKey;
    }

    @Override
    public final void OooO0Oo(OooO0o.OooO00o<?> clientConnection) throws RemoteException {
        // Removal comes first, so a second request for the same key finds nothing and reports
        // false.
        OooOooO remove = clientConnection.OooO().remove(this.OooO0O0);
        if (remove == null) {
            this.OooO00o.trySetResult(Boolean.FALSE);
        } else {
            // The result source is handed on, so the task's outcome comes from this call, not from
            // this class.
            remove.OooO0O0.OooO00o(clientConnection.OooO0o(), this.OooO00o);
            remove.OooO00o.OooO00o();
        }
    }

    @Override
    public final com.google.android.gms.common.OooO0OO[] OooO0O0(OooO0o.OooO00o<?> clientConnection) {
        OooOooO registration = clientConnection.OooO().get(this.OooO0O0);
        if (registration == null) {
            // With no registration, no required features are reported.
            return null;
        }
        return registration.OooO00o.OooO0O0();
    }

    @Override
    public final boolean OooO0OO(OooO0o.OooO00o<?> clientConnection) {
        OooOooO registration = clientConnection.OooO().get(this.OooO0O0);
        // False for an unknown key, otherwise the registration's own flag.
        return (registration == null || !registration.OooO00o.OooO0OO()) ? false : true;
    }

    @Override
    public final void OooO00o(OoooO0O registry, boolean z) {
    }
}
