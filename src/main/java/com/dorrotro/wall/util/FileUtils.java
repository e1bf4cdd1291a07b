/*
 * Turns a picked file's Uri into a filesystem path, either directly for file Uris or through a
 * content resolver query.
 */
package com.dorrotro.wall.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {
    /** The file path of a picked file: a file uri's path, or the media store's data column. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for, so its value is column 0. A null cursor or an empty
        // result falls through to null, and the cursor is closed on every exit.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
