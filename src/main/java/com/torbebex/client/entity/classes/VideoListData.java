/*
 * Maps a paged video-list response onto plain objects that Gson fills by reflection, matching each
 * field to the JSON key in its @SerializedName value rather than to the Java name. The outer
 * object holds a status code and a message beside a DataBean, which groups paging counters, a list
 * of type groups and the list of videos. Each video implements MultiItemEntity so the list can go
 * straight into a multi-type adapter. Video getters return their stored fields unchanged, except
 * getLessonId, which falls back to another field. Keys absent from the JSON leave numbers at 0 and
 * leave strings, lists and nested objects at null, so callers must check before use.
 */
package com.torbebex.client.entity.classes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getData returns null when the response has no data key or sends an explicit null, so a chained
 * call such as getData().getVideos() needs a null guard first.
 */
public class VideoListData {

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
     * Gson sets pageInfo, types and videos each from its own key, so any one of them can be null
     * while the others are filled.
     */
    public static class DataBean {

        @SerializedName("pageInfo")
        private PageInfoBean pageInfo;
        @SerializedName("types")
        private List<TypesBean> types;
        /**
         * Both list getters return the stored list itself, not a copy, so a caller that adds or
         * removes items through them changes this object.
         */
        @SerializedName("videos")
        private List<VideosBean> videos;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * The four counters are kept exactly as sent. Nothing here checks that currPage lies
         * within totalPage, or that totalPage agrees with totalCount and pageSize, so code
         * deciding whether more pages exist must compare the numbers itself.
         */
        public static class PageInfoBean {

            @SerializedName("currPage")
            private int currPage;
            @SerializedName("pageSize")
            private int pageSize;
            @SerializedName("totalCount")
            private int totalCount;
            @SerializedName("totalPage")
            private int totalPage;

            public int getCurrPage() {
                return currPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setCurrPage(int currPage) {
                this.currPage = currPage;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }

        public static class TypesBean {

            /**
             * Here code is a JSON array of strings, unlike the single string in VideosBean, so one
             * type group can list several codes under one parentCode.
             */
            @SerializedName("code")
            private List<String> code;
            @SerializedName("parentCode")
            private String parentCode;

            /**
             * Declaring this constructor removes Java's implicit no-arg constructor, so any code
             * that builds a TypesBean must pass a parentCode. Gson can still create instances
             * while parsing without calling it, and then sets both fields from the JSON.
             */
            public TypesBean(String parentCode) {
                this.parentCode = parentCode;
            }

            public List<String> getCode() {
                return code;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setCode(List<String> code) {
                this.code = code;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }
        }

        /**
         * One video row. A missing key leaves its int fields at 0 and its string fields at null.
         */
        public static class VideosBean implements MultiItemEntity {

            @SerializedName("code")
            private String code;
            @SerializedName("duration")
            private int duration;
            @SerializedName("eid")
            private int eid;
            @SerializedName("ftitle")
            private String ftitle;
            @SerializedName("hot")
            private int hot;
            @SerializedName("id")
            private int id;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("lessonId")
            private int lessonId;
            @SerializedName("newCover")
            private String newCover;
            @SerializedName("parentCode")
            private String parentCode;
            @SerializedName("playTimes")
            private int playTimes;
            @SerializedName("popup")
            private int popup;
            @SerializedName("printscreen")
            private String printscreen;
            @SerializedName("purchaseUrl")
            private String purchaseUrl;
            @SerializedName("questionsId")
            private int questionsId;
            @SerializedName("status")
            private int status;
            @SerializedName("termName")
            private String termName;
            @SerializedName("title")
            private String title;
            @SerializedName("videoAdPic")
            private String videoAdPic;
            /**
             * The JSON key is spelled vidioUrl. The annotation must keep that exact spelling, or
             * the URL stays null after parsing.
             */
            @SerializedName("vidioUrl")
            private String vidioUrl;
            @SerializedName("wpContent")
            private String wpContent;
            @SerializedName("wpHot")
            private int wpHot;

            public String getCode() {
                return code;
            }

            public int getDuration() {
                return duration;
            }

            public int getEid() {
                return eid;
            }

            public String getFtitle() {
                return ftitle;
            }

            public int getHot() {
                return hot;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Returns 2 whatever the video's fields hold, so a multi-type adapter sends every
             * video to the layout registered for type 2.
             */
            @Override
            public int getItemType() {
                return 2;
            }

            // Falls back to the video id when no lesson id is set
            public int getLessonId() {
                // A lessonId of 0 looks the same whether the key was missing or the server sent 0.
                // With id 57, lessonId 0 returns 57, and lessonId 12 returns 12.
                return lessonId == 0 ? id : lessonId;
            }

            public String getNewCover() {
                return newCover;
            }

            public String getParentCode() {
                return parentCode;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public int getPopup() {
                return popup;
            }

            public String getPrintscreen() {
                return printscreen;
            }

            public String getPurchaseUrl() {
                return purchaseUrl;
            }

            public int getQuestionsId() {
                return questionsId;
            }

            public int getStatus() {
                return status;
            }

            public String getTermName() {
                return termName;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoAdPic() {
                return videoAdPic;
            }

            public String getVidioUrl() {
                return vidioUrl;
            }

            public String getWpContent() {
                return wpContent;
            }

            public int getWpHot() {
                return wpHot;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setFtitle(String ftitle) {
                this.ftitle = ftitle;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            /**
             * While lessonId is 0, the value set here is also what getLessonId returns.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * No getter exposes the raw value: passing 0 here makes getLessonId report the video
             * id again, not 0.
             */
            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
            }

            public void setNewCover(String newCover) {
                this.newCover = newCover;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            public void setPopup(int popup) {
                this.popup = popup;
            }

            public void setPrintscreen(String printscreen) {
                this.printscreen = printscreen;
            }

            public void setPurchaseUrl(String purchaseUrl) {
                this.purchaseUrl = purchaseUrl;
            }

            public void setQuestionsId(int questionsId) {
                this.questionsId = questionsId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTermName(String termName) {
                this.termName = termName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoAdPic(String videoAdPic) {
                this.videoAdPic = videoAdPic;
            }

            public void setVidioUrl(String vidioUrl) {
                this.vidioUrl = vidioUrl;
            }

            public void setWpContent(String wpContent) {
                this.wpContent = wpContent;
            }

            public void setWpHot(int wpHot) {
                this.wpHot = wpHot;
            }
        }
    }
}
