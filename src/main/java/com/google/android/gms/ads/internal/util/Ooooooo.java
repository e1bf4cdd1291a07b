/*
 * An empty implementation of o00Oo0 with no members.
 */
package com.google.android.gms.ads.internal.util;

final class Ooooooo implements com.google.android.gms.internal.ads.o00Oo0 {
   Ooooooo() {
   }
}
