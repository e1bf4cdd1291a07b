/*
 * Checks a configuration and then hands its four values to a reporter. It throws
 * IllegalArgumentException when OooO00o() is null or when OooO0O0() is null or empty.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class OoooO0O {
    public static void OooO00o(OoooO00 reporter, OoooO0 configuration) {
        // The null check on OooO00o() runs first, so a configuration that fails both checks gets
        // this message.
        if (configuration.OooO00o() == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        } else if (!TextUtils.isEmpty(configuration.OooO0O0())) {
            reporter.OooO00o(configuration.OooO00o(), configuration.OooO0O0(), configuration.OooO0OO(), configuration.OooO0Oo());
        } else {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        }
    }
}
