/*
 * Holds verifyCode and phone as strings; unlike the int code in BindByPhoneBody, a String keeps
 * leading zeros.
 */
package com.torbebex.client.entity.netbody;

public class LoginByPhoneBody {
    private String verifyCode;
    private String phone;

    public LoginByPhoneBody(String verifyCode, String phone) {
        this.verifyCode = verifyCode;
        this.phone = phone;
    }
}
