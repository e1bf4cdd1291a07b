/*
 * Four levels declared from LOW to IMMEDIATE; ordinal() and compareTo follow that order.
 */
package com.google.android.gms.internal.ads;

public enum OoooOo0 {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
