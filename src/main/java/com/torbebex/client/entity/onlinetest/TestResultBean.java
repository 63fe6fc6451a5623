/*
 * Describes a test result: the BaseDataT payload is one DataBean holding exam time, level and a
 * miniprogram path as strings, plus a list of QuestionTypesBean entries that each pair an int type
 * and proportion with describe and suggest text.
 */
package com.torbebex.client.entity.onlinetest;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class TestResultBean extends BaseDataT<TestResultBean.DataBean> {
    public static class DataBean {
        private String examTime;
        private String levelStr;
        private String miniprogramPath;
        private List<QuestionTypesBean> questionTypes;

        public String getExamTime() {
            return examTime;
        }

        public String getLevelStr() {
            return levelStr;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public List<QuestionTypesBean> getQuestionTypes() {
            return questionTypes;
        }

        public static class QuestionTypesBean {
            private String describe;
            /**
             * type and proportion are plain ints, so an entry never filled in holds 0 for both.
             */
            private int proportion;
            private String suggest;
            private int type;

            public String getDescribe() {
                return describe;
            }

            public int getProportion() {
                return proportion;
            }

            public String getSuggest() {
                return suggest;
            }

            public int getType() {
                return type;
            }
        }
    }
}
