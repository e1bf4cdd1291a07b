// Stand-in for the RxPermissions library's runtime-permission helper, the RxJava 1 line (not served
// by any registry): it reads permissions from the host activity, and a request answers whether the
// host holds every permission asked for.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

/**
 * Answers only from the activity's current grants: request never shows the permission dialog,
 * unlike the library, which asks the user for missing permissions.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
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
