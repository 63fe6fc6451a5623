/*
 * Its BaseDataT type argument is a List of DataBean, so the payload is a list of rows. Each row
 * holds two strings and a list of strings, and all of them are read-only.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ScoreMatchBean extends BaseDataT<List<ScoreMatchBean.DataBean>> {
    public static class DataBean {
        private String backValue;
        private String grade;
        private List<String> list;

        public String getBackValue() {
            return backValue;
        }

        public String getGrade() {
            return grade;
        }

        public List<String> getList() {
            return list;
        }
    }
}
