package com.torbebex.client.entity.experience;

import java.util.List;

public class CommentData {
    private int code;
    private List<CommentBean> data;

    public int getCode() {
        return code;
    }

    public List<CommentBean> getData() {
        return data;
    }
}
