/*
 * Declares an empty interface that has no methods.
 */
package com.android.billingclient.api;

public interface Oooo0o0 {
}
