/*
 * Holds startTime, endTime and type, set only by the constructor; the two times are longs, like
 * those in CourseRefuelListData.DataBean.
 */
package com.torbebex.client.entity.me;

public class CourseRefuelAdd {
    private long startTime;
    private long endTime;
    private int type;

    public CourseRefuelAdd(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
