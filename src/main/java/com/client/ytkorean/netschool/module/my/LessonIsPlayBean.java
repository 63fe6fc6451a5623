/*
 * Wraps a payload of four values by binding BaseDataT to a Serializable DataBean: an authorization
 * int, a progress int, a record URL and a play flag.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

public class LessonIsPlayBean extends BaseDataT<LessonIsPlayBean.DataBean> {

    public static class DataBean implements Serializable {

        private int isAuthorization;
        private int progress;
        private String recordUrl;
        /**
         * The field is isPlay, but the accessors are isPlay() and setPlay(), so the property name
         * is play; setPlay needs no this. because its parameter is named play.
         */
        private boolean isPlay;

        public int getIsAuthorization() {
            return isAuthorization;
        }

        public int getProgress() {
            return progress;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setIsAuthorization(int isAuthorization) {
            this.isAuthorization = isAuthorization;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }
    }
}
