/*
 * Holds the result of a like click: status as a boolean and the likeNum count, both read-only.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;

public class LikeClickData extends BaseDataT<LikeClickData.DataBean> {
    public static class DataBean {
        private int likeNum;
        private boolean status;

        public int getLikeNum() {
            return likeNum;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
