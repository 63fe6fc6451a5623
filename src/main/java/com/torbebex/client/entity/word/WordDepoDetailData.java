/*
 * Reply model whose DataBean holds a single int, learnWords, which is read through its getter.
 */
package com.torbebex.client.entity.word;

import com.client.ytkorean.library_base.module.BaseDataT;

public class WordDepoDetailData extends BaseDataT<WordDepoDetailData.DataBean> {
    public static class DataBean {
        private int learnWords;

        public int getLearnWords() {
            return learnWords;
        }
    }
}
