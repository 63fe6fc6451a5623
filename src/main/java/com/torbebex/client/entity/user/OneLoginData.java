/*
 * Reply model whose BaseDataT payload is a DataBean carrying just one token string.
 */
package com.torbebex.client.entity.user;

import com.client.ytkorean.library_base.module.BaseDataT;

public class OneLoginData extends BaseDataT<OneLoginData.DataBean> {
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
