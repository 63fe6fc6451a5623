/*
 * Reply model for an index of points. Its DataBean holds a user count, a list of types (id and
 * name) and a list of named groups, each with its own viewPointList of items carrying an id, a
 * theme and a typeName. TypeListBean can also be built through its constructor, and typeName is
 * the one field with a setter, so both can be filled in by the app as well as by the reply.
 */
package com.torbebex.client.entity.writepoint;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class WritePointIndexBean extends BaseDataT<WritePointIndexBean.DataBean> {
    public static class DataBean {
        private List<TypeListBean> typeList;
        private int userNum;
        private List<ViewPointListBeanX> viewPointList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public int getUserNum() {
            return userNum;
        }

        public List<ViewPointListBeanX> getViewPointList() {
            return viewPointList;
        }

        public static class TypeListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Sets both fields at once, so the app can create a type entry itself next to the ones
             * that were parsed.
             */
            public TypeListBean(int id, String name) {
                this.id = id;
                this.name = name;
            }
        }

        /**
         * The X suffix tells this group type apart from the nested ViewPointListBean; both levels
         * use the field name viewPointList.
         */
        public static class ViewPointListBeanX {
            private String name;
            private List<ViewPointListBean> viewPointList;

            public String getName() {
                return name;
            }

            public List<ViewPointListBean> getViewPointList() {
                return viewPointList;
            }

            public static class ViewPointListBean {
                private int id;
                private String theme;
                private String typeName;

                public int getId() {
                    return id;
                }

                public String getTheme() {
                    return theme;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }
            }
        }
    }
}
