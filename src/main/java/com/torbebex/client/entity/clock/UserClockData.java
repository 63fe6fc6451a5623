/*
 * Models clock posts for a feed: BaseDataT gets a list of DataBean. Each post has its text and
 * titles, author fields, likes, comment previews, images, a video bean and a DynamicRecallBean.
 * DataBean implements MultiItemEntity, so a multi-type adapter can choose the row from
 * getItemType, which depends only on contentType. Like state can change on both the post and each
 * Part23ExpsBean through setters, so a like can be applied to loaded objects in place. Every
 * nested class here implements Serializable, and the borrowed image element type must also be
 * Serializable for a post to serialize.
 */
package com.torbebex.client.entity.clock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.social.SocialExperienceDataNew;
import java.io.Serializable;
import java.util.List;

public class UserClockData extends BaseDataT<List<UserClockData.DataBean>> implements Serializable {
    public static class DataBean implements Serializable, MultiItemEntity {
        /**
         * Element type is borrowed from SocialExperienceDataNew, so its shape follows that class,
         * and it must be Serializable for this post to serialize.
         */
        private List<SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX> clockDynamicImages;
        /**
         * Holds height, url and with in a ClockDynamicVideoBean; this stays null until populated,
         * so check it before reading those values.
         */
        private ClockDynamicVideoBean clockDynamicVideoBean;
        /**
         * commentCount is a separate int from the commentViews list; nothing here keeps it equal
         * to that list's size.
         */
        private int commentCount;
        private List<CommentViewsBean> commentViews;
        private String content;
        private String contentTitle;
        /**
         * contentType alone decides the row kind returned by getItemType, and it has no setter, so
         * a loaded post keeps its row kind.
         */
        private int contentType;
        private DynamicRecallBean dynamicRecallBean;
        private String dynamicTitle;
        private long fictitiousBrowse;
        private int gambitId;
        private String gambitName;
        private int id;
        /**
         * isLike, likeCount, likeUser and likeUserNames each have their own setter and none
         * updates another; a like must be applied to each of them that is shown, for example a
         * count of 3 becomes 4 only through setLikeCount(4).
         */
        private int isLike;
        private int likeCount;
        /**
         * likeUser holds UserBean objects and likeUserNames plain strings; they are two separate
         * lists, and nothing here keeps them in step.
         */
        private List<UserBean> likeUser;
        private List<String> likeUserNames;
        private String title;
        private int type;
        /**
         * A UserBean with icon and nickNameX that sits beside the flat userId, userImage and
         * userName fields; the class does not keep them in step.
         */
        private UserBean user;
        private int userId;
        private String userImage;
        private String userName;
        private boolean vip;

        public List<SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX> getClockDynamicImages() {
            return clockDynamicImages;
        }

        public ClockDynamicVideoBean getClockDynamicVideoBean() {
            return clockDynamicVideoBean;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<CommentViewsBean> getCommentViews() {
            return commentViews;
        }

        public String getContent() {
            return content;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public int getContentType() {
            return contentType;
        }

        /** The feed's row kind: 2 for an exam recall (contentType 2), 1 for any other post. */
        @Override
        public int getItemType() {
            // For example, contentType 2 gives 2, while 0, 1 or 3 all give 1, so any new content
            // kind gets the ordinary row unless this test changes.
            return contentType == 2 ? 2 : 1;
        }

        public DynamicRecallBean getDynamicRecallBean() {
            return dynamicRecallBean;
        }

        public String getDynamicTitle() {
            return dynamicTitle;
        }

        public long getFictitiousBrowse() {
            return fictitiousBrowse;
        }

        public int getGambitId() {
            return gambitId;
        }

        public String getGambitName() {
            return gambitName;
        }

        public int getId() {
            return id;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public List<UserBean> getLikeUser() {
            return likeUser;
        }

        public void setLikeUser(List<UserBean> likeUser) {
            this.likeUser = likeUser;
        }

        public List<String> getLikeUserNames() {
            return likeUserNames;
        }

        public void setLikeUserNames(List<String> likeUserNames) {
            this.likeUserNames = likeUserNames;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isVip() {
            return vip;
        }

        /**
         * Holds a url plus int height and with; a value of 0 stays 0, so code that divides one by
         * the other must guard against zero.
         */
        public static class ClockDynamicVideoBean implements Serializable {
            private int height;
            private String url;
            private int with;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWith() {
                return with;
            }
        }

        /**
         * Holds only a nickName and content, without the ids, likes or times that
         * ClockCommentData.DataBean carries.
         */
        public static class CommentViewsBean implements Serializable {
            private String content;
            private String nickName;

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }
        }

        /**
         * Groups an examName and examTime with explain texts for part 1, parts 2 and 3 and
         * writing, plus two entry lists; part1Exps and part23Exps share the element type
         * Part23ExpsBean.
         */
        public static class DynamicRecallBean implements Serializable {
            private String examName;
            private long examTime;
            private String part1Explain;
            private List<Part23ExpsBean> part1Exps;
            private List<Part23ExpsBean> part23Exps;
            private String part2Explain;
            private String part3Explain;
            private String writeExplain;

            public String getExamName() {
                return examName;
            }

            public long getExamTime() {
                return examTime;
            }

            public String getPart1Explain() {
                return part1Explain;
            }

            public List<Part23ExpsBean> getPart1Exps() {
                return part1Exps;
            }

            public List<Part23ExpsBean> getPart23Exps() {
                return part23Exps;
            }

            public String getPart2Explain() {
                return part2Explain;
            }

            public String getPart3Explain() {
                return part3Explain;
            }

            public String getWriteExplain() {
                return writeExplain;
            }

            /**
             * An audio entry with id, URL, creation time, float duration, like state and count,
             * nickName, theme, testCount and a teacherIsComment flag; only audioIsLike and likeNum
             * can change after loading.
             */
            public static class Part23ExpsBean implements Serializable {
                private long audioCreateTime;
                private float audioDuration;
                private int audioId;
                private boolean audioIsLike;
                private String audioUrl;
                private int id;
                private int likeNum;
                private String nickName;
                private boolean teacherIsComment;
                private int testCount;
                private String theme;

                public long getAudioCreateTime() {
                    return audioCreateTime;
                }

                public float getAudioDuration() {
                    return audioDuration;
                }

                public int getAudioId() {
                    return audioId;
                }

                public boolean isAudioIsLike() {
                    return audioIsLike;
                }

                /**
                 * audioIsLike and likeNum have independent setters, like the pair on the post, so
                 * both must be set when a like changes.
                 */
                public void setAudioIsLike(boolean audioIsLike) {
                    this.audioIsLike = audioIsLike;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public int getId() {
                    return id;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public String getNickName() {
                    return nickName;
                }

                public boolean isTeacherIsComment() {
                    return teacherIsComment;
                }

                public int getTestCount() {
                    return testCount;
                }

                public String getTheme() {
                    return theme;
                }
            }
        }

        public static class LikeUserBean implements Serializable {
        }

        /**
         * Only icon has a setter; nickNameX can only be read.
         */
        public static class UserBean implements Serializable {
            private String icon;
            private String nickNameX;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickNameX() {
                return nickNameX;
            }
        }
    }
}
