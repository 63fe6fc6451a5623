package com.torbebex.client.entity.me;

public class HistoryCommentData {
    private String list;

    public String getList() {
        return list;
    }

    public static class HistoryCommentBean {
        private int id;
        private String title;
        private int type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
