/*
 * Response whose DataBean payload holds one token string, exposed only through getToken.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseDataT;

public class InterWebToken extends BaseDataT<InterWebToken.DataBean> {
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
