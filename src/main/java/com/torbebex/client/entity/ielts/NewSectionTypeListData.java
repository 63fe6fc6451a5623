/*
 * Gives BaseDataT a list of section types, each with an id, a pattern number and a title, plus a
 * selected flag. selected is the only settable field and starts false, so code marking one type
 * selected must clear the others itself.
 */
package com.torbebex.client.entity.ielts;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class NewSectionTypeListData extends BaseDataT<List<NewSectionTypeListData.DataBean>> {
    public static class DataBean {
        private int id;
        private int pattern;
        private boolean selected;
        private String title;

        public int getId() {
            return id;
        }

        public int getPattern() {
            return pattern;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }
    }
}
