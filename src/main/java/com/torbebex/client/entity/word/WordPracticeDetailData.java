/*
 * Reply model whose payload is a list of DataBean words, each with an id, UK and US audio and
 * soundmarks, a translation and bilingual example entries. DataBean implements MultiItemEntity so
 * it can feed a multi-type list adapter. Three fields have setters and so can change after
 * parsing: the int flags isCut and isDetail, and the userInput string.
 */
package com.torbebex.client.entity.word;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.oral.WordPhonetic;

import java.util.List;

public class WordPracticeDetailData extends BaseDataT<List<WordPracticeDetailData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private String audioUK;
        private String audioUS;
        /**
         * Each entry is a BilingualBean, which declares nothing itself and takes all its fields
         * from the word detail's type.
         */
        private List<BilingualBean> bilingual;
        private int id;
        /**
         * An int rather than a boolean, so callers compare it with numbers; a new instance starts
         * at 0, and so does isDetail.
         */
        private int isCut;
        private int isDetail;
        private String soundmarkUk;
        private String soundmarkUs;
        private String translation;
        /**
         * The only string field with a setter, so it is the one text the app writes into a parsed
         * word.
         */
        private String userInput;
        private String word;

        public String getAudioUK() {
            return audioUK;
        }

        public String getAudioUS() {
            return audioUS;
        }

        public List<BilingualBean> getBilingual() {
            return bilingual;
        }

        public int getId() {
            return id;
        }

        public int getIsCut() {
            return isCut;
        }

        public void setIsCut(int isCut) {
            this.isCut = isCut;
        }

        public int getIsDetail() {
            return isDetail;
        }

        public void setIsDetail(int isDetail) {
            this.isDetail = isDetail;
        }

        public String getSoundmarkUk() {
            return soundmarkUk;
        }

        public String getSoundmarkUs() {
            return soundmarkUs;
        }

        /** The adapters give every row the practice mode they were made with, not this type. */
        @Override
        public int getItemType() {
            return 0;
        }

        public String getTranslation() {
            return translation;
        }

        public String getUserInput() {
            return userInput;
        }

        public void setUserInput(String userInput) {
            this.userInput = userInput;
        }

        public String getWord() {
            return word;
        }

        /**
         * The same example sentence as the word detail's, which ui/lexicon's practice list shows
         * with the word detail's adapter.
         */
        public static class BilingualBean extends WordPhonetic.DataBean.BilingualBean {
        }
    }
}
