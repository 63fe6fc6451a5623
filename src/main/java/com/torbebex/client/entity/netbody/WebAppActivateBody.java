/*
 * Holds a password and a sign string, set only by the constructor and exposed through no
 * accessors.
 */
package com.torbebex.client.entity.netbody;

public class WebAppActivateBody {

    private String password;
    private String sign;

    public WebAppActivateBody(String password, String sign) {
        this.password = password;
        this.sign = sign;
    }
}
