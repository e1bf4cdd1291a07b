package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.dorrotro.common.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void settingsWriteWhatTheWallpaperReads() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ((ListPreference) activity.findPreference("SCALING_MODE")).setValue("2");
        ((CheckBoxPreference) activity.findPreference("TOUCH_ENABLED")).setChecked(false);

        // Read through AppPrefs rather than the preference objects, so a key that the screen
        // writes but AppPrefs does not read would fail here.
        AppPrefs prefs = AppPrefs.getInstance(activity);
        assertEquals("2", prefs.getScalingModeSetting());
        assertFalse(prefs.isTouchEnabled());
    }
}
