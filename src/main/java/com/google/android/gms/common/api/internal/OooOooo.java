/*
 * Base type for queued remote operations: a subclass runs against a client connection, can
 * register with an OoooO0O registry, and reports failure either as a RuntimeException or as a
 * Status. The static helper builds the Status used for a RemoteException, and the text prefix it
 * adds depends on com.google.android.gms.common.util.OooOOO.OooO0O0().
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class OooOooo {
    /**
     * The int argument is accepted but not stored in this class.
     */
    public OooOooo(int i) {
    }

    // Turns a failed remote call into a status with code 8 carrying the exception message.
    static Status OooO00o(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder();
        // The type prefix is added only when the util check returns true and the exception is a
        // TransactionTooLargeException; otherwise the message stands alone.
        if (com.google.android.gms.common.util.OooOOO.OooO0O0() && (remoteException instanceof TransactionTooLargeException)) {
            sb.append("TransactionTooLargeException: ");
        }
        sb.append(remoteException.getLocalizedMessage());
        return new Status(8, sb.toString());
    }

    /**
     * Declared to throw DeadObjectException so a dead remote process can reach the caller
     * separately from other failures, as subclasses rethrow it.
     */
    public abstract void OooO00o(OooO0o.OooO00o<?> clientConnection) throws DeadObjectException;

    public abstract void OooO00o(OoooO0O registry, boolean z);

    public abstract void OooO00o(RuntimeException runtimeException);

    public abstract void OooO00o(Status status);
}
