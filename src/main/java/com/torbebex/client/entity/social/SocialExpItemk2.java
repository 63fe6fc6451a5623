/*
 * Carries the same addPostDomainList payload as SocialExpItemk1 but has no testTime, so Gson
 * writes only the one key.
 */
package com.torbebex.client.entity.social;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialExpItemk2 {

    @SerializedName("addPostDomainList")
    private List<SocialExpItem.AddPostDomainListBean> addPostDomainList;

    /**
     * Stores the given list by reference; it is not copied.
     */
    public SocialExpItemk2(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }

    public List<SocialExpItem.AddPostDomainListBean> getAddPostDomainList() {
        return addPostDomainList;
    }

    public void setAddPostDomainList(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }

}
