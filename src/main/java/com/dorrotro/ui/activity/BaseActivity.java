/*
 * Base for the app's activities. onCreate sets the subclass's layout, binds its annotated views,
 * asks for a presenter, then runs initViews and initListeners, in that order, so the hooks can use
 * the bound views and the presenter. onDestroy undoes this by detaching the presenter and
 * unbinding the views before the framework's teardown.
 */
package com.dorrotro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrotro.presenter.BasePresenter;

/** A screen with its layout, bound views and presenter. */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null unless createPresenter is overridden; attaching the view to it is left to the subclass.
     */
    protected BasePresenter presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding finds the views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /** A focused window goes full screen, as lock screens are shown. */
    protected void handleWindowFocus(boolean hasFocus) {
        if (hasFocus) {
            // IMMERSIVE_STICKY lets an edge swipe show the bars briefly without clearing these
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching unregisters the presenter from the process-wide event bus, which would
            // otherwise keep it and keep calling it.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
