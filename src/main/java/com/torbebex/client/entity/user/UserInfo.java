/*
 * Reply model whose DataBean holds two strings, icon and nikeName, each read through its getter
 * with no setter.
 */
package com.torbebex.client.entity.user;

import com.client.ytkorean.library_base.module.BaseDataT;

public class UserInfo extends BaseDataT<UserInfo.DataBean> {
    public static class DataBean {
        private String icon;
        private String nikeName;

        public String getIcon() {
            return icon;
        }

        public String getNikeName() {
            return nikeName;
        }
    }
}
