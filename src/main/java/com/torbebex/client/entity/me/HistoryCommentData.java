/*
 * Holds a list of HistoryCommentBean entries, each with an id, a title and two int codes, type and
 * categories, all read-only.
 */
package com.torbebex.client.entity.me;

import java.util.List;

public class HistoryCommentData {
    /** The reply's data: the user's comments, each naming its article. */
    private List<HistoryCommentBean> data;

    /**
     * Named getList but returns the field called data; it is null when nothing was loaded.
     */
    public List<HistoryCommentBean> getList() {
        return data;
    }

    public static class HistoryCommentBean {
        private int id;
        private String title;
        private int type;
        private int categories;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getCategories() {
            return categories;
        }
    }
}
