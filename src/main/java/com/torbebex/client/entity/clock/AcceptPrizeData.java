/*
 * Response model extending BaseData with one string payload, read and written through plain
 * accessors.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * 领取活动奖励
 */
public class AcceptPrizeData extends BaseData {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
