/*
 * Lays out VIP product cards whose sizes and margins scale with the screen width, and keeps one
 * selected index. convert sizes each card and highlights it when its position equals
 * selectedPosition. It also fills the title, description, price, level colours and recommend
 * badge. setSelectedPosition stores the new index, asks a running NewestPrivilegeCenterActivity to
 * update its bottom bar, and redraws every row.
 */
package com.torbebex.client.ui.me.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.vip.VipProductBean;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class VipProductAdapter extends BaseQuickAdapter<VipProductBean.DataBean, BaseViewHolder> {
    public String tag = VipProductAdapter.class.getSimpleName();
    /**
     * Starts at 0, so the first card is drawn as selected until setSelectedPosition is called.
     */
    public int selectedPosition;

    public VipProductAdapter(List<VipProductBean.DataBean> data) {
        super(R.layout.item_vip_product, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipProductBean.DataBean item) {
        ImageView mIvRecommend = holder.getView(R.id.mIvRecommend);
        ShadowLinearLayout mBg = holder.getView(R.id.mBg);
        TextView mTvDay = holder.getView(R.id.mTvDay);
        TextView mTvPrice = holder.getView(R.id.mTvPrice);
        TextView mTvTip = holder.getView(R.id.mTvTip);
        //需要调整尺寸
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // On a 1080 px wide screen the badge is 60 px tall, the tip's top margin 23 px and the day
        // text's 28 px; the int casts truncate 60.48, 23.04 and 28.8.
        ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mIvRecommend.getLayoutParams();
        layoutParams1.height = (int) (screenWidth * 0.056f);
        mIvRecommend.setLayoutParams(layoutParams1);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) mTvTip.getLayoutParams();
        layoutParams4.topMargin = (int) (screenWidth * 0.021333f);
        mTvTip.setLayoutParams(layoutParams4);
        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mTvDay.getLayoutParams();
        layoutParams2.topMargin = (int) (screenWidth * 0.026667f);
        mTvDay.setLayoutParams(layoutParams2);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBg.getLayoutParams();
        // Splits the width left after 60 dp into three cards; with more than three products 77 dp
        // is subtracted instead, so each card is narrower. If those totals were 180 and 231 px on
        // a 1080 px screen, cards would be 300 and 283 px wide.
        layoutParams.width = (int) ((screenWidth - DensityUtil.dip2px(mContext, 20 * 3)) / 3f);
        if (getData().size() > 3) {
            layoutParams.width = (int) ((screenWidth - DensityUtil.dip2px(mContext, (20 * 3 + 17))) / 3f);
        }
        // On a 1080 px screen this gives 328 px (328.32 truncated).
        layoutParams.height = (int) (screenWidth * 0.304f);
        // Only the first card gets the 15 dp left margin; the others are set back to 0 so a
        // recycled view does not keep it.
        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 15);
        } else {
            layoutParams.leftMargin = 0;
        }
        mBg.setLayoutParams(layoutParams);
        // Both branches set the border and the price colour, because a recycled row may still show
        // another card's highlight; a border colour of 0 is fully transparent.
        if (holder.getAdapterPosition() == selectedPosition) {
            mBg.setBorderColor(Color.parseColor("#FF894E"));
            mTvPrice.setTextColor(Color.parseColor("#ED7249"));
        } else {
            mBg.setBorderColor(0);
            mTvPrice.setTextColor(Color.parseColor("#6B352B"));
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvDay.setText(item.getTitle());
        } else {
            mTvDay.setText("");
        }
        if (!TextUtils.isEmpty(item.getDes())) {
            mTvTip.setText(item.getDes());
        } else {
            mTvTip.setText("");
        }
        // price % 1 == 0 is true for 30.0 and false for 29.9. A whole price goes through
        // StringUtils.round_down with 0 places; any other price keeps String.valueOf's text, such
        // as "29.9". The "¥" part is handed to SpannableUtil.changeTextSize with size 15.
        String priceStr = String.valueOf(item.getPrice());
        mTvPrice.setText(SpannableUtil.changeTextSize(15, "¥"
                        .concat(item.getPrice() % 1 == 0 ? StringUtils.round_down(priceStr, 0) : priceStr),
                "¥")
        );
        // Levels above 1 get one background and tip colour; level 1 or lower get the other pair.
        if (item.getLevel() > 1) {
            mBg.setBackgroundColor(Color.parseColor("#FFDCAE"));
            mTvTip.setTextColor(Color.parseColor("#000000"));
        } else {
            mBg.setBackgroundColor(Color.parseColor("#FFF1DF"));
            mTvTip.setTextColor(Color.parseColor("#ffff894e"));
        }
        if (item.isRecommend()) {
            mIvRecommend.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so cards with and without a recommendation line
            // up the same.
            mIvRecommend.setVisibility(View.INVISIBLE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The field is set before the activity is told, so anything it reads back through
     * getSelectedPosition sees the new index. notifyDataSetChanged then redraws every card so the
     * old and new highlights both change. If the activity is not found, only the list is redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        NewestPrivilegeCenterActivity mActivity = MyActivityManager.getInstance().getActivity(NewestPrivilegeCenterActivity.class);
        if (mActivity != null) {
            mActivity.updateBottomBar();
        }
        notifyDataSetChanged();
    }
}
