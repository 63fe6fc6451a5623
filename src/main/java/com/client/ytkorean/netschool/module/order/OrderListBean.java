/*
 * Adapts one OrderNormalBean.DataBean as a multi-type list item of view type 0, so the adapter
 * picks the row layout from this wrapper.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderListBean implements MultiItemEntity {

    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    /**
     * Type 0 separates these rows from OrderStagingListBean, which wraps the same data as type 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
