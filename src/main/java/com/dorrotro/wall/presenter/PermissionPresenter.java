/*
 * Asks for the storage write permission through RxPermissions and hands each granted-or-not result
 * to the caller's callback. Bus events of type 4 and 5 become a premium-state refresh and an
 * opened search on the attached main view.
 */
package com.dorrotro.wall.presenter;

import android.Manifest;

import com.dorrotro.event.BusEvent;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.ui.view.MainView;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/** The main screen's presenter: storage permission, and the events it shows (4 premium, 5 search). */
public class PermissionPresenter extends BasePresenter<MainView> {

    public void requestStoragePermission(RxPermissions permissionHelper, Action1<Boolean> callback) {
        // The request emits a Boolean, true only when the permission is granted, and that value
        // goes straight to the callback.
        permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(callback);
    }

    @Override
    public void onEvent(BusEvent event) {
        // Types other than 4 and 5 fall through with no effect on the view.
        if (event.type == 4) {
            view.updatePremiumState();
        } else if (event.type == 5) {
            view.openSearch();
        }
    }
}
