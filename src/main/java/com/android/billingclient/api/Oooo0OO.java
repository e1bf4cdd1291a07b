/*
 * Holds a single immutable SKU string exposed through its getter.
 */
package com.android.billingclient.api;

public class Oooo0OO {
    private final String OooO00o;

    /**
     * Only the SKU is kept; the two strings, the int and the tag argument are discarded.
     */
    Oooo0OO(String sku, String text, String otherText, int number, Oooo0O0 tag) {
        this.OooO00o = sku;
    }

    public final String OooO00o() {
        return this.OooO00o;
    }
}
