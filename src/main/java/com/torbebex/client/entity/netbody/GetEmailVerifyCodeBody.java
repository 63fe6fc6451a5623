/*
 * Carries a mail address and an optional phone number, with JSON keys pinned by Gson
 * SerializedName annotations.
 */
package com.torbebex.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class GetEmailVerifyCodeBody {

    @SerializedName("mailAddress")
    private String mailAddress;
    @SerializedName("phone")
    private String phone;

    /**
     * Leaves phone null, and Gson omits null fields from its output under default settings.
     */
    public GetEmailVerifyCodeBody(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public GetEmailVerifyCodeBody(String mailAddress, String phone) {
        this.mailAddress = mailAddress;
        this.phone = phone;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
