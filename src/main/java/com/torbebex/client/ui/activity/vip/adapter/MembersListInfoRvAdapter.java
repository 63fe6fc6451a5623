/*
 * Fills member-list rows from MembersListInfoData.DataBean items. Each row shows a name, a
 * presentation text and an image loaded from a URL through GlideUtil. A small tab on the row
 * depends on the item's status code.
 */
package com.torbebex.client.ui.activity.vip.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.MembersListInfoData;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

public class MembersListInfoRvAdapter extends BaseQuickAdapter<MembersListInfoData.DataBean, BaseViewHolder> {

    public MembersListInfoRvAdapter(@Nullable List<MembersListInfoData.DataBean> data) {
        super(R.layout.item_members_list_info,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MembersListInfoData.DataBean item) {
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_desc,item.getPresentation());
        GlideUtil.loadUrl(item.getImg(),(ImageView) helper.getView(R.id.iv_icon));
        // Status 0 hides the tab, and 1 and 2 show it with a label. Any other status leaves the
        // tab as the recycled row last had it.
        switch (item.getStatus()) {
            case 0:
                helper.setGone(R.id.tv_tab,false);
                break;
            case 1:
                helper.setGone(R.id.tv_tab,true).setText(R.id.tv_tab,"限免");
                break;
            case 2:
                helper.setGone(R.id.tv_tab,true).setText(R.id.tv_tab,"即将上线");
                break;
        }
    }
}
