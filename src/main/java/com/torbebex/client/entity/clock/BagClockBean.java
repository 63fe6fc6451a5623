/*
 * Gson model of an activity response: a code/msg envelope around a DataBean that carries reward
 * strings, an icon, a mini-program path and a list of stages, and each stage holds its own list of
 * prize entries. Most accessors pass values through unchanged. getStage turns the stage codes "1"
 * to "4" into Chinese ordinal labels, and the four coordinate getters convert on every read using
 * whatever activity MyActivityManager reports as current. Coordinate reads therefore depend on the
 * moment they are made, while every setter stores raw values.
 */
package com.torbebex.client.entity.clock;

import android.text.TextUtils;

import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BagClockBean {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload of the response. No field has a default, so a list or string the JSON omits reads
     * back as null.
     */
    public static class DataBean {
        /**
         * Plain strings, one per reward entry, stored without any parsing.
         */
        @SerializedName("activityReward")
        private List<String> activityReward;
        @SerializedName("activityStageList")
        private List<ActivityStageListBean> activityStageList;
        @SerializedName("icon")
        private String icon;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;

        public List<String> getActivityReward() {
            return activityReward;
        }

        public List<ActivityStageListBean> getActivityStageList() {
            return activityStageList;
        }

        public String getIcon() {
            return icon;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setActivityReward(List<String> activityReward) {
            this.activityReward = activityReward;
        }

        public void setActivityStageList(List<ActivityStageListBean> activityStageList) {
            this.activityStageList = activityStageList;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        /**
         * One stage of the activity, pairing a stage code and description with the prize entries
         * for that stage.
         */
        public static class ActivityStageListBean {
            @SerializedName("activityStageDomainList")
            private List<ActivityStageDomainListBean> activityStageDomainList;
            /**
             * Once set, a raw code such as "1" cannot be read back through any getter, because
             * getStage returns a label for it instead.
             */
            @SerializedName("stage")
            private String stage;
            /**
             * The empty-string initializer survives only if deserialization keeps constructor
             * defaults and the key is absent, so callers should still allow for null.
             */
            @SerializedName("stageDesc")
            private String stageDesc = "";

            public List<ActivityStageDomainListBean> getActivityStageDomainList() {
                return activityStageDomainList;
            }

            /**
             * Maps the stored code to a display label, for example "2" gives "第二阶段". Any other
             * non-empty value, such as "5" or "stage1", matches no case and is returned unchanged,
             * and so are null and the empty string.
             */
            public String getStage() {
                // The emptiness check keeps null out of the switch, because switching on a null
                // String throws a NullPointerException.
                if(!TextUtils.isEmpty(stage)){
                    switch (stage){
                        case "1":
                            return "第一阶段";
                        case "2":
                            return "第二阶段";
                        case "3":
                            return "第三阶段";
                        case "4":
                            return "第四阶段";
                    }

                }
                // Reached for null, empty or unmatched codes, so an unknown code is passed back
                // as-is and never given a label.
                return stage;
            }

            public String getStageDesc() {
                return stageDesc;
            }

            public void setActivityStageDomainList(List<ActivityStageDomainListBean> activityStageDomainList) {
                this.activityStageDomainList = activityStageDomainList;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public void setStageDesc(String stageDesc) {
                this.stageDesc = stageDesc;
            }

            /**
             * One prize entry within a stage: two position pairs, prize texts and images, share
             * settings, and two integer status fields (prizeStatus and status) whose values the
             * class leaves uninterpreted.
             */
            public static class ActivityStageDomainListBean {
                /**
                 * Position values are stored exactly as received and go through DensityUtil.dip2px
                 * only inside the getters.
                 */
                @SerializedName("coordinatesX")
                private int coordinatesX;
                @SerializedName("coordinatesY")
                private int coordinatesY;
                @SerializedName("id")
                private int id;
                @SerializedName("numOfCompleters")
                private int numOfCompleters;
                @SerializedName("numOfDays")
                private int numOfDays;
                /**
                 * A second position pair, converted by its getters in the same way as coordinatesX
                 * and coordinatesY.
                 */
                @SerializedName("overlapCoordinatesX")
                private int overlapCoordinatesX;
                @SerializedName("overlapCoordinatesY")
                private int overlapCoordinatesY;
                @SerializedName("prizeDesc")
                private String prizeDesc;
                @SerializedName("prizeImage")
                private String prizeImage;
                @SerializedName("prizeName")
                private String prizeName;
                @SerializedName("prizeStatus")
                private int prizeStatus;
                @SerializedName("prizeSubTitle")
                private String prizeSubTitle;
                /**
                 * Starts at 0, the same value an unset int has, so a missing key and an explicit
                 * zero read back alike.
                 */
                @SerializedName("shareCount")
                private int shareCount = 0;
                @SerializedName("shareDesc")
                private String shareDesc;
                @SerializedName("shareImage")
                private String shareImage;
                /**
                 * Uses the same JSON key as the stage-level stageDesc, but binds at entry level,
                 * so the two values are independent.
                 */
                @SerializedName("stageDesc")
                private String stageDesc;
                @SerializedName("stagePrizeImage")
                private String stagePrizeImage;
                @SerializedName("status")
                private int status;

                /**
                 * Returns DensityUtil.dip2px of the stored value, computed on every call with the
                 * context from MyActivityManager.getInstance().getCurrentActivity(). Copying with getCoordinatesX into
                 * setCoordinatesX stores the converted number, which is converted again on the
                 * next read. The other three coordinate getters behave the same way.
                 */
                public int getCoordinatesX() {
                    return DensityUtil.dip2px(MyActivityManager.getInstance().getCurrentActivity(),coordinatesX);
                }

                /**
                 * Applies the same per-call conversion as getCoordinatesX, here to the Y value.
                 */
                public int getCoordinatesY() {
                    return DensityUtil.dip2px(MyActivityManager.getInstance().getCurrentActivity(),coordinatesY);
                }

                public int getId() {
                    return id;
                }

                public int getNumOfCompleters() {
                    return numOfCompleters;
                }

                public int getNumOfDays() {
                    return numOfDays;
                }

                /**
                 * The overlap pair also passes through dip2px with the current activity on every
                 * read, so it follows the same rules as the main coordinates.
                 */
                public int getOverlapCoordinatesX() {
                    return DensityUtil.dip2px(MyActivityManager.getInstance().getCurrentActivity(),overlapCoordinatesX);
                }

                public int getOverlapCoordinatesY() {
                    return DensityUtil.dip2px(MyActivityManager.getInstance().getCurrentActivity(),overlapCoordinatesY);
                }

                public String getPrizeDesc() {
                    return prizeDesc;
                }

                public String getPrizeImage() {
                    return prizeImage;
                }

                public String getPrizeName() {
                    return prizeName;
                }

                public int getPrizeStatus() {
                    return prizeStatus;
                }

                public String getPrizeSubTitle() {
                    return prizeSubTitle;
                }

                public int getShareCount() {
                    return shareCount;
                }

                public String getShareDesc() {
                    return shareDesc;
                }

                public String getShareImage() {
                    return shareImage;
                }

                public String getStageDesc() {
                    return stageDesc;
                }

                public String getStagePrizeImage() {
                    return stagePrizeImage;
                }

                public int getStatus() {
                    return status;
                }

                /**
                 * Expects the value in the same unit as the JSON field, because getCoordinatesX
                 * applies its conversion on top of whatever is stored here.
                 */
                public void setCoordinatesX(int coordinatesX) {
                    this.coordinatesX = coordinatesX;
                }

                public void setCoordinatesY(int coordinatesY) {
                    this.coordinatesY = coordinatesY;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNumOfCompleters(int numOfCompleters) {
                    this.numOfCompleters = numOfCompleters;
                }

                public void setNumOfDays(int numOfDays) {
                    this.numOfDays = numOfDays;
                }

                /**
                 * Stores the raw value. getOverlapCoordinatesX converts it on each read, just as
                 * it does for values that come from the JSON.
                 */
                public void setOverlapCoordinatesX(int overlapCoordinatesX) {
                    this.overlapCoordinatesX = overlapCoordinatesX;
                }

                public void setOverlapCoordinatesY(int overlapCoordinatesY) {
                    this.overlapCoordinatesY = overlapCoordinatesY;
                }

                public void setPrizeDesc(String prizeDesc) {
                    this.prizeDesc = prizeDesc;
                }

                public void setPrizeImage(String prizeImage) {
                    this.prizeImage = prizeImage;
                }

                public void setPrizeName(String prizeName) {
                    this.prizeName = prizeName;
                }

                public void setPrizeStatus(int prizeStatus) {
                    this.prizeStatus = prizeStatus;
                }

                public void setPrizeSubTitle(String prizeSubTitle) {
                    this.prizeSubTitle = prizeSubTitle;
                }

                /**
                 * Stores the count unchanged. Unlike the coordinate fields, nothing transforms it
                 * when it is read.
                 */
                public void setShareCount(int shareCount) {
                    this.shareCount = shareCount;
                }

                public void setShareDesc(String shareDesc) {
                    this.shareDesc = shareDesc;
                }

                public void setShareImage(String shareImage) {
                    this.shareImage = shareImage;
                }

                public void setStageDesc(String stageDesc) {
                    this.stageDesc = stageDesc;
                }

                public void setStagePrizeImage(String stagePrizeImage) {
                    this.stagePrizeImage = stagePrizeImage;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
