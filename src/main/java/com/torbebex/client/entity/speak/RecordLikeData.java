/*
 * Reports the like state of one recording: isLike as a boolean and likeNum as the count, both
 * read-only.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;

public class RecordLikeData extends BaseDataT<RecordLikeData.DataBean> {
    public static class DataBean {
        private boolean isLike;
        private int likeNum;

        public boolean isIsLike() {
            return isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
