/*
 * Reply model whose DataBean holds a long endTime and an int energy value, each read through its
 * getter with no setter.
 */
package com.torbebex.client.entity.vip;

import com.client.ytkorean.library_base.module.BaseDataT;

public class VipCodeResult extends BaseDataT<VipCodeResult.DataBean> {
    public static class DataBean {
        private long endTime;
        private int energy;

        public long getEndTime() {
            return endTime;
        }

        public int getEnergy() {
            return energy;
        }
    }
}
