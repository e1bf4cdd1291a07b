/*
 * Base for single-layout BaseQuickAdapter subclasses, with clearData emptying the backing list in
 * place and then refreshing every bound row.
 */
package com.dorrotro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class QuickBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

	public QuickBaseAdapter(int layoutResId) {
		super(layoutResId);
	}

	public void clearData(){
		getData().clear();
		notifyDataSetChanged();
	}

}
