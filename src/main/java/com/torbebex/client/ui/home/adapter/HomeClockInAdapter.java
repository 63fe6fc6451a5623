/*
 * Shows the home page's check-in types as one card per entry, with icon, name, participant count,
 * label and up to four participant avatars. Each card also shows either the streak day count or
 * the prompt view. The icon and prompt sizes are recomputed from the screen width on every bind,
 * and the divider is hidden on the last row.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 首页打卡模块列表
 */
public class HomeClockInAdapter extends BaseQuickAdapter<HomePagerData.DataBean.ClockTypeListBean, BaseViewHolder> {

    public HomeClockInAdapter(@Nullable List<HomePagerData.DataBean.ClockTypeListBean> data) {
        super(R.layout.item_home_clock_in, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomePagerData.DataBean.ClockTypeListBean item) {
        ImageView ivCardIcon = helper.getView(R.id.iv_card_icon);
        ImageView ivClockDay = helper.getView(R.id.iv_clock_day);

        TextView tvCardName = helper.getView(R.id.tv_card_name);
        TextView tvCardTag = helper.getView(R.id.tv_card_tag);

        LinearLayout rlClockDay = helper.getView(R.id.rl_clock_day);

        TextView tvUserFinish = helper.getView(R.id.tv_user_finish);

        DiscussionAvatarView headContainer = helper.getView(R.id.head_container);

        TextView tvCardPerson = helper.getView(R.id.tv_card_person);

        TextView tvCardDay = helper.getView(R.id.tv_card_day);

        ShadowRelativeLayout mLine = helper.getView(R.id.mLine);

        int pageWidth = DensityUtil.getScreenWidth(mContext);

        // The icon is sized from the screen width, and the cast requires its parent to be a
        // ConstraintLayout. For a 1080 px screen the int casts truncate 233.28 and 270.72 to give
        // 233 x 270, and the prompt view below gets 172 x 80.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivCardIcon.getLayoutParams();
        params.width = (int) (pageWidth * 0.216);
        params.height = (int) (pageWidth * 0.2506667);

        ConstraintLayout.LayoutParams finishParams = (ConstraintLayout.LayoutParams) tvUserFinish.getLayoutParams();
        finishParams.width = (int) (pageWidth * 0.16);
        finishParams.height = (int) (pageWidth * 0.0746667);


        //图标
        ImageLoader.getInstance().loadImage(ivCardIcon, item.getImageUrl());
        //名称
        tvCardName.setText(item.getName());
        //参加人数
        tvCardPerson.setText(mContext.getString(R.string.clock_detail_tip_1, FormatUtils.numFormatToStr(item.getParticipant())));
        //标签
        tvCardTag.setText(item.getTipsLabel());
        //打卡天数
        if (item.getIsTodayClock() == 1) {
            // When getIsTodayClock returns 1, the prompt becomes INVISIBLE so it keeps its space,
            // and the streak views appear. A day count above 99 is capped, e.g. 120 shows "99+".
            // Any other value hides the streak views with GONE.
            tvUserFinish.setVisibility(View.INVISIBLE);
            ivClockDay.setVisibility(View.VISIBLE);
            rlClockDay.setVisibility(View.VISIBLE);
            //打卡天数
            tvCardDay.setText(item.getClockDay() > 99 ? "99+" : String.valueOf(item.getClockDay()));
        } else {
            tvUserFinish.setVisibility(View.VISIBLE);
            ivClockDay.setVisibility(View.GONE);
            rlClockDay.setVisibility(View.GONE);

        }
        // A recycled row drops its old avatars first. Rows without participant images skip this,
        // and at most four avatars (indices 0-3) are added.
        headContainer.removeAllViews();
        if (item.getUserImages() != null) {
            for (int i = 0; i < item.getUserImages().size(); i++) {
                String mHeadCalls = item.getUserImages().get(i);
                if (i >= 4) {
                    break;
                }
                headContainer.addAvatar(mHeadCalls);
            }
        }

        // The divider is hidden only on the last entry, e.g. with 3 entries only position 2 has it
        // invisible. INVISIBLE keeps the row height unchanged.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            mLine.setVisibility(View.INVISIBLE);
        } else {
            mLine.setVisibility(View.VISIBLE);
        }
    }
}
