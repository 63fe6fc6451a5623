/*
 * Wraps a single submit-enabled flag as a list row of item type 3 for a multi-type adapter.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserBottomBtnBean implements MultiItemEntity {


    private boolean isCanSubmit;

    public UserBottomBtnBean(boolean isCanSubmit) {
        this.isCanSubmit = isCanSubmit;
    }

    @Override
    public int getItemType() {
        // Constant 3, independent of the flag.
        return 3;
    }

    public boolean isCanSubmit() {
        return isCanSubmit;
    }

    public void setCanSubmit(boolean canSubmit) {
        isCanSubmit = canSubmit;
    }
}
