/*
 * Adapts an OooooOo into a CustomRenderedAdHandle and holds no fields of its own.
 */
package com.google.android.gms.internal.ads;

public final class Oooooo0 implements unnamed.CustomRenderedAdHandle {
    public Oooooo0(OooooOo ad) {
    }
}
