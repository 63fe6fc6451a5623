/*
 * Holds a list of banner entries, each giving an image URL, a jump URL, a name and a participation
 * count through getters. Both classes implement Serializable, so a field added to either must also
 * be Serializable.
 */
package com.torbebex.client.entity.classes;

import java.io.Serializable;
import java.util.List;

public class MidBannerData implements Serializable {
    /**
     * No initializer, so getData returns null until the list is populated; callers must check for
     * null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String imgUrl;
        private String jumpUrl;
        private String name;
        private int participation;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public int getParticipation() {
            return participation;
        }
    }
}
