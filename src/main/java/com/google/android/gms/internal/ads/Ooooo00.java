/*
 * Collects named timing events and report parameters under one lock. The three-argument OooO00o
 * adds events measured from a parent, and the no-argument OooO00o drains them into an OooooOO of
 * timing strings. OooO0O0 returns the parameters, merged with a linked recorder's when one is set.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class Ooooo00 {
    // Recorded events.
    private final List<OoooOoO> OooO0O0;
    /**
     * Flag checked before creating reference events and storing parameters; when it is false,
     * those calls do nothing.
     */
    final boolean OooO00o;
    private final Object OooO0Oo;
    // Report parameters.
    private final Map<String, String> OooO0OO;
    // Recorder whose parameters are merged into this one's.
    private Ooooo00 OooO0o0;

    public Ooooo00(boolean enabled, String action, String adFormat) {
        this.OooO0O0 = new LinkedList();
        this.OooO0OO = new LinkedHashMap();
        this.OooO0Oo = new Object();
        this.OooO00o = true;
        // action and ad_format are inserted first, so the LinkedHashMap lists them before any
        // later keys.
        this.OooO0OO.put("action", action);
        this.OooO0OO.put("ad_format", adFormat);
    }

    public final OoooOoO OooO00o(long timestamp) {
        // Returns a parentless, unnamed event to measure later events from, or null when the flag
        // is off.
        if (!this.OooO00o) {
            return null;
        }
        return new OoooOoO(timestamp, null, null);
    }

    // Builds "name.elapsed" entries and, when enabled, names grouped by their parent's timestamp.
    public final OooooOO OooO00o() {
        boolean includeGroups = t40.OooO0o0().OooO00o(Oooo0oO.o0000OoO).booleanValue();
        StringBuilder sb = new StringBuilder();
        Map groups = new HashMap();
        synchronized (this.OooO0Oo) {
            for (OoooOoO event : this.OooO0O0) {
                long timestamp = event.OooO00o();
                String name = event.OooO0O0();
                OoooOoO parent = event.OooO0OO();
                // Events with no parent, or with a timestamp of zero or less, are dropped. For a
                // parent at 100 and an event "load" at 250, this appends "load.150,".
                if (parent != null && timestamp > 0) {
                    long elapsed = timestamp - parent.OooO00o();
                    sb.append(name);
                    sb.append('.');
                    sb.append(elapsed);
                    sb.append(',');
                    if (includeGroups) {
                        // Names that share a parent timestamp are joined with '+', for example
                        // "a+b", in the order they were recorded.
                        if (!groups.containsKey(parent.OooO00o())) {
                            groups.put(parent.OooO00o(), new StringBuilder(name));
                        } else {
                            ((StringBuilder) groups.get(parent.OooO00o())).append('+').append(name);
                        }
                    }
                }
            }
            this.OooO0O0.clear();
            String groupsLog = null;
            if (!TextUtils.isEmpty(null)) {
                sb.append((String) null);
            } else if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            StringBuilder groupsSb = new StringBuilder();
            if (includeGroups) {
                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    groupsSb.append((CharSequence) entry.getValue());
                    groupsSb.append('.');
                    long longValue = ((Long) entry.getKey()).longValue();
                    // Each group becomes its names, a dot, and the parent timestamp offset by the
                    // difference of two OooOOo.OooOO0() values. The HashMap gives the groups no
                    // fixed order.
                    groupsSb.append(com.google.android.gms.ads.internal.OooOOo.OooOO0().OooO00o() + (longValue - com.google.android.gms.ads.internal.OooOOo.OooOO0().OooO0O0()));
                    groupsSb.append(',');
                }
                if (groupsSb.length() > 0) {
                    groupsSb.setLength(groupsSb.length() - 1);
                }
                groupsLog = groupsSb.toString();
            }
            return new OooooOO(sb.toString(), groupsLog);
        }
    }

    public final void OooO00o(Ooooo00 parentRecorder) {
        synchronized (this.OooO0Oo) {
            this.OooO0o0 = parentRecorder;
        }
    }

    public final void OooO00o(String key, String value) {
        if (this.OooO00o && !TextUtils.isEmpty(value)) {
            OoooO00 reporter = com.google.android.gms.ads.internal.OooOOo.OooO0oO().OooO0OO();
            if (reporter != null) {
                synchronized (this.OooO0Oo) {
                    // The strategy the reporter returns for this key combines the stored value,
                    // which is null on first use, with the new one.
                    this.OooO0OO.put(key, reporter.OooO00o(key).OooO00o(this.OooO0OO.get(key), value));
                }
            }
        }
    }

    public final boolean OooO00o(OoooOoO parent, long timestamp, String... names) {
        synchronized (this.OooO0Oo) {
            // Each name gets its own event with the same parent and timestamp, and the method
            // always returns true.
            for (String name : names) {
                this.OooO0O0.add(new OoooOoO(timestamp, name, parent));
            }
        }
        return true;
    }

    public final Map<String, String> OooO0O0() {
        synchronized (this.OooO0Oo) {
            OoooO00 reporter = com.google.android.gms.ads.internal.OooOOo.OooO0oO().OooO0OO();
            if (reporter != null && this.OooO0o0 != null) {
                // Merges with the linked recorder's parameters, taking that recorder's lock while
                // holding this one. Otherwise the live map itself is returned, not a copy.
                return reporter.OooO00o(this.OooO0OO, this.OooO0o0.OooO0O0());
            }
            return this.OooO0OO;
        }
    }
}
