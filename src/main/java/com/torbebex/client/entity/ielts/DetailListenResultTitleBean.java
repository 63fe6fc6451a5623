/*
 * Pairs a title, set only in the constructor, with a changeable collect status that starts at 0.
 */
package com.torbebex.client.entity.ielts;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A heading row of the shadow-reading result list (row type 1).
 */
public class DetailListenResultTitleBean implements MultiItemEntity {
    private int collectStatus;
    private String title;

    public DetailListenResultTitleBean(String title) {
        this.title = title;
    }

    /**
     * Constant for every instance. getItemType is MultiItemEntity's hook, so changing the number
     * changes the row type any multi-type adapter assigns to these rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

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
