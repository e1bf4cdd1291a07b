/*
 * Collects one ConnectionResult and one string per api key and completes a task once every
 * expected key has reported. A counter starts at the number of distinct keys and drops with each
 * report. If any report was unsuccessful, the task fails with an exception holding the whole
 * ConnectionResult map; otherwise it succeeds with the string map.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

import unnamed.TaskResultSource;

public final class Oooo0oo {
    private unnamed.KeyValueMap<OooO0O0<?>, ConnectionResult> OooO00o = new unnamed.KeyValueMap<>();
    private TaskResultSource<Map<OooO0O0<?>, String>> OooO0OO = new TaskResultSource<>();
    private unnamed.KeyValueMap<OooO0O0<?>, String> OooO0O0 = new unnamed.KeyValueMap<>();
    private boolean OooO0o0;
    private int OooO0Oo;

    // Expects one report for each of the given api keys.
    public Oooo0oo(Iterable<OooO0O0<?>> apiKeys) {
        for (OooO0O0<?> apiKey : apiKeys) {
            this.OooO00o.put(apiKey, null);
        }
        // Counting map keys makes duplicate keys count once; keys A, A, B give 2.
        this.OooO0Oo = this.OooO00o.keySet().size();
    }

    public final Set<OooO0O0<?>> OooO00o() {
        return this.OooO00o.keySet();
    }

    // Records one client's outcome; the last outstanding one completes the result.
    public final void OooO00o(OooO0O0<?> apiKey, ConnectionResult connectionResult, String str) {
        this.OooO00o.put(apiKey, connectionResult);
        this.OooO0O0.put(apiKey, str);
        // Each call decrements whatever the key, so two reports for one key count twice.
        this.OooO0Oo--;
        // One failed report is enough to fail the whole result, and the flag is never cleared.
        if (!connectionResult.OooOo0()) {
            this.OooO0o0 = true;
        }
        // Completes only when the count is exactly zero; with no keys it starts at zero, any
        // report takes it to -1, and the task never completes.
        if (this.OooO0Oo == 0) {
            if (this.OooO0o0) {
                this.OooO0OO.setException(new com.google.android.gms.common.api.OooO0OO(this.OooO00o));
            } else {
                this.OooO0OO.setResult(this.OooO0O0);
            }
        }
    }
}
