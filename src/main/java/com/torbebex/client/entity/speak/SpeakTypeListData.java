/*
 * Lists speaking categories. Each DataBean stores its id as a String but accepts it as either a
 * String or an int.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SpeakTypeListData extends BaseDataT<List<SpeakTypeListData.DataBean>> {
    public static class DataBean {
        private String iconUrl;
        private String id;
        private int isSelection;
        private String name;
        private int type;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Converts with String.valueOf, so setId(7) stores "7" and getId returns "7"; a later
         * setId(String) replaces it.
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }

        public int getIsSelection() {
            return isSelection;
        }

        public void setIsSelection(int isSelection) {
            this.isSelection = isSelection;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public DataBean() {
        }

        /**
         * Builds an entry by hand with only an id and a name, so iconUrl stays null and
         * isSelection and type stay 0.
         */
        public DataBean(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
