package com.torbebex.client.entity.social;

import java.util.List;

public class KnowCommentListData {
    private List<String> data;
    private String msg;

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String content;
        private String userIcon;
        private String userNickName;

        public String getContent() {
            return content;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserNickName() {
            return userNickName;
        }
    }
}
