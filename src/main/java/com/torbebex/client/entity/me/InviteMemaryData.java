/*
 * Does not extend BaseDataT; it holds its own DataBean with three int counters and a list of
 * ListBean rows. Each row pairs a nickName with a num. Nothing here sets any field, so an unloaded
 * counter reads 0 and the list reads null.
 */
package com.torbebex.client.entity.me;

import java.util.List;

public class InviteMemaryData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int dayNum;
        private int invitationNum;
        private int isGetNum;
        private List<ListBean> list;

        public int getDayNum() {
            return dayNum;
        }

        public int getInvitationNum() {
            return invitationNum;
        }

        public int getIsGetNum() {
            return isGetNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickName;
            private int num;

            public String getNickName() {
                return nickName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
