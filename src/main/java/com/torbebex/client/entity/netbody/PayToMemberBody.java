/*
 * Holds a goods id string and an integer type, set only by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class PayToMemberBody {
    public PayToMemberBody(String goodsId, int type) {
        this.goodsId = goodsId;
        this.type = type;
    }

    String goodsId;
    int type;
}
