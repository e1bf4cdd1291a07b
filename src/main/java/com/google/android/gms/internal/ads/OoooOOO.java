/*
 * Keeps a non-null current value, even an empty one, and uses incoming only when current is null.
 */
package com.google.android.gms.internal.ads;

final class OoooOOO extends OoooOO0 {
    @Override // com.google.android.gms.internal.ads.OoooOO0
    public final String OooO00o(String current, String incoming) {
        return current != null ? current : incoming;
    }
}
