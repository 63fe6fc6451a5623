/*
 * Models one course entry as the BaseDataT payload DataBean, filled from JSON through Gson
 * @SerializedName keys and shown as a row of a BaseRecyclerViewAdapterHelper multi-type list. The
 * server's integer flags are exposed twice: raw through the getters and as booleans through the
 * isX methods, which treat only the value 1 as true. getItemType returns a layout type that starts
 * as MainCourseData.CourseMultiItem.TYPE_GRID_COURSE and that setItemType can change.
 * getSubTypeTitle derives a label from type when no title is stored. A DataBean can hold child
 * DataBean entries in videos, so the same class describes both a parent entry and the entries
 * nested under it.
 */
package com.torbebex.client.entity.classes;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseInfoBean extends BaseDataT<CourseInfoBean.DataBean> {



    /**
     * Implements MultiItemEntity so a multi-type adapter can pick this row's layout from
     * getItemType.
     */
    public static class DataBean implements MultiItemEntity {


        /**
         * Either the JSON key newCover or the key cover fills this field, so responses using
         * either name end up behind getNewCover.
         */
        @SerializedName(value = "newCover", alternate = {"cover"})
        private String newCover;
        @SerializedName("vipLookFlag")
        private int vipLookFlag;
        @SerializedName("viceTitle")
        private String viceTitle;
        @SerializedName("courseType")
        private int courseType;
        @SerializedName("hasStudyRecord")
        private int hasStudyRecord;
        @SerializedName("lastStudyFlag")
        private int lastStudyFlag;
        /**
         * The JSON key id lands in lessonId. getId and getLessonId both read it, and setId and
         * setLessonId both write it, so the two pairs always agree.
         */
        @SerializedName("id")
        private int lessonId;
        /**
         * Price is a float, so decimal amounts such as 9.9 are held approximately, not exactly.
         */
        @SerializedName("price")
        private float price;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        /**
         * 已购买状态  0未购买   1已购买
         */
        @SerializedName("hasBuy")
        private int hasBuy;
        /**
         * 是否vip专属  1是  0否
         */
        @SerializedName("vip")
        private int isVip;
        @SerializedName("playTimes")
        private int playTimes;
        /**
         * Has the same type as the enclosing bean, so each child can in turn carry its own videos
         * list. It stays null when the JSON has no videos key.
         */
        @SerializedName("videos")
        private List<DataBean> videos;
        @SerializedName("lessonCount")
        private int lessonCount;
        @SerializedName("url")
        private String url;
        @SerializedName("isOpen")
        private int isOpen;
        @SerializedName("lessonOneTitle")
        private String lessonOneTitle;
        @SerializedName("jumpLink")
        private String jumpLink;

        private String subTypeTitle;

        private int subIndex;

        @SerializedName("finishFlag")
        private int finishFlag;

        @SerializedName("duration")
        private int duration;

        @SerializedName("detailImg")
        private String detailImg;


        @SerializedName("microCourseId")
        private int microCourseId;

        @SerializedName("toBuyUrl")//去购买地址
        private String toBuyUrl;

        /**
         * Starts as TYPE_GRID_COURSE (1) for each new instance. setItemType can change it, and
         * getItemType hands it to the adapter.
         */
        private int itemType = MainCourseData.CourseMultiItem.TYPE_GRID_COURSE;//默认是网格类型

        public int getCourseType() {
            return courseType;
        }

        public String getDetailImg() {
            return detailImg;
        }

        public int getDuration() {
            return duration;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public int getHasBuy() {
            return hasBuy;
        }

        public int getHasStudyRecord() {
            return hasStudyRecord;
        }

        public int getId() {
            return lessonId;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getIsVip() {
            return isVip;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public int getLastStudyFlag() {
            return lastStudyFlag;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getLessonOneTitle() {
            return lessonOneTitle;
        }

        public int getMicroCourseId() {
            return microCourseId;
        }

        public String getNewCover() {
            return newCover;
        }

        public int getPlayTimes() {
            return playTimes;
        }

        public float getPrice() {
            return price;
        }

        public int getSubIndex() {
            return subIndex;
        }

        /**
         * Returns the stored subTypeTitle when it is non-empty. TextUtils.isEmpty treats both null
         * and "" as empty, and in that case type values 1 to 4 each map to a fixed label.
         */
        public String getSubTypeTitle() {
            if (TextUtils.isEmpty(subTypeTitle)) {
                // 1口语，2听力，3阅读，4写作
                switch (type) {
                    // Example: with subTypeTitle null, type 2 returns 听力. Type 0 or 5 matches no
                    // case and falls through.
                    case 1: {
                        return "口语";
                    }
                    case 2: {
                        return "听力";
                    }
                    case 3: {
                        return "阅读";
                    }
                    case 4: {
                        return "写作";
                    }
                }
            }
            // Reached when subTypeTitle is non-empty or type is outside 1..4. In the second case
            // it returns the empty or null stored value; for example, type 7 with subTypeTitle
            // null gives null.
            return subTypeTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getToBuyUrl() {
            return toBuyUrl;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getViceTitle() {
            return viceTitle;
        }

        public List<DataBean> getVideos() {
            return videos;
        }

        public int getVipLookFlag() {
            return vipLookFlag;
        }

        /**
         * Boutique means courseType equals 1; any other courseType, including 0, counts as not
         * boutique.
         */
        public boolean isBoutique() {
            return courseType == 1;
        }

        /**
         * Like the other isX methods, only the exact value 1 gives true; 0, 2 and -1 all give
         * false.
         */
        public boolean isFinishFlag() {
            return finishFlag == 1;
        }

        public boolean isHasBuy() {
            return hasBuy == 1;
        }

        public boolean isHasStudyRecord() {
            return hasStudyRecord == 1;
        }

        public boolean isLastStudyFlag() {
            return lastStudyFlag == 1;
        }

        /**
         * Reads the field mapped from the JSON key vip, not from a key named isVip.
         */
        public boolean isVip() {
            return isVip == 1;
        }

        public boolean isVipLookFlag() {
            return vipLookFlag == 1;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setDetailImg(String detailImg) {
            this.detailImg = detailImg;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public void setHasBuy(int hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setHasStudyRecord(int hasStudyRecord) {
            this.hasStudyRecord = hasStudyRecord;
        }

        /**
         * Writes lessonId, the same field setLessonId writes, so whichever runs last wins.
         */
        public void setId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        /**
         * Changes which layout the adapter uses for this row, for example TYPE_FULL_COURSE (2)
         * instead of the default grid type.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setLastStudyFlag(int lastStudyFlag) {
            this.lastStudyFlag = lastStudyFlag;
        }

        public void setLessonCount(int lessonCount) {
            this.lessonCount = lessonCount;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonOneTitle(String lessonOneTitle) {
            this.lessonOneTitle = lessonOneTitle;
        }

        public void setMicroCourseId(int microCourseId) {
            this.microCourseId = microCourseId;
        }

        public void setNewCover(String newCover) {
            this.newCover = newCover;
        }

        public void setPlayTimes(int playTimes) {
            this.playTimes = playTimes;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        /**
         * A non-empty value overrides the type-based label in getSubTypeTitle; setting null or ""
         * brings that label back.
         */
        public void setSubTypeTitle(String subTypeTitle) {
            this.subTypeTitle = subTypeTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToBuyUrl(String toBuyUrl) {
            this.toBuyUrl = toBuyUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViceTitle(String viceTitle) {
            this.viceTitle = viceTitle;
        }

        /**
         * Stores the list reference as given, and getVideos returns that same reference.
         */
        public void setVideos(List<DataBean> videos) {
            this.videos = videos;
        }

        public void setVipLookFlag(int vipLookFlag) {
            this.vipLookFlag = vipLookFlag;
        }
    }
}
