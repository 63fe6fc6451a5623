/*
 * Request body for work-calendar queries. Each of four constructors fills a different subset of
 * fields and leaves the rest null or 0, so the fields sent depend on which constructor was used.
 */
package com.client.ytkorean.netschool.module.netBody;

public class WorkCalendarBody {
    /**
     * These six fields have package access, so classes in this package can assign them directly
     * and bypass the setters.
     */
    String courseId;
    String endDate;
    String startDate;
    int year;
    int type;

    String date;
    private String userWorkId;
    private String workId;

    /**
     * Date-range form. The end date comes before the start date in the argument order, the reverse
     * of the field names above.
     */
    public WorkCalendarBody(String courseId, String endDate, String startDate, int type) {
        this.courseId = courseId;
        this.endDate = endDate;
        this.startDate = startDate;
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public String getUserWorkId() {
        return userWorkId;
    }

    public String getWorkId() {
        return workId;
    }

    public int getYear() {
        return year;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserWorkId(String userWorkId) {
        this.userWorkId = userWorkId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Single-day form for one piece of work. It sets date, userWorkId and workId together with
     * courseId and type.
     */
    public WorkCalendarBody(String courseId, String date, int type, String userWorkId, String workId) {
        this.courseId = courseId;
        this.date = date;
        this.type = type;
        this.userWorkId = userWorkId;
        this.workId = workId;
    }

    /**
     * Year form. type comes before year in the arguments, and startDate, endDate and date stay
     * null.
     */
    public WorkCalendarBody(String courseId, int type, int year) {
        this.courseId = courseId;
        this.year = year;
        this.type = type;
    }

    /**
     * Minimal form with only courseId and type. Dates, year and work ids stay unset.
     */
    public WorkCalendarBody(String courseId,int type) {
        this.courseId = courseId;
        this.type = type;
    }
}
