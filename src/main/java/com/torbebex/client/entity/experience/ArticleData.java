/*
 * Wraps a single DataBean in BaseDataT describing one article: content, title, link, counts and
 * several integer state fields. Setters exist for collect, exam, like, likeCount and read, so a
 * screen can update those in place after a user acts. The rest stay as loaded, and nextId is
 * returned as stored; nothing here follows it.
 */
package com.torbebex.client.entity.experience;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ArticleData extends BaseDataT<ArticleData.DataBean> {
    public static class DataBean {
        private int categories;
        private int collect;
        private String content;
        private int exam;
        private int examCount;
        private int id;
        /**
         * like and likeCount are set separately, and changing one leaves the other as it was.
         * Callers that toggle a like must update both to keep them in step.
         */
        private int like;
        private int likeCount;
        private String link;
        private int nextId;
        private int read;
        private String title;

        public int getCategories() {
            return categories;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public String getContent() {
            return content;
        }

        public int getExam() {
            return exam;
        }

        public void setExam(int exam) {
            this.exam = exam;
        }

        public int getExamCount() {
            return examCount;
        }

        public int getId() {
            return id;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getLink() {
            return link;
        }

        public int getNextId() {
            return nextId;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getTitle() {
            return title;
        }
    }
}
