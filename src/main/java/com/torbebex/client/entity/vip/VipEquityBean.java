/*
 * Describes a list of VIP benefit entries by binding the base class's type parameter to a List of
 * the nested DataBean. Each DataBean is a plain mutable holder shaped for Gson binding and read
 * back through its getters. Nothing here validates values, so any field missing from the input
 * keeps its Java default: 0 for the ints and null for the strings.
 */
package com.torbebex.client.entity.vip;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipEquityBean extends BaseDataT<List<VipEquityBean.DataBean>> {
    /**
     * One benefit entry, built through its implicit no-argument constructor and filled field by
     * field.
     */
    public static class DataBean {
        /**
         * The annotation pins the JSON key to "level" even if the Gson instance uses a field
         * naming policy.
         */
        @SerializedName(value = "level")
        private int level;
        /**
         * freeTimes binds as a number while vipTimes below binds as text. A non-numeric value for
         * freeTimes makes Gson parsing fail rather than defaulting to 0.
         */
        private int freeTimes;
        private String vipTimes;
        private String title;
        private String img;
        private String des;
        private String jumpUrl;
        private String miniprogramPath;
        /**
         * isNew is an int flag, not a boolean. Unlike isRecommend in VipProductBean, no helper
         * here turns it into a yes or no.
         */
        @SerializedName(value = "isNew")
        private int isNew;

        public String getDes() {
            return des;
        }

        public int getFreeTimes() {
            return freeTimes;
        }

        public String getImg() {
            return img;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getTitle() {
            return title;
        }

        public String getVipTimes() {
            return vipTimes;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVipTimes(String vipTimes) {
            this.vipTimes = vipTimes;
        }
    }
}
