/*
 * Multi-type list entry whose view type comes from itemType; the class never assigns it, so it
 * stays 0.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderInfoMultiItem implements MultiItemEntity {
    private int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }
}
