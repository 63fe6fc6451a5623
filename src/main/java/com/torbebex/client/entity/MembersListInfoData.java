/*
 * List of member entries under data, each with an image, a name, presentation text and an int
 * status. Every field has only a getter, and status reads 0 when never set.
 */
package com.torbebex.client.entity;

import java.util.List;

public class MembersListInfoData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String name;
        private String presentation;
        private int status;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPresentation() {
            return presentation;
        }

        public int getStatus() {
            return status;
        }
    }
}
