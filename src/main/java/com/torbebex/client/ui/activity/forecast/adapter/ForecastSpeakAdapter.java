/*
 * Shows a numbered list of experience items in a RecyclerView, one item_speakcontent row per item.
 * The base adapter's createCustomViewHolder and bindView hooks forward here to inflateViewHolder,
 * which builds a ViewHolder with its fields bound, and fillViewHolder, which fills a row from the
 * item at its position. Every optional view is set to visible in one branch and gone in the other,
 * so a reused row never keeps the state of the item it showed before.
 */
package com.torbebex.client.ui.activity.forecast.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;

/**
 * Rows are ExperienceListBean items.
 */
public class ForecastSpeakAdapter extends BaseAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {
    private String logTag = "SContentAdapter";

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        // The cast relies on createCustomViewHolder handing out this adapter's ViewHolder type for
        // every row.
        fillViewHolder((ViewHolder)baseViewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return this.inflateViewHolder(viewGroup,i);
    }

    public ForecastSpeakAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    protected void fillViewHolder(final ViewHolder holder, int position) {
        // A topic count of zero hides both progress views; otherwise completed and total are shown
        // as text such as "3/5", and when they are equal, as in 5/5, the finish icon replaces the
        // text.
        if (getData().get(position).getExperienceTopicCount() != 0) {
            holder.tvQNum.setText(getData().get(position).getExperienceCompleted() + "/" + getData().get(position).getExperienceTopicCount());
            if (getData().get(position).getExperienceCompleted() == getData().get(position).getExperienceTopicCount()) {
                holder.tvQNum.setVisibility(View.GONE);
                holder.ivFinish.setVisibility(View.VISIBLE);
            } else {
                holder.ivFinish.setVisibility(View.GONE);
                holder.tvQNum.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvQNum.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "", so tag1 is shown only when the gambit
        // has at least one character.
        if (!TextUtils.isEmpty(getData().get(position).getGambit())) {
            holder.tag1.setVisibility(View.VISIBLE);
            holder.tag1.setText(getData().get(position).getGambit());
        } else {
            holder.tag1.setVisibility(View.GONE);
        }
        // The title gets a 1-based number prefix: position 0 with title "X" shows "1.X". Only a
        // null title falls back to the theme, so an empty title shows just "1.".
        if (getData().get(position).getTitle() != null) {
            holder.title.setText((position + 1) +"."+ getData().get(position).getTitle());
        } else {
            holder.title.setText((position + 1) +"."+ getData().get(position).getTheme());
        }
        // The new-post badge is shown only when the flag is exactly 1; any other value hides it.
        if (getData().get(position).getIsNewPost() == 1) {
            holder.tag2.setVisibility(View.VISIBLE);
        } else {
            holder.tag2.setVisibility(View.GONE);
        }
        // A nonzero count is shown with its suffix, for example 12 becomes "12人确认考过"; zero hides
        // the view.
        if (getItem(position).getExamedCount() != 0) {
            holder.adress.setVisibility(View.VISIBLE);
            holder.adress.setText((getItem(position).getExamedCount()) + "人确认考过");
        } else {
            holder.adress.setVisibility(View.GONE);

        }
        // Quarter numbers 1, 2 and 3 each map to a four-month range label; any other value,
        // including 0, hides tag3.
        if (getItem(position).getQuarterNum() == 1) {
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag3.setText("1-4月");
        } else if (getItem(position).getQuarterNum() == 2) {
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag3.setText("5-8月");
        } else if (getItem(position).getQuarterNum() == 3) {
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag3.setText("9-12月");
        } else {
            holder.tag3.setVisibility(View.GONE);
        }
    }

    public BaseViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter's click listener is handed to each new holder, which passes it on to its
        // base class.
        return new ViewHolder(getView(R.layout.item_speakcontent, viewGroup),getItemClickListener());
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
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
        public ViewHolder(View itemView,ItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            // Fields are bound before the click listener is set, and the holder itself, through
            // its base class, handles clicks on the whole row.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }
    }

}
