/*
 * Holds a list of CategoryBean entries directly, not through BaseDataT. Both classes are marked
 * Serializable, which Java serialization needs of every object it writes. Within each category
 * only myCount can be changed after loading.
 */
package com.torbebex.client.entity.experience;

import java.io.Serializable;
import java.util.List;

public class CategoriesData implements Serializable {
    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }

    public static class CategoryBean implements Serializable {
        private int count;
        private String description;
        private int id;
        /**
         * Kept apart from count, which has no setter; updating myCount never changes count.
         */
        private int myCount;
        private String name;
        private String slug;

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getMyCount() {
            return myCount;
        }

        public void setMyCount(int myCount) {
            this.myCount = myCount;
        }

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }
    }
}
