/*
 * Holds one shared status with code 8, used by OoooO0O to fail every tracked result.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public final class Oooo0O0 {
    public static final Status OooO00o = new Status(8, "The connection to Google Play services was lost");
}
