/*
 * Describes a single popup window, held under data: bottom text, an extra string, an id, an image
 * path, a jump url, a miniprogram path and an int second. Only imagePath has a setter.
 */
package com.torbebex.client.entity;

public class GetSingleWindowBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bottomText;
        private String extendString;
        private int id;
        private String imagePath;
        private String jumpUrl;
        private String miniprogramPath;
        /**
         * second is an int, so it reads 0 when never set.
         */
        private int second;

        public String getBottomText() {
            return bottomText;
        }

        public String getExtendString() {
            return extendString;
        }

        public int getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        /**
         * The one mutable field; every other value keeps what was filled in.
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getSecond() {
            return second;
        }
    }
}
