/*
 * Wraps one OrderNormalBean.DataBean as a multi-type list item of view type 1, so the same order
 * data can use a second layout next to OrderListBean's type 0 rows.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderStagingListBean implements MultiItemEntity {
    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderStagingListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
