/*
 * Request body carrying the ids of waiting cards to mark as read.
 */
package com.client.ytkorean.netschool.module.netBody;

/**
 * 标记已读下卡片的数据参数
 *
 */
public class UserReadWaitBody {
    private String[] waitIds;

    public UserReadWaitBody(String[] waitIds) {
        this.waitIds = waitIds;
    }
}
