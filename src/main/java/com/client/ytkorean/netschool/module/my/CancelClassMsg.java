/*
 * Wraps a small reply payload by binding BaseDataT's type to DataBean, a Serializable pair of an
 * int status and a copyWriting string.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelClassMsg extends BaseDataT<CancelClassMsg.DataBean>{

    public static class DataBean implements Serializable {
        /**
         * Gson reads and writes the JSON key named here, so renaming the Java field leaves the
         * wire name unchanged.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("copyWriting")
        private String copyWriting;

        public String getCopyWriting() {
            return copyWriting;
        }

        public int getStatus() {
            return status;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
