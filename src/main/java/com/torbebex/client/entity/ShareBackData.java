/*
 * Response whose DataBean payload holds a single int id, read through getId.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ShareBackData extends BaseDataT<ShareBackData.DataBean> {
    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
