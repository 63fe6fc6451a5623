package com.torbebex.client.entity.ielts;

import java.util.List;

/**
 * One level of the country/province/city list: each entry's id asks for the next level.
 */
public class IndexCityListData {
    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
