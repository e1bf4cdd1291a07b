/*
 * Gathers non-empty string values from configuration settings into fresh lists. Each setting
 * passes through one helper that reads its value and drops null or empty results, so a returned
 * list may be empty.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class Oooo0oo {
    /**
     * Twelve sources are read in fixed order: a setting built by o0ooOoO.OooO00o from the
     * experiment-id key and an empty string, then eleven o00000 fields.
     */
    static List<String> OooO00o() {
        ArrayList<String> arrayList = new ArrayList<>();
        OooO00o(arrayList, o0ooOoO.OooO00o("gad:dynamite_module:experiment_id", ""));
        OooO00o(arrayList, o00000.OooO00o);
        OooO00o(arrayList, o00000.OooO0O0);
        OooO00o(arrayList, o00000.OooO0OO);
        OooO00o(arrayList, o00000.OooO0Oo);
        OooO00o(arrayList, o00000.OooO0o0);
        OooO00o(arrayList, o00000.OooOO0O);
        OooO00o(arrayList, o00000.OooO0o);
        OooO00o(arrayList, o00000.OooO0oO);
        OooO00o(arrayList, o00000.OooO0oo);
        OooO00o(arrayList, o00000.OooO);
        OooO00o(arrayList, o00000.OooOO0);
        return arrayList;
    }

    // Adds the setting's value only when it is not empty.
    private static void OooO00o(List<String> list, o0ooOoO<String> setting) {
        String value = setting.OooO00o();
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }

    static List<String> OooO0O0() {
        ArrayList<String> arrayList = new ArrayList<>();
        OooO00o(arrayList, o0000O0.OooO00o);
        return arrayList;
    }
}
