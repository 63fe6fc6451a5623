/*
 * Gson model of a response carrying a message and a list of entries, each of which exposes its
 * phone area code as an int.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumAreaBean {

    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("phonecode")
        private String phoneCode;

        /**
         * A null or empty phonecode falls back to 86, and "82" gives 82; text that is not a
         * decimal integer makes Integer.parseInt throw NumberFormatException.
         */
        public int getPhoneCode() {
            if (TextUtils.isEmpty(phoneCode)) {
                return 86;
            }
            return Integer.parseInt(phoneCode);
        }
    }
}
