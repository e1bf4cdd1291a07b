/*
 * Looks up MoreFragment's RecyclerView, SwipeRefreshLayout and ad container LinearLayout by id in
 * a root view, checks each view's type, and nulls all three fields on unbind. A missing id or a
 * mismatched type throws during construction, with the field name in the message. unbind works
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.dorrotro.wall.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.acg.master.wallpapers.R;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.eh, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.g7, "field 'swipe'", SwipeRefreshLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ag, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
        target.adContainer = null;
    }
}
