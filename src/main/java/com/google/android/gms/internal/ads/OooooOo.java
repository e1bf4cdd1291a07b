/*
 * Binder interface whose five methods can each throw RemoteException; OooooO0 overrides methods
 * with the same names.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface OooooOo extends IInterface {
    void OooOOOO() throws RemoteException;

    String o000OO() throws RemoteException;

    String o0000OOO() throws RemoteException;

    void oo0o0Oo() throws RemoteException;

    void OooOO0O(unnamed.ObjectHandle handle) throws RemoteException;
}
