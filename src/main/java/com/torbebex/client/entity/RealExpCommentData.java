/*
 * Response carrying a list of comments. Each DataBean holds the comment's text and id, the
 * author's name, uid and image, a long createTime, a like state and count, and the fcontent and
 * fuserName strings. Only isLike and likeCount have setters.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RealExpCommentData extends BaseDataT<List<RealExpCommentData.DataBean>> {
    public static class DataBean {
        private String aiCheckId;
        private String content;
        private long createTime;
        private String fcontent;
        private String fuserName;
        private int id;
        private int isLike;
        private int likeCount;
        private String uid;
        private String userImage;
        private String userName;

        public String getAiCheckId() {
            return aiCheckId;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFcontent() {
            return fcontent;
        }

        public String getFuserName() {
            return fuserName;
        }

        public int getId() {
            return id;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * Changes the like state in place. Nothing here ties it to likeCount, so a caller has to
         * update each one itself.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getUid() {
            return uid;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }
    }
}
