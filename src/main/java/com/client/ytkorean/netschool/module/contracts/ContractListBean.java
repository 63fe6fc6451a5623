/*
 * Holds the user's contracts, each with an id, a project type number and a contract picture
 * address. There are getters only, so the values can be read but not set from outside.
 */
package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The user's contracts, one per project; a signed one carries its picture's URL.
 */
public class ContractListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int projectType;
        /**
         * Per the class note, only a signed contract carries this address, so expect it to be
         * missing on an unsigned one.
         */
        private String contractUrl;

        public int getId() {
            return id;
        }

        public int getProjectType() {
            return projectType;
        }

        public String getContractUrl() {
            return contractUrl;
        }
    }
}
