/*
 * Reply model whose DataBean groups three lists: exercises with an id and theme, new words paired
 * with a translation, and a plain list of strings. Every field has a getter and no setter, and a
 * list field stays null on a new instance until it is set.
 */
package com.torbebex.client.entity.writepoint;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class WritePointContentBean extends BaseDataT<WritePointContentBean.DataBean> {
    public static class DataBean {
        private List<ExerciseListBean> exerciseList;
        private List<NewWordListBean> newWordList;
        /**
         * Read through getRefereneceList, which keeps this spelling; it holds bare strings with no
         * id, unlike the other two lists.
         */
        private List<String> refereneceList;

        public List<ExerciseListBean> getExerciseList() {
            return exerciseList;
        }

        public List<NewWordListBean> getNewWordList() {
            return newWordList;
        }

        public List<String> getRefereneceList() {
            return refereneceList;
        }

        public static class ExerciseListBean {
            private int id;
            private String theme;

            public int getId() {
                return id;
            }

            public String getTheme() {
                return theme;
            }
        }

        public static class NewWordListBean {
            private String translate;
            private String word;

            public String getTranslate() {
                return translate;
            }

            public String getWord() {
                return word;
            }
        }
    }
}
