/*
 * Response holding one count two levels down: DataBean's ai_examiner, then its int number, which
 * reads 0 when never set.
 */
package com.torbebex.client.entity.aitalk;

import com.client.ytkorean.library_base.module.BaseDataT;

public class UserTalkCountBean extends BaseDataT<UserTalkCountBean.DataBean> {
    public static class DataBean {
        private Ai_examinerBean ai_examiner;

        public Ai_examinerBean getAi_examiner() {
            return ai_examiner;
        }

        public static class Ai_examinerBean {
            private int number;

            public int getNumber() {
                return number;
            }
        }
    }
}
