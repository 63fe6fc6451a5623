package com.torbebex.client.entity.netbody;

public class BindByPhoneBody {
    private int areaId;
    private String phone;
    private String verifyCode;

    public BindByPhoneBody(int areaId, String phone, String verifyCode) {
        this.areaId = areaId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
