/*
 * Connects a FeatureFragment to its two views. The constructor finds the swipe-to-refresh
 * container and the list in the given root view and stores them in the fragment's fields, and
 * unbind clears them.
 */
package com.dorrotro.wall.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.acg.master.wallpapers.R;

public class FeatureFragment_ViewBinding implements Unbinder {
    private FeatureFragment target;

    public FeatureFragment_ViewBinding(FeatureFragment target, View source) {
        this.target = target;
        // The ids g7 and eh must exist in the layout. The quoted string names the target field.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.g7, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.eh, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeatureFragment target = this.target;
        // Only one unbind is allowed. Clearing target makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.recyclerView = null;
    }
}
