/*
 * Holds one course's detail reply as a tree. DataBean carries the course id, title, two image
 * references, an expiry time and a list of units, and each DataUnitBean carries its own lessons as
 * DataSubBean items. The unit and lesson classes implement the adapter library's MultiItemEntity
 * and IExpandable interfaces. A unit is an expandable item of type 0 whose sub-items are its
 * lesson list, and each lesson is an item of type 1, so one adapter can show units as rows that
 * open into their lessons. Expansion state lives on each unit in a transient field. Lessons also
 * accept their ids and collect flag as text through String overloads that parse into the numeric
 * fields.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * A course with its units and their lessons (the course page's lesson list).
 */
public class MyCourseDetailBean extends BaseData {

    /**
     * Null until set. units, and each unit's lessons, may be null as well, so code walking the
     * tree needs a check at each level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long id;
        private String title;
        private String coverImg;
        private String introduceImg;
        /**
         * Stored as received. Nothing here compares it with the current time.
         */
        private long expireTime;
        /**
         * Kept in the order given. Nothing here sorts units by sectionNum, so display order is
         * list order.
         */
        private List<DataUnitBean> units;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getIntroduceImg() {
            return introduceImg;
        }

        public void setIntroduceImg(String introduceImg) {
            this.introduceImg = introduceImg;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public List<DataUnitBean> getUnits() {
            return units;
        }

        public void setUnits(List<DataUnitBean> units) {
            this.units = units;
        }

        /**
         * Unit row for an expandable list. getItemType gives 0, and getSubItems hands back this
         * unit's own lessons list, so the lessons shown under an expanded unit are the very
         * objects stored here.
         */
        public static class DataUnitBean implements MultiItemEntity, IExpandable<DataUnitBean.DataSubBean> {

            private long sectionId;
            private int sectionNum;
            private String sectionName;
            /**
             * lessonNum is a stored count, separate from the size of lessons. Nothing here keeps
             * the two in step, so a unit can report 5 while holding 3 lessons.
             */
            private int lessonNum;
            private List<DataSubBean> lessons;

            /**
             * Transient, so Java serialization skips it, and so does a field mapper that honours
             * transient, such as Gson by default. A newly built unit therefore starts with false,
             * collapsed, whatever its state was before.
             */
            private transient boolean expanded;

            public long getSectionId() {
                return sectionId;
            }

            public void setSectionId(long sectionId) {
                this.sectionId = sectionId;
            }

            public int getSectionNum() {
                return sectionNum;
            }

            public void setSectionNum(int sectionNum) {
                this.sectionNum = sectionNum;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(int lessonNum) {
                this.lessonNum = lessonNum;
            }

            public List<DataSubBean> getLessons() {
                return lessons;
            }

            public void setLessons(List<DataSubBean> lessons) {
                this.lessons = lessons;
            }

            /**
             * 0 marks a unit row and lessons return 1. An adapter that picks layouts by item type
             * needs these two values to stay distinct.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public boolean isExpanded() {
                return expanded;
            }

            @Override
            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            /**
             * Returns the lessons field itself, not a copy, and null if lessons was never set.
             * Adding to the returned list adds lessons to this unit.
             */
            @Override
            public List<DataSubBean> getSubItems() {
                return lessons;
            }

            /**
             * One lesson row of item type 1. It implements Serializable, so a single lesson can be
             * written out alone, while its enclosing DataUnitBean does not implement Serializable.
             */
            public static class DataSubBean implements MultiItemEntity, Serializable {

                private long id;
                private long courseId;
                private long sectionId;
                /**
                 * lessonsIndex is kept as given. Nothing here checks it against the lesson's
                 * position in the unit's list.
                 */
                private int lessonsIndex;
                private String title;
                private String subTitle;
                private long startDate;
                private long endDate;
                /**
                 * lessonType, status, domain, isAuthorization, evaluate and isCollect are plain
                 * ints, and the code here gives no meaning to their values.
                 */
                private int lessonType;
                private int status;
                private int domain;
                private int isAuthorization;
                private int evaluate;
                private int isCollect;
                /**
                 * progress is text, not a number, so a caller that needs arithmetic on it has to
                 * parse it first.
                 */
                private String progress;
                private String recordUrl;
                /**
                 * work and material are booleans, and workId, userWorkId and workName are separate
                 * text fields. Nothing ties them together, so workId can be set while work is
                 * false.
                 */
                private boolean work;
                private boolean material;
                private String workId;
                private String userWorkId;
                private String workName;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getCourseId() {
                    return courseId;
                }

                public void setCourseId(long courseId) {
                    this.courseId = courseId;
                }

                public long getSectionId() {
                    return sectionId;
                }

                public void setSectionId(long sectionId) {
                    this.sectionId = sectionId;
                }

                public int getLessonsIndex() {
                    return lessonsIndex;
                }

                public void setLessonsIndex(int lessonsIndex) {
                    this.lessonsIndex = lessonsIndex;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public long getStartDate() {
                    return startDate;
                }

                public void setStartDate(long startDate) {
                    this.startDate = startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }

                public int getLessonType() {
                    return lessonType;
                }

                public void setLessonType(int lessonType) {
                    this.lessonType = lessonType;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getDomain() {
                    return domain;
                }

                public void setDomain(int domain) {
                    this.domain = domain;
                }

                public int getIsAuthorization() {
                    return isAuthorization;
                }

                public void setIsAuthorization(int isAuthorization) {
                    this.isAuthorization = isAuthorization;
                }

                public int getEvaluate() {
                    return evaluate;
                }

                public void setEvaluate(int evaluate) {
                    this.evaluate = evaluate;
                }

                public int getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(int isCollect) {
                    this.isCollect = isCollect;
                }

                public String getProgress() {
                    return progress;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                public void setRecordUrl(String recordUrl) {
                    this.recordUrl = recordUrl;
                }

                public boolean isWork() {
                    return work;
                }

                public void setWork(boolean work) {
                    this.work = work;
                }

                public boolean isMaterial() {
                    return material;
                }

                public void setMaterial(boolean material) {
                    this.material = material;
                }

                public String getWorkId() {
                    return workId;
                }

                public void setWorkId(String workId) {
                    this.workId = workId;
                }

                public String getUserWorkId() {
                    return userWorkId;
                }

                public void setUserWorkId(String userWorkId) {
                    this.userWorkId = userWorkId;
                }

                public String getWorkName() {
                    return workName;
                }

                public void setWorkName(String workName) {
                    this.workName = workName;
                }

                @Override
                public int getItemType() {
                    return 1;
                }

                // The collections list hands its lesson on with ids and the collect mark as text
                public void setId(String id) {
                    // Long.parseLong turns "42" into 42. It throws NumberFormatException on null,
                    // an empty string, "42.0", surrounding spaces or a value beyond the long
                    // range, and id then keeps its old value.
                    this.id = Long.parseLong(id);
                }

                public void setCourseId(String courseId) {
                    // Parses with the same rules as the String setId above, so the same inputs
                    // throw.
                    this.courseId = Long.parseLong(courseId);
                }

                public void setSectionId(String sectionId) {
                    // Parses with the same rules. A failure leaves sectionId as it was.
                    this.sectionId = Long.parseLong(sectionId);
                }

                public void setIsCollect(String isCollect) {
                    // Integer.parseInt turns "1" into 1. Text such as "true", an empty string or
                    // null throws NumberFormatException, because the flag is numeric.
                    this.isCollect = Integer.parseInt(isCollect);
                }
            }

        }

    }

}
