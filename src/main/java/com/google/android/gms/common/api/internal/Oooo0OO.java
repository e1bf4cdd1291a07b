/*
 * Single-method callback that receives a BasePendingResult.
 */
package com.google.android.gms.common.api.internal;

interface Oooo0OO {
    void OooO00o(BasePendingResult<?> result);
}
