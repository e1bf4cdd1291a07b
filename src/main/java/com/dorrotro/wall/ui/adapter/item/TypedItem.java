/*
 * Pairs a list view type with its payload, so a multi-type adapter can pick a layout from
 * getItemType and bind what getContent returns.
 */
package com.dorrotro.wall.ui.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a multi-type list: its view type and what it shows (a wallpaper, a subject, a tag, an
 * ad, or nothing for a header row).
 */
public class TypedItem implements MultiItemEntity {
    private final int type;
    /**
     * Untyped, so readers cast it according to the item type. It may be null.
     */
    private final Object content;

    public TypedItem(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
