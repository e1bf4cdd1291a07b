/*
 * Builds its screen from the preferences in R.xml.settings, which PreferenceActivity stores in the
 * default shared preferences as the user changes them.
 */
package com.dorrotro.wall.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.acg.master.wallpapers.R;

/** The settings that the wallpaper reads and no other screen sets. */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
