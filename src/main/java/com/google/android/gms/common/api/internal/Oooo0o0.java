/*
 * Base for operations whose body, OooO0Oo, runs against a client connection and completes a shared
 * TaskResultSource. When the body throws, the task fails: remote errors through a code-8 status
 * wrapped in com.google.android.gms.common.api.OooO0O0, runtime errors directly.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import unnamed.TaskResultSource;

abstract class Oooo0o0<T> extends OooOo0 {
    protected final TaskResultSource<T> OooO00o;

    public Oooo0o0(int i, TaskResultSource<T> resultSource) {
        super(i);
        this.OooO00o = resultSource;
    }

    protected abstract void OooO0Oo(OooO0o.OooO00o<?> clientConnection) throws RemoteException;

    @Override
    public final void OooO00o(OooO0o.OooO00o<?> clientConnection) throws DeadObjectException {
        try {
            OooO0Oo(clientConnection);
        } catch (DeadObjectException e2) {
            // Unlike Oooo0o, a dead connection fails the task first and is then rethrown to the
            // caller.
            OooO00o(OooOooo.OooO00o(e2));
            throw e2;
        } catch (RemoteException e3) {
            OooO00o(OooOooo.OooO00o(e3));
        } catch (RuntimeException e4) {
            OooO00o(e4);
        }
    }

    @Override
    public void OooO00o(RuntimeException runtimeException) {
        this.OooO00o.trySetException(runtimeException);
    }

    @Override
    public void OooO00o(Status status) {
        // The status is wrapped so the task fails with an exception rather than a status value.
        this.OooO00o.trySetException(new com.google.android.gms.common.api.OooO0O0(status));
    }
}
