/*
 * Stub base for the IOnCustomRenderedAdLoadedListener descriptor. The static OooO00o turns a
 * Binder into a listener in one of three ways: null stays null, a same-process object is cast and
 * used directly, and a remote one is wrapped in the o00O0O proxy. The instance OooO00o accepts
 * only transaction 1. It rebuilds the ad argument in the same three ways and passes it to
 * OooO00o(OooooOo).
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Ooooooo extends vn implements o0OoOo0 {
    public Ooooooo() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    }

    public static o0OoOo0 OooO00o(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
        if (queryLocalInterface instanceof o0OoOo0) {
            return (o0OoOo0) queryLocalInterface;
        }
        return new o00O0O(iBinder);
    }

    @Override
    protected final boolean OooO00o(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        OooooOo ad;
        // A null binder gives a null ad, not a proxy.
        if (binder == null) {
            ad = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
            ad = queryLocalInterface instanceof OooooOo ? (OooooOo) queryLocalInterface : new Oooooo(binder);
        }
        OooO00o(ad);
        reply.writeNoException();
        return true;
    }
}
