package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

public class SubmitExplainBean extends BaseDataT<SubmitExplainBean.DataBean> {
    public static class DataBean {
        private String freeTimes;
        private int haveUpdate;
        private String icon;
        private String mattersNeedAttention;
        private String nickName;
        private int residueDegree;
        private String vipTimes;

        public String getFreeTimes() {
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

        public String getVipTimes() {
            return vipTimes;
        }
    }
}
