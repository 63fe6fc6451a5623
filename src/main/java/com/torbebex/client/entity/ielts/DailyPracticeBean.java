/*
 * Describes one daily practice lesson: course and lesson titles, lesson id, activity text,
 * category tag, status and type. It also carries two lists of ArtcleData's ListenListBean
 * sentences: one directly in questionsListenViews and one inside ExperienceTopicResultViewBean's
 * topicResults. Reusing ListenListBean gives both lists the same audio, timing, score and
 * recording fields as article sentences.
 */
package com.torbebex.client.entity.ielts;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class DailyPracticeBean extends BaseDataT<DailyPracticeBean.DataBean> {
    public static class DataBean {
        private String activityContent;
        private String categoryTag;
        private String courseTitle;
        private ExperienceTopicResultViewBean experienceTopicResultView;
        private int lessonId;
        private String lessonTitle;
        private List<ArtcleData.OriginalListBean.ListenListBean> questionsListenViews;
        private int status;
        private int type;

        public String getActivityContent() {
            return activityContent;
        }

        public String getCategoryTag() {
            return categoryTag;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public ExperienceTopicResultViewBean getExperienceTopicResultView() {
            return experienceTopicResultView;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public List<ArtcleData.OriginalListBean.ListenListBean> getQuestionsListenViews() {
            return questionsListenViews;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        /**
         * experienceTopicResultView stays null unless filled, so reaching topicResults needs a
         * null check on it first.
         */
        public static class ExperienceTopicResultViewBean {
            private List<ArtcleData.OriginalListBean.ListenListBean> topicResults;

            public List<ArtcleData.OriginalListBean.ListenListBean> getTopicResults() {
                return topicResults;
            }
        }
    }
}
