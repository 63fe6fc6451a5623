/*
 * A title row with a title and a description for the course detail list. It reports item type 3,
 * while open-class videos report 2, so the adapter can tell the two apart.
 */
package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程详情列表的标题行（第 3 类）
 */
public class CourseTitleBean implements MultiItemEntity {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
