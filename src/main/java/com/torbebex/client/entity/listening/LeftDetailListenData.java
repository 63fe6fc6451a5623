/*
 * Gives BaseDataT a list of entries, each with an id, name, cover picture, list of genres and a
 * checked flag.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class LeftDetailListenData extends BaseDataT<List<LeftDetailListenData.DataBean>> {
    public static class DataBean {
        /**
         * checked is the only settable field and starts false, so a checked state comes either
         * from the filled data or from setChecked.
         */
        private boolean checked;
        private String coverPicture;
        private List<String> genres;
        private int id;
        private String name;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public List<String> getGenres() {
            return genres;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
