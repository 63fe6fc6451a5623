/*
 * Maps a purchasable-course response onto objects that Gson fills by reflection. BaseDataT is
 * typed with DataBean, which holds a title and a list of courses. Each course row carries ids,
 * type codes, prices, descriptive text, a link and a nested teacher record. It also implements
 * MultiItemEntity with a constant item type, so the list can feed a multi-type adapter. Only one
 * getter changes its field, getFinancePrice, which narrows the stored double to int. Missing keys
 * leave numbers at 0 and leave strings, the list and the teacher at null.
 */
package com.torbebex.client.entity.classes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * BaseDataT's type parameter is fixed to a single DataBean object here, whereas VideoListInfoBean
 * uses a list.
 */
public class WebCourseBean extends BaseDataT<WebCourseBean.DataBean> {
    public static class DataBean {
        /**
         * Null, not empty, when the key is missing. The getter returns the stored list itself, so
         * changes made through it alter this object.
         */
        @SerializedName("purchaseCourseList")
        private List<PurchaseCourseListBean> purchaseCourseList;
        @SerializedName("title")
        private String title;

        public List<PurchaseCourseListBean> getPurchaseCourseList() {
            return purchaseCourseList;
        }

        public String getTitle() {
            return title;
        }

        public void setPurchaseCourseList(List<PurchaseCourseListBean> purchaseCourseList) {
            this.purchaseCourseList = purchaseCourseList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Ids use mixed JSON types: courseId is an int, while coachTeacherId and mainTeacherId are
         * strings and TeacherBean.id is an int. Matching a course's mainTeacherId against its
         * teacher's id therefore needs a conversion.
         */
        public static class PurchaseCourseListBean implements MultiItemEntity {

            @SerializedName("classifyTitle")
            private String classifyTitle;
            @SerializedName("coachTeacherId")
            private String coachTeacherId;
            /**
             * costPrice is an int, while financePrice and price are doubles. Gson's int parsing
             * rejects a fractional number such as 12.5, so a decimal costPrice makes the whole
             * parse fail, whereas the double fields accept it.
             */
            @SerializedName("costPrice")
            private int costPrice;
            @SerializedName("courseId")
            private int courseId;
            @SerializedName("courseName")
            private String courseName;
            @SerializedName("courseType")
            private int courseType;
            @SerializedName("coverImage")
            private String coverImage;
            @SerializedName("describe")
            private String describe;
            @SerializedName("financePrice")
            private double financePrice;
            @SerializedName("forPeople")
            private String forPeople;
            /**
             * The link is kept as the raw string from the JSON; nothing here checks or builds it.
             */
            @SerializedName("h5Link")
            private String h5Link;
            @SerializedName("isExperienceClass")
            private int isExperienceClass;
            @SerializedName("mainTeacherId")
            private String mainTeacherId;
            @SerializedName("oneToOne")
            private String oneToOne;
            @SerializedName("price")
            private double price;
            /**
             * priceString is stored separately and is not derived from price here, so nothing
             * keeps the two in step.
             */
            @SerializedName("priceString")
            private String priceString;
            @SerializedName("sort")
            private int sort;
            @SerializedName("subType")
            private int subType;
            @SerializedName("teacher")
            private TeacherBean teacher;

            public String getClassifyTitle() {
                return classifyTitle;
            }

            public String getCoachTeacherId() {
                return coachTeacherId;
            }

            public int getCostPrice() {
                return costPrice;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getDescribe() {
                return describe;
            }

            /**
             * Narrows by truncating toward zero: 199.9 gives 199 and -0.5 gives 0. Values above
             * Integer.MAX_VALUE give Integer.MAX_VALUE, and NaN gives 0.
             */
            public int getFinancePrice() {
                return (int) financePrice;
            }

            public String getForPeople() {
                return forPeople;
            }

            public String getH5Link() {
                return h5Link;
            }

            public int getIsExperienceClass() {
                return isExperienceClass;
            }
            /**
             * Returns 2 for every course regardless of courseType or subType, so a multi-type
             * adapter puts all rows under the layout registered for type 2.
             */
            @Override
            public int getItemType() {
                return 2;
            }
            public String getMainTeacherId() {
                return mainTeacherId;
            }

            public String getOneToOne() {
                return oneToOne;
            }

            /**
             * Unlike getFinancePrice, this returns the double unchanged, so the two prices reach
             * callers as different types.
             */
            public double getPrice() {
                return price;
            }

            public String getPriceString() {
                return priceString;
            }

            public int getSort() {
                return sort;
            }

            public int getSubType() {
                return subType;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public void setClassifyTitle(String classifyTitle) {
                this.classifyTitle = classifyTitle;
            }

            public void setCoachTeacherId(String coachTeacherId) {
                this.coachTeacherId = coachTeacherId;
            }

            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            /**
             * Stores the full double; only the getter drops the fraction, so setting 49.99 reads
             * back as 49.
             */
            public void setFinancePrice(double financePrice) {
                this.financePrice = financePrice;
            }

            public void setForPeople(String forPeople) {
                this.forPeople = forPeople;
            }

            public void setH5Link(String h5Link) {
                this.h5Link = h5Link;
            }

            public void setIsExperienceClass(int isExperienceClass) {
                this.isExperienceClass = isExperienceClass;
            }

            public void setMainTeacherId(String mainTeacherId) {
                this.mainTeacherId = mainTeacherId;
            }

            public void setOneToOne(String oneToOne) {
                this.oneToOne = oneToOne;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setPriceString(String priceString) {
                this.priceString = priceString;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            /**
             * Null when the course JSON has no teacher key. Here type is a string while subType is
             * an int, whereas on the course row courseType is an int.
             */
            public static class TeacherBean {
                @SerializedName("avatar")
                private String avatar;
                /**
                 * Kept as the raw JSON string; no parsing into a date happens here.
                 */
                @SerializedName("createTime")
                private String createTime;
                @SerializedName("descript")
                private String descript;
                @SerializedName("graduationSchool")
                private String graduationSchool;
                /**
                 * An int here, while the course row's teacher ids are strings, so comparisons
                 * across the two need a conversion.
                 */
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("subType")
                private int subType;
                @SerializedName("tag")
                private String tag;
                @SerializedName("type")
                private String type;

                public String getAvatar() {
                    return avatar;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDescript() {
                    return descript;
                }

                public String getGraduationSchool() {
                    return graduationSchool;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getSubType() {
                    return subType;
                }

                public String getTag() {
                    return tag;
                }

                public String getType() {
                    return type;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                public void setGraduationSchool(String graduationSchool) {
                    this.graduationSchool = graduationSchool;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSubType(int subType) {
                    this.subType = subType;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
