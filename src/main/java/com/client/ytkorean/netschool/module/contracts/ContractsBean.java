/*
 * Holds one contract picture address inside a data object; both levels have getters only, and each
 * stays null until filled.
 */
package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The contract of a signing step: its picture.
 */
public class ContractsBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
