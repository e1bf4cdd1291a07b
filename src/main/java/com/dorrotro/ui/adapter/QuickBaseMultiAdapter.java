/*
 * Base for multi-type BaseMultiItemQuickAdapter subclasses built from an initial list. clearData
 * empties the adapter's data list in place, then notifies the adapter so the view redraws with no
 * items.
 */
package com.dorrotro.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class QuickBaseMultiAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

	public QuickBaseMultiAdapter(List<T> data) {
		super(data);
	}
	public void clearData(){
		getData().clear();
		notifyDataSetChanged();
	}
}
