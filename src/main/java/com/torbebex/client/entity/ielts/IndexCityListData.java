package com.torbebex.client.entity.ielts;

import java.util.List;

public class IndexCityListData {
    private List<String> data;
    private String msg;

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
