/*
 * Reply model whose BaseDataT payload is a DataBean holding one field, a token string.
 */
package com.torbebex.client.entity.user;

import com.client.ytkorean.library_base.module.BaseDataT;

public class BindUserData extends BaseDataT<BindUserData.DataBean> {
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
