/*
 * Parsed reply of the WeChat config call, with the code and msg envelope from BaseData and data
 * grouping one WxBean per service. None of these classes has setters or constructors, so values
 * arrive only by reflection, as a Gson parse does.
 */
package com.client.ytkorean.library_base.module;

/**
 * The WeChat contacts and mini-program paths of each service, from the wx config call.
 */
public class WxConfig extends BaseData {
    /**
     * Null when the reply has no data object, so check it before reading any service.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each service entry is null when its key is missing from the reply, so each WxBean needs its
     * own null check.
     */
    public static class DataBean {
        private WxBean vipWx;
        private WxBean classWx;
        private WxBean clockComment;
        private WxBean referencePlan;
        private WxBean communityStudy;
        private WxBean courseEnrolmentWx;
        private WxBean liveBroadcast;
        private WxBean writeCorrectionWx;

        public WxBean getVipWx() {
            return vipWx;
        }

        public WxBean getClassWx() {
            return classWx;
        }

        public WxBean getClockComment() {
            return clockComment;
        }

        public WxBean getReferencePlan() {
            return referencePlan;
        }

        public WxBean getCommunityStudy() {
            return communityStudy;
        }

        public WxBean getCourseEnrolmentWx() {
            return courseEnrolmentWx;
        }

        public WxBean getLiveBroadcast() {
            return liveBroadcast;
        }

        public WxBean getWriteCorrectionWx() {
            return writeCorrectionWx;
        }
    }

    /**
     * One service's WeChat id, mini-program path, picture and page id.
     */
    public static class WxBean {
        /**
         * A missing string key leaves null here, while a missing htmlId reads as 0, which looks
         * the same as a page id of 0.
         */
        private String wxCode;
        private String miniprogramPath;
        private String imgUrl;
        private int htmlId;

        public String getWxCode() {
            return wxCode;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getHtmlId() {
            return htmlId;
        }
    }
}
