/*
 * Carries a list of DataBean entries as the payload of a BaseDataT response, with Gson mapping
 * each JSON key named in @SerializedName onto its field. Entries are plain holders read through
 * getters, with two exceptions: getId screens the stored id through StringUtils.isNumber, and
 * extendString starts out as an empty string rather than null.
 */
package com.torbebex.client.entity.practice;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeNewestBean extends BaseDataT<List<PracticeNewestBean.DataBean>> {

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("label")
        private String label;
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        @SerializedName("btnText")
        private String btnText;
        /**
         * Filled from the JSON key "iconList", so renaming this field leaves the mapping intact;
         * the same holds for jumpLink, which reads "jumpUrl".
         */
        @SerializedName("iconList")
        private List<String> icons;
        /**
         * Starts as "", so getExtendString returns an empty string rather than null for an entry
         * whose setter was never called.
         */
        @SerializedName("extendString")
        private String extendString = "";
        @SerializedName("jumpUrl")
        private String jumpLink;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("clockDesc")
        private String clockDesc;

        public String getBtnText() {
            return btnText;
        }

        public String getClockDesc() {
            return clockDesc;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtendString() {
            return extendString;
        }

        public List<String> getIcons() {
            return icons;
        }

        /**
         * Any id that StringUtils.isNumber does not accept comes back as "0". setId still stores
         * the raw value, so the field and this getter can differ.
         */
        public String getId() {
            return !StringUtils.isNumber(id) ? "0" : id;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getLabel() {
            return label;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getTitle() {
            return title;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setClockDesc(String clockDesc) {
            this.clockDesc = clockDesc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
