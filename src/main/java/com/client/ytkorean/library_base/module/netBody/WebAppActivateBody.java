/*
 * Holds either a password with a sign or an invitation code, chosen by the constructor; the
 * remaining fields stay null.
 */
package com.client.ytkorean.library_base.module.netBody;

public class WebAppActivateBody {
    private String password;
    private String sign;
    private String invitationCode;

    public WebAppActivateBody(String password, String sign) {
        this.password = password;
        this.sign = sign;
    }

    public WebAppActivateBody(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
