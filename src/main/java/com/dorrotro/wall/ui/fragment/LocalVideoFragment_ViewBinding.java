/*
 * Looks up LocalVideoFragment's RecyclerView and SwipeRefreshLayout by id in a root view, checks
 * that each has the expected type, and clears both fields on unbind. A missing id or a wrong type
 * throws during construction. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorrotro.wall.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.acg.master.wallpapers.R;

public class LocalVideoFragment_ViewBinding implements Unbinder {
    private LocalVideoFragment target;

    @UiThread
    public LocalVideoFragment_ViewBinding(LocalVideoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.eh, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.g7, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
    }
}
