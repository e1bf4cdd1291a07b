/*
 * Declares one accessor that returns a d70 object.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.d70;

public interface OooOooo {
    d70 getVideoController();
}
