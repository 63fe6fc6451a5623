/*
 * phone and areaCode come from the constructor; sign stays null unless setSign is called
 * afterwards.
 */
package com.torbebex.client.entity.netbody;

public class GetVerifyCodeBody {
    private String phone;
    private String sign;
    /**
     * An int cannot keep leading zeros, so a code written as 0044 is held as 44.
     */
    private int areaCode;

    public String getPhone() {
        return phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public GetVerifyCodeBody(String phone, int areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
