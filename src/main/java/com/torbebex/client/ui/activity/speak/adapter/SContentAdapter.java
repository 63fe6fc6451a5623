/*
 * Feeds a RecyclerView list of experience entries using two row layouts. When a clock hint is set,
 * row 0 uses the sign-in layout, with a dismissable strip that opens ClockDetailActivity, and
 * every other data row uses the plain layout. getItemViewType picks the type,
 * createTypedViewHolder inflates the matching holder, and bindView fills the title, tags, progress
 * and exam count from the entry at the same position. setClockHint and setSelectedPosition store
 * state that bindView reads, and both trigger the rebinding that shows it.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.eventbus.CancelTopSignEvent;
import com.torbebex.client.ui.activity.clock.ClockDetailActivity;
import com.torbebex.client.widgets.ShanXinView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class SContentAdapter extends BaseMixtureAdapter<ReadExpDetailData.DataBean.ExperienceListBean> {
    private String className = SContentAdapter.class.getName();
    /**
     * Filled only by SContentAdapter_ViewBinding; the rows use their holders' views.
     */
    TextView tag1;
    TextView tag2;
    TextView title;
    ImageView speakCollect;
    TextView adress;
    ImageView ivPresent;
    ImageView ivHot;
    ShanXinView shanxin;

    /**
     * Index of the row whose title is drawn in the highlight colour; -1 means no row is
     * highlighted.
     */
    private int selectedPosition =-1;
    /**
     * Rebinds every row rather than just the new one, since the previously highlighted row must
     * also get its normal title colour back.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTypedViewHolder(parent, viewType);
    }

    public SContentAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }


    /**
     * Both branches apply the same per-entry rules to their holder, and the sign branch also wires
     * up the strip. Every view is set in both its shown and its hidden case because holders are
     * reused across positions and would otherwise keep a previous row's state.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof SignViewHolder) {
            SignViewHolder signHolder = (SignViewHolder) holder;
            // Hiding the strip only affects this holder's view; the CancelTopSignEvent posted on
            // the default EventBus is left to its subscribers.
            signHolder.ivCloseSign.setOnClickListener(v -> {
                signHolder.rlSpeakSign.setVisibility(View.GONE);
                EventBus.getDefault().post(new CancelTopSignEvent());
            });
            // clockHint is non-null here as long as it was still set when this row's type was
            // chosen; the empty-string prefix makes a null title show as "null".
            signHolder.tvSpeaksign.setText("" + clockHint.getTitle());
            // The listener reads clockHint at click time, not at bind time.
            signHolder.rlSpeakSign.setOnClickListener(v -> {
                MobclickAgent.onEvent(getContext(), "Oral_card_guide_strip");
                Bundle bundle = new Bundle();
                // The hint's clock type reaches ClockDetailActivity under the key ftypeId.
                bundle.putInt("ftypeId", clockHint.getClockType());
                Intent intent = new Intent(getContext(), ClockDetailActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });

            // Only the row equal to selectedPosition gets #5875df; all others get #333333,
            // including every row while it is -1.
            if (selectedPosition != -1&&selectedPosition==position){
                signHolder.title.setTextColor(Color.parseColor("#5875df"));
            }else  {
                signHolder.title.setTextColor(Color.parseColor("#333333"));
            }


            // With a topic count of 0, both tvQNum and ivFinish are hidden. Example: 3 of 5
            // completed shows "3/5", while 5 of 5 hides the count and shows the finish icon.
            if (getData().get(position).getExperienceTopicCount() != 0) {
                signHolder.tvQNum
                        .setText(getData().get(position).getExperienceCompleted() + "/" + getData().get(position).getExperienceTopicCount());
                if (getData().get(position).getExperienceCompleted() == getData().get(position).getExperienceTopicCount()) {
                    signHolder.tvQNum.setVisibility(View.GONE);
                    signHolder.ivFinish.setVisibility(View.VISIBLE);


                } else {
                    signHolder.ivFinish.setVisibility(View.GONE);
                    signHolder.tvQNum.setVisibility(View.VISIBLE);
                }

            } else {
                signHolder.tvQNum.setVisibility(View.GONE);
                signHolder.ivFinish.setVisibility(View.GONE);
            }


            // TextUtils.isEmpty treats null and "" alike, so either one hides the gambit tag.
            if (!TextUtils.isEmpty(getData().get(position).getGambit())) {
                signHolder.tag1.setVisibility(View.VISIBLE);
                signHolder.tag1.setText(getData().get(position).getGambit());
            } else {
                signHolder.tag1.setVisibility(View.GONE);
            }

            /*内容*/
            if (getData().get(position).getTitle() != null) {
                // Rows are numbered from 1: position + 1 is added as integers before "." is
                // appended, so position 0 with title Part One reads "1.Part One". A null title
                // falls back to the theme.
                signHolder.title.setText(position + 1 + "." + getData().get(position).getTitle());
            } else {
                signHolder.title.setText(position + 1 + "." + getData().get(position).getTheme());
            }
            //判断是否是新题
            if (getData().get(position).getIsNewPost() == 1) {
                // Only the exact value 1 shows the new-topic tag; any other value hides it.
                signHolder.tag2.setVisibility(View.VISIBLE);
            } else {
                signHolder.tag2.setVisibility(View.GONE);
            }

            // A count of 0 hides the label; otherwise the count is put in front of the fixed
            // suffix, so 12 gives "12人确认考过".
            if (getItem(position).getExamedCount() != 0) {
                signHolder.adress.setVisibility(View.VISIBLE);
                signHolder.adress.setText(getItem(position).getExamedCount() + "" + "人确认考过");
            } else {
                signHolder.adress.setVisibility(View.GONE);
            }

           // Quarter numbers 1, 2 and 3 each show their own month-range label; 0, negative values
           // or anything above 3 hide the tag.
           if (getItem(position).getQuarterNum() == 1) {
                signHolder.tag3.setVisibility(View.VISIBLE);


                signHolder.tag3.setText("1-4月");
            } else if (getItem(position).getQuarterNum() == 2) {

                    signHolder.tag3.setVisibility(View.VISIBLE);

                signHolder.tag3.setText("5-8月");
            } else if (getItem(position).getQuarterNum() == 3) {
               signHolder.tag3.setVisibility(View.VISIBLE);


                signHolder.tag3.setText("9-12月");
            } else {
                signHolder.tag3.setVisibility(View.GONE);
            }
        } else {
            // Any holder that is not a SignViewHolder is cast to ViewHolder. This branch repeats
            // the sign branch's rules without the strip and its listeners.
            SContentAdapter.ViewHolder viewHolder = (ViewHolder) holder;
            if (getData().get(position).getExperienceTopicCount() != 0) {
                viewHolder.tvQNum
                        .setText(getData().get(position).getExperienceCompleted() + "/" + getData().get(position).getExperienceTopicCount());
                if (getData().get(position).getExperienceCompleted() == getData().get(position).getExperienceTopicCount()) {
                    viewHolder.tvQNum.setVisibility(View.GONE);
                    viewHolder.ivFinish.setVisibility(View.VISIBLE);


                } else {
                    viewHolder.ivFinish.setVisibility(View.GONE);
                    viewHolder.tvQNum.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.tvQNum.setVisibility(View.GONE);
                viewHolder.ivFinish.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(getData().get(position).getGambit())) {
                viewHolder.tag1.setVisibility(View.VISIBLE);
                viewHolder.tag1.setText(getData().get(position).getGambit());
            } else {
                viewHolder.tag1.setVisibility(View.GONE);
            }



            if (selectedPosition != -1&&selectedPosition==position){
                viewHolder.title.setTextColor(Color.parseColor("#5875df"));
            }else {
                viewHolder.title.setTextColor(Color.parseColor("#333333"));
            }

            /*内容*/
            if (getData().get(position).getTitle() != null) {
                viewHolder.title.setText(position + 1 + "." + getData().get(position).getTitle());
            } else {
                viewHolder.title.setText(position + 1 + "." + getData().get(position).getTheme());
            }
            //判断是否是新题
            if (getData().get(position).getIsNewPost() == 1) {
                viewHolder.tag2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tag2.setVisibility(View.GONE);
            }

            if (getItem(position).getExamedCount() != 0) {
                viewHolder.adress.setVisibility(View.VISIBLE);
                viewHolder.adress.setText(getItem(position).getExamedCount() + "" + "人确认考过");
            } else {
                viewHolder.adress.setVisibility(View.GONE);
            }


            if (getItem(position).getQuarterNum() == 1) {
                viewHolder.tag3.setVisibility(View.VISIBLE);


                viewHolder.tag3.setText("1-4月");
            } else if (getItem(position).getQuarterNum() == 2) {

                viewHolder.tag3.setVisibility(View.VISIBLE);

                viewHolder.tag3.setText("5-8月");
            } else if (getItem(position).getQuarterNum() == 3) {
                viewHolder.tag3.setVisibility(View.VISIBLE);


                viewHolder.tag3.setText("9-12月");
            } else {
                viewHolder.tag3.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Maps view type 0 to the sign layout and type 1 to the plain layout, passing the adapter's
     * click listener to each holder; the types come from getItemViewType.
     */
    public BaseViewHolder createTypedViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = getView(R.layout.item_speakcontent1, parent);
                return new SignViewHolder(view, getItemClickListener());
            case 1:
                View view2 = getView(R.layout.item_speakcontent, parent);
                return new ViewHolder(view2, getItemClickListener());

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row carries the sign-in strip while a clock hint is set
        if (position == 0 && clockHint != null) {
            return 0;
        }
        // Positions at or beyond the data size are left to the base class to classify.
        if (position < getData().size()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Null means there is no sign row, so getItemViewType gives position 0 the plain type.
     */
    private ReadExpDetailData.DataBean.ClockHintBean clockHint;
    /**
     * Only row 0 depends on the hint, so only that row is refreshed. RecyclerView asks again for
     * its view type on the change, so setting or clearing the hint switches the row between the
     * two layouts.
     */
    public void setClockHint(ReadExpDetailData.DataBean.ClockHintBean clockHint) {
        this.clockHint = clockHint;
        notifyItemChanged(0);
    }

    /**
     * Holder for the plain row. Its fields are filled by ButterKnife.bind in the constructor, so
     * they can be used only after the constructor returns.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.speak_collect)
        ImageView speakCollect;
        @BindView(R.id.tv_q_num)
        TextView tvQNum;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.tag3)
        TextView tag3;
        @BindView(R.id.adress)
        TextView adress;


        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // The holder itself handles clicks on the whole row.
            view.setOnClickListener(this);
        }
    }


    /**
     * Holder for row 0 while a clock hint is set: the plain row's views plus the sign strip and
     * the rlSpeakAll container.
     */
    public class SignViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_speaksign)
        TextView tvSpeaksign;
        @BindView(R.id.iv_close_sign)
        ImageView ivCloseSign;
        @BindView(R.id.rl_speak_sign)
        RelativeLayout rlSpeakSign;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.speak_collect)
        ImageView speakCollect;
        @BindView(R.id.tv_q_num)
        TextView tvQNum;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.tag3)
        TextView tag3;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.rl_speak_all)
        ShadowLinearLayout rlSpeakAll;


        public SignViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // Here the holder handles clicks on rlSpeakAll rather than on the root view; the strip
            // and its close icon get their own listeners in bindView.
            rlSpeakAll.setOnClickListener(this);
        }
    }


}
