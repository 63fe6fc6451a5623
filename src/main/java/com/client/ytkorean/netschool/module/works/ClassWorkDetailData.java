/*
 * Models the homework detail reply that Gson reads through the SerializedName keys: a code and msg
 * envelope around a DataBean that groups the work content, an answer content, the user's answer
 * and a check summary. Most types are plain holders whose getters return exactly what Gson stored,
 * so any list, string or nested bean may be null when its key is missing, and numbers fall back to
 * 0. WorkContentBean alone has logic: its image, video, voice and file getters sort the http links
 * in courseClassContents into four lists, once per instance, guarded by isDealFinish. Several
 * beans implement MultiItemEntity so a multi-type adapter can place them by their fixed
 * getItemType values.
 */
package com.client.ytkorean.netschool.module.works;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of the reply: code and msg sit beside data, and data stays null when the reply carries
 * no data key.
 */
public class ClassWorkDetailData {

    /**
     * An absent key leaves it at 0, the Java default for an int field.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference, so a change made through it shows up in every later getData
     * call on this object.
     */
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
     * Payload of one homework. The four part beans arrive as separate JSON objects, any of which
     * may be null. TeacherCorrectBean takes these same four part types plus a status.
     */
    public static class DataBean {

        @SerializedName("answerContent")
        private AnswerContentBean answerContent;
        @SerializedName("checkTotalDomain")
        private CheckTotalDomainBean checkTotalDomain;
        @SerializedName("name")
        private String name;
        /**
         * Copied as received; no constant in this file names its values.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("userAnswer")
        private UserAnswerBean userAnswer;
        @SerializedName("workContent")
        private WorkContentBean workContent;

        public AnswerContentBean getAnswerContent() {
            return answerContent;
        }

        public CheckTotalDomainBean getCheckTotalDomain() {
            return checkTotalDomain;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public UserAnswerBean getUserAnswer() {
            return userAnswer;
        }

        public WorkContentBean getWorkContent() {
            return workContent;
        }

        public void setAnswerContent(AnswerContentBean answerContent) {
            this.answerContent = answerContent;
        }

        public void setCheckTotalDomain(CheckTotalDomainBean checkTotalDomain) {
            this.checkTotalDomain = checkTotalDomain;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserAnswer(UserAnswerBean userAnswer) {
            this.userAnswer = userAnswer;
        }

        public void setWorkContent(WorkContentBean workContent) {
            this.workContent = workContent;
        }

        /**
         * Shares most keys with WorkContentBean (answerType, desc, the time fields, name,
         * questionNum, timeLimit, type, title, the two lists), but has no link sorting, workId or
         * status. It implements Serializable, and so do the question groups and rows its list
         * holds, so it can go through Java serialization as a whole.
         */
        public static class AnswerContentBean implements Serializable {

            @SerializedName("answerType")
            private int answerType;
            @SerializedName("desc")
            private String desc;
            /**
             * Held as a long, so values past the int range survive. It stays 0 when the key is
             * absent.
             */
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("name")
            private String name;
            /**
             * Held as text. Gson's String adapter also accepts a JSON number here and stores its
             * digits as a string, so arithmetic needs a parse first.
             */
            @SerializedName("questionNum")
            private String questionNum;
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("timeLimit")
            private int timeLimit;
            @SerializedName("type")
            private int type;
            @SerializedName("title")
            private String title;
            /**
             * Raw content strings. Unlike in WorkContentBean, nothing here splits them by link
             * type.
             */
            @SerializedName("courseClassContents")
            private List<String> courseClassContents;
            /**
             * Uses WorkContentBean's nested ExtendQuestionListBean type, so answer content and
             * work content share one question-group shape, with adapter item type 14.
             */
            @SerializedName("extendQuestionList")
            private List<WorkContentBean.ExtendQuestionListBean> extendQuestionList;

            public int getAnswerType() {
                return answerType;
            }

            public List<String> getCourseClassContents() {
                return courseClassContents;
            }

            public String getDesc() {
                return desc;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<WorkContentBean.ExtendQuestionListBean> getExtendQuestionList() {
                return extendQuestionList;
            }

            public String getName() {
                return name;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getTimeLimit() {
                return timeLimit;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setAnswerType(int answerType) {
                this.answerType = answerType;
            }

            public void setCourseClassContents(List<String> courseClassContents) {
                this.courseClassContents = courseClassContents;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExtendQuestionList(List<WorkContentBean.ExtendQuestionListBean> extendQuestionList) {
                this.extendQuestionList = extendQuestionList;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setTimeLimit(int timeLimit) {
                this.timeLimit = timeLimit;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Check summary: appraiseDomain reuses TeacherEvaluateLabelBean.DataBean, and
         * checkContents holds a list of CheckContentsBean entries, either of which may be null.
         */
        public static class CheckTotalDomainBean implements Serializable {

            @SerializedName("appraiseDomain")
            private TeacherEvaluateLabelBean.DataBean appraiseDomain;
            @SerializedName("checkContents")
            private List<CheckContentsBean> checkContents;

            public TeacherEvaluateLabelBean.DataBean getAppraiseDomain() {
                return appraiseDomain;
            }

            public List<CheckContentsBean> getCheckContents() {
                return checkContents;
            }

            public void setAppraiseDomain(TeacherEvaluateLabelBean.DataBean appraiseDomain) {
                this.appraiseDomain = appraiseDomain;
            }

            public void setCheckContents(List<CheckContentsBean> checkContents) {
                this.checkContents = checkContents;
            }

            /**
             * Shares the answerType, category, postsColour, title, type and wpId keys with
             * ExtendAnswerListBean. It stores text as the contents and supplementaryInstruction
             * lists instead of a single string, and adds cwuId and username.
             */
            public static class CheckContentsBean implements Serializable {

                @SerializedName("answerType")
                private int answerType;
                @SerializedName("category")
                private String category;
                /**
                 * No default is set here, unlike in ExtendQuestionListBean, so it is null when the
                 * key is missing.
                 */
                @SerializedName("postsColour")
                private String postsColour;
                @SerializedName("type")
                private int type;
                /**
                 * Same key as wpId in ExtendAnswerListBean. It is 0 when absent.
                 */
                @SerializedName("wpId")
                private int wpId;
                @SerializedName("cwuId")
                private int cwuId;
                @SerializedName("username")
                private String username;
                /**
                 * Both lists may be null rather than empty when their keys are absent.
                 */
                @SerializedName("contents")
                private List<String> contents;
                @SerializedName("supplementaryInstruction")
                private List<String> supplementaryInstruction;

                @SerializedName("title")
                private String title;

                public int getAnswerType() {
                    return answerType;
                }

                public String getCategory() {
                    return category;
                }

                public List<String> getContents() {
                    return contents;
                }

                public int getCwuId() {
                    return cwuId;
                }

                public String getPostsColour() {
                    return postsColour;
                }

                public List<String> getSupplementaryInstruction() {
                    return supplementaryInstruction;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getUsername() {
                    return username;
                }

                public int getWpId() {
                    return wpId;
                }

                public void setAnswerType(int answerType) {
                    this.answerType = answerType;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setContents(List<String> contents) {
                    this.contents = contents;
                }

                public void setCwuId(int cwuId) {
                    this.cwuId = cwuId;
                }

                public void setPostsColour(String postsColour) {
                    this.postsColour = postsColour;
                }

                public void setSupplementaryInstruction(List<String> supplementaryInstruction) {
                    this.supplementaryInstruction = supplementaryInstruction;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setWpId(int wpId) {
                    this.wpId = wpId;
                }
            }
        }

        /**
         * The user's submission: raw courseClassContents strings plus a list of
         * ExtendAnswerListBean entries, each of which may be null.
         */
        public static class UserAnswerBean implements Serializable {

            @SerializedName("courseClassContents")
            private List<String> courseClassContents;
            @SerializedName("extendAnswerList")
            private List<ExtendAnswerListBean> extendAnswerList;

            public List<String> getCourseClassContents() {
                return courseClassContents;
            }

            public List<ExtendAnswerListBean> getExtendAnswerList() {
                return extendAnswerList;
            }

            public void setCourseClassContents(List<String> courseClassContents) {
                this.courseClassContents = courseClassContents;
            }

            public void setExtendAnswerList(List<ExtendAnswerListBean> extendAnswerList) {
                this.extendAnswerList = extendAnswerList;
            }

            /**
             * Holds one content string, where CheckContentsBean uses lists, and a jumpUrl like the
             * one in QuestionDomainsBean.
             */
            public static class ExtendAnswerListBean implements Serializable {

                @SerializedName("answerType")
                private int answerType;
                @SerializedName("category")
                private String category;
                @SerializedName("postsColour")
                private String postsColour;
                @SerializedName("title")
                private String title;
                @SerializedName("type")
                private int type;
                @SerializedName("wpId")
                private int wpId;
                /**
                 * An int from the server that is 0 when absent. Its values are not interpreted
                 * anywhere in this file.
                 */
                @SerializedName("submitStatus")
                private int submitStatus;
                @SerializedName("content")
                private String content;
                @SerializedName("jumpUrl")
                private String jumpUrl;

                public int getAnswerType() {
                    return answerType;
                }

                public String getCategory() {
                    return category;
                }

                public String getContent() {
                    return content;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public String getPostsColour() {
                    return postsColour;
                }

                public int getSubmitStatus() {
                    return submitStatus;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public int getWpId() {
                    return wpId;
                }

                public void setAnswerType(int answerType) {
                    this.answerType = answerType;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setPostsColour(String postsColour) {
                    this.postsColour = postsColour;
                }

                public void setSubmitStatus(int submitStatus) {
                    this.submitStatus = submitStatus;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setWpId(int wpId) {
                    this.wpId = wpId;
                }
            }
        }

        /**
         * The work content itself, with item type 0. Unlike the sibling part beans here, it does
         * not implement Serializable. Its four media lists can come straight from JSON or be built
         * from courseClassContents by dealContentPathType.
         */
        public static class WorkContentBean implements MultiItemEntity {
            /**
             * Package-private guard with no SerializedName annotation. Once it is true,
             * dealContentPathType returns at once, so the lists are sorted only once unless
             * setDealFinish(false) clears it.
             */
            boolean isDealFinish;
            @SerializedName("answerType")
            private int answerType;
            @SerializedName("desc")
            private String desc;
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("name")
            private String name;
            @SerializedName("questionNum")
            private String questionNum;
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("timeLimit")
            private int timeLimit;
            @SerializedName("type")
            private int type;
            /**
             * Held as a String here, while SearchWorkResultData.DataBean holds workId as an int.
             */
            @SerializedName("workId")
            private String workId;
            @SerializedName("workType")
            private int workType;
            @SerializedName("status")
            private int status;
            @SerializedName("title")
            private String title;
            @SerializedName("courseClassContents")
            private List<String> courseClassContents;
            @SerializedName("extendQuestionList")
            private List<ExtendQuestionListBean> extendQuestionList;
            /**
             * Each of these four lists is read from JSON under its own key and is also appended to
             * by dealContentPathType. A reply that carries both gets the sorted links added after
             * the received entries.
             */
            @SerializedName("fileList")
            private List<String> fileList;
            @SerializedName("imageList")
            private List<String> imageList;
            @SerializedName("videoList")
            private List<String> videoList;
            @SerializedName("voiceList")
            private List<String> voiceList;

            // Sorts the http links in courseClassContents into image, video, voice and file lists by extension
            public void dealContentPathType() {
                // After the first pass the lists are never rebuilt, even if courseClassContents
                // has since been replaced through its setter.
                if (isDealFinish) {
                    return;
                }
                // Null or empty contents leave all four lists untouched, but the flag at the end
                // is still set.
                if (ArrayListUtil.isNotEmpty(courseClassContents)) {
                    for (String s : courseClassContents) {
                        // Skips entries that are null, empty or do not begin with the lower-case
                        // text http. https links pass because they start with http, but a link
                        // starting HTTP in capitals is dropped.
                        if (!TextUtils.isEmpty(s) && s.startsWith("http")) {
                            if (s.toLowerCase().endsWith("jpg") || s.toLowerCase().endsWith("png") || s.toLowerCase().endsWith("webp") || s.toLowerCase().endsWith("jpeg")) {
                                // Each list is created only when its first match appears, so a
                                // category with no matching link stays null rather than empty.
                                if (imageList == null) {
                                    imageList = new ArrayList<>();
                                }
                                // Duplicates are kept: a link listed twice in courseClassContents
                                // is added twice.
                                imageList.add(s);
                            } else if (s.toLowerCase().endsWith("mp4") || s.toLowerCase().endsWith("mov")) {
                                if (videoList == null) {
                                    videoList = new ArrayList<>();
                                }
                                videoList.add(s);
                            } else if (s.toLowerCase().endsWith("mp3") || s.toLowerCase().endsWith("wav") || s.toLowerCase().endsWith("aac")) {
                                // Reached for mp3, wav or aac endings that were not already
                                // matched as images or video.
                                if (voiceList == null) {
                                    voiceList = new ArrayList<>();
                                }
                                voiceList.add(s);
                            } else {
                                if (fileList == null) {
                                    fileList = new ArrayList<>();
                                }
                                fileList.add(s);
                            }
                        }
                    }
                }

                // Set even when nothing was added, so later getter calls on lists that are still
                // empty return without looping over the contents again.
                isDealFinish = true;
            }

            public int getAnswerType() {
                return answerType;

            }

            public List<String> getCourseClassContents() {
                return courseClassContents;
            }

            public String getDesc() {
                return desc;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<ExtendQuestionListBean> getExtendQuestionList() {
                return extendQuestionList;
            }

            /**
             * Starts the sort only when ArrayListUtil.isNotEmpty reports false for fileList.
             * Because one pass fills all four lists, the first media getter to run does the work
             * for the other three. The result can still be null when no link fell into this
             * category.
             */
            public List<String> getFileList() {
                if (!ArrayListUtil.isNotEmpty(fileList)) {
                    dealContentPathType();
                }
                return fileList;
            }

            /**
             * Follows the same path as getFileList: a non-empty imageList received from JSON is
             * returned without sorting.
             */
            public List<String> getImageList() {
                if (!ArrayListUtil.isNotEmpty(imageList)) {
                    dealContentPathType();
                }
                return imageList;
            }

            @Override
            public int getItemType() {
                // Fixed at 0 for every instance, whatever its fields hold; the multi-type adapter
                // picks its layout from this number.
                return 0;
            }

            public String getName() {
                return name;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public int getTimeLimit() {
                return timeLimit;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            /**
             * Follows the same lazy path; after the flag is set, an empty videoList is returned as
             * it is.
             */
            public List<String> getVideoList() {
                if (!ArrayListUtil.isNotEmpty(videoList)) {
                    dealContentPathType();
                }
                return videoList;
            }

            /**
             * Follows the same lazy path as the other media getters, and the result may be null.
             */
            public List<String> getVoiceList() {
                if (!ArrayListUtil.isNotEmpty(voiceList)) {
                    dealContentPathType();
                }
                return voiceList;
            }

            public String getWorkId() {
                return workId;
            }

            public int getWorkType() {
                return workType;
            }

            /**
             * Reports whether the sort has run. It is also true after a pass over null or empty
             * contents.
             */
            public boolean isDealFinish() {
                return isDealFinish;
            }

            public void setAnswerType(int answerType) {
                this.answerType = answerType;
            }

            /**
             * Does not reset isDealFinish, so replacing the contents after a sort leaves the media
             * lists as they were.
             */
            public void setCourseClassContents(List<String> courseClassContents) {
                this.courseClassContents = courseClassContents;
            }

            /**
             * Setting it to false lets the next dealContentPathType call, or the next getter call
             * on an empty list, sort again, appending to any lists that already exist.
             */
            public void setDealFinish(boolean dealFinish) {
                isDealFinish = dealFinish;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExtendQuestionList(List<ExtendQuestionListBean> extendQuestionList) {
                this.extendQuestionList = extendQuestionList;
            }

            /**
             * A non-empty list set here is returned by getFileList as it is. An empty one still
             * lets that getter start a sort.
             */
            public void setFileList(List<String> fileList) {
                this.fileList = fileList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTimeLimit(int timeLimit) {
                this.timeLimit = timeLimit;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVideoList(List<String> videoList) {
                this.videoList = videoList;
            }

            public void setVoiceList(List<String> voiceList) {
                this.voiceList = voiceList;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }

            public void setWorkType(int workType) {
                this.workType = workType;
            }

            /**
             * A question group under one category, with item type 14, holding QuestionDomainsBean
             * rows of item type 15. Both types implement Serializable, which keeps
             * AnswerContentBean's list serializable.
             */
            public static class ExtendQuestionListBean implements MultiItemEntity, Serializable {

                @SerializedName("category")
                private String category;
                /**
                 * This default is kept when the JSON has no postsColour key, because Gson builds
                 * this class through its no-argument constructor and only overwrites the keys that
                 * are present.
                 */
                @SerializedName("postsColour")
                private String postsColour = "4279f7";
                /**
                 * May be null when the key is absent, so callers need a null check before
                 * iterating.
                 */
                @SerializedName("questionDomains")
                private List<QuestionDomainsBean> questionDomains;

                public String getCategory() {
                    return category;
                }

                @Override
                public int getItemType() {
                    // Fixed at 14 for every group. The rows below return 15, so the adapter can
                    // tell groups and rows apart.
                    return 14;
                }

                public String getPostsColour() {
                    return postsColour;
                }

                public List<QuestionDomainsBean> getQuestionDomains() {
                    return questionDomains;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setPostsColour(String postsColour) {
                    this.postsColour = postsColour;
                }

                public void setQuestionDomains(List<QuestionDomainsBean> questionDomains) {
                    this.questionDomains = questionDomains;
                }

                public static class QuestionDomainsBean implements MultiItemEntity, Serializable {
                    /**
                     * Unlike its sibling fields, it carries no SerializedName annotation;
                     * setNumStr assigns it.
                     */
                    private String numStr;
                    @SerializedName("category")
                    private String category;
                    /**
                     * It is 0 when the key is absent.
                     */
                    @SerializedName("id")
                    private int id;
                    @SerializedName("postsColour")
                    private String postsColour;
                    @SerializedName("status")
                    private int status;
                    @SerializedName("title")
                    private String title;
                    @SerializedName("jumpUrl")
                    private String jumpUrl;

                    public String getCategory() {
                        return category;
                    }

                    public int getId() {
                        return id;
                    }

                    @Override
                    public int getItemType() {
                        // Fixed at 15 for every row, whatever its status or category.
                        return 15;
                    }

                    public String getJumpUrl() {
                        return jumpUrl;
                    }

                    public String getNumStr() {
                        return numStr;
                    }

                    public String getPostsColour() {
                        return postsColour;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setCategory(String category) {
                        this.category = category;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setJumpUrl(String jumpUrl) {
                        this.jumpUrl = jumpUrl;
                    }

                    public void setNumStr(String numStr) {
                        this.numStr = numStr;
                    }

                    public void setPostsColour(String postsColour) {
                        this.postsColour = postsColour;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
