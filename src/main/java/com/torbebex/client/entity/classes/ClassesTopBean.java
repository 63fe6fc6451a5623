/*
 * Response with a list of top courses: id, name, feature text, image and jump urls, a
 * participation string and a list of user icon strings, all read through getters.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ClassesTopBean extends BaseDataT<List<ClassesTopBean.DataBean>> {
    public static class DataBean {
        private String feature;
        private int id;
        private String imgUrl;
        private String jumpUrl;
        private String name;
        private String participation;
        /**
         * One string per user icon; the list itself starts as null until it is filled.
         */
        private List<String> userIcons;

        public String getFeature() {
            return feature;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public String getParticipation() {
            return participation;
        }

        public List<String> getUserIcons() {
            return userIcons;
        }
    }
}
