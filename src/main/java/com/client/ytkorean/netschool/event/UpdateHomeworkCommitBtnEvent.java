/*
 * Carries one work query entry from homework detail data; the getter is named getWorkQuestion, yet
 * it returns this workQuery field.
 */
package com.client.ytkorean.netschool.event;

import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

public class UpdateHomeworkCommitBtnEvent {

    public UserWorkDetailData.DataBean.WorkQueryListBean workQuery;

    public UpdateHomeworkCommitBtnEvent(UserWorkDetailData.DataBean.WorkQueryListBean workQuery) {
        this.workQuery = workQuery;
    }

    public UserWorkDetailData.DataBean.WorkQueryListBean getWorkQuestion() {
        return workQuery;
    }
}
