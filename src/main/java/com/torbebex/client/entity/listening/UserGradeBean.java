/*
 * Its BaseDataT payload is a DataBean with one read-only grade string, which is null when not
 * filled.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;

public class UserGradeBean extends BaseDataT<UserGradeBean.DataBean> {
    public static class DataBean {
        private String grade;

        public String getGrade() {
            return grade;
        }
    }
}
