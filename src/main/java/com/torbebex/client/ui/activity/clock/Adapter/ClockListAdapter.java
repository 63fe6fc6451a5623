/*
 * Binds clock cards from a list of ClockDomainListBean items into the item_clockcard layout, on
 * top of the rvhelper BaseAdapter, whose bindView and createCustomViewHolder hooks delegate to
 * bindHolder and createHolder. Each bind loads the image and gives the card its own single-row
 * audio list. It then sets a collapsed or expanded text state from the item's isOpen flag and
 * chooses timer and button labels from isToDay and isClock. The expand and collapse buttons write
 * isOpen back into the item and refresh the whole list, so the item bean, not the holder, keeps
 * the expanded state across recycling.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter2;
import com.torbebex.client.utils.CountDownTimerUtils;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ClockListAdapter extends BaseAdapter<ClockListData.DataBean.ClockDomainListBean, BaseViewHolder> {


    private MvpBaseActivity activity;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only builds this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ClockListAdapter(MvpBaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    protected void bindHolder(final ViewHolder holder, final int position) {

        GlideUtil.loadUrl(getItem(position).getImage(), holder.ivIcon);
        // A new AudioAdapter2 is made on every bind, so a recycled holder never keeps the previous
        // item's audio. When the item has no audio, a placeholder AudioData with an empty string
        // and 0 is added, so the inner list always shows exactly one row.
        ArrayList<AudioData> audioDatas = new ArrayList<>();

        holder.voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
        AudioAdapter2 adapter = new AudioAdapter2();
        holder.voiceRv.setAdapter(adapter);
        if (getItem(position).getAudioData() != null) {
            audioDatas.add(getItem(position).getAudioData());
            adapter.update(audioDatas);
        } else {
            audioDatas.add(new AudioData("", 0));
            adapter.update(audioDatas);
        }

        // isOpen 0 means collapsed, with 9 lines and the load-more button; any other value shows
        // up to 30 lines and the collapse button. Both visibilities are set in each branch because
        // the holder may be reused from a card in the other state.
        if (getItem(position).getIsOpen() == 0) {
            holder.tvContent.setMaxLines(9);
            holder.tvContent.setText(getData().get(position).getContent());
            holder.tvLoadMore.setVisibility(View.VISIBLE);
            holder.tvUp.setVisibility(View.GONE);
        } else {
            holder.tvContent.setMaxLines(30);
            holder.tvContent.setText(getItem(position).getContent());
            holder.tvLoadMore.setVisibility(View.GONE);
            holder.tvUp.setVisibility(View.VISIBLE);
        }
        holder.tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the bean and calling notifyDataSetChanged rebinds every card, and this
                // card then takes the other branch above. The position used is the one captured
                // when this listener was set.
                getItem(position).setIsOpen(1);
                notifyDataSetChanged();

            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItem(position).setIsOpen(0);
                notifyDataSetChanged();
            }
        });

        // Today's card first restores the holder's saved text colors, since a recycled holder may
        // still carry the blue set for a past day below. It then runs a countdown on tvTime
        // through CountDownTimerUtils, with the ended label as its finishing text.
        if (getItem(position).getIsToDay() == 1) {


            holder.tvTime.setTextColor(holder.defaultTimeColors);
            CountDownTimerUtils.getTimer(CountDownTimerUtils.getMiao(), holder.tvTime, "已结束");

            holder.tvOld.setVisibility(View.GONE);
            // Once the user has clocked in today, the countdown is hidden and tvNow shows the done
            // label; otherwise both the countdown and the clock-in label show.
            if (getItem(position).getIsClock() == 1) {
                holder.tvNow.setText("今日已打卡");
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvNow.setText("立即打卡");
                holder.tvTime.setVisibility(View.VISIBLE);

            }
        } else {
            // Past days show the ended label in blue, reveal tvOld, and turn tvNow into the
            // back-to-today button.
            holder.tvTime.setText("已结束");
            holder.tvTime.setTextColor(Color.parseColor("#3194f7"));
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvOld.setVisibility(View.VISIBLE);
            holder.tvNow.setText("回到今日");
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_clockcard, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_icon)
        RoundedImageView ivIcon;
        @BindView(R.id.voice_rv)
        RecyclerView voiceRv;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.tv_old)
        TextView tvOld;
        @BindView(R.id.tv_now)
        TextView tvNow;
        /**
         * Captured from tvTime right after binding, before any bind changes its color, so today's
         * cards can return to the layout's own colors.
         */
        ColorStateList defaultTimeColors;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            defaultTimeColors = tvTime.getTextColors();

            // The holder itself handles these two clicks as the BaseViewHolder listener, which
            // receives the ItemClickListener. The expand and collapse buttons instead get their
            // listeners in bindHolder.
            tvOld.setOnClickListener(this);
            tvNow.setOnClickListener(this);
        }
    }


}
