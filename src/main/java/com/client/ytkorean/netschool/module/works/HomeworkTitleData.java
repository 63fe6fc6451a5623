/*
 * Holds a title, a total count and an unread count as a row of item type 0 for a multi-type
 * adapter. Nothing here ties the two counts together, so unReadCount is never checked against
 * totalCount.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeworkTitleData implements MultiItemEntity {
    private int totalCount;
    private int unReadCount;
    private String title;
    @Override
    public int getItemType() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
