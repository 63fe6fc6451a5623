package com.client.ytkorean.library_base.utils;

/**
 * Named settings of the older screens, kept in SharedPreferenceUtil under the keys the newer
 * screens read and write, so both meet.
 */
public class DataPreferences {
    private static final String COURSE_SCHOOL_TOKEN = "CourseSchoolToken";
    private static final String COURSE_LATELY_TIME = "CourseLatelyTime";
    private static final DataPreferences instance = new DataPreferences();

    public static DataPreferences getInstance() {
        return instance;
    }

    public String getCourseSchoolToken() {
        return (String) SharedPreferenceUtil.get(COURSE_SCHOOL_TOKEN, "");
    }

    public void setCourseSchoolToken(String token) {
        SharedPreferenceUtil.put(COURSE_SCHOOL_TOKEN, token);
    }

    /**
     * The start time of the next course, 0 when none is stored.
     */
    public long getCourseLatelyTime() {
        return (long) SharedPreferenceUtil.get(COURSE_LATELY_TIME, 0L);
    }

    public void setCourseLatelyTime(long time) {
        SharedPreferenceUtil.put(COURSE_LATELY_TIME, time);
    }

    public void setCourseIntervalTime() {
        SharedPreferenceUtil.getInstance().setCourseIntervalTime();
    }

    /**
     * The newer screens store "IS_FIRST_OPEN_CLASS" as true once the class page has been opened.
     */
    public boolean isFirstOpenClass() {
        return !(boolean) SharedPreferenceUtil.getNotClear("IS_FIRST_OPEN_CLASS", false);
    }

    public void setFirstOpenClass(boolean first) {
        SharedPreferenceUtil.putNotClear("IS_FIRST_OPEN_CLASS", !first);
    }

    public boolean isOpenGuideWordSetting() {
        return (boolean) SharedPreferenceUtil.getNotClear("IsOpenGuideWordSetting", false);
    }

    public void setOpenGuideWordSetting(boolean opened) {
        SharedPreferenceUtil.putNotClear("IsOpenGuideWordSetting", opened);
    }

    public boolean isOpenGuideOne() {
        return (boolean) SharedPreferenceUtil.getNotClear("IsOpenGuideOne", false);
    }

    public void setOpenGuideOne(boolean opened) {
        SharedPreferenceUtil.putNotClear("IsOpenGuideOne", opened);
    }

    public boolean isOpenGuideTwo() {
        return (boolean) SharedPreferenceUtil.getNotClear("IsOpenGuideTwo", false);
    }

    public void setOpenGuideTwo(boolean opened) {
        SharedPreferenceUtil.putNotClear("IsOpenGuideTwo", opened);
    }

    public String getOaid() {
        return (String) SharedPreferenceUtil.getNotClear("oaid", "");
    }

    public void setOaid(String oaid) {
        SharedPreferenceUtil.putNotClear("oaid", oaid);
    }

    /**
     * The web view's user agent, which request signing reads as "USER_AGENT_STRING".
     */
    public void setUserAgentString(String userAgent) {
        SharedPreferenceUtil.putNotClear("USER_AGENT_STRING", userAgent);
    }

    /**
     * Forgets the signed-in user's course-school data.
     */
    public void clearUser() {
        setCourseSchoolToken("");
        setCourseLatelyTime(0L);
    }
}
