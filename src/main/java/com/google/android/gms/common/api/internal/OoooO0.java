/*
 * Marker interface that adds no methods to the connection-callbacks type it extends.
 */
package com.google.android.gms.common.api.internal;

public interface OoooO0 extends com.google.android.gms.common.api.OooO0o.OooO00o {
}
