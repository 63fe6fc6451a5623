package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * The count of the user's unpaid orders.
 */
public class NotPayOrderCountBean extends BaseData {

    @SerializedName("data")
    private int count;

    public int getCount() {
        return count;
    }
}
