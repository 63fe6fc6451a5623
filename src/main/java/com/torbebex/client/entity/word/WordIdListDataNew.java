package com.torbebex.client.entity.word;

import java.util.List;

public class WordIdListDataNew {
    private List<String> data;
    private String msg;

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
