/*
 * Builder that holds one SKU string, set through the chaining setter, and turns it into an Oooo0OO
 * when built.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

public final class Oooo0 {
    private String OooO00o;

    /**
     * The constructor argument is ignored and nothing is initialised, so the SKU stays null until
     * the setter is called.
     */
    Oooo0(Oooo00o tag) {
    }

    public final Oooo0 OooO00o(String sku) {
        this.OooO00o = sku;
        return this;
    }

    public final Oooo0OO OooO00o() {
        // TextUtils.isEmpty treats both null and "" as empty, so building before setting a SKU
        // throws.
        if (TextUtils.isEmpty(this.OooO00o)) {
            throw new IllegalArgumentException("SKU must be set.");
        }
        return new Oooo0OO(this.OooO00o, null, null, 0, null);
    }
}
