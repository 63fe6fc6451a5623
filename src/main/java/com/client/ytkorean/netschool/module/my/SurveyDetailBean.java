/*
 * Models a survey payload: BaseDataT wraps a DataBean that carries class, course and tutor details
 * plus a list of questions, and each question carries its own options. A question's selection
 * lives in currentSelectList as one slot per option index. getSurveyOptionList seeds those slots.
 * setCurrentSelect and setRate fill or clear them. getIsInput, getRate, hasSelect and setScores
 * read them back by walking the keys 0 to size()-1. setSurveyData runs over every question,
 * rebuilding its score list from the current selection and blanking feedback where no low-scoring
 * option is chosen. Only DataBean's scalar fields go through Parcelable.
 */
package com.client.ytkorean.netschool.module.my;

import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷详情
 *
 */
public class SurveyDetailBean extends BaseDataT<SurveyDetailBean.DataBean> {

    /*问题种类 单选*/
    public static final String EVALUATE_QUESTION_TYPE_SINGLE_CHOICE = "SINGLE_CHOICE";
    /*问题种类 多选*/
    public static final String EVALUATE_QUESTION_TYPE_MULTIPLE_CHOICE = "MULTIPLE_CHOICE";
    /*问题种类 判断*/
    public static final String EVALUATE_QUESTION_TYPE_JUDGE = "JUDGE";
    /*问题种类 星星*/
    public static final String EVALUATE_QUESTION_TYPE_STAR = "SCORE";

    /**
     * Survey header plus its questions. Gson fills it from JSON. It can also be passed between
     * Android components as a Parcelable, but only for the scalar fields.
     */
    @SuppressWarnings("WeakerAccess")
    public static class DataBean implements Parcelable{

        @SerializedName("showTeacher")
        private boolean showTeacher;

        @SerializedName("showClass")
        private boolean showClass;

        @SerializedName("eventId")
        private long eventId;

        @SerializedName("classId")
        private int classId;

        @SerializedName("assistTutorshipName")
        private String assistTutorshipName;

        @SerializedName("courseId")
        private int courseId;

        /**
         * Filled only from JSON or by setSurveyQuestionList. It is neither written to nor read
         * from a Parcel.
         */
        @SerializedName("surveyQuestionList")
        private List<QuestionBean> surveyQuestionList;

        @SerializedName("className")
        private String className;

        @SerializedName("tutorshipName")
        private String tutorshipName;

        @SerializedName("id")
        private int id;

        @SerializedName("surveyId")
        private int surveyId;

        @SerializedName("project")
        private long project;

        /**
         * Reads fields in exactly the order writeToParcel writes them; any change to one side must
         * be mirrored in the other, or values land in the wrong fields. surveyQuestionList stays
         * null on an instance built here.
         */
        public DataBean(Parcel in) {
            id = in.readInt();
            classId = in.readInt();
            courseId = in.readInt();
            surveyId = in.readInt();
            project = in.readLong();
            eventId = in.readLong();
            className = in.readString();
            // Booleans travel as a single byte, 1 for true and 0 for false, so any non-zero byte
            // reads back as true.
            showClass = in.readByte() != 0;
            showTeacher = in.readByte() != 0;
            tutorshipName = in.readString();
            assistTutorshipName = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild instances, either one at a time through the
         * Parcel constructor or as an array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAssistTutorshipName() {
            return assistTutorshipName;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getCourseId() {
            return courseId;
        }

        public long getEventId() {
            return eventId;
        }

        public int getId() {
            return id;
        }

        public long getProject() {
            return project;
        }

        public int getSurveyId() {
            return surveyId;
        }

        public List<QuestionBean> getSurveyQuestionList() {
            return surveyQuestionList;
        }

        public String getTutorshipName() {
            return tutorshipName;
        }

        public boolean isShowClass() {
            return showClass;
        }

        public boolean isShowTeacher() {
            return showTeacher;
        }

        public void setAssistTutorshipName(String assistTutorshipName) {
            this.assistTutorshipName = assistTutorshipName;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProject(long project) {
            this.project = project;
        }

        public void setShowClass(boolean showClass) {
            this.showClass = showClass;
        }

        public void setShowTeacher(boolean showTeacher) {
            this.showTeacher = showTeacher;
        }

        /**
         * 修改问卷后，重新统计每个问题的分数
         */
        public void setSurveyData(){
            // Expects surveyQuestionList to be set. Null entries in the list are skipped.
            for (int i = 0; i < surveyQuestionList.size(); i++) {
                QuestionBean questionBean = surveyQuestionList.get(i);
                // 统计分数
                if(questionBean != null){
                    // Replaces the question's score list with the scores of the options currently
                    // selected.
                    questionBean.setScores();

                    // 判断是否有选入主观评分，将输入内容置空
                    if (!questionBean.getIsInput()) {
                        // Example: if minScore is 1 and the only selected option scores 20,
                        // getIsInput is false, so any typed feedback becomes "". If the selected
                        // option scores 1, the feedback is kept.
                        questionBean.setFeedbackContent("");
                    }
                }
            }
        }

        public void setSurveyId(int surveyId) {
            this.surveyId = surveyId;
        }

        public void setSurveyQuestionList(List<QuestionBean> surveyQuestionList) {
            this.surveyQuestionList = surveyQuestionList;
        }

        public void setTutorshipName(String tutorshipName) {
            this.tutorshipName = tutorshipName;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Writes the same eleven scalar fields, in the order the Parcel constructor reads them.
         * The question list and its selections are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(classId);
            dest.writeInt(courseId);
            dest.writeInt(surveyId);
            dest.writeLong(project);
            dest.writeLong(eventId);
            dest.writeString(className);
            dest.writeByte((byte) (showClass ? 1 : 0));
            dest.writeByte((byte) (showTeacher ? 1 : 0));
            dest.writeString(tutorshipName);
            dest.writeString(assistTutorshipName);
        }

        /**
         * One survey question. The server fields describe it. currentSelectList, feedbackContent
         * and scores hold the user's answer state, keyed by option index.
         */
        @SuppressWarnings("WeakerAccess")
        public static class QuestionBean {

            /**
             * capacityType : QUESTION
             * commentId : 0
             * commentType : TERM
             * question : 试题01：xx类型，你的答案是什么？
             * questionId : 169
             * questionType : SINGLE_CHOICE
             * surveyOptionList : [{"optionContent":"A.我选择xx类型。","optionScore":20,"type":true},{"optionContent":"B.我选择xxxxx。","optionScore":0,"type":false},{"optionContent":"C.我选择xxx。","optionScore":5,"type":false},{"optionContent":"D.我不选择xx类型。","optionScore":1,"type":false}]
             * sort : 1
             */

            // 这里使用Map，支持多选
            private final Map<Integer, QuestionOptionsBean> currentSelectList = new HashMap<>();
            //主观分数记录
            private String feedbackContent;

            // 记录每个问题的分数
            private List<Double> scores = new ArrayList<>();

            @SerializedName("capacityType")
            private String capacityType;

            @SerializedName("commentId")
            private int commentId;

            @SerializedName("commentType")
            private String commentType;

            @SerializedName("question")
            private String question;

            @SerializedName("questionId")
            private int questionId;

            @SerializedName("questionType")
            private String questionType;

            @SerializedName("surveyOptionList")
            private List<QuestionOptionsBean> surveyOptionList;

            /**
             * Threshold for getIsInput. Gson leaves it at 0 when the JSON omits it, so then only
             * options scoring 0 or less count as low.
             */
            @SerializedName("minScore")
            private float minScore;

            public String getCapacityType() {
                return capacityType;
            }

            public int getCommentId() {
                return commentId;
            }

            public String getCommentType() {
                return commentType;
            }

            /**
             * Returns the live map, not a copy, so a caller that changes it changes the question's
             * selection.
             */
            public Map<Integer, QuestionOptionsBean> getCurrentSelectList() {
                return currentSelectList;
            }

            public String getFeedbackContent() {
                return feedbackContent;
            }

            // 如果有选入主观评分，显示评分输入框
            public boolean getIsInput(){
                // True if any selected option scores at or below minScore. Example: with minScore
                // 1 and option D (score 1) selected, it returns true. With only option A (score
                // 20) selected, it returns false. An empty map returns false.
                for (int i = 0; i < currentSelectList.size(); i++) {
                    QuestionOptionsBean questionOptionsBean = currentSelectList.get(i);
                    // minScore is a float and is widened to double for the comparison with
                    // optionScore.
                    if(questionOptionsBean != null && questionOptionsBean.getOptionScore() <= minScore){
                        return true;
                    }
                }

                return false;
            }

            public String getQuestion() {
                return question;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getQuestionType() {
                return questionType;
            }

            public float getRate() {
                float rate = 0;
                // Scans slots in index order and parses the first selected option whose content
                // passes StringUtils.isDecimal. Example: with slot 3 holding content "4" it
                // returns 4.0f. It returns 0 when nothing selected qualifies.
                for (int i = 0; i < currentSelectList.size(); i++) {
                    QuestionOptionsBean questionOptionsBean = currentSelectList.get(i);
                    if(questionOptionsBean != null && StringUtils.isDecimal(questionOptionsBean.getOptionContent())){
                        rate = Float.parseFloat(questionOptionsBean.getOptionContent());
                        break;
                    }
                }
                return rate;
            }

            public List<QuestionOptionsBean> getSurveyOptionList() {
                // Seeds one null slot per option, only while the map is empty. After that, size()
                // equals the option count, which the index loops elsewhere rely on. Later calls
                // leave existing selections untouched.
                if(currentSelectList.size() <= 0){
                    for (int i = 0; i < surveyOptionList.size(); i++) {
                        currentSelectList.put(i, null);
                    }
                }

                return surveyOptionList;
            }

            public boolean hasSelect() {
                // Any non-null slot counts as a selection. It returns false before
                // getSurveyOptionList has seeded the map.
                for (int i = 0; i < currentSelectList.size(); i++) {
                    if (currentSelectList.get(i) != null) {
                        return true;
                    }
                }
                return false;
            }

            public void setCapacityType(String capacityType) {
                this.capacityType = capacityType;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setCommentType(String commentType) {
                this.commentType = commentType;
            }

            /**
             * Toggles the option at selectIndex. It returns true when the option becomes selected
             * and false when an existing selection is cleared.
             */
            public boolean setCurrentSelect(int selectIndex, QuestionOptionsBean currentSelect) {
                boolean isSelect = false;

                // 记录当前信息
                QuestionOptionsBean questionOptionsBean = currentSelectList.get(selectIndex);
                // A second tap on a selected option clears only that slot. Other selections, as in
                // multiple choice, remain.
                if(questionOptionsBean != null){
                    currentSelectList.put(selectIndex, null);
                }else{
                    // 单选时，需要清空之前的选择再进行记录
                    if(!EVALUATE_QUESTION_TYPE_MULTIPLE_CHOICE.equals(questionType)){
                        // Any questionType other than MULTIPLE_CHOICE, including null, single
                        // choice, judge and score, clears every slot first. Example with four
                        // options and slot 1 selected: tapping option 2 leaves {0:null, 1:null,
                        // 2:option, 3:null}.
                        for (int i = 0; i < currentSelectList.size(); i++) {
                            currentSelectList.put(i, null);
                        }
                    }

                    // Stores the caller's option object in the slot, which need not be the
                    // instance in surveyOptionList.
                    currentSelectList.put(selectIndex, currentSelect);
                    isSelect = true;
                }
                return isSelect;
            }

            public void setFeedbackContent(String feedbackContent) {
                this.feedbackContent = feedbackContent;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            /**
             * Selects the first option whose content parses to exactly rate. Example: rate 4.0f
             * matches content "4" or "4.0". If nothing matches, or surveyOptionList is null, the
             * selection is left unchanged.
             */
            public void setRate(float rate){
                if(surveyOptionList == null)
                    return;

                for (int i = 0; i < surveyOptionList.size(); i++) {
                    QuestionOptionsBean questionOptionsBean = surveyOptionList.get(i);
                    if(questionOptionsBean != null && StringUtils.isDecimal(questionOptionsBean.getOptionContent())){
                        // Exact float equality, so the rate must be the same float value the
                        // content parses to.
                        if(Float.parseFloat(questionOptionsBean.getOptionContent()) == rate){
                            // Clears the existing slots before storing the matched option, so a
                            // rating holds a single selection.
                            for (int j = 0; j < currentSelectList.size(); j++) {
                                currentSelectList.put(j, null);
                            }

                            currentSelectList.put(i, questionOptionsBean);
                            break;
                        }
                    }
                }
            }

            public void setScores() {
                // Rebuilt from scratch on each call. Example: multiple choice with slots 0 and 2
                // selected, scoring 20 and 5, gives [20.0, 5.0].
                scores.clear();
                for (int i = 0; i < currentSelectList.size(); i++) {
                    QuestionOptionsBean questionOptionsBean = currentSelectList.get(i);
                    if(questionOptionsBean != null){
                        scores.add(questionOptionsBean.getOptionScore());
                    }
                }
            }

            public void setSurveyOptionList(List<QuestionOptionsBean> surveyOptionList) {
                this.surveyOptionList = surveyOptionList;
            }

            /**
             * One answer option. QuestionBean's methods read only optionContent and optionScore.
             */
            @SuppressWarnings("WeakerAccess")
            public static class QuestionOptionsBean {
                /**
                 * optionContent : A.我选择xx类型。
                 * optionScore : 20
                 * type : true
                 */

                @SerializedName("optionContent")
                private String optionContent;

                @SerializedName("optionScore")
                private double optionScore;

                @SerializedName("type")
                private boolean type;

                private int sort;

                /**
                 * Selection used by QuestionBean lives in currentSelectList. None of
                 * QuestionBean's methods read or set this flag.
                 */
                private boolean isSelected;

                private boolean isAnswer;

                public String getOptionContent() {
                    return optionContent;
                }

                public double getOptionScore() {
                    return optionScore;
                }

                public boolean isAnswer() {
                    return isAnswer;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                public boolean isType() {
                    return type;
                }

                public void setAnswer(boolean answer) {
                    isAnswer = answer;
                }

                public void setOptionContent(String optionContent) {
                    this.optionContent = optionContent;
                }

                public void setOptionScore(double optionScore) {
                    this.optionScore = optionScore;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public void setType(boolean type) {
                    this.type = type;
                }
            }
        }
    }
}
