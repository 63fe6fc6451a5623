package com.torbebex.client.entity.clock;

public class ClockCompleteData {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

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
