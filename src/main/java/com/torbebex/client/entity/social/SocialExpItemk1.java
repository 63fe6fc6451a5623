/*
 * Pairs a testTime string with a list of SocialExpItem.AddPostDomainListBean entries. Gson reads
 * and writes them under the keys testTime and addPostDomainList.
 */
package com.torbebex.client.entity.social;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialExpItemk1 {

    @SerializedName("testTime")
    private String testTime;
    @SerializedName("addPostDomainList")
    private List<SocialExpItem.AddPostDomainListBean> addPostDomainList;

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getAddPostDomainList.
     */
    public SocialExpItemk1(String testTime, List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.testTime = testTime;
        this.addPostDomainList = addPostDomainList;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public List<SocialExpItem.AddPostDomainListBean> getAddPostDomainList() {
        return addPostDomainList;
    }

    public void setAddPostDomainList(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }

}
