/*
 * Runs a supplied call against the client connection's OooO0o() and completes a TaskResultSource.
 * A RemoteException becomes a code-8 status that the exception mapper turns into the task's
 * exception, and a RuntimeException fails the task directly. A DeadObjectException goes back to
 * the caller untouched. The feature and flag queries defer to the call object, and registration
 * adds the result source to the registry with the given flag.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import unnamed.TaskResultSource;

public final class Oooo0o<ResultT> extends OooOo0 {
    private final TaskResultSource<ResultT> OooO0O0;
    private final OooOOO<com.google.android.gms.common.api.OooO00o.OooO0O0, ResultT> OooO00o;
    private final OooOOO0 OooO0OO;

    public Oooo0o(int i, OooOOO<com.google.android.gms.common.api.OooO00o.OooO0O0, ResultT> call, TaskResultSource<ResultT> resultSource, OooOOO0 exceptionMapper) {
        super(i);
        this.OooO0O0 = resultSource;
        this.OooO00o = call;
        this.OooO0OO = exceptionMapper;
    }

    @Override
    public final void OooO00o(OooO0o.OooO00o<?> clientConnection) throws DeadObjectException {
        try {
            // The call gets the result source and completes it itself on success.
            this.OooO00o.OooO00o(clientConnection.OooO0o(), this.OooO0O0);
        } catch (DeadObjectException e2) {
            // Caught before the RemoteException branch, which would otherwise take it as a
            // subclass; the task stays pending here.
            throw e2;
        } catch (RemoteException e3) {
            OooO00o(OooOooo.OooO00o(e3));
        } catch (RuntimeException e4) {
            OooO00o(e4);
        }
    }

    @Override
    public final com.google.android.gms.common.OooO0OO[] OooO0O0(OooO0o.OooO00o<?> clientConnection) {
        // Both queries ignore the connection and ask the call object.
        return this.OooO00o.OooO0O0();
    }

    @Override
    public final boolean OooO0OO(OooO0o.OooO00o<?> clientConnection) {
        return this.OooO00o.OooO00o();
    }

    @Override
    public final void OooO00o(OoooO0O registry, boolean z) {
        registry.OooO00o(this.OooO0O0, z);
    }

    @Override
    public final void OooO00o(RuntimeException runtimeException) {
        this.OooO0O0.trySetException(runtimeException);
    }

    @Override
    public final void OooO00o(Status status) {
        // The mapper decides which exception a failed status becomes.
        this.OooO0O0.trySetException(this.OooO0OO.OooO00o(status));
    }
}
