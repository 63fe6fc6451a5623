/*
 * Bundles a work-calendar body with a work date kept as an unparsed string; the constructor stores
 * both and the getters return them unchanged, with no check on the date's format.
 */
package com.client.ytkorean.netschool.event;

import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;

public class RefreshDoHomeworkListEvent {

    public WorkCalendarBody calendarBody;

    public String workDate;

    public RefreshDoHomeworkListEvent(WorkCalendarBody calendarBody, String workDate) {
        this.calendarBody = calendarBody;
        this.workDate = workDate;
    }

    public WorkCalendarBody getCalendarBody() {
        return calendarBody;
    }

    public String getWorkDate() {
        return workDate;
    }
}
