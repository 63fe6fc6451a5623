/*
 * A list of teachers. Each DataBean holds an id, a name, a description, an icon, an audio url, a
 * tone and a list of label strings. Both the outer class and DataBean declare Serializable, and
 * every field has only a getter.
 */
package com.torbebex.client.entity.aitalk;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.io.Serializable;
import java.util.List;

public class AiTalkTeacherListData extends BaseDataT<List<AiTalkTeacherListData.DataBean>> implements Serializable {
    public static class DataBean implements Serializable {
        private String audioUrl;
        private String desc;
        private String icon;
        private int id;
        private List<String> labels;
        private String name;
        private String tone;

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getName() {
            return name;
        }

        public String getTone() {
            return tone;
        }
    }
}
