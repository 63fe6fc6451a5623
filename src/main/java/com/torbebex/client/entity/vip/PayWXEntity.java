/*
 * Holds the seven string fields of a payment request (app id, partner id, prepay id, nonce,
 * timestamp, package and sign), with getters only, so the values are set when the object is filled
 * in.
 */
package com.torbebex.client.entity.vip;

public class PayWXEntity {
    private String appId;
    private String nonceStr;
    /**
     * Named packageStr because package is a reserved word in Java.
     */
    private String packageStr;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
