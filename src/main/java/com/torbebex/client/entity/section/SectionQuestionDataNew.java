/*
 * Describes one listening section through BaseDataT, whose type argument is the nested DataBean.
 * The DataBean carries the section's id, category id, audio link, title and genre, plus a list of
 * ListenListBean entries taken from ArtcleData.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.ielts.ArtcleData;
import java.io.Serializable;
import java.util.List;

/**
 * The outer class and DataBean both implement Serializable, but a DataBean only serializes if its
 * list and the ListenListBean elements are serializable too.
 */
public class SectionQuestionDataNew extends BaseDataT<SectionQuestionDataNew.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        private String genre;
        private int id;
        private int ieltsCategoryId;
        private String listenAudio;
        private String listenTitle;
        private List<ArtcleData.OriginalListBean.ListenListBean> originalList;
        private int postCollection;

        public String getGenre() {
            return genre;
        }

        public int getId() {
            return id;
        }

        public int getIeltsCategoryId() {
            return ieltsCategoryId;
        }

        public String getListenAudio() {
            return listenAudio;
        }

        public String getListenTitle() {
            return listenTitle;
        }

        public List<ArtcleData.OriginalListBean.ListenListBean> getOriginalList() {
            return originalList;
        }

        /**
         * Only originalList and postCollection have setters, so the other fields stay null or 0
         * unless set from outside the class.
         */
        public void setOriginalList(List<ArtcleData.OriginalListBean.ListenListBean> originalList) {
            this.originalList = originalList;
        }

        public int getPostCollection() {
            return postCollection;
        }

        public void setPostCollection(int postCollection) {
            this.postCollection = postCollection;
        }
    }
}
