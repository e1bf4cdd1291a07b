/*
 * Ignores the current value and always returns incoming, even when incoming is null.
 */
package com.google.android.gms.internal.ads;

final class OoooOOo extends OoooOO0 {
    @Override // com.google.android.gms.internal.ads.OoooOO0
    public final String OooO00o(String current, String incoming) {
        return incoming;
    }
}
