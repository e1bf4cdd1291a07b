package com.dorrotro.wall.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.acg.master.wallpapers.R;

import unnamed.ViewFinder;

public class FeatureFragment_ViewBinding implements Unbinder {
    public FeatureFragment_ViewBinding(FeatureFragment target, View source) {
        // The ids swipe, recyclerview and tip_container must exist in the layout. The quoted
        // string names the target field.
        target.mRefresh = ViewFinder.findRequiredViewAsType(source, R.id.swipe, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tips = ViewFinder.findRequiredView(source, R.id.tip_container, "field 'tips'");
    }
}
