/*
 * Gives BaseDataT one DataBean holding clockDays as a String and clockTotal as an int, both
 * read-only; clockDays needs parsing before any arithmetic.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ClockCompleteData extends BaseDataT<ClockCompleteData.DataBean> {
    public static class DataBean {
        private String clockDays;
        private int clockTotal;

        public String getClockDays() {
            return clockDays;
        }

        public int getClockTotal() {
            return clockTotal;
        }
    }
}
