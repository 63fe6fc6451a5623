/*
 * Holds a DataBean with a long expireTime and the ints points, vipLevel and vipState, all
 * read-only; unloaded values read as 0.
 */
package com.torbebex.client.entity.me;

public class MembersBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long expireTime;
        private int points;
        private int vipLevel;
        /**
         * An int code; nothing in this class maps its values to meanings.
         */
        private int vipState;

        public long getExpireTime() {
            return expireTime;
        }

        public int getPoints() {
            return points;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getVipState() {
            return vipState;
        }
    }
}
