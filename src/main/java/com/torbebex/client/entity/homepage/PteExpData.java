/*
 * Holds a list of ItemsBean entries directly rather than through BaseDataT. Each entry has an int
 * id, a name and an update string, all read-only.
 */
package com.torbebex.client.entity.homepage;

import java.util.List;

public class PteExpData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String update;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUpdate() {
            return update;
        }
    }
}
