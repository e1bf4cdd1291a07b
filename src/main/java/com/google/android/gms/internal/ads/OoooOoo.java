/*
 * Joins two comma-separated lists with a single comma. It first trims commas from both ends of
 * each side, so the join adds no doubled or dangling separator.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

final class OoooOoo extends OoooOO0 {
    // Strips leading and trailing commas; returns null when only commas remain.
    private static String OooO00o(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int i = 0;
        int length = str.length();
        while (i < str.length() && str.charAt(i) == ',') {
            i++;
        }
        while (length > 0 && str.charAt(length - 1) == ',') {
            length--;
        }
        // For ",,," the loops end with i = 3 and length = 0, so the result is null; for ",a,b,"
        // they end with i = 1 and length = 4, giving "a,b".
        if (length < i) {
            return null;
        }
        return (i == 0 && length == str.length()) ? str : str.substring(i, length);
    }

    @Override // com.google.android.gms.internal.ads.OoooOO0
    public final String OooO00o(String current, String incoming) {
        String trimmedCurrent = OooO00o(current);
        String trimmedIncoming = OooO00o(incoming);
        // When one side is empty, the other trimmed value is returned: "a," with null gives "a",
        // and "," with "," gives null.
        if (TextUtils.isEmpty(trimmedCurrent)) {
            return trimmedIncoming;
        }
        if (TextUtils.isEmpty(trimmedIncoming)) {
            return trimmedCurrent;
        }
        String currentText = String.valueOf(trimmedCurrent);
        String incomingText = String.valueOf(trimmedIncoming);
        StringBuilder sb = new StringBuilder(currentText.length() + 1 + incomingText.length());
        sb.append(currentText);
        sb.append(",");
        sb.append(incomingText);
        return sb.toString();
    }
}
