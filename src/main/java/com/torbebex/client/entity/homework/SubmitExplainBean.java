/*
 * Wraps one DataBean through BaseDataT. It holds free and VIP counts, a remaining count, an update
 * flag, an icon, a nickname and a notes text. Every field is private with only a getter, so values
 * come only from reflective filling and stay 0 or null otherwise.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

public class SubmitExplainBean extends BaseDataT<SubmitExplainBean.DataBean> {
    public static class DataBean {
        private int freeTimes;
        private int haveUpdate;
        private String icon;
        private String mattersNeedAttention;
        private String nickName;
        private int residueDegree;
        private int vipTimes;

        public int getFreeTimes() {
            return freeTimes;
        }

        public int getHaveUpdate() {
            return haveUpdate;
        }

        public String getIcon() {
            return icon;
        }

        public String getMattersNeedAttention() {
            return mattersNeedAttention;
        }

        public String getNickName() {
            return nickName;
        }

        public int getResidueDegree() {
            return residueDegree;
        }

        public int getVipTimes() {
            return vipTimes;
        }
    }
}
