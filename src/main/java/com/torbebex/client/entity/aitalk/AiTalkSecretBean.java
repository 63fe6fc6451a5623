/*
 * Response whose DataBean payload holds two strings, area and key, both read-only through getters.
 */
package com.torbebex.client.entity.aitalk;

import com.client.ytkorean.library_base.module.BaseDataT;

public class AiTalkSecretBean extends BaseDataT<AiTalkSecretBean.DataBean> {
    public static class DataBean {
        private String area;
        private String key;

        public String getArea() {
            return area;
        }

        public String getKey() {
            return key;
        }
    }
}
