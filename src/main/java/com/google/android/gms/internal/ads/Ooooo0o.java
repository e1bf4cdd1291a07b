/*
 * Tracks the latest event per name for one recorder, so a new event can be measured from an
 * earlier named one.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class Ooooo0o {
    private final Ooooo00 OooO0O0;
    // Latest event per name.
    private final Map<String, OoooOoO> OooO00o = new HashMap();

    public Ooooo0o(Ooooo00 recorder) {
        this.OooO0O0 = recorder;
    }

    public final Ooooo00 OooO00o() {
        return this.OooO0O0;
    }

    public final void OooO00o(String name, OoooOoO event) {
        this.OooO00o.put(name, event);
    }

    public final void OooO00o(String name, String parentName, long timestamp) {
        Ooooo00 recorder = this.OooO0O0;
        OoooOoO event = null;
        // If parentName maps to an event, name is recorded in the recorder, timed from that event.
        // Either way, name then maps to a new reference event at timestamp, or to null when there
        // is no recorder or its flag is off.
        OoooOoO parent = this.OooO00o.get(parentName);
        String[] names = {name};
        if (!(recorder == null || parent == null)) {
            recorder.OooO00o(parent, timestamp, names);
        }
        Ooooo00 currentRecorder = this.OooO0O0;
        if (currentRecorder != null) {
            event = currentRecorder.OooO00o(timestamp);
        }
        this.OooO00o.put(name, event);
    }
}
