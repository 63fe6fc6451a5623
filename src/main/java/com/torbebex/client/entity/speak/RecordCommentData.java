/*
 * Carries a comment string and the teacher who gave it, under BaseDataT. The teacher is a
 * CommTeacherBean with an icon, a name, a wxCode and a miniprogramPath, and every field is
 * read-only.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;

public class RecordCommentData extends BaseDataT<RecordCommentData.DataBean> {
    public static class DataBean {
        /**
         * commTeacher is a separate object that stays null unless assigned from outside the class,
         * so read its fields only after a null check.
         */
        private CommTeacherBean commTeacher;
        private String comment;

        public CommTeacherBean getCommTeacher() {
            return commTeacher;
        }

        public String getComment() {
            return comment;
        }

        public static class CommTeacherBean {
            private String icon;
            private String miniprogramPath;
            private String name;
            private String wxCode;

            public String getIcon() {
                return icon;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public String getName() {
                return name;
            }

            public String getWxCode() {
                return wxCode;
            }
        }
    }
}
