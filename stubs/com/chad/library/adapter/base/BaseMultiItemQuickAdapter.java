// Stand-in for the BaseRecyclerViewAdapterHelper library's BaseMultiItemQuickAdapter (not served by
// any registry): a BaseQuickAdapter whose items name their view type, each type with the layout
// that addItemType gave it.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalArgumentException("No layout for item type " + viewType + "; call addItemType first");
        }
        return createBaseViewHolder(parent, layouts.valueAt(index));
    }
}
