/*
 * Gives BaseDataT a single DataBean with an int id and a content String, both read only through
 * getters.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ClockFinishData extends BaseDataT<ClockFinishData.DataBean> {
    public static class DataBean {
        private String content;
        private int id;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }
    }
}
