/*
 * Server-side Binder stub for the ICustomRenderedAd descriptor and the counterpart of the Oooooo
 * proxy. OooO00o maps each incoming transaction code to the abstract method a subclass implements,
 * then writes the reply.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OoooooO extends vn implements OooooOo {
    public OoooooO() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    protected final boolean OooO00o(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                String title = o0000OOO();
                // The no-exception status is written before the string, matching the order in
                // which the proxy reads the reply.
                reply.writeNoException();
                reply.writeString(title);
                break;
            case 2:
                String subtitle = o000OO();
                reply.writeNoException();
                reply.writeString(subtitle);
                break;
            case 3:
                OooOO0O(unnamed.ObjectHandle.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 4:
                oo0o0Oo();
                reply.writeNoException();
                break;
            case 5:
                OooOOOO();
                reply.writeNoException();
                break;
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
        return true;
    }
}
