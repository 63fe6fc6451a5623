/*
 * Binds each VIP equity entry into an item_vip_equity row, with the mode given at construction
 * choosing how much is shown. convert clears the button and texts, sets the title's right drawable
 * from isNew, and for modes 0 and 1 fills a 1-based number, the title, the description and at most
 * one action button; the image is loaded in every mode.
 */
package com.torbebex.client.ui.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.vip.VipEquityBean;

import java.util.List;

public class VipEquityAdapter extends BaseQuickAdapter<VipEquityBean.DataBean, BaseViewHolder> {
    public String tag = VipEquityAdapter.class.getSimpleName();
    /**
     * Only 0 and 1 fill the number, title, description and button; any other value leaves them
     * empty and shows just the image and the title drawable.
     */
    public int mode;

    public VipEquityAdapter(List<VipEquityBean.DataBean> data, int mode) {
        super(R.layout.item_vip_equity, data);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipEquityBean.DataBean item) {
        ImageView mIvTip = holder.getView(R.id.mIvTip);
        TextView mBtGo = holder.getView(R.id.mBtGo);
        TextView mTvNum = holder.getView(R.id.mTvNum);
        TextView mTvTitle = holder.getView(R.id.mTvTitle);
        TextView mTvTip = holder.getView(R.id.mTvTip);

        // Rows are recycled, so each view is reset before the item decides what to show; without
        // this a button or text from an earlier item could stay visible.
        mBtGo.setVisibility(View.GONE);
        mTvTitle.setText("");
        mTvTip.setText("");
        mTvNum.setText("");

        if (item.getIsNew() == 1) {
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvTitle, R.mipmap.ic_vip_xqy);
        } else {
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvTitle, -1);
        }
        if (mode == 1 || mode == 0) {
            // Position 0 shows "1 " and position 4 shows "5 "; the trailing space keeps the number
            // apart from the title.
            mTvNum.setText(String.valueOf(holder.getAdapterPosition() + 1).concat(" "));
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTvTitle.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getDes())) {
                mTvTip.setText(item.getDes());
            }
            //处理按钮显示
            if (mode == 1
                    || item.getFreeTimes() > 0 || !TextUtils.isEmpty(item.getVipTimes())
            ) {
                // The first match wins, so at most one label shows. Free times win when above zero
                // and the SHOW_AI_FREE_COUNT preference (default true) allows it. Otherwise the
                // VIP count wins: vipTimes "3" with freeTimes 2 shows 5. After that comes the jump
                // URL label, then the mini-program label. In mode 1 this chain runs even when both
                // counts are empty.
                if (item.getFreeTimes() > 0 && (Boolean) SharedPreferenceUtil.getInstance().getNotClear("SHOW_AI_FREE_COUNT", true)) {
                    mBtGo.setText(mContext.getString(R.string.write_homework_surplus_count_bt_ai_free, item.getFreeTimes()));
                    mBtGo.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(item.getVipTimes())) {
                    mBtGo.setText(mContext.getString(R.string.write_homework_surplus_count_bt_ai_2, Integer.parseInt(item.getVipTimes()) + item.getFreeTimes()));
                    mBtGo.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    mBtGo.setText("去使用");
                    mBtGo.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(item.getMiniprogramPath())) {
                    mBtGo.setText("去领取");
                    mBtGo.setVisibility(View.VISIBLE);
                }
            }
        }
        ImageLoader.getInstance().loadImage(mIvTip, item.getImg());
    }
}
