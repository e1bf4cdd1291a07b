/*
 * Receives the outcome from Oooo00O: an account accessor with the requested scopes, or a
 * ConnectionResult otherwise.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface Oooo00o {
    void OooO00o(com.google.android.gms.common.internal.OooOO0O accountAccessor, Set<Scope> set);

    void OooO0O0(ConnectionResult connectionResult);
}
