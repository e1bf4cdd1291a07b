/*
 * Per-thread boolean flag whose value starts as false on each thread.
 */
package com.google.android.gms.common.api.internal;

final class OoooO00 extends ThreadLocal {
    OoooO00() {
    }

    @Override // java.lang.ThreadLocal
    protected final Object initialValue() {
        return false;
    }
}
