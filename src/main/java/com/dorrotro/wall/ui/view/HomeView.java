/*
 * View contract for the home screen: a loading state, removal of ad items, and display of a
 * feature page, a single wallpaper, a subject or an error.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.wall.model.FeaturePage;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;

import com.dorrotro.ui.contract.ViewContract;

public interface HomeView extends ViewContract {
    void showLoading();
    void removeAdItems();
    void showFeaturePage(FeaturePage page);
    void showWallpaper(Wallpaper wallpaper);
    void showSubject(Subject subject);
    void showError(Throwable error);
}
