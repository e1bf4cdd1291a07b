/*
 * Pairs a SearchFragment in R.id.container with a CategoryPresenter. createPresenter makes the
 * presenter, initViews attaches the fragment to it as its view, and initListeners sends the search
 * box text to it on the keyboard's search action. initViews relies on createPresenter having run
 * first, since categoryPresenter is only set there.
 */
package com.dorrotro.wall.ui.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.acg.master.wallpapers.R;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.wall.presenter.CategoryPresenter;
import com.dorrotro.wall.ui.fragment.SearchFragment;

/**
 * The search screen: a search box above the feed's tags (KEY_TAGS, read by SearchFragment). The
 * typed words go through CategoryPresenter to the fragment, which opens their keyword list.
 */
public class SearchActivity extends BaseActivity {
    private CategoryPresenter categoryPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well, because the returned value is only a BasePresenter and
        // the search call needs CategoryPresenter's own method.
        categoryPresenter = new CategoryPresenter();
        return categoryPresenter;
    }

    @Override
    protected void initViews() {
        SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new SearchFragment();
            // commitNow adds the fragment synchronously, so it is in the manager before the
            // presenter takes it as its view.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
        // Runs on every creation, so a fragment restored after recreation is attached as well.
        categoryPresenter.attachView(fragment);
    }

    @Override
    protected void initListeners() {
        EditText searchBox = findViewById(R.id.search_box);
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and are left to default handling. The text is sent
            // exactly as typed, whatever its length.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                categoryPresenter.search(v.getText().toString());
                return true;
            }
            return false;
        });
    }
}
