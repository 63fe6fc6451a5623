/*
 * Groups a work submission's product source id, product id, category id, parm and parm1. The
 * constructor sets them once, and with no getters they can only be read reflectively.
 */
package com.torbebex.client.entity.homework;

public class SubmitWorkBody {
    private String productSourceId;
    private int productId;
    private String categoryId;
    private String parm;
    private String parm1;

    public SubmitWorkBody(String productSourceId, int productId, String categoryId, String parm, String parm1) {
        this.productSourceId = productSourceId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.parm = parm;
        this.parm1 = parm1;
    }
}
