// Stand-in for the BaseRecyclerViewAdapterHelper library's BaseViewHolder (not served by any
// registry): a RecyclerView holder that caches its child views by id, offers chainable setters and
// routes clicks on registered child views to its adapter's child click listener.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches each child view by id in a SparseArray so findViewById runs once per id, returns itself
 * from setters so calls chain, and sends taps on child views registered through addOnClickListener
 * to the child click listener of the adapter given by setAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** The child view with this id (null when the row has none); found once, then cached. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Shown when visible, else INVISIBLE: the view keeps its space. */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Shown when visible, else GONE: the view takes no space. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A click on this child view goes to the adapter's OnItemChildClickListener with the view and
     * the row's current position, instead of the item click listener.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION
                        && adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }
}
