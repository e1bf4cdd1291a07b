/*
 * Reports premium only when an account id is saved and it equals this device's; an empty saved id
 * is never premium, even if the device id is also empty.
 */
package com.dorrotro.wall.helper;

import android.text.TextUtils;

import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.wall.WallApplication;

/** A user is premium while the account id saved by a paid order is this device's. */
public class PremiumChecker {
    public static boolean isPremium() {
        String saved = AppPrefs.getInstance(WallApplication.instance).getAccountId();
        return !TextUtils.isEmpty(saved) && saved.equals(AppUtils.getAccountId(WallApplication.instance));
    }
}
