package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;

public class PostSocialBackData extends BaseDataT<UserClockData.DataBean> {
    public static class DataBean {
        private int id;
        private String userName;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }
    }
}
