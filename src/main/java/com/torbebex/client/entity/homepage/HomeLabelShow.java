/*
 * Describes a list of label entries for BaseDataT. Each DataBean holds an id, a position, a url
 * and an integer show flag. The @SerializedName annotations tie each field to a JSON key with the
 * same spelling, so a Java field can be renamed without changing its key.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeLabelShow extends BaseDataT<List<HomeLabelShow.DataBean>> {


    public static class DataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("position")
        private String position;
        @SerializedName("url")
        private String url;
        /**
         * isShow is an int, not a boolean, and no accessor here turns it into true or false.
         * Callers compare the raw number themselves, and it reads 0 when never set.
         */
        @SerializedName("isShow")
        private int isShow;


        public String getId() {
            return id;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
