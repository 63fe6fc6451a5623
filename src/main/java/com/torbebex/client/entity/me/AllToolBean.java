/*
 * Holder whose five fields are set only by its constructor and read through getters; there are no
 * setters.
 */
package com.torbebex.client.entity.me;

import java.util.List;

public class AllToolBean {
    private String logoRes;
    private String packageName;
    private String subTx;
    private List<String> tagList;
    private String tx;

    /**
     * The parameter order differs from the field order, with tx before subTx and packageName.
     * tagList is stored by reference, so later changes to the caller's list show through
     * getTagList.
     */
    public AllToolBean(String logoRes, String tx, String subTx, String packageName, List<String> tagList) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.subTx = subTx;
        this.packageName = packageName;
        this.tagList = tagList;
    }

    public String getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubTx() {
        return subTx;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTx() {
        return tx;
    }
}
