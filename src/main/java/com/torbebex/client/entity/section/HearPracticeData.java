package com.torbebex.client.entity.section;

import java.util.List;

public class HearPracticeData {
    private List<String> data;
    private String msg;

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private boolean collection;
        private int id;
        private boolean isNew;
        private String original;
        private boolean over;
        private boolean read;
        private String sectionTitle;
        private String typeName;

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public int getId() {
            return id;
        }

        public boolean isNew() {
            return isNew;
        }

        public String getOriginal() {
            return original;
        }

        public boolean isOver() {
            return over;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
