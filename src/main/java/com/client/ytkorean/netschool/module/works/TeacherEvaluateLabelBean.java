package com.client.ytkorean.netschool.module.works;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The teacher's appraisal of a work; ClassWorkDetailData's check carries its data shape.
 */
public class TeacherEvaluateLabelBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
