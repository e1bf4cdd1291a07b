/*
 * Replaces two WallpaperManager methods under Robolectric. getWallpaperInfo always answers null,
 * and clear only sets a static flag.
 */
package com.dorrotro.host;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper manager (robolectric.properties): Robolectric 4.18.1's own shadow names a class that
 * the sdk 35 framework lacks. No live wallpaper is set, and clearing is recorded.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpapers {
    /**
     * Volatile, so a write on another thread is seen by the reading thread. It is never reset
     * here, so a reader must reset it before relying on it.
     */
    public static volatile boolean cleared;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Implementation
    protected void clear() {
        cleared = true;
    }
}
