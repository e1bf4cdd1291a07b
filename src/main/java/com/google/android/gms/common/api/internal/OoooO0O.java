/*
 * Tracks pending results and task result sources in weak maps, each with a flag, so they can be
 * failed together. OooO0O0 fails only entries flagged true with OooO0o.OooOOOO_2; OooO0OO fails
 * every entry with the code-8 status from Oooo0O0. Result sources come in through
 * OooO00o(TaskResultSource, boolean), which also attaches a completion listener built with this
 * registry and the source.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.TaskResultSource;

public final class OoooO0O {
    /**
     * Weak keys let the maps drop finished results once nothing else refers to them; the
     * synchronized wrappers guard put against the snapshot copies.
     */
    private final Map<BasePendingResult<?>, Boolean> OooO00o = Collections.synchronizedMap(new WeakHashMap());
    final Map<TaskResultSource<?>, Boolean> OooO0O0 = Collections.synchronizedMap(new WeakHashMap());

    // Fails the tracked results; unless z is set, only those registered with true.
    private final void OooO00o(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied under its own lock and failed outside it, so failing results does not
        // iterate a map that may be changing.
        synchronized (this.OooO00o) {
            hashMap = new HashMap(this.OooO00o);
        }
        synchronized (this.OooO0O0) {
            hashMap2 = new HashMap(this.OooO0O0);
        }
        for (Map.Entry entry : (java.util.Set<Map.Entry>) hashMap.entrySet()) {
            // Here z is true when called from OooO0OO, so every entry fails; from OooO0O0 only
            // true-flagged entries do.
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).OooO0O0(status);
            }
        }
        for (Map.Entry entry2 : (java.util.Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskResultSource) entry2.getKey()).trySetException(new com.google.android.gms.common.api.OooO0O0(status));
            }
        }
    }

    final <TResult> void OooO00o(TaskResultSource<TResult> resultSource, boolean z) {
        this.OooO0O0.put(resultSource, Boolean.valueOf(z));
        // The listener receives this registry and the source when the source's task completes.
        resultSource.getTask().addCompletionListener(new OooOOo0(this, resultSource));
    }

    final boolean OooO00o() {
        // True while either map still holds any entry.
        return (this.OooO00o.isEmpty() && this.OooO0O0.isEmpty()) ? false : true;
    }

    public final void OooO0O0() {
        OooO00o(false, OooO0o.OooOOOO_2);
    }

    public final void OooO0OO() {
        OooO00o(true, Oooo0O0.OooO00o);
    }
}
