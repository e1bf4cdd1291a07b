package com.google.android.gms.ads.internal.util;

import android.util.Log;

import com.google.android.gms.internal.ads.o00000o0;
import com.google.android.gms.internal.ads.o0OoOooO;

public final class Ooooo00 extends o0OoOooO {
    public static boolean OooO00o() {
        // Passes 2, the value of Log.VERBOSE, and also needs the o00000o0 flag to be true.
        return o0OoOooO.OooO00o(2) && o00000o0.OooO00o.OooO00o().booleanValue();
    }

    public static void OooO0o0(String str, Throwable th) {
        if (OooO00o()) {
            Log.v("Ads", str, th);
        }
    }

    public static void OooO0oO(String str) {
        if (OooO00o()) {
            Log.v("Ads", str);
        }
    }
}
