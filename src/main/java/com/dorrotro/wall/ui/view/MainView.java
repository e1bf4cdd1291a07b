/*
 * Main screen contract, implemented by WallMainActivity: a premium state refresh and opening
 * search.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.ui.contract.ViewContract;

public interface MainView extends ViewContract {
    void updatePremiumState();
    void openSearch();
}
