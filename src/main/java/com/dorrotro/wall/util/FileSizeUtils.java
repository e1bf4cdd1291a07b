/*
 * Renders a byte count with one decimal in the largest unit up to TB that keeps the number below
 * 1024.
 */
package com.dorrotro.wall.util;

import java.util.Locale;

/** File sizes as people read them: B, KB, MB, GB. */
public class FileSizeUtils {

    public static String formatFileSize(long size) {
        // Sizes below 1 KB, negatives included, print as whole bytes.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit is TB. 1536 gives 1.5 KB,
        // 1048576 gives 1.0 MB, and anything beyond stays in TB.
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
