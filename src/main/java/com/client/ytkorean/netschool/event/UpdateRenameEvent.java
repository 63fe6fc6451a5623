/*
 * Holds one nickname string, stored as given and returned unchanged.
 */
package com.client.ytkorean.netschool.event;

public class UpdateRenameEvent {

    public String nickName;

    public UpdateRenameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
