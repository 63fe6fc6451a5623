package com.torbebex.client.entity.netbody;

/**
 * Binding a phone: the SMS code as a number, and the code of the account the phone goes to (from
 * the WeChat login that asked for the binding).
 */
public class BindByPhoneBody {
    private int verifyCode;
    private String phone;
    private String userCode;

    public BindByPhoneBody(int verifyCode, String phone, String userCode) {
        this.verifyCode = verifyCode;
        this.phone = phone;
        this.userCode = userCode;
    }
}
