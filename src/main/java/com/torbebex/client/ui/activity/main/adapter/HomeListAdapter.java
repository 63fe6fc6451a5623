/*
 * Fills a RecyclerView of clock-in cards from a list of ClockTypeListBean items. Each row inflates
 * one layout into a ViewHolder whose fields are bound by ButterKnife. bindView then casts the
 * holder and the item at the given position and writes the icon, name, tag, participant count,
 * today's clock state, streak badge and up to five avatars. Taps on a whole card go to the holder,
 * which carries the ItemClickListener passed to the adapter's constructor.
 */
package com.torbebex.client.ui.activity.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

import java.text.DecimalFormat;

public class HomeListAdapter extends BaseAdapter {
    public HomeListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The holder gets the adapter's ItemClickListener, so card taps reach the listener given to
     * the constructor.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_homecard_list, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindCard((ViewHolder) holder, position);
    }

    /**
     * Casts the item at position to ClockTypeListBean, so any other item type throws
     * ClassCastException. Views are rewritten on every call because holders are reused across
     * positions.
     */
    protected void bindCard(ViewHolder holder, int position) {
        GlideUtil.loadUrl(((HomePagerData.DataBean.ClockTypeListBean) getData().get(position)).getImageUrl(),
                holder.ivCardIcon);
        holder.tvCardName.setText(((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getName());
        // Counts above 10000 are shown in units of ten thousand with one decimal: 23456 gives
        // 2.3456, which is formatted as "2.3" before the suffix is appended. Counts from 1 to
        // 10000 are shown as they are, and zero or below clears the text.
        if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getParticipant() > 10000) {
            float w = (float) ((HomePagerData.DataBean.ClockTypeListBean) getData().get(position)).getParticipant() / 10000f;
            // The pattern has no integer digit, but w is above 1 here, so the integer part still
            // prints; for example, 10001 gives "1.0".
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            holder.tvCardPerson.setText(decimalFormat.format(w) + "W人参与");
        } else if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getParticipant() > 0) {
            holder.tvCardPerson.setText(((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getParticipant() + "人参与");
        } else {
            holder.tvCardPerson.setText("");

        }
        holder.tvCardTag.setText(((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getTipsLabel());
        // Any value other than 1 falls through to the not-clocked text and background.
        if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getIsTodayClock() == 1) {//1:已打卡
            holder.tvUserFinish.setText("已打卡");
            holder.tvUserFinish.setBackgroundResource(R.drawable.bg_card_clocked);
        } else {
            holder.tvUserFinish.setText("未打卡");
            holder.tvUserFinish.setBackgroundResource(R.drawable.bg_card_unclocked);
        }
        // The streak badge is hidden for zero or negative days and capped from 100 up, so 150
        // shows "99+" and 42 shows "42".
        if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getClockDay() > 0) {
            holder.rlClockDay.setVisibility(View.VISIBLE);
            if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getClockDay() > 99) {
                holder.tvCardDay.setText("99+");
            } else {
                holder.tvCardDay.setText("" + ((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getClockDay());
            }
        } else {
            holder.rlClockDay.setVisibility(View.GONE);
        }
        // A recycled card drops its old avatars first. A null avatar list adds no avatars.
        holder.headContainer.removeAllViews();
        if (((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getUserImages() != null) {
            for (int i = 0; i < ((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getUserImages().size(); i++) {
                String url = ((HomePagerData.DataBean.ClockTypeListBean) getItem(position)).getUserImages().get(i);
                // show at most five avatars
                if (i < 5) {
                    holder.headContainer.addAvatar(url);
                }
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_card_icon)
        ImageView ivCardIcon;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_card_tag)
        TextView tvCardTag;
        @BindView(R.id.rl_clock_day)
        RelativeLayout rlClockDay;
        @BindView(R.id.tv_user_finish)
        TextView tvUserFinish;
        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_card_person)
        TextView tvCardPerson;
        @BindView(R.id.tv_card_day)
        TextView tvCardDay;

        public ViewHolder(View parent, ItemClickListener itemClickListener) {
            super(parent, itemClickListener);
            ButterKnife.bind(this, parent);
            parent.setOnClickListener(this);
        }
    }


}
