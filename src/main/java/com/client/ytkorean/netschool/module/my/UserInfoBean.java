/*
 * Wraps the profile in a nested DataBean that holds an icon, a nickname and a phone number, each a
 * plain string with a getter and a setter.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The net school's profile of the user.
 */
public class UserInfoBean extends BaseData {

    private DataBean data;

    /**
     * This is null until setData runs, so callers must check it before they read any profile
     * field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        private String nickName;
        private String phone;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }

}
