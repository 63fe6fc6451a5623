/*
 * Holds a list of entries that each carry just a background image URL; nothing here sets the list,
 * so getData returns null until it is populated.
 */
package com.torbebex.client.entity.classes;

import java.util.List;

public class PublicClassesData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String backImgUrl;

        public String getBackImgUrl() {
            return backImgUrl;
        }
    }
}
