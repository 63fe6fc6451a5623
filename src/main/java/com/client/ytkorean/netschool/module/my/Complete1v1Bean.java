/*
 * Models a reply whose data is a list of DataBean entries, each with a domain number, a total hour
 * value and a per-subject breakdown of names and hours. It does not extend BaseDataT, so it keeps
 * its own code, msg, success and traceId fields, and changes to BaseDataT do not reach it. All
 * members are plain fields with getters and setters and no checks.
 */
package com.client.ytkorean.netschool.module.my;

import java.util.List;

public class Complete1v1Bean {

    private int code;
    private String msg;
    private boolean success;
    private String traceId;
    /**
     * Null until set, which is distinct from an empty list, so callers iterating it must test for
     * null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public static class DataBean {
        private int domain;
        /**
         * Held as double while each subject's hours are float. Nothing here sums the subjects, so
         * the total need not equal their sum. Float values also carry rounding when widened: 0.1f
         * read as a double is 0.10000000149011612.
         */
        private double oneToOneTotalHour;
        private List<CompleteSubjectVoListBean> completeSubjectVoList;

        public List<CompleteSubjectVoListBean> getCompleteSubjectVoList() {
            return completeSubjectVoList;
        }

        public int getDomain() {
            return domain;
        }

        public double getOneToOneTotalHour() {
            return oneToOneTotalHour;
        }

        public void setCompleteSubjectVoList(List<CompleteSubjectVoListBean> completeSubjectVoList) {
            this.completeSubjectVoList = completeSubjectVoList;
        }

        public void setDomain(int domain) {
            this.domain = domain;
        }

        public void setOneToOneTotalHour(double oneToOneTotalHour) {
            this.oneToOneTotalHour = oneToOneTotalHour;
        }

        public static class CompleteSubjectVoListBean {
            private float oneToOneHour;
            private String subjectName;

            public float getOneToOneHour() {
                return oneToOneHour;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setOneToOneHour(float oneToOneHour) {
                this.oneToOneHour = oneToOneHour;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
