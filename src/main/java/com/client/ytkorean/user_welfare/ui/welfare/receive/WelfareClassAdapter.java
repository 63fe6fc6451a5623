/*
 * Supplies one course row per data entry to the receive screen's list; convert fills the title, up
 * to three tag labels and the cover image. Rows come from the list passed to the constructor, and
 * the activity later swaps them in through replaceData.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.DataBean.DatasBean, BaseViewHolder> {

    public WelfareClassAdapter(List<ReceiveDataBean.DataBean.DatasBean> datas) {
        // Each row inflates item_welfare_class, and the list given here becomes the adapter's
        // backing data.
        super(R.layout.item_welfare_class, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveDataBean.DataBean.DatasBean item) {
        helper.setText(R.id.mTitle, item.getTitle());
        // Every branch sets all three tag views, because rows are recycled and would otherwise
        // keep an earlier item's visibility. Tags ["a", "b"] show mTag1 = a and mTag2 = b, with
        // mTag3 gone. Four or more tags fall to default, where only the first three are shown.
        switch (item.getTags().size()) {
            case 0:
                helper.getView(R.id.mTag1).setVisibility(View.GONE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                helper.getView(R.id.mTag3).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                helper.getView(R.id.mTag3).setVisibility(View.GONE);
                helper.setText(R.id.mTag1, item.getTags().get(0));
                break;
            case 2:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag3).setVisibility(View.GONE);
                helper.setText(R.id.mTag1, item.getTags().get(0));
                helper.setText(R.id.mTag2, item.getTags().get(1));
                break;
            default:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag3).setVisibility(View.VISIBLE);
                helper.setText(R.id.mTag1, item.getTags().get(0));
                helper.setText(R.id.mTag2, item.getTags().get(1));
                helper.setText(R.id.mTag3, item.getTags().get(2));
                break;
        }
        // The cover is loaded with a cross-fade, passing 5 dp converted to pixels for the current
        // screen density as the third argument.
        ImageLoader.getInstance().loadCrossFadeImage(helper.getView(R.id.mCover), item.getCover(), DensityUtil.dip2px(mContext, 5));
    }

}
