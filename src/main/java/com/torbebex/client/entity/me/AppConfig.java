/*
 * Maps a JSON response envelope of an int status code, a message and one data object onto plain
 * Java objects through Gson's reflective binding, which writes the private fields directly, so the
 * class needs no parsing code of its own. The data object is split into independent sections, each
 * bound to its own static nested class, and any section whose key is absent or null stays null
 * while the others still fill. Most fields pin their JSON key with @SerializedName, while
 * courseHide, invitationCodeSwitch, share and the fields inside their classes fall back to the
 * Java field name. Once parsing finishes, the getters hand back the same nested instances, and the
 * setters replace them as given.
 */
package com.torbebex.client.entity.me;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level response envelope; callers usually check code and msg before trusting data, since
 * nothing here ties the three together or validates them.
 */
public class AppConfig {

    /**
     * Primitive int, so a reply without a "code" key reads as 0 rather than null; a caller cannot
     * tell a missing code from a real 0.
     */
    @SerializedName(value = "code")
    private int code;
    /**
     * Null when the "msg" key is missing or JSON null.
     */
    @SerializedName(value = "msg")
    private String msg;
    /**
     * Null when "data" is missing or JSON null, so any chain such as getData().getShare().getUrl()
     * needs a null check at each step.
     */
    @SerializedName(value = "data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored instance itself, not a copy, so changes made through it are seen by every
     * later caller of this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the argument as given, null included; later getData calls then return that value.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds one field per configuration section; each section is parsed on its own, so one missing
     * or malformed-as-null section leaves the rest intact.
     */
    public static class DataBean {

        @SerializedName(value = "download")
        private DownloadBean download;
        /**
         * The annotation fixes the wire key "clock_weixin", so the Java field can be renamed
         * freely, but editing the annotation value changes which JSON key is read.
         */
        @SerializedName(value = "clock_weixin")
        private ClockWeixinBean clockWeixin;
        /**
         * Key "courseRefuel" matches the field name, so the annotation only guards against a field
         * rename changing the key.
         */
        @SerializedName(value = "courseRefuel")
        private CourseRefuelBean courseRefuel;
        @SerializedName(value = "appWin")
        private AppWinBean appWin;
        @SerializedName(value = "proVersionWx")
        private ProVersionWxBean proVersionWx;
        @SerializedName(value = "majorVersionWx")
        private MajorVersionWxBean majorVersionWx;
        /**
         * Underscore key "clock_achievement" mapped onto the camelCase field.
         */
        @SerializedName(value = "clock_achievement")
        private ClockAchievementBean clockAchievement;
        /**
         * Same key set as proVersionWx and majorVersionWx, but bound to its own class, so the
         * three sections are read independently.
         */
        @SerializedName(value = "androidVersionWx")
        private AndroidVersionWxBean androidVersionWx;
        @SerializedName(value = "clock_invitation")
        private ClockInvitationBean clockInvitation;
        /**
         * Underscore key "user_extend" mapped onto the camelCase field.
         */
        @SerializedName(value = "user_extend")
        private UserExtendBean userExtend;
        private CourseHideBean courseHide;
        /**
         * Also keyed by its field name; the nested class uses the same name again, so the JSON
         * shape is {"invitationCodeSwitch":{"invitationCodeSwitch":1}}.
         */
        private InvitationCodeSwitchBean invitationCodeSwitch;
        /**
         * Keyed by the field name "share" under the same naming rule as courseHide.
         */
        private ShareBean share;

        /**
         * These three sections have getters but no setters, so in the shown code only Gson's
         * reflective field writes fill them.
         */
        public CourseHideBean getCourseHide() {
            return courseHide;
        }

        public InvitationCodeSwitchBean getInvitationCodeSwitch() {
            return invitationCodeSwitch;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * Returns null when "user_extend" was absent; the same holds for every section getter
         * below.
         */
        public UserExtendBean getUserExtend() {
            return userExtend;
        }

        /**
         * The setters in this class store the argument as given, null included, replacing whatever
         * Gson parsed.
         */
        public void setUserExtend(UserExtendBean userExtend) {
            this.userExtend = userExtend;
        }

        public DownloadBean getDownload() {
            return download;
        }

        public void setDownload(DownloadBean download) {
            this.download = download;
        }

        public ClockWeixinBean getClockWeixin() {
            return clockWeixin;
        }

        public void setClockWeixin(ClockWeixinBean clockWeixin) {
            this.clockWeixin = clockWeixin;
        }

        public CourseRefuelBean getCourseRefuel() {
            return courseRefuel;
        }

        public void setCourseRefuel(CourseRefuelBean courseRefuel) {
            this.courseRefuel = courseRefuel;
        }

        public AppWinBean getAppWin() {
            return appWin;
        }

        public void setAppWin(AppWinBean appWin) {
            this.appWin = appWin;
        }

        public ProVersionWxBean getProVersionWx() {
            return proVersionWx;
        }

        public void setProVersionWx(ProVersionWxBean proVersionWx) {
            this.proVersionWx = proVersionWx;
        }

        public MajorVersionWxBean getMajorVersionWx() {
            return majorVersionWx;
        }

        public void setMajorVersionWx(MajorVersionWxBean majorVersionWx) {
            this.majorVersionWx = majorVersionWx;
        }

        public ClockAchievementBean getClockAchievement() {
            return clockAchievement;
        }

        public void setClockAchievement(ClockAchievementBean clockAchievement) {
            this.clockAchievement = clockAchievement;
        }

        public AndroidVersionWxBean getAndroidVersionWx() {
            return androidVersionWx;
        }

        public void setAndroidVersionWx(AndroidVersionWxBean androidVersionWx) {
            this.androidVersionWx = androidVersionWx;
        }

        public ClockInvitationBean getClockInvitation() {
            return clockInvitation;
        }

        public void setClockInvitation(ClockInvitationBean clockInvitation) {
            this.clockInvitation = clockInvitation;
        }

        /**
         * Holds a single int; a section present without "status" yields 0, the same as an explicit
         * 0.
         */
        public static class CourseHideBean {
            private int status;

            /**
             * Reads 0 both when the key is absent and when it is 0, so callers cannot tell the two
             * apart.
             */
            public int getStatus() {
                return status;
            }
        }

        /**
         * The inner field repeats the outer field's name, so the value lives one level deeper than
         * the section key, as in the shape shown on the field above.
         */
        public static class InvitationCodeSwitchBean {
            private int invitationCodeSwitch;

            /**
             * Defaults to 0 when the inner key is missing, even if the outer section object is
             * present.
             */
            public int getInvitationCodeSwitch() {
                return invitationCodeSwitch;
            }
        }

        /**
         * The url field has no annotation, so its key is the field name "url" under the instance's
         * naming policy.
         */
        public static class ShareBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class DownloadBean {

            @SerializedName(value = "url")
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Two independent strings; either may be null without affecting the other.
         */
        public static class ClockWeixinBean {

            @SerializedName(value = "weixin")
            private String weixin;
            @SerializedName(value = "officialAccount")
            private String officialAccount;

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            public String getOfficialAccount() {
                return officialAccount;
            }

            public void setOfficialAccount(String officialAccount) {
                this.officialAccount = officialAccount;
            }
        }

        /**
         * All four values are kept as String, including the two switch-like ones, so checks
         * against them must compare text rather than numbers or booleans.
         */
        public static class CourseRefuelBean {

            /**
             * "switch" is a Java keyword and cannot be a field name, so the annotation binds that
             * key to courseSwitch; removing the annotation would make Gson look for "courseSwitch"
             * instead.
             */
            @SerializedName(value = "switch")
            private String courseSwitch;
            @SerializedName(value = "img")
            private String img;
            @SerializedName(value = "advancedCourse")
            private String advancedCourse;
            /**
             * Gson's string adapter also accepts a JSON number or boolean for a String field and
             * keeps its text form, so a wire value of 1 arrives here as "1".
             */
            @SerializedName(value = "appointmentSwitch")
            private String appointmentSwitch;

            /**
             * Returns the text of the "switch" key, or null when that key was absent.
             */
            public String getCourseSwitch() {
                return courseSwitch;
            }

            public void setCourseSwitch(String courseSwitch) {
                this.courseSwitch = courseSwitch;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAdvancedCourse() {
                return advancedCourse;
            }

            public void setAdvancedCourse(String advancedCourse) {
                this.advancedCourse = advancedCourse;
            }

            /**
             * Null when absent, so an equals check should be written as "1".equals(value) style to
             * avoid a NullPointerException, whatever literal the caller compares with.
             */
            public String getAppointmentSwitch() {
                return appointmentSwitch;
            }

            public void setAppointmentSwitch(String appointmentSwitch) {
                this.appointmentSwitch = appointmentSwitch;
            }
        }

        /**
         * Two string values read from the "appWin" section.
         */
        public static class AppWinBean {

            @SerializedName(value = "pattern")
            private String pattern;
            /**
             * Binds the underscore key "pattern_ercode" to the camelCase field; the key spelling
             * is kept exactly as given.
             */
            @SerializedName(value = "pattern_ercode")
            private String patternErcode;

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }

            public String getPatternErcode() {
                return patternErcode;
            }

            public void setPatternErcode(String patternErcode) {
                this.patternErcode = patternErcode;
            }
        }

        /**
         * Carries the same fourteen keys as MajorVersionWxBean and AndroidVersionWxBean, but as a
         * separate class, so a key added or renamed in one must be repeated in the others if they
         * are meant to stay in step.
         */
        public static class ProVersionWxBean {

            /**
             * Every field in this class is a nullable String pinned to a key of the same spelling.
             */
            @SerializedName(value = "consultantWx")
            private String consultantWx;
            @SerializedName(value = "spokenLanguageFrameworkWx")
            private String spokenLanguageFrameworkWx;
            @SerializedName(value = "feedbackWx")
            private String feedbackWx;
            @SerializedName(value = "communityStudy")
            private String communityStudy;
            @SerializedName(value = "teacherCommentsWx")
            private String teacherCommentsWx;
            @SerializedName(value = "oralClassicsTeacherWx")
            private String oralClassicsTeacherWx;
            @SerializedName(value = "oralClassicsWx")
            private String oralClassicsWx;
            @SerializedName(value = "dataCircleWx")
            private String dataCircleWx;
            @SerializedName(value = "referencePlan")
            private String referencePlan;
            @SerializedName(value = "referenceGuideWx")
            private String referenceGuideWx;
            @SerializedName(value = "shadowReadingWx")
            private String shadowReadingWx;
            @SerializedName(value = "courseEnrolmentWx")
            private String courseEnrolmentWx;
            @SerializedName(value = "clockComment")
            private String clockComment;
            @SerializedName(value = "liveBroadcast")
            private String liveBroadcast;

            /**
             * Accessors are ordered differently from the fields; Gson binds by field, so their
             * order has no effect on parsing.
             */
            public String getShadowReadingWx() {
                return shadowReadingWx;
            }

            public void setShadowReadingWx(String shadowReadingWx) {
                this.shadowReadingWx = shadowReadingWx;
            }

            public String getReferenceGuideWx() {
                return referenceGuideWx;
            }

            public void setReferenceGuideWx(String referenceGuideWx) {
                this.referenceGuideWx = referenceGuideWx;
            }

            public String getReferencePlan() {
                return referencePlan;
            }

            public void setReferencePlan(String referencePlan) {
                this.referencePlan = referencePlan;
            }

            public String getOralClassicsWx() {
                return oralClassicsWx;
            }

            public void setOralClassicsWx(String oralClassicsWx) {
                this.oralClassicsWx = oralClassicsWx;
            }

            public String getOralClassicsTeacherWx() {
                return oralClassicsTeacherWx;
            }

            public void setOralClassicsTeacherWx(String oralClassicsTeacherWx) {
                this.oralClassicsTeacherWx = oralClassicsTeacherWx;
            }

            public String getDataCircleWx() {
                return dataCircleWx;
            }

            public void setDataCircleWx(String dataCircleWx) {
                this.dataCircleWx = dataCircleWx;
            }

            public String getCommunityStudy() {
                return communityStudy;
            }

            public void setCommunityStudy(String communityStudy) {
                this.communityStudy = communityStudy;
            }

            public String getTeacherCommentsWx() {
                return teacherCommentsWx;
            }

            public void setTeacherCommentsWx(String teacherCommentsWx) {
                this.teacherCommentsWx = teacherCommentsWx;
            }

            public String getFeedbackWx() {
                return feedbackWx;
            }

            public void setFeedbackWx(String feedbackWx) {
                this.feedbackWx = feedbackWx;
            }

            public String getConsultantWx() {
                return consultantWx;
            }

            public void setConsultantWx(String consultantWx) {
                this.consultantWx = consultantWx;
            }

            public String getSpokenLanguageFrameworkWx() {
                return spokenLanguageFrameworkWx;
            }

            public void setSpokenLanguageFrameworkWx(String spokenLanguageFrameworkWx) {
                this.spokenLanguageFrameworkWx = spokenLanguageFrameworkWx;
            }

            public String getCourseEnrolmentWx() {
                return courseEnrolmentWx;
            }

            public void setCourseEnrolmentWx(String courseEnrolmentWx) {
                this.courseEnrolmentWx = courseEnrolmentWx;
            }

            public String getClockComment() {
                return clockComment;
            }

            public void setClockComment(String clockComment) {
                this.clockComment = clockComment;
            }

            public String getLiveBroadcast() {
                return liveBroadcast;
            }

            public void setLiveBroadcast(String liveBroadcast) {
                this.liveBroadcast = liveBroadcast;
            }
        }

        /**
         * Structurally identical to ProVersionWxBean, key for key, yet bound from the separate
         * "majorVersionWx" section, so each section's values are read on their own.
         */
        public static class MajorVersionWxBean {

            /**
             * Same key spellings as the matching fields in ProVersionWxBean; each is null when its
             * key is missing from this section.
             */
            @SerializedName(value = "consultantWx")
            private String consultantWx;
            @SerializedName(value = "spokenLanguageFrameworkWx")
            private String spokenLanguageFrameworkWx;
            @SerializedName(value = "feedbackWx")
            private String feedbackWx;
            @SerializedName(value = "communityStudy")
            private String communityStudy;
            @SerializedName(value = "teacherCommentsWx")
            private String teacherCommentsWx;
            @SerializedName(value = "oralClassicsTeacherWx")
            private String oralClassicsTeacherWx;
            @SerializedName(value = "oralClassicsWx")
            private String oralClassicsWx;
            @SerializedName(value = "dataCircleWx")
            private String dataCircleWx;
            @SerializedName(value = "referencePlan")
            private String referencePlan;
            @SerializedName(value = "referenceGuideWx")
            private String referenceGuideWx;
            @SerializedName(value = "shadowReadingWx")
            private String shadowReadingWx;
            @SerializedName(value = "courseEnrolmentWx")
            private String courseEnrolmentWx;
            @SerializedName(value = "clockComment")
            private String clockComment;
            @SerializedName(value = "liveBroadcast")
            private String liveBroadcast;

            public String getShadowReadingWx() {
                return shadowReadingWx;
            }

            public void setShadowReadingWx(String shadowReadingWx) {
                this.shadowReadingWx = shadowReadingWx;
            }

            public String getReferenceGuideWx() {
                return referenceGuideWx;
            }

            public void setReferenceGuideWx(String referenceGuideWx) {
                this.referenceGuideWx = referenceGuideWx;
            }

            public String getReferencePlan() {
                return referencePlan;
            }

            public void setReferencePlan(String referencePlan) {
                this.referencePlan = referencePlan;
            }

            public String getOralClassicsWx() {
                return oralClassicsWx;
            }

            public void setOralClassicsWx(String oralClassicsWx) {
                this.oralClassicsWx = oralClassicsWx;
            }

            public String getOralClassicsTeacherWx() {
                return oralClassicsTeacherWx;
            }

            public void setOralClassicsTeacherWx(String oralClassicsTeacherWx) {
                this.oralClassicsTeacherWx = oralClassicsTeacherWx;
            }

            public String getDataCircleWx() {
                return dataCircleWx;
            }

            public void setDataCircleWx(String dataCircleWx) {
                this.dataCircleWx = dataCircleWx;
            }

            public String getCommunityStudy() {
                return communityStudy;
            }

            public void setCommunityStudy(String communityStudy) {
                this.communityStudy = communityStudy;
            }

            public String getTeacherCommentsWx() {
                return teacherCommentsWx;
            }

            public void setTeacherCommentsWx(String teacherCommentsWx) {
                this.teacherCommentsWx = teacherCommentsWx;
            }

            public String getFeedbackWx() {
                return feedbackWx;
            }

            public void setFeedbackWx(String feedbackWx) {
                this.feedbackWx = feedbackWx;
            }

            public String getConsultantWx() {
                return consultantWx;
            }

            public void setConsultantWx(String consultantWx) {
                this.consultantWx = consultantWx;
            }

            public String getSpokenLanguageFrameworkWx() {
                return spokenLanguageFrameworkWx;
            }

            public void setSpokenLanguageFrameworkWx(String spokenLanguageFrameworkWx) {
                this.spokenLanguageFrameworkWx = spokenLanguageFrameworkWx;
            }

            public String getCourseEnrolmentWx() {
                return courseEnrolmentWx;
            }

            public void setCourseEnrolmentWx(String courseEnrolmentWx) {
                this.courseEnrolmentWx = courseEnrolmentWx;
            }

            public String getClockComment() {
                return clockComment;
            }

            public void setClockComment(String clockComment) {
                this.clockComment = clockComment;
            }

            public String getLiveBroadcast() {
                return liveBroadcast;
            }

            public void setLiveBroadcast(String liveBroadcast) {
                this.liveBroadcast = liveBroadcast;
            }
        }

        /**
         * Two string values from the "clock_achievement" section; either may be null.
         */
        public static class ClockAchievementBean {

            @SerializedName(value = "background")
            private String background;
            @SerializedName(value = "cover")
            private String cover;

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Third copy of the fourteen-key layout, filled from the "androidVersionWx" section only.
         */
        public static class AndroidVersionWxBean {

            /**
             * A null here says nothing about the same key in the other two sections, since each is
             * parsed separately.
             */
            @SerializedName(value = "consultantWx")
            private String consultantWx;
            @SerializedName(value = "spokenLanguageFrameworkWx")
            private String spokenLanguageFrameworkWx;
            @SerializedName(value = "feedbackWx")
            private String feedbackWx;
            @SerializedName(value = "communityStudy")
            private String communityStudy;
            @SerializedName(value = "teacherCommentsWx")
            private String teacherCommentsWx;
            @SerializedName(value = "oralClassicsTeacherWx")
            private String oralClassicsTeacherWx;
            @SerializedName(value = "oralClassicsWx")
            private String oralClassicsWx;
            @SerializedName(value = "dataCircleWx")
            private String dataCircleWx;
            @SerializedName(value = "referencePlan")
            private String referencePlan;
            @SerializedName(value = "referenceGuideWx")
            private String referenceGuideWx;
            @SerializedName(value = "shadowReadingWx")
            private String shadowReadingWx;
            @SerializedName(value = "courseEnrolmentWx")
            private String courseEnrolmentWx;
            @SerializedName(value = "clockComment")
            private String clockComment;
            @SerializedName(value = "liveBroadcast")
            private String liveBroadcast;

            public String getShadowReadingWx() {
                return shadowReadingWx;
            }

            public void setShadowReadingWx(String shadowReadingWx) {
                this.shadowReadingWx = shadowReadingWx;
            }

            public String getReferenceGuideWx() {
                return referenceGuideWx;
            }

            public void setReferenceGuideWx(String referenceGuideWx) {
                this.referenceGuideWx = referenceGuideWx;
            }

            public String getReferencePlan() {
                return referencePlan;
            }

            public void setReferencePlan(String referencePlan) {
                this.referencePlan = referencePlan;
            }

            public String getOralClassicsWx() {
                return oralClassicsWx;
            }

            public void setOralClassicsWx(String oralClassicsWx) {
                this.oralClassicsWx = oralClassicsWx;
            }

            public String getOralClassicsTeacherWx() {
                return oralClassicsTeacherWx;
            }

            public void setOralClassicsTeacherWx(String oralClassicsTeacherWx) {
                this.oralClassicsTeacherWx = oralClassicsTeacherWx;
            }

            public String getDataCircleWx() {
                return dataCircleWx;
            }

            public void setDataCircleWx(String dataCircleWx) {
                this.dataCircleWx = dataCircleWx;
            }

            public String getCommunityStudy() {
                return communityStudy;
            }

            public void setCommunityStudy(String communityStudy) {
                this.communityStudy = communityStudy;
            }

            public String getTeacherCommentsWx() {
                return teacherCommentsWx;
            }

            public void setTeacherCommentsWx(String teacherCommentsWx) {
                this.teacherCommentsWx = teacherCommentsWx;
            }

            public String getFeedbackWx() {
                return feedbackWx;
            }

            public void setFeedbackWx(String feedbackWx) {
                this.feedbackWx = feedbackWx;
            }

            public String getConsultantWx() {
                return consultantWx;
            }

            public void setConsultantWx(String consultantWx) {
                this.consultantWx = consultantWx;
            }

            public String getSpokenLanguageFrameworkWx() {
                return spokenLanguageFrameworkWx;
            }

            public void setSpokenLanguageFrameworkWx(String spokenLanguageFrameworkWx) {
                this.spokenLanguageFrameworkWx = spokenLanguageFrameworkWx;
            }

            public String getCourseEnrolmentWx() {
                return courseEnrolmentWx;
            }

            public void setCourseEnrolmentWx(String courseEnrolmentWx) {
                this.courseEnrolmentWx = courseEnrolmentWx;
            }

            public String getClockComment() {
                return clockComment;
            }

            public void setClockComment(String clockComment) {
                this.clockComment = clockComment;
            }

            public String getLiveBroadcast() {
                return liveBroadcast;
            }

            public void setLiveBroadcast(String liveBroadcast) {
                this.liveBroadcast = liveBroadcast;
            }
        }

        /**
         * Maps "qr_code" and "background"; the "background" key has the same name as one in
         * ClockAchievementBean but is read from a different section.
         */
        public static class ClockInvitationBean {

            /**
             * Underscore key "qr_code" mapped onto the camelCase field.
             */
            @SerializedName(value = "qr_code")
            private String qrCode;
            @SerializedName(value = "background")
            private String background;

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }
        }

        /**
         * Single-value section read from "user_extend".
         */
        public static class UserExtendBean {
            /**
             * Kept as String from key "is_get", so a JSON number or boolean there arrives as its
             * text and must be compared as text.
             */
            @SerializedName(value = "is_get")
            private String isGet;

            /**
             * Returns null when "is_get" was absent or the whole section lacked it.
             */
            public String getIsGet() {
                return isGet;
            }

            public void setIsGet(String isGet) {
                this.isGet = isGet;
            }
        }
    }
}
