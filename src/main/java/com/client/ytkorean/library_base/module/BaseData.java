package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The envelope of every server reply: code and msg ("success" when the call worked). Subclasses
 * add their own "data".
 */
public class BaseData implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
