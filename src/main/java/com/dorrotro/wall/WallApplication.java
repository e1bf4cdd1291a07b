/*
 * Process-wide state created at startup: it publishes itself as instance, builds the video cache
 * over the download directory and counts a launch. getProxy and getVideoCache return the same
 * cache object.
 */
package com.dorrotro.wall;

import android.app.Activity;
import android.app.Application;

import com.dorrotro.common.AppPrefs;

import java.io.File;

import videocache.VideoCache;

public class WallApplication extends Application {
    public static WallApplication instance;
    private static VideoCache videoCache;
    /** The video lock screen while it is shown. */
    public Activity videoLockActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        videoCache = new VideoCache(getDownloadDir());
        AppPrefs.getInstance(this).addLaunch();
    }

    /** Where downloaded videos are kept; the video cache answers them by file name. */
    public File getDownloadDir() {
        File dir = new File(getFilesDir(), "videos");
        // The result of mkdirs is not checked, and it is false when the directory already exists,
        // so each call just makes sure the directory is there.
        dir.mkdirs();
        return dir;
    }

    public static VideoCache getProxy() {
        return videoCache;
    }

    public static VideoCache getVideoCache() {
        return videoCache;
    }
}
