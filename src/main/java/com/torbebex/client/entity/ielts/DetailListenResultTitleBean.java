package com.torbebex.client.entity.ielts;

public class DetailListenResultTitleBean {
    private int collectStatus;
    private String title;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getTitle() {
        return title;
    }
}
