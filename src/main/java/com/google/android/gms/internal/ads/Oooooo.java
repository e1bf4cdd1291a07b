/*
 * Client-side Binder proxy for the ICustomRenderedAd descriptor. Each method fills a request
 * Parcel from OooooO0 and sends it under a fixed transaction code. Codes 1 and 2 read one string
 * back from the reply; codes 3 to 5 read nothing. These codes must stay in step with the switch in
 * OoooooO.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class Oooooo extends tn implements OooooOo {
    Oooooo(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final void OooOO0O(unnamed.ObjectHandle remoteObject) throws RemoteException {
        Parcel data = OooooO0();
        un.OooO00o(data, remoteObject);
        OooO0O0(3, data);
    }

    @Override
    public final void OooOOOO() throws RemoteException {
        OooO0O0(5, OooooO0());
    }

    @Override
    public final String o0000OOO() throws RemoteException {
        Parcel reply = OooO00o(1, OooooO0());
        String readString = reply.readString();
        // The string is read before the reply Parcel is recycled, so the value is taken while the
        // Parcel is still valid.
        reply.recycle();
        return readString;
    }

    @Override
    public final String o000OO() throws RemoteException {
        Parcel reply = OooO00o(2, OooooO0());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void oo0o0Oo() throws RemoteException {
        OooO0O0(4, OooooO0());
    }
}
