package com.google.android.gms.internal.ads;

public abstract class OoooOO0 {
    // Always takes the incoming value.
    public static final OoooOO0 OooO00o = new OoooOOo();
    // Keeps the current value when there is one.
    public static final OoooOO0 OooO0O0 = new OoooOOO();
    // Joins both values with a comma.
    public static final OoooOO0 OooO0OO = new OoooOoo();

    /**
     * Merges a stored value with a new one. The stored value is null for a key that has not been
     * set yet.
     */
    public abstract String OooO00o(String current, String incoming);
}
