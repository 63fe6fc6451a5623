/*
 * Carries a message and a list of entries that each hold only an organization name. It declares
 * data and msg itself rather than extending BaseDataT.
 */
package com.torbebex.client.entity.ielts;

import java.util.List;

public class IndexSchoolListData {
    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String organization;

        public String getOrganization() {
            return organization;
        }
    }
}
