/*
 * Holds two lists, problem and problemList, plus a total. The lists' bean types declare the same
 * three fields: audio, content and prepareTime. ProblemBean and ProblemListBean are distinct
 * classes, so an entry of one cannot be placed in the other list without copying its fields.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HighlightIncorrectWordsData extends BaseDataT<HighlightIncorrectWordsData.DataBean> {
    public static class DataBean {
        private List<ProblemBean> problem;
        private List<ProblemListBean> problemList;
        /**
         * total is a separate int, not computed from either list, and stays 0 unless filled.
         */
        private int total;

        public List<ProblemBean> getProblem() {
            return problem;
        }

        public List<ProblemListBean> getProblemList() {
            return problemList;
        }

        public int getTotal() {
            return total;
        }

        public static class ProblemBean {
            private String audio;
            private String content;
            private int prepareTime;

            public String getAudio() {
                return audio;
            }

            public String getContent() {
                return content;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }

        public static class ProblemListBean {
            private String audio;
            private String content;
            private int prepareTime;

            public String getAudio() {
                return audio;
            }

            public String getContent() {
                return content;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }
    }
}
