/*
 * Returns a list of tag groups. Each DataBean has a name and a list of ExperiencesBean entries,
 * and each entry holds an id, a theme, a selection flag and two indices. ExperiencesBean has
 * setters for every field except id, so callers can mark entries and change their theme and
 * indices in place.
 */
package com.torbebex.client.entity.social;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class PostExpConnectTagData extends BaseDataT<List<PostExpConnectTagData.DataBean>> {
    public static class DataBean {
        private List<ExperiencesBean> experiences;
        private String name;

        public List<ExperiencesBean> getExperiences() {
            return experiences;
        }

        public String getName() {
            return name;
        }

        public static class ExperiencesBean {
            private int id;
            /**
             * isSelection is an int, not a boolean, so any value can be stored, and the class
             * gives it no meaning.
             */
            private int isSelection;
            private int oneIndex;
            private String theme;
            private int twoIndex;

            public int getId() {
                return id;
            }

            public int getIsSelection() {
                return isSelection;
            }

            public void setIsSelection(int isSelection) {
                this.isSelection = isSelection;
            }

            public int getOneIndex() {
                return oneIndex;
            }

            public void setOneIndex(int oneIndex) {
                this.oneIndex = oneIndex;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public int getTwoIndex() {
                return twoIndex;
            }

            public void setTwoIndex(int twoIndex) {
                this.twoIndex = twoIndex;
            }
        }
    }
}
