/*
 * Holds one server response that Gson parses into an envelope of code, msg and data, where data is
 * a DataBean with one written item's text, media links, counters and int ids. Gson fills each
 * private field by reflection, matching the JSON key given in @SerializedName or, where there is
 * no annotation, the field name itself. Keys absent from the JSON leave fields at 0, 0L or null.
 * The nested ExamedDomainBean with its ExamedListBean list, and the referenceExampleBean list, are
 * parsed the same way in the same pass.
 */
package com.torbebex.client.entity.written;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data stays null when the JSON has no data key or sends a JSON null, so callers of getData() must
 * allow for null before reading any DataBean field.
 */
public class WriteDetailData {

    /**
     * code is a primitive int, so a missing code key reads as 0 rather than null; this class gives
     * no meaning to particular values of code or msg.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload object. The annotated fields and the seven unannotated ones further down are
     * filled in the same Gson pass; the unannotated ones map to JSON keys spelled exactly like
     * their field names.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private int type;
        @SerializedName("part")
        private String part;
        @SerializedName("quarter")
        private int quarter;
        /**
         * referenceExample holds a single string, while referenceExamples below holds a list of
         * referenceExampleBean; they are read from separate keys and nothing here keeps them in
         * step.
         */
        @SerializedName("referenceExample")
        private String referenceExample;
        @SerializedName("theme")
        private String theme;
        @SerializedName("title")
        private String title;
        @SerializedName("article")
        private String article;
        @SerializedName("gambit")
        private String gambit;
        @SerializedName("guidance")
        private String guidance;
        @SerializedName("imageUrl")
        private String imageUrl;
        /**
         * This examedCount is separate from ExamedDomainBean's examedCount; each is read from its
         * own JSON object and neither setter updates the other.
         */
        @SerializedName("examedCount")
        private int examedCount;
        /**
         * createTime, topicDate and examTime are longs, so values above 2147483647 still fit; the
         * unit comes from the sender and is not fixed by this class.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * The is-prefixed fields are ints, not booleans; a missing key gives 0, and any mapping of
         * values to states lives outside this class.
         */
        @SerializedName("isExamed")
        private int isExamed;
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("isHot")
        private int isHot;
        @SerializedName("isNewPost")
        private int isNewPost;
        @SerializedName("isCollection")
        private int isCollection;
        /**
         * examedDomain is a nested object that is null when its key is absent, so callers of
         * getExamedDomain() must check it before reading its lists.
         */
        @SerializedName("examedDomain")
        private ExamedDomainBean examedDomain;
        @SerializedName("audioUrl")
        private String audioUrl;
        @SerializedName("referenceExamples")
        private List<referenceExampleBean> referenceExamples;
        @SerializedName("compositionType")
        private int compositionType;
        @SerializedName("topicDate")
        private long topicDate;
        @SerializedName("videoAnalysis")
        private String videoAnalysis;
        @SerializedName("videoInterpret")
        private String videoInterpret;
        private String content;
        private String tag;
        private String topicGuidance;
        private String emphasisVocabulary;
        /**
         * isVip, lastId and nextId are ints, so an absent key reads as 0 and cannot be told apart
         * from a 0 that was actually sent.
         */
        private int isVip;
        private int lastId;
        private int nextId;

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }

        public String getTopicGuidance() {
            return topicGuidance;
        }

        public String getEmphasisVocabulary() {
            return emphasisVocabulary;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getLastId() {
            return lastId;
        }

        public int getNextId() {
            return nextId;
        }

        public String getReferenceExample() {
            return referenceExample;
        }

        public void setReferenceExample(String referenceExample) {
            this.referenceExample = referenceExample;
        }

        public String getVideoInterpret() {
            return videoInterpret;
        }

        public void setVideoInterpret(String videoInterpret) {
            this.videoInterpret = videoInterpret;
        }

        public String getVideoAnalysis() {
            return videoAnalysis;
        }

        public void setVideoAnalysis(String videoAnalysis) {
            this.videoAnalysis = videoAnalysis;
        }

        public long getTopicDate() {
            return topicDate;
        }

        public void setTopicDate(long topicDate) {
            this.topicDate = topicDate;
        }

        public int getCompositionType() {
            return compositionType;
        }

        public void setCompositionType(int compositionType) {
            this.compositionType = compositionType;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it show in this
         * DataBean; null when the key is absent.
         */
        public List<referenceExampleBean> getReferenceExamples() {
            return referenceExamples;
        }

        public void setReferenceExamples(List<referenceExampleBean> referenceExamples) {
            this.referenceExamples = referenceExamples;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public int getQuarter() {
            return quarter;
        }

        public void setQuarter(int quarter) {
            this.quarter = quarter;
        }


        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }


        public String getGambit() {
            return gambit;
        }

        public void setGambit(String gambit) {
            this.gambit = gambit;
        }

        public String getGuidance() {
            return guidance;
        }

        public void setGuidance(String guidance) {
            this.guidance = guidance;
        }

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getExamedCount() {
            return examedCount;
        }

        public void setExamedCount(int examedCount) {
            this.examedCount = examedCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsExamed() {
            return isExamed;
        }

        public void setIsExamed(int isExamed) {
            this.isExamed = isExamed;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsNewPost() {
            return isNewPost;
        }

        public void setIsNewPost(int isNewPost) {
            this.isNewPost = isNewPost;
        }

        public ExamedDomainBean getExamedDomain() {
            return examedDomain;
        }

        public void setExamedDomain(ExamedDomainBean examedDomain) {
            this.examedDomain = examedDomain;
        }




        /**
         * Nested summary object holding its own count, a userImage list of strings and an
         * examedList; the count is parsed independently and is not derived from either list's
         * size.
         */
        public static class ExamedDomainBean {

            @SerializedName("examedCount")
            private int examedCount;
            /**
             * Each list is null when its key is absent and empty when the JSON sends an empty
             * array.
             */
            @SerializedName("userImage")
            private List<String> userImage;
            @SerializedName("examedList")
            private List<ExamedListBean> examedList;

            public List<String> getUserImage() {
                return userImage;
            }

            public void setUserImage(List<String> userImage) {
                this.userImage = userImage;
            }

            public List<ExamedListBean> getExamedList() {
                return examedList;
            }

            public void setExamedList(List<ExamedListBean> examedList) {
                this.examedList = examedList;
            }

            public int getExamedCount() {
                return examedCount;
            }

            public void setExamedCount(int examedCount) {
                this.examedCount = examedCount;
            }

            /**
             * One entry of examedList: examPoint is kept as a string, so any numeric use needs
             * parsing elsewhere, alongside an examTime long.
             */
            public static class ExamedListBean {

                @SerializedName("examPoint")
                private String examPoint;
                @SerializedName("examTime")
                private long examTime;

                public String getExamPoint() {
                    return examPoint;
                }

                public void setExamPoint(String examPoint) {
                    this.examPoint = examPoint;
                }

                public long getExamTime() {
                    return examTime;
                }

                public void setExamTime(long examTime) {
                    this.examTime = examTime;
                }
            }
        }
        /**
         * One element of referenceExamples, reading the same two keys, referenceExample and
         * videoInterpret, that DataBean also has at its top level; each element's values are
         * independent of those top-level fields.
         */
        public static class referenceExampleBean{

            @SerializedName("referenceExample")
            private String referenceExample;
            @SerializedName("videoInterpret")
            private String videoInterpret;

            public String getReferenceExample() {
                return referenceExample;
            }

            public void setReferenceExample(String referenceExample) {
                this.referenceExample = referenceExample;
            }

            public String getVideoInterpret() {
                return videoInterpret;
            }

            public void setVideoInterpret(String videoInterpret) {
                this.videoInterpret = videoInterpret;
            }
        }
    }
}
