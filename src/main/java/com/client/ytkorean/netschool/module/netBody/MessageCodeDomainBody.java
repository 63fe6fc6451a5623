/*
 * Gson request body that holds an area code and a phone number as strings under the keys area and
 * phone; it has no getters.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

public class MessageCodeDomainBody {

    @SerializedName("area")
    private String area;//区号
    @SerializedName("phone")
    private String phone;//电话号码


    public MessageCodeDomainBody(String area, String phone) {
        this.area = area;
        this.phone = phone;

    }
}
