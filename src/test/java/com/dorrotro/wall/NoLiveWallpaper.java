package com.dorrotro.wall;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The system's wallpaper manager with no live wallpaper set, for tests that set one. Robolectric
 * 4.18.1's own shadow of it names a class the sdk 35 framework lacks
 * (android.app.wallpaper.WallpaperDescription), so it can not load there.
 */
@Implements(WallpaperManager.class)
public class NoLiveWallpaper {
    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Implementation
    protected void clear() {
    }
}
