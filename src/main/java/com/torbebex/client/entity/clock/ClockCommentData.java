/*
 * Carries a list of comments for BaseDataT. Each DataBean has the comment content, nickName, iocn,
 * id, userId, parentId, createTime, like state and count, a vip flag, plus fconent and fnickName.
 * DataBean implements MultiItemEntity from BaseRecyclerViewAdapterHelper, and its getItemType
 * returns 0 for every comment. Only isLike and likeCount have setters, so only the like state of a
 * loaded comment can change in place.
 */
package com.torbebex.client.entity.clock;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ClockCommentData extends BaseDataT<List<ClockCommentData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        /** SocialExpDetailAdapter picks the row type from the position, not this type. */
        @Override
        public int getItemType() {
            return 0;
        }

        private String content;
        /**
         * createTime is a raw long with no unit stated here; convert it only with the unit the
         * rest of the code uses.
         */
        private long createTime;
        private String fconent;
        private String fnickName;
        private int id;
        private String iocn;
        private int isLike;
        private int likeCount;
        private String nickName;
        private int parentId;
        private int userId;
        private boolean vip;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFconent() {
            return fconent;
        }

        public String getFnickName() {
            return fnickName;
        }

        public int getId() {
            return id;
        }

        public String getIocn() {
            return iocn;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * Setting isLike does not touch likeCount; the two setters are independent, so code
         * recording a like must call both to keep the state and the count in step.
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

        public String getNickName() {
            return nickName;
        }

        public int getParentId() {
            return parentId;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
