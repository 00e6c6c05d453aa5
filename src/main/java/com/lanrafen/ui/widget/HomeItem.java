package com.lanrafen.ui.widget;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a tab's single-adapter list: the row type picks the layout, the data fills it.
 */
public class HomeItem<T> implements MultiItemEntity {
    private int itemType;
    private T data;

    public HomeItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }
}
