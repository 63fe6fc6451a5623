/*
 * Binds member course-package entries to rows with a title, a description, an icon image and an
 * optional tab label driven by the entry's status.
 */
package com.torbebex.client.ui.me.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.MembersListInfoData;

/**
 * Des: 会员课包列表
 */
public class MembersListInfoRvAdapter extends BaseQuickAdapter<MembersListInfoData.DataBean,BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, MembersListInfoData.DataBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_desc, item.getPresentation());
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_icon),item.getImg());
        int status = item.getStatus();
        // Status 0 hides the tab, 1 shows it as "限免" and 2 as "即将上线"; any other value leaves the
        // tab as the recycled row had it.
        switch (status) {
            case 0:
                helper.setGone(R.id.tv_tab, false);
                break;
            case 1:
                helper.setGone(R.id.tv_tab, true)
                        .setText(R.id.tv_tab,"限免");
                break;
            case 2:
                helper.setGone(R.id.tv_tab, true)
                        .setText(R.id.tv_tab,"即将上线");
                break;
            default:
        }
    }

    /**
     * This protected constructor is the only one, passes 0 as the layout id and supplies no data
     * list.
     */
    protected MembersListInfoRvAdapter() {
        super(0);
    }
}
