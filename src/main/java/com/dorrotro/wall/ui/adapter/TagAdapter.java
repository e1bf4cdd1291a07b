/*
 * Lists tags mixed with section titles as TypedItem rows: type 0 shows the Tag's label and type 1
 * uses a title layout. Title holders have their container disabled once, when they are created,
 * and convert binds no data to them.
 */
package com.dorrotro.wall.ui.adapter;

import android.view.ViewGroup;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseMultiAdapter;
import com.dorrotro.wall.model.Tag;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import com.dorrotro.wall.ui.adapter.item.TypedItem;

public class TagAdapter extends QuickBaseMultiAdapter<TypedItem, BaseViewHolder> {

    public TagAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.tag_item);
        addItemType(1, R.layout.tag_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypedItem item) {
        if (item.getItemType() == 0) {
            Tag tag = (Tag) item.getContent();
            holder.setText(R.id.name, tag.label);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        // Disabling at creation keeps every type-1 holder disabled however it is rebound; type-0
        // holders are never disabled here.
        if (viewType == 1) {
            holder.getView(R.id.container).setEnabled(false);
        }

        return holder;
    }
}
