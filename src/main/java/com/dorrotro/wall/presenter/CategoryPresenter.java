/*
 * Trims the typed words and passes them to the view's search only when something other than spaces
 * is left.
 */
package com.dorrotro.wall.presenter;

import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.ui.view.MessageView;

/** Hands the words typed on the search screen to its view; blank input is ignored. */
public class CategoryPresenter extends BasePresenter<MessageView> {

    public void search(String words) {
        if (view == null || words == null) {
            return;
        }
        // For example, "  cats " reaches showSearch as "cats", while "   " trims to empty and
        // shows nothing.
        String trimmed = words.trim();
        if (!trimmed.isEmpty()) {
            view.showSearch(trimmed);
        }
    }
}
