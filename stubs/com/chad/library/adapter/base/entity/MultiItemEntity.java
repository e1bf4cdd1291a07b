// Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity (not served by any
// registry): an item that names its own view type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

/**
 * An item that reports its own view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
