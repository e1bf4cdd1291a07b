/*
 * Declares an empty final class with no fields or methods.
 */
package com.android.billingclient.api;

public final class Oooo0o {
}
