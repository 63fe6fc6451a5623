package com.torbebex.client.entity.social;

import java.util.List;

public class KnowCommentListData {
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
        private String content;
        private String userIcon;
        private String userNickName;

        public int getId() {
            return id;
        }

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
