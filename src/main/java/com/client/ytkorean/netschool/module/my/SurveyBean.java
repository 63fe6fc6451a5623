/*
 * Binds BaseDataT's payload to a list of DataBean survey entries, each an id, status, name, type
 * and URL held as plain fields with getters and setters.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class SurveyBean extends BaseDataT<List<SurveyBean.DataBean>>{


    /**
     * Every field is set only by its setter with no checks, so surveyUrl and surveyName may be
     * null, and status and surveyType are raw ints whose values carry meaning only in callers.
     */
    public static class DataBean {
        private int id;
        private int status;
        private String surveyName;
        private int surveyType;
        private String surveyUrl;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getSurveyName() {
            return surveyName;
        }

        public int getSurveyType() {
            return surveyType;
        }

        public String getSurveyUrl() {
            return surveyUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSurveyName(String surveyName) {
            this.surveyName = surveyName;
        }

        public void setSurveyType(int surveyType) {
            this.surveyType = surveyType;
        }

        public void setSurveyUrl(String surveyUrl) {
            this.surveyUrl = surveyUrl;
        }
    }
}
