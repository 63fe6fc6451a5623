/*
 * Carries a verification code, a mail address, a phone and an optional user code. Gson
 * SerializedName annotations map each to a fixed JSON key, and each has a getter and a setter.
 */
package com.torbebex.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailCodeBody {

    @SerializedName("code")
    private String code;
    @SerializedName("mailAddress")
    private String mailAddress;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userCode")
    private String userCode;

    /**
     * Leaves userCode null, and Gson omits null fields from its output under default settings.
     */
    public VerifyEmailCodeBody(String code, String mailAddress, String phone) {
        this.code = code;
        this.mailAddress = mailAddress;
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Also sets userCode. All four parameters are Strings, so the compiler cannot catch a wrong
     * argument order.
     */
    public VerifyEmailCodeBody(String code, String mailAddress, String phone, String userCode) {
        this.code = code;
        this.mailAddress = mailAddress;
        this.phone = phone;
        this.userCode = userCode;
    }
}
