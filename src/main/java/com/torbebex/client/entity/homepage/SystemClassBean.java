/*
 * Wraps a single DataBean for BaseDataT rather than a list. The DataBean holds an image, a
 * description, a jump URL, an extra string, an exit-dialog flag and a list of comments, each with
 * an icon and text. DataBean and its nested CommentsBean both implement Serializable, so the
 * object can pass through Java serialization as long as the list implementation is serializable
 * too.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

public class SystemClassBean extends BaseDataT<SystemClassBean.DataBean> {


    public static class DataBean implements Serializable {

        private String image;
        private String desc;
        private String jumpUrl;
        private int isShowExitDialog;
        /**
         * extendString starts as "", while the other reference fields start as null.
         */
        private String extendString = "";
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getImage() {
            return image;
        }

        public int getIsShowExitDialog() {
            return isShowExitDialog;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * Reads the int flag as a boolean, where only 1 gives true. getIsShowExitDialog still
         * exposes the raw number.
         */
        public boolean isShowExitDialog() {
            return isShowExitDialog == 1;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsShowExitDialog(int isShowExitDialog) {
            this.isShowExitDialog = isShowExitDialog;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * Must stay Serializable because it sits in the comments list of the Serializable
         * DataBean, and Java serialization fails on a non-serializable element.
         */
        public static class CommentsBean implements Serializable {

            private String icon;
            private String comment;

            public String getComment() {
                return comment;
            }

            public String getIcon() {
                return icon;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
