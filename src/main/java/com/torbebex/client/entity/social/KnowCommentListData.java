/*
 * Describes a list of comments: BaseDataT takes a List of DataBean, and each entry has an id, text
 * and the author's icon and nickname.
 */
package com.torbebex.client.entity.social;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class KnowCommentListData extends BaseDataT<List<KnowCommentListData.DataBean>> {
    /**
     * KnowCommentBackData also uses this type alone as its type argument; every field is read-only
     * and defaults to 0 or null.
     */
    public static class DataBean {
        private int id;
        private String content;
        private String userIcon;
        private String userNickName;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserNickName() {
            return userNickName;
        }
    }
}
