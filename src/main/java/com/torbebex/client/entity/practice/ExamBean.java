/*
 * Holds a list of exam entries as the payload of a BaseDataT response, each entry a DataBean that
 * is filled and read through plain accessors. The only logic is getName, which picks between the
 * stored title and theme using the entry's type and completion values. Title and theme have
 * setters but no getters of their own, so getName is the one way to read either.
 */
package com.torbebex.client.entity.practice;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class ExamBean extends BaseDataT<List<ExamBean.DataBean>> {

    /**
     * One exam entry; every field keeps its Java default (0, 0L or null) until its setter runs.
     */
    public static class DataBean {

        private int completion;
        private String guidance;
        private int id;
        private String imageUrl;
        private String part;
        private String referenceExample;
        private String theme;
        private String title;
        private long topicDate;
        private int type;
        private int haveAnswerAnalysis;

        public int getCompletion() {
            return completion;
        }

        public String getGuidance() {
            return guidance;
        }

        public int getHaveAnswerAnalysis() {
            return haveAnswerAnalysis;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Returns title when type is 3 or 4, or when completion is 0, and theme otherwise. For
         * example, type 1 with completion 2 gives theme, type 3 with completion 2 gives title, and
         * type 1 with completion 0 gives title. The result is null if the chosen field was never
         * set.
         */
        public String getName() {
            return (type == 3 || type == 4 || completion == 0) ? title : theme;
        }

        public String getPart() {
            return part;
        }

        public String getReferenceExample() {
            return referenceExample;
        }

        public long getTopicDate() {
            return topicDate;
        }

        public int getType() {
            return type;
        }

        public void setCompletion(int completion) {
            this.completion = completion;
        }

        public void setGuidance(String guidance) {
            this.guidance = guidance;
        }

        public void setHaveAnswerAnalysis(int haveAnswerAnalysis) {
            this.haveAnswerAnalysis = haveAnswerAnalysis;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public void setReferenceExample(String referenceExample) {
            this.referenceExample = referenceExample;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicDate(long topicDate) {
            this.topicDate = topicDate;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
