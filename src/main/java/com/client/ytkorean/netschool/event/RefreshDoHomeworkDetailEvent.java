package com.client.ytkorean.netschool.event;

import com.client.ytkorean.netschool.module.works.UserDayWorkData;

/**
 * Opens a work on the detail page whose pageId it names (an empty pageId reaches every page). type
 * 1 is homework, 2 practice; titleDisabled keeps the title from leading back to the day's list.
 */
public class RefreshDoHomeworkDetailEvent {

    public UserDayWorkData.DataBean work;
    public int type;
    public boolean titleDisabled;
    public String pageId;

    public RefreshDoHomeworkDetailEvent(UserDayWorkData.DataBean work, int type, boolean titleDisabled, String pageId) {
        this.work = work;
        this.type = type;
        this.titleDisabled = titleDisabled;
        this.pageId = pageId;
    }

    public UserDayWorkData.DataBean getWork() {
        return work;
    }

    public int getType() {
        return type;
    }

    public boolean isTitleDisabled() {
        return titleDisabled;
    }

    public String getPageId() {
        return pageId;
    }
}
