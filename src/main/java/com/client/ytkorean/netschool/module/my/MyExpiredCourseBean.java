package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * My courses whose study period has ended, with the extensions they have left.
 */
public class MyExpiredCourseBean extends BaseData {

    private List<MyCourseBean.DataBean.DataSubBean> data;

    public List<MyCourseBean.DataBean.DataSubBean> getData() {
        return data;
    }

    public void setData(List<MyCourseBean.DataBean.DataSubBean> data) {
        this.data = data;
    }

}
