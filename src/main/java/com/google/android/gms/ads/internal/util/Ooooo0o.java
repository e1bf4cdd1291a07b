/*
 * Queries AdvertisingIdClient through the stored Context, passes the boolean it gets to
 * o0ooOOoo.OooO00o, then logs the value it applied.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.OooO0oO;
import com.google.android.gms.internal.ads.o0OoOooO;
import com.google.android.gms.internal.ads.o0ooOOoo;

import java.io.IOException;

final class Ooooo0o extends OooO00o {
    /**
     * The Context given at construction is used only for the AdvertisingIdClient query.
     */
    private Context OooO0OO;

    Ooooo0o(Context context) {
        this.OooO0OO = context;
    }

    // Reads the advertising id debug flag and applies it to ad debug logging.
    @Override
    public final void OooO00o() {
        boolean debugLoggingEnabled;
        try {
            // If any of the four caught failures occurs, the value falls back to false, so
            // o0ooOOoo still gets a value and the update is still logged.
            debugLoggingEnabled = AdvertisingIdClient.OooO00o(this.OooO0OO);
        } catch (IOException | IllegalStateException | com.google.android.gms.common.OooO0o | OooO0oO e) {
            o0OoOooO.OooO0O0("Fail to get isAdIdFakeForDebugLogging", e);
            debugLoggingEnabled = false;
        }
        o0ooOOoo.OooO00o(debugLoggingEnabled);
        String valueOf = String.valueOf(debugLoggingEnabled);
        // The prefix is 38 characters. For "false" the capacity is 5 + 43 = 48, which is more than
        // the 43 characters the message needs.
        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 43);
        stringBuilder.append("Update ad debug logging enablement as ");
        stringBuilder.append(valueOf);
        o0OoOooO.OooO0Oo(stringBuilder.toString());
    }
}
