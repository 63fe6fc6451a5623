/*
 * Parsed VIP status reply: the BaseData envelope plus data holding the energy left, the member
 * flag and the end time. Data is null when the reply carries none.
 */
package com.client.ytkorean.library_base.module.oral;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The user's VIP state: energy left, membership flag and its end time.
 */
public class VipResultBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int energy;
        private int isMember;
        /**
         * Held as a long, and it reads as 0 when the reply omits it.
         */
        private long endTime;

        public int getEnergy() {
            return energy;
        }

        public int getIsMember() {
            return isMember;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
