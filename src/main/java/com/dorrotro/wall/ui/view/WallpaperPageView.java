/*
 * View contract for paged wallpaper screens: it receives each WallpaperPage along with a fresh
 * flag, applies a chosen sort option, and reports errors.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.wall.model.WallpaperPage;
import com.dorrotro.wall.ui.adapter.item.FilterItem;

import com.dorrotro.ui.contract.ViewContract;

public interface WallpaperPageView extends ViewContract {
    void showWallpaperPage(WallpaperPage page, boolean fresh);

    void applySortOption(FilterItem.SortOption item);

    void showError(Throwable error);
}
