package com.torbebex.client.entity.experience;

import java.util.List;

public class CommentData {
    private String code;
    private List<CommentBean> data;

    public String getCode() {
        return code;
    }

    public List<CommentBean> getData() {
        return data;
    }
}
