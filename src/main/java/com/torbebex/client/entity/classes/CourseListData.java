/*
 * Holds one course entry for display: ListBean carries an author, a cover title, a cover image URL
 * and a people count, each read through a getter. The two outer classes declare no fields, so they
 * only serve to nest ListBean as CourseListData.DataBean.ListBean.
 */
package com.torbebex.client.entity.classes;

public class CourseListData {
    public static class DataBean {
        public static class ListBean {
            private String author;
            private String coverTitle;
            private String coverUrl;
            private int peopleCount;

            public String getAuthor() {
                return author;
            }

            public String getCoverTitle() {
                return coverTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getPeopleCount() {
                return peopleCount;
            }
        }
    }
}
