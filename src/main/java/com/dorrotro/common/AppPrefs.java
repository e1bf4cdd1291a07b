package com.dorrotro.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences so that the settings screen edits the
 * same keys.
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The shared preferences themselves are cached by the framework. */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** "video" shows the video lock screen. */
    public String getLockscreenType() {
        return prefs.getString("LOCKSCREEN_TYPE", "video");
    }

    public boolean isVolumeOn() {
        return prefs.getBoolean("VOLUME_ON", false);
    }

    public void setVolumeOn(boolean on) {
        prefs.edit().putBoolean("VOLUME_ON", on).apply();
    }

    public boolean isTouchEnabled() {
        return prefs.getBoolean("TOUCH_ENABLED", true);
    }

    public String getScalingModeSetting() {
        return prefs.getString("SCALING_MODE", "1");
    }

    public String getCurrentVideoPath() {
        return prefs.getString("VIDEO_PATH", null);
    }

    public void saveVideoPath(String path) {
        prefs.edit().putString("VIDEO_PATH", path).apply();
    }

    public void setWallpaperId(int id) {
        prefs.edit().putInt("WALLPAPER_ID", id).apply();
    }

    public int getDailyWallpaperId() {
        return prefs.getInt("WALLPAPER_ID", 0);
    }

    public boolean isDailyEnabled() {
        return prefs.getBoolean("DAILY_ENABLED", false);
    }

    public String getDailyQuery() {
        return prefs.getString("DAILY_QUERY", null);
    }

    public void setDailyQuery(String query) {
        prefs.edit().putString("DAILY_QUERY", query).apply();
    }

    public String getDailyTag() {
        return prefs.getString("DAILY_TAG", null);
    }

    public long getLastDailyUpdate() {
        return prefs.getLong("LAST_DAILY_UPDATE", 0);
    }

    public void setLastDailyUpdate(long time) {
        prefs.edit().putLong("LAST_DAILY_UPDATE", time).apply();
    }

    public long getLastVisibleTime() {
        return prefs.getLong("LAST_VISIBLE_TIME", 0);
    }

    public void setLastVisibleTime(long time) {
        prefs.edit().putLong("LAST_VISIBLE_TIME", time).apply();
    }

    public String getCachedWallpaperJson() {
        return prefs.getString("CACHED_WALLPAPER", null);
    }

    public void setCachedWallpaperJson(String json) {
        prefs.edit().putString("CACHED_WALLPAPER", json).apply();
    }

    public boolean isWifiOnly() {
        return prefs.getBoolean("WIFI_ONLY", true);
    }

    public void setWifiOnly(boolean wifiOnly) {
        prefs.edit().putBoolean("WIFI_ONLY", wifiOnly).apply();
    }

    public boolean isDefaultAnimation() {
        return prefs.getBoolean("DEFAULT_ANIMATION", true);
    }

    public void setDefaultAnimation(boolean on) {
        prefs.edit().putBoolean("DEFAULT_ANIMATION", on).apply();
    }

    public String getAccountId() {
        return prefs.getString("ACCOUNT_ID", "");
    }

    public void setAccountId(String accountId) {
        prefs.edit().putString("ACCOUNT_ID", accountId).apply();
    }

    public void saveStore(String store) {
        prefs.edit().putString("STORE", store).apply();
    }

    public String getStore() {
        return prefs.getString("STORE", "");
    }

    public boolean isRated() {
        return prefs.getBoolean("RATED", false);
    }

    public void setRated(boolean rated) {
        prefs.edit().putBoolean("RATED", rated).apply();
    }

    public boolean isRatePromptDone() {
        return prefs.getBoolean("RATE_PROMPT_DONE", false);
    }

    public void setRatePromptDone(boolean done) {
        prefs.edit().putBoolean("RATE_PROMPT_DONE", done).apply();
    }

    public int getLaunchCount() {
        return prefs.getInt("LAUNCH_COUNT", 0);
    }

    public void addLaunch() {
        prefs.edit().putInt("LAUNCH_COUNT", getLaunchCount() + 1).apply();
    }

    public int getUsageCount() {
        return prefs.getInt("USAGE_COUNT", 0);
    }

    public void addUsage() {
        prefs.edit().putInt("USAGE_COUNT", getUsageCount() + 1).apply();
    }
}
