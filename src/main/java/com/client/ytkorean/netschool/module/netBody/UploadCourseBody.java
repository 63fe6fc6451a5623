/*
 * Takes all three values in its constructor and has no accessors, so its content cannot be read or
 * changed from outside once it is built.
 */
package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * 预约（或换课）一位老师的时间段：老师id、科目名称、时间段id
 */
public class UploadCourseBody {
    private int tid;
    private String subjectName;
    private List<Integer> ids;

    public UploadCourseBody(int tid, String subjectName, List<Integer> ids) {
        this.tid = tid;
        this.subjectName = subjectName;
        this.ids = ids;
    }
}
