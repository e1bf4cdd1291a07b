/*
 * View contract with one callback that shows search for the given words.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.ui.contract.ViewContract;

public interface MessageView extends ViewContract {
    void showSearch(String words);
}
