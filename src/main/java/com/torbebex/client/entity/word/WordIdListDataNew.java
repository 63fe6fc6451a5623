package com.torbebex.client.entity.word;

import java.util.List;

public class WordIdListDataNew {
    private List<Integer> data;
    private String msg;

    public List<Integer> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
