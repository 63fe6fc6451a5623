package com.client.ytkorean.library_base.event;

/**
 * The user picked a sex: 1 or 2.
 */
public class EditUserSexEvent {
    private final int sex;

    public EditUserSexEvent(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}
