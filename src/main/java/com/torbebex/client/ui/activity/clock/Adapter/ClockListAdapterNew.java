/*
 * Shows the clock cards from a caller-supplied list on a plain RecyclerView.Adapter, with card
 * size and padding handled by CardAdapterHelper. onCreateViewHolder inflates the card and lets the
 * helper set its width, and onBindViewHolder pads it by position before filling it. Filling covers
 * the image, the day label, a one-row audio list, the collapse state from isOpen, and the timer
 * and button labels from isToDay and isClock. Each bind also records its audio adapter in the
 * public adapters list and updates lastPosition, while the expand and collapse buttons update
 * openPosition.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter2;
import com.torbebex.client.utils.CountDownTimerUtils;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.CardAdapterHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter for the clock cards, sized by CardAdapterHelper. The constructors set
 * items, cardHelper and adapters, which binding dereferences directly.
 */
public class ClockListAdapterNew extends RecyclerView.Adapter{
    private List<ClockListData.DataBean.ClockDomainListBean> items;
    private ItemClickListener itemClickListener;
    /**
     * One AudioAdapter2 is appended per bind, in bind order. Its indices therefore follow binding
     * calls, not item positions, and it can hold several adapters for one item after rebinding.
     */
    public List<AudioAdapter2> adapters;
    private CardAdapterHelper cardHelper;
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    /**
     * Position of the card last expanded with load-more, or -1 after a collapse; it starts at 0.
     */
    private int openPosition;
    /**
     * Index into adapters of the audio adapter made when the last item was bound with audio. It is
     * left unchanged when that item has none.
     */
    private int lastPosition;

    public ClockListAdapterNew(MvpBaseActivity activity, List<ClockListData.DataBean.ClockDomainListBean> items,
                               ItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.adapters = new ArrayList<>();
        this.cardHelper = new CardAdapterHelper();
    }

    public ClockListAdapterNew(MvpBaseFragment fragment, List<ClockListData.DataBean.ClockDomainListBean> items,
                               ItemClickListener itemClickListener) {
        // Passing null as the activity makes bindHolder take its context from the fragment
        // instead; the cast selects the activity constructor.
        this((MvpBaseActivity) null, items, itemClickListener);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // items is used directly, so it must not be null, and changes the caller makes to that
        // list show up here after a notify.
        return items.size();
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach it. updateItemWidth then
        // sizes it against the parent before the holder binds its views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clockcard, parent, false);
        cardHelper.updateItemWidth(parent,view);
        return new ViewHolder(view, itemClickListener);
    }

    public void bindHolder(final ViewHolder holder, final int position) {



        // Padding is recomputed on every bind from the position and the item count, because a
        // recycled view may have served another position.
        cardHelper.applyPositionPadding( holder.itemView, position ,getItemCount()) ;




        GlideUtil.loadUrl(items.get(position).getImage(), holder.ivIcon);
        // For example, an hmDay of 3 gives the label DAY3.
        holder.tvDay.setText("DAY"+items.get(position).getHmDay());
        ArrayList<AudioData> audioDatas = new ArrayList<>();
        // With the fragment constructor the activity is null, so the LayoutManager gets the
        // fragment's context.
        if(activity!=null){
            holder.voiceRv.setLayoutManager(new LinearLayoutManager(activity));
        }else{
            holder.voiceRv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }
        AudioAdapter2 adapter = new AudioAdapter2();
        holder.voiceRv.setAdapter(adapter);
        adapters.add(adapter);
        if (items.get(position).getAudioData() != null) {
            audioDatas.add(items.get(position).getAudioData());
            adapter.update(audioDatas);
            // With 5 items, binding position 4 with audio after 12 earlier binds stores 12, the
            // index of the adapter just added.
            if (position ==items.size()-1){
                lastPosition  =adapters.size()-1;

            }
        } else {
            // Items without audio get a placeholder AudioData with an empty string and 0, so the
            // inner list still shows one row.
            audioDatas.add(new AudioData("", 0));
            adapter.update(audioDatas);
        }

        // Both button visibilities are set in each branch because a reused holder may come from a
        // card in the other state. 9 and 30 are the collapsed and expanded line limits.
        if (items.get(position).getIsOpen() == 0) {
            holder.tvContent.setMaxLines(9);
            holder.tvContent.setText(items.get(position).getContent());
            holder.tvLoadMore.setVisibility(View.VISIBLE);
            holder.tvUp.setVisibility(View.GONE);
        } else {
            holder.tvContent.setMaxLines(30);
            holder.tvContent.setText(items.get(position).getContent());
            holder.tvLoadMore.setVisibility(View.GONE);
            holder.tvUp.setVisibility(View.VISIBLE);
        }
        holder.tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state lives in the bean, so when notifyDataSetChanged rebinds every
                // card, this one takes the expanded branch. The position used is the value
                // captured when this listener was set.
                items.get(position).setIsOpen(1);
                openPosition =position;
                notifyDataSetChanged();

            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items.get(position).setIsOpen(0);
                openPosition =-1;
                notifyDataSetChanged();
            }
        });

        if (items.get(position).getIsToDay() == 1) {


            // Resets colors left by a past-day bind before starting the countdown on tvTime, with
            // the ended label as its end text.
            holder.tvTime.setTextColor(holder.defaultTimeColors);
            CountDownTimerUtils.getTimer(CountDownTimerUtils.getMiao(), holder.tvTime, "已结束");

            holder.tvOld.setVisibility(View.GONE);
            if (items.get(position).getIsClock() == 1) {
                holder.tvNow.setText("今日已打卡");
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvNow.setText("立即打卡");
                holder.tvTime.setVisibility(View.VISIBLE);

            }
        } else {
            // Past days set tvTime to the ended label in blue and show tvOld.
            holder.tvTime.setText("已结束");
            holder.tvTime.setTextColor(Color.parseColor("#3194f7"));
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvOld.setVisibility(View.VISIBLE);
            holder.tvNow.setText("回到今日");
        }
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
         * Saved from the freshly bound tvTime, before any bind recolors it.
         */
        final ColorStateList defaultTimeColors;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            defaultTimeColors = tvTime.getTextColors();

            // tvOld and tvNow clicks go to the holder itself as the BaseViewHolder listener, which
            // was given itemClickListener.
            tvOld.setOnClickListener(this);
            tvNow.setOnClickListener(this);
        }
    }


}
