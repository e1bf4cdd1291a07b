// Stand-in for the runtime-permission helper that the app's files name com.c.a.b_2 and
// com.permission.helper.BillingHelper (not served by any registry): it reads permissions from the
// host activity, and a request answers whether the host holds every permission asked for.
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

public class BillingHelper {
    private final Activity activity;

    public BillingHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once, when subscribed: true when the host holds all of these permissions. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }
}
