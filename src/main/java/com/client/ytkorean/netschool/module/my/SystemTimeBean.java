/*
 * Carries one long under data, which reads 0 until setData is called.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The server's time, in ms.
 */
public class SystemTimeBean extends BaseData {

    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

}
