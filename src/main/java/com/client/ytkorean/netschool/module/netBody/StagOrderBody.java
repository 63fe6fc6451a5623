/*
 * Gson request body that bundles an order number, sg, a commodity id and a list of integer ids.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StagOrderBody {


    @SerializedName("sg")
    private int sg;
    @SerializedName("commodityId")
    private int commodityId;//	商品编号
    @SerializedName("orderNo")
    private String orderNo;//订单id
    @SerializedName("ids")
    private List<Integer> ids;//该期分期id传过来即可

    /**
     * The constructor takes orderNo first although the fields declare sg first; the ids list is
     * stored as passed, not copied.
     */
    public StagOrderBody(String orderNo, int sg, int commodityId, List<Integer> ids) {
        this.sg = sg;
        this.commodityId = commodityId;
        this.orderNo = orderNo;
        this.ids = ids;
    }
}
