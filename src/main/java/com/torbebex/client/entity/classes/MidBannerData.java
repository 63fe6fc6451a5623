package com.torbebex.client.entity.classes;

import java.util.List;

public class MidBannerData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
