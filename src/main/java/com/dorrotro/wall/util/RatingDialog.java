/*
 * Shows a two-button dialog. The positive button records the rating and calls AppUtils.rateApp;
 * the negative one only dismisses the dialog.
 */
package com.dorrotro.wall.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;

/** Asks for a rating; rating it once stops the question. */
public class RatingDialog {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.av, (d, w) -> {
                    // The flag is saved before rateApp runs, so it is stored whatever that call
                    // does.
                    AppPrefs.getInstance(activity).setRated(true);
                    AppUtils.rateApp(activity);
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
