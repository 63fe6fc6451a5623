/*
 * Models a server response whose payload holds one work item: timing and status fields plus an
 * ordered list of questions. Each question carries choice options, typed text, counters and
 * several groups of attached files. The file groups are kept as (type, files) pairs for storage,
 * while formatFileList flattens a group list into single FileDataBean items tagged with a numeric
 * item type for a multi-item list adapter. The question object also checks whether it has been
 * answered (isDone), toggles option selection and deletes attachments. Each file item can find a
 * copy of itself on the device through getLocalUrl.
 */
package com.client.ytkorean.netschool.module.works;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Response wrapper whose generic payload is a DataBean; the constants below are shared by every
 * nested class for tagging files, checking status and branching on question type.
 */
public class UserWorkDetailData extends BaseDataT<UserWorkDetailData.DataBean> {

    /**
     * Item types that formatFileList assigns to flattened files; FileDataBean.compareTo sorts on
     * these numbers, so the values also set the display order: video, image, voice, audio, word,
     * excel, ppt, pdf.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_FILE_WORD = 4;
    public static final int TYPE_FILE_EXCEL = 5;
    public static final int TYPE_FILE_PPT = 6;
    public static final int TYPE_FILE_PDF = 7;

    /**
     * Group type strings as they arrive in AnswerFileBean.type; formatFileList maps each one to
     * the TYPE_ constant of the same kind, and removeFile matches a file to its group by the same
     * string.
     */
    public static final String FILE_TYPE_VIDEO = "video";
    public static final String FILE_TYPE_IMG = "img";
    public static final String FILE_TYPE_VOICE = "voice";
    public static final String FILE_TYPE_AUDIO = "audio";
    public static final String FILE_TYPE_WORD = "word";
    public static final String FILE_TYPE_EXCEL = "excel";
    public static final String FILE_TYPE_PPT = "ppt";
    public static final String FILE_TYPE_PDF = "pdf";


    /**
     * Work status values; in the code shown only STATUS_CORRECT changes behaviour, by switching
     * isDone to its looser rules for timed, counted and assigned questions.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUBMIT = 1;
    public static final int STATUS_CORRECT = 2;
    public static final int STATUS_RE_BACK = 3;
    public static final int STATUS_EXPIRE = 6;

    public static final String QUESTION_TYPE_SINGLE_CHOICE = "SINGLE_CHOICE";//SINGLE_CHOICE 单选
    public static final String QUESTION_TYPE_MULTIPLE_CHOICE = "MULTIPLE_CHOICE";//MULTIPLE_CHOICE 多选
    public static final String QUESTION_TYPE_SHORT_ANSWER = "SHORT_ANSWER";//SHORT_ANSWER 简答
    public static final String QUESTION_TYPE_ASSIGN = "ASSIGN";//ASSIGN 派单
    public static final String QUESTION_TYPE_COUNT = "COUNT";//COUNT 计数
    public static final String QUESTION_TYPE_TIMEKEEPING = "TIMEKEEPING";//TIMEKEEPING 计时

    public static final String ANSWER_FORMAT_IMG = "图片";
    public static final String ANSWER_FORMAT_VIDEO = "视频";
    public static final String ANSWER_FORMAT_VOICE = "语音";
    public static final String ANSWER_FORMAT_TEXT = "文字";


    /**
     * Payload for a single work item, filled by JSON deserialisation through its fields and
     * setters.
     */
    public static class DataBean {

        private String checkTime;
        private int classId;
        private String courseId;
        private String courseName;
        private String deadline;
        private String id;
        private String lessonId;
        private String lessonName;
        private String openTime;
        private int project;
        private String rejectRemark;
        private String scope;
        private int status;
        private int submitDay;
        private String submitTime;
        private int type;
        private String uid;
        private String workName;
        /**
         * Questions of the work; read through getWorkQuestionList, which never returns null.
         */
        private List<WorkQueryListBean> workQuestionList;
        /**
         * Gson maps this by field name, so the JSON key is "isSubmit" even though the accessors
         * are isSubmit and setSubmit.
         */
        private boolean isSubmit;

        public boolean isSubmit() {
            return isSubmit;
        }

        public void setSubmit(boolean submit) {
            isSubmit = submit;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getProject() {
            return project;
        }

        public void setProject(int project) {
            this.project = project;
        }

        public String getRejectRemark() {
            return rejectRemark;
        }

        public void setRejectRemark(String rejectRemark) {
            this.rejectRemark = rejectRemark;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubmitDay() {
            return submitDay;
        }

        public void setSubmitDay(int submitDay) {
            this.submitDay = submitDay;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public List<WorkQueryListBean> getWorkQuestionList() {
            // A null list yields a fresh empty list on every call, so items added to that result
            // are not stored here; call setWorkQuestionList to attach a list.
            return workQuestionList == null? new ArrayList<>() :workQuestionList;
        }

        public void setWorkQuestionList(List<WorkQueryListBean> workQuestionList) {
            this.workQuestionList = workQuestionList;
        }

        /**
         * One question together with the user's answer and the reviewer's feedback, each of which
         * can carry file groups that are flattened on demand for display.
         */
        public static class WorkQueryListBean {

            private String answerContent;
            private List<AnswerFileBean> answerFile;
            private List<String> answerFormat;
            private String checkContent;
            private List<AnswerFileBean> checkContentFile;
            private String content;
            private List<AnswerFileBean> contentFile;
            private List<Integer> externalQuesIds;
            private String id;
            /**
             * Choice options, reused from the survey model; their selected flags are both the
             * user's answer and the input to isDone for choice questions.
             */
            private List<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> options;
            private String question;
            private String questionType;
            private int reserveId;
            private int sort;
            /**
             * Sub-items of an ASSIGN question; isDone counts how many of them have a non-zero
             * status.
             */
            private List<UserWorkReserveData> userWorkReserveList;
            private List<AnswerFileBean> questionFiles;
            private String reserveName;
            /**
             * Target and progress values for TIMEKEEPING and COUNT questions; isDone compares the
             * finish value with the record value unless the work status is STATUS_CORRECT.
             */
            private int recordSecond;
            private int finishSecond;
            private int recordCount;
            private int finishCount;
            private boolean showAnswer;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public List<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> getOptions() {
                return options == null? new ArrayList<>():options;
            }

            public void setOptions(List<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> options) {
                this.options = options;
            }

            public int getFinishSecond() {
                return finishSecond;
            }

            public void setFinishSecond(int finishSecond) {
                this.finishSecond = finishSecond;
            }

            public int getFinishCount() {
                return finishCount;
            }

            public void setFinishCount(int finishCount) {
                this.finishCount = finishCount;
            }

            public String getReserveName() {
                return reserveName;
            }

            public void setReserveName(String reserveName) {
                this.reserveName = reserveName;
            }

            public int getRecordSecond() {
                return recordSecond;
            }

            public void setRecordSecond(int recordSecond) {
                this.recordSecond = recordSecond;
            }

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public List<AnswerFileBean> getAnswerFile() {
                // Returns the stored list when present, so edits to it change this question; null
                // yields an unstored empty list.
                return answerFile == null? new ArrayList<>() :answerFile;
            }

            public void setAnswerFile(List<AnswerFileBean> answerFile) {
                this.answerFile = answerFile;
            }

            public List<AnswerFileBean.FileDataBean> getContentFileChildList(){
                // Guarded so callers get an empty list rather than the null that formatFileList
                // returns for null input; every call re-flattens and re-tags the same stored file
                // objects.
                if (contentFile!=null && contentFile.size()>0)
                    return formatFileList(contentFile,id);
                return new ArrayList<>();
            }

            public List<AnswerFileBean> getContentFile() {
                return contentFile == null? new ArrayList<>() :contentFile;
            }


            public void setContentFile(List<AnswerFileBean> contentFile) {
                this.contentFile = contentFile;
            }

            // Flattens the grouped files into one list, tagging each file with its type, question id and item type
            public static List<AnswerFileBean.FileDataBean> formatFileList(List<AnswerFileBean> contentFile,String qid) {
                // Null input gives null, while an empty list gives an empty list; the getters on
                // this class check for null first and never pass null here.
                if (contentFile == null)
                    return null;
                List<AnswerFileBean.FileDataBean> list = new ArrayList<>();
                for (int p = 0;p<contentFile.size();p++){
                    AnswerFileBean fileBean = contentFile.get(p);
                    // Groups with no files add nothing; getFileData is never null, but a size
                    // check is still needed to skip empty groups.
                    if (fileBean.getFileData()!=null && fileBean.getFileData().size()>0){
                        for (int i = 0;i<fileBean.getFileData().size();i++){
                            AnswerFileBean.FileDataBean data = fileBean.getFileData().get(i);
                            // The stored file objects are changed in place rather than copied, so
                            // the type, question id and item type set here stay on the objects
                            // inside the original groups and can be used later by removeFile and
                            // getLocalUrl.
                            data.setType(AnswerFileBean.typeOf(fileBean));
                            // The id stored here becomes the directory key that getLocalUrl uses
                            // to look for downloaded copies.
                            data.setqId(qid);
                            // A group type that matches none of these strings leaves the file's
                            // itemType as it was, which for a freshly parsed file is 0, the same
                            // as TYPE_VIDEO.
                            if (FILE_TYPE_VIDEO.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_VIDEO);
                            }else if (FILE_TYPE_IMG.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_IMAGE);
                            }else if (FILE_TYPE_VOICE.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_VOICE);
                            }else if (FILE_TYPE_AUDIO.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_AUDIO);
                            }else if (FILE_TYPE_WORD.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_FILE_WORD);
                            }else if (FILE_TYPE_EXCEL.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_FILE_EXCEL);
                            }else if (FILE_TYPE_PDF.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_FILE_PDF);
                            }else if (FILE_TYPE_PPT.equals(AnswerFileBean.typeOf(fileBean))){
                                data.setItemType(TYPE_FILE_PPT);
                            }
                            list.add(data);
                        }
                    }
                }
                // Collections.sort is stable, so files that share an item type keep their group
                // order. For example, groups [img: a, b] and [video: c] come out as c, a, b,
                // because video is 0 and image is 1.
                Collections.sort(list);
                return list;
            }

            public List<AnswerFileBean.FileDataBean> getQuestionFileChildList(){
                // Same flattening as the content files, applied to the files attached to the
                // question itself and tagged with this question's id.
                if (questionFiles!=null && questionFiles.size()>0)
                    return formatFileList(questionFiles,id);
                return new ArrayList<>();
            }

            public List<AnswerFileBean> getQuestionFiles() {
                return questionFiles == null?new ArrayList<>():questionFiles;
            }

            public void setQuestionFiles(List<AnswerFileBean> questionFiles) {
                this.questionFiles = questionFiles;
            }

            public List<AnswerFileBean.FileDataBean> getAnswerFileChildList(){
                // Flattens the answer file groups; an absent or empty list gives a fresh empty
                // list.
                if (answerFile!=null && answerFile.size()>0)
                    return formatFileList(answerFile,id);
                return new ArrayList<>();
            }

            public List<String> getAnswerFormat() {
                return answerFormat == null? new ArrayList<>() :answerFormat;
            }

            public void setAnswerFormat(List<String> answerFormat) {
                this.answerFormat = answerFormat;
            }

            public String getCheckContent() {
                return checkContent;
            }

            public void setCheckContent(String checkContent) {
                this.checkContent = checkContent;
            }

            public List<AnswerFileBean> getCheckContentFile() {
                // Reviewer file groups, returning an unstored empty list when the field is null.
                return checkContentFile == null? new ArrayList<>() : checkContentFile;
            }

            public List<AnswerFileBean.FileDataBean> getCheckContentFileChildList(){
                // Reviewer files flattened for display, tagged with this question's id just like
                // the other file lists.
                if (checkContentFile!=null && checkContentFile.size()>0)
                    return formatFileList(checkContentFile,id);
                return new ArrayList<>();
            }

            public void setCheckContentFile(List<AnswerFileBean> checkContentFile) {
                this.checkContentFile = checkContentFile;
            }

            public List<Integer> getExternalQuesIds() {
                return externalQuesIds == null? new ArrayList<>() :externalQuesIds;
            }

            public void setExternalQuesIds(List<Integer> externalQuesIds) {
                this.externalQuesIds = externalQuesIds;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public int getReserveId() {
                return reserveId;
            }

            public void setReserveId(int reserveId) {
                this.reserveId = reserveId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<UserWorkReserveData> getUserWorkReserveList() {
                return userWorkReserveList == null? new ArrayList<>() : userWorkReserveList;
            }

            public void setUserWorkReserveList(List<UserWorkReserveData> userWorkReserveList) {
                this.userWorkReserveList = userWorkReserveList;
            }

            public boolean isShowAnswer() {
                return showAnswer;
            }

            public void setShowAnswer(boolean showAnswer) {
                this.showAnswer = showAnswer;
            }

            /**
             * Decides whether the question counts as answered, branching on questionType; a type
             * matching none of the six constants, or a null type, gives false. The status argument
             * is the work's status and only matters for ASSIGN, TIMEKEEPING and COUNT.
             */
            public boolean isDone(int status){
                boolean isDone = false;
                if (QUESTION_TYPE_SINGLE_CHOICE.equals(questionType)){
                    // Single choice is done once any option is selected.
                    for (SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean item: getOptions()) {
                        if (item.isSelected()){
                            isDone = true;
                            break;
                        }
                    }
                }else if (QUESTION_TYPE_MULTIPLE_CHOICE.equals(questionType)){
                    // Multiple choice needs at least two selected options: one selection gives
                    // false, and two or more give true.
                    int count = 0;
                    for (SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean item: getOptions()) {
                        if (item.isSelected()){
                            count++;
                        }
                    }
                    if (count>=2){
                        isDone = true;
                    }
                }else if (QUESTION_TYPE_SHORT_ANSWER.equals(questionType)){
                    // Short answer is done when there is text in content or at least one file in
                    // the content groups; answerContent is not consulted.
                    if (!TextUtils.isEmpty(content) || getContentFileChildList().size()>0){
                        isDone = true;
                    }
                }else if (QUESTION_TYPE_ASSIGN.equals(questionType)){
                    // Counts the assigned sub-items whose status is not 0.
                    int count = 0;
                    for (UserWorkReserveData item: getUserWorkReserveList()) {
                        if (item.getStatus()!=0){
                            count++;
                        }
                    }
                    // With STATUS_CORRECT a single non-zero item is enough; otherwise every item
                    // must be non-zero. For example, 2 of 3 gives true only in the first case, and
                    // an empty list gives true only in the second, because 0 equals 0.
                    if (status == STATUS_CORRECT? count>0 : count==getUserWorkReserveList().size()){
                        isDone = true;
                    }
                }else if (QUESTION_TYPE_TIMEKEEPING.equals(questionType)){
                    // With STATUS_CORRECT the recorded time must exceed 60, so 61 passes and 60
                    // fails; otherwise finishSecond must equal recordSecond exactly, so 30 and 30
                    // pass and so do 0 and 0.
                    isDone = status == STATUS_CORRECT? recordSecond>60 : finishSecond == recordSecond;
                }else if (QUESTION_TYPE_COUNT.equals(questionType)){
                    // Same rule for counted questions, except that with STATUS_CORRECT any
                    // recordCount above 0 passes.
                    isDone = status == STATUS_CORRECT? recordCount>0 : finishCount == recordCount;
                }
                return isDone;
            }


            /**
             * Toggles the option at position; for non-multiple-choice questions, selecting an
             * option first clears all the others so that at most one stays selected.
             */
            public void setCurrentSelect(int position){
                // Out-of-range positions are ignored, which includes every position when there are
                // no options.
                if (position<0 || position>= getOptions().size()) return;
                boolean select = getOptions().get(position).isSelected();
                // Clearing happens only when the tapped option is not yet selected; tapping an
                // option that is already selected just deselects it, for any question type.
                if (!select && !QUESTION_TYPE_MULTIPLE_CHOICE.equals(questionType)){
                    // The field can be read directly here because reaching this line requires
                    // getOptions to be non-empty, which means options is not null.
                    for (SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean item: options){
                        item.setSelected(false);
                    }
                }
                // For example, with single choice, options [A selected, B] and position 1: A is
                // cleared first and B then becomes selected.
                getOptions().get(position).setSelected(!select);
            }

            /**
             * Removes one attachment from the content groups, matching the group by the file's
             * type string and the file within it by createTime; null input or no content groups
             * does nothing.
             */
            public void removeFile(AnswerFileBean.FileDataBean fileData){
                if (contentFile != null && contentFile.size()>0 && fileData!=null){
                    for (AnswerFileBean item : contentFile) {
                        // The type is the one formatFileList copied from the group, so files
                        // obtained from getContentFileChildList find their own group.
                        String type = AnswerFileBean.FileDataBean.typeOf(fileData);
                        long createTime = AnswerFileBean.FileDataBean.createTimeOf(fileData);
                        // The size check guarantees that the field list itself is edited, not the
                        // unstored empty list that getFileData returns for null.
                        if (type.equals(item.getType()) && item.getFileData()!=null && item.getFileData().size()>0){
                            for (AnswerFileBean.FileDataBean dataBean : item.getFileData()) {
                                // Only the first file with an equal createTime is removed from
                                // each matching group, so two files with the same createTime
                                // cannot be told apart.
                                if (AnswerFileBean.FileDataBean.createTimeOf(dataBean) == createTime){
                                    item.getFileData().remove(dataBean);
                                    // Stopping right after the removal keeps the for-each loop
                                    // from advancing over a list it has just changed, which would
                                    // throw ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Sub-item of an ASSIGN question; its status feeds isDone, and its natural order is
             * ascending by sort.
             */
            public static class UserWorkReserveData implements Comparable<UserWorkReserveData>{

                private String answerId;
                private String category;
                private String checkContent;
                private List<AnswerFileBean> checkContentFiles;
                private String content;
                private int contentType;
                private String extId;
                private int id;
                private String postsColour;
                private int sort;
                private int status;
                private String title;

                public String getPostsColour() {
                    return postsColour;
                }

                public void setPostsColour(String postsColour) {
                    this.postsColour = postsColour;
                }

                public String getAnswerId() {
                    return answerId;
                }

                public void setAnswerId(String answerId) {
                    this.answerId = answerId;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getCheckContent() {
                    return checkContent;
                }

                public void setCheckContent(String checkContent) {
                    this.checkContent = checkContent;
                }

                public List<AnswerFileBean> getCheckContentFile() {
                    // Unlike most list getters here, this one returns the field as it is, so it
                    // can be null.
                    return checkContentFiles;
                }

                public List<AnswerFileBean.FileDataBean> getCheckContentFileChildList(){
                    // These files are tagged with answerId instead of a question id, so
                    // getLocalUrl looks for them under the answerId directory.
                    if (checkContentFiles!=null && checkContentFiles.size()>0)
                        return formatFileList(checkContentFiles, answerId);
                    return new ArrayList<>();
                }

                public void setCheckContentFile(List<AnswerFileBean> checkContentFiles) {
                    this.checkContentFiles = checkContentFiles;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public String getExtId() {
                    return extId;
                }

                public void setExtId(String extId) {
                    this.extId = extId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public int compareTo(UserWorkReserveData o) {
                    // Ascending by sort; Integer.compare avoids the overflow that subtracting the
                    // two values could cause.
                    return Integer.compare(sort,o.sort);
                }
            }



            /**
             * One group of attached files sharing a single type string such as "img" or "pdf",
             * matching the FILE_TYPE_ constants.
             */
            public static class AnswerFileBean {

                private String type;
                private List<FileDataBean> fileData;

                /**
                 * No-argument constructor, which Gson uses when it creates the object from JSON.
                 */
                public AnswerFileBean() {
                }

                /**
                 * Static accessor that reads the field directly; formatFileList calls it once for
                 * each branch it tests.
                 */
                public static String typeOf(AnswerFileBean bean){
                    return bean.type;
                }

                public List<FileDataBean> getFileData() {
                    // A null file list reads as an unstored empty list; formatFileList and
                    // removeFile both check the size before relying on it.
                    return fileData == null? new ArrayList<>() : fileData;
                }

                public void setFileData(List<FileDataBean> fileData) {
                    this.fileData = fileData;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Builds a group in code, for example when files are added locally rather than
                 * parsed.
                 */
                public AnswerFileBean(String type, List<FileDataBean> fileData) {
                    this.type = type;
                    this.fileData = fileData;
                }

                /**
                 * A single attached file; as a MultiItemEntity it exposes itemType to the list
                 * adapter, and its natural order is by that item type.
                 */
                public static class FileDataBean implements MultiItemEntity , Comparable<FileDataBean>{

                    private long createTime;
                    private int duration;
                    private int itemType;
                    /**
                     * Gson reads the name from either "name" or "fileName" and writes it as
                     * "name".
                     */
                    @SerializedName(value = "name", alternate = {"fileName"})
                    private String name;
                    private long size;
                    private String type;
                    /**
                     * The link is read from "url" or "fileUrl" and written as "url"; it can also
                     * be a local file path, which getLocalUrl accepts.
                     */
                    @SerializedName(value = "url", alternate = {"fileUrl"})
                    private String url;
                    /**
                     * Set by formatFileList to the owning question id, or to answerId for reviewer
                     * files of assigned sub-items; it selects the directories that getLocalUrl
                     * searches.
                     */
                    private String qId;

                    // Returns the path of a local copy of this file, or "" if none exists
                    public String getLocalUrl(){
                        // Stays empty, so the method returns "", when url is empty.
                        String fileName = "";
                        if (!TextUtils.isEmpty(url)){
                            fileName = name;
                            // Without a name, the last segment of the URL path is used; for
                            // example, the path "/a/b/x.mp3" gives "x.mp3".
                            if (TextUtils.isEmpty(name)){
                                Uri uri = Uri.parse(url);
                                if (uri != null){
                                    if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("/")){
                                        fileName = uri.getPath().substring((uri.getPath().lastIndexOf("/")+1));
                                    }else{
                                        fileName = uri.getPath();
                                    }
                                }
                            }
                            // The question file directory is checked before the cache directory,
                            // so a copy in the file directory wins when both exist.
                            if (FileUtils.isFileExist(Constants.getQuestionFileDir(String.valueOf(qId))+fileName)){
                                return Constants.getQuestionFileDir(String.valueOf(qId))+fileName;
                            }
                            if (FileUtils.isFileExist(Constants.getQuestionCacheDir(String.valueOf(qId))+fileName)){
                                return Constants.getQuestionCacheDir(String.valueOf(qId))+fileName;
                            }
                            // A url that does not start with "http" and names an existing file is
                            // treated as a path on the device and returned as it is.
                            if (!url.startsWith("http") && new File(url).exists()){
                                return url;
                            }
                        }
                        // No local copy was found, so the caller has to fall back to the remote
                        // url.
                        return "";
                    }


                    /**
                     * Static accessor used by removeFile to match files by creation time.
                     */
                    public static long createTimeOf(FileDataBean bean){
                        return bean.createTime;
                    }


                    /**
                     * Static accessor for the type that formatFileList copies from the group, used
                     * by removeFile to pick the matching group.
                     */
                    public static String typeOf(FileDataBean bean){
                        return bean.type;
                    }


                    public String getqId() {
                        return qId;
                    }

                    public void setqId(String qId) {
                        this.qId = qId;
                    }

                    public long getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(long createTime) {
                        this.createTime = createTime;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    @Override
                    public int getItemType() {
                        return itemType;
                    }

                    public void setItemType(int itemType) {
                        this.itemType = itemType;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public long getSize() {
                        return size;
                    }

                    public void setSize(long size) {
                        this.size = size;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    @Override
                    public int compareTo(FileDataBean o) {
                        return Integer.compare(itemType, o.itemType);
                    }
                }
            }
        }
    }
}
