/*
 * Models an experience feed without BaseDataT: the outer class keeps its own data field, and its
 * DataBean holds a list of DynamicDomainBean entries. Each entry has text, an id, a parent value,
 * like state and a count, plus a CommunityPostDomainBean that wraps a list of ListBean entries.
 * Only like and likeCount have setters, so those are the only values a caller can change in place.
 */
package com.torbebex.client.entity.social;

import java.io.Serializable;
import java.util.List;

public class SocialExperienceData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DynamicDomainBean> dynamicDomain;

        public List<DynamicDomainBean> getDynamicDomain() {
            return dynamicDomain;
        }

        /**
         * DynamicDomainBean, CommunityPostDomainBean and ListBean implement Serializable, while
         * the outer class and DataBean do not. An entry can therefore be serialized, provided its
         * List instances are serializable.
         */
        public static class DynamicDomainBean implements Serializable {
            private CommunityPostDomainBean communityPostDomain;
            private String content;
            private int dynamicId;
            private int parent;
            /**
             * like and likeCount are separate ints, and setLike leaves likeCount alone, so a
             * caller that toggles one must update the other itself.
             */
            private int like;
            private int likeCount;

            public CommunityPostDomainBean getCommunityPostDomain() {
                return communityPostDomain;
            }

            public String getContent() {
                return content;
            }

            public int getDynamicId() {
                return dynamicId;
            }

            public int getParent() {
                return parent;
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

            public static class CommunityPostDomainBean implements Serializable {
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean implements Serializable {
                    private String content;
                    private String experience;
                    private String label;
                    private String title;

                    public String getContent() {
                        return content;
                    }

                    public String getExperience() {
                        return experience;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
