/*
 * Base for the app's fragments. onCreateView inflates the layout, binds views, creates the
 * presenter and runs initViews then initData before returning the root view. onDestroyView
 * reverses this, detaching the presenter and unbinding, so both last only as long as the
 * fragment's view.
 */
package com.dorrotro.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrotro.presenter.BasePresenter;

/** A fragment with its layout, bound views and presenter. */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected BasePresenter presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    protected BasePresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initViews();
        initData();
        return rootView;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public View findViewById(int id) {
        // Usable only after onCreateView has run; before that rootView is null.
        return rootView.findViewById(id);
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastResource(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
