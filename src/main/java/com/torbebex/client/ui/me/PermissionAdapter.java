/*
 * Binds each PermissionBean to one row of the permission-manager list, showing its name, its
 * description and a state label chosen from whether the permission is allowed.
 */
package com.torbebex.client.ui.me;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.PermissionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 权限管理adapter
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    public PermissionAdapter(List<PermissionBean> data) {
        super(R.layout.item_permission_manager, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, PermissionBean item) {
        // The state label is "已开启" when isAllow() is true and "去设置" otherwise, so a denied
        // permission is shown as something to go and set.
        helper.setText(R.id.mName, item.getName())
                .setText(R.id.mDesc, item.getDesc())
                .setText(R.id.mState, item.isAllow() ? "已开启" : "去设置");
        // Registering item_all sends a tap anywhere on the row to the adapter's item-child click
        // listener, which the owner of the adapter supplies.
        helper.addOnClickListener(R.id.item_all);
    }
}
