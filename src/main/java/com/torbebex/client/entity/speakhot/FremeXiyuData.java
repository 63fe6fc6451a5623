/*
 * Wraps a list of FrameIdiomsBean entries under BaseDataT; each entry has an idiom, its explain
 * text and a demo string, all read-only.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class FremeXiyuData extends BaseDataT<FremeXiyuData.DataBean> {
    public static class DataBean {
        /**
         * frameIdioms is null if never set, so check it before iterating; a null list and an empty
         * list are different cases.
         */
        private List<FrameIdiomsBean> frameIdioms;

        public List<FrameIdiomsBean> getFrameIdioms() {
            return frameIdioms;
        }

        public static class FrameIdiomsBean {
            private String demo;
            private String explain;
            private String idiom;

            public String getDemo() {
                return demo;
            }

            public String getExplain() {
                return explain;
            }

            public String getIdiom() {
                return idiom;
            }
        }
    }
}
