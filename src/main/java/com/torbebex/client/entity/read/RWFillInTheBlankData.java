/*
 * Represents a list of items under BaseDataT: a DataBean with an int total and a list of entries
 * that each hold only a content string.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RWFillInTheBlankData extends BaseDataT<RWFillInTheBlankData.DataBean> {
    public static class DataBean {
        private List<RWFillInTheBlankBean> list;
        private int total;

        public List<RWFillInTheBlankBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class RWFillInTheBlankBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
