/*
 * Shows a list of sections as RecyclerView rows. Each row has a title, an optional difficulty
 * label, a read-state tag and a collect icon. The base adapter asks createCustomViewHolder for
 * holders, which delegates to createTypedViewHolder by view type, and it calls bindView for each
 * position to fill them from the section list. getItemViewType returns 1 for every position from 0
 * up, so rows are built as ViewHolder, the only type bindView fills. Each holder takes row clicks
 * and is given the listener passed to the adapter's constructor.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionListData;

public class TabItemRvListAdapter extends BaseMixtureAdapter<NewSectionListData.DataBean.TestsBean.SectionsBean> {
    @BindView(R.id.read_collect_iv)
    ImageView readCollectIv;
    @BindView(R.id.read_practice_title)
    TextView readPracticeTitle;
    @BindView(R.id.read_tag1)
    TextView readTag1;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTypedViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // An offer title is shown only when it is non-null and non-empty. Otherwise the title
            // falls back to "Section" plus the section number, so section 3 shows "Section3" with
            // no space.
            if ((getData().get(position).getOfferTitle() != null)&&(!"".equals(getData().get(position).getOfferTitle()))) {
                viewHolder.readPracticeTitle.setText(getData().get(position).getOfferTitle());
            } else {
                viewHolder.readPracticeTitle.setText("Section" + getData().get(position).getSectionNum());
            }
            // Level 0 hides the difficulty label entirely, and levels 1, 2 and 3 each set one of
            // three fixed texts.
            if(getItem(position).getLevel() != 0){
                viewHolder.tvDiff.setVisibility(View.VISIBLE);
                switch (getItem(position).getLevel()){
                    case 1:
                        viewHolder.tvDiff.setText("易");
                        break;
                    case 2:
                        viewHolder.tvDiff.setText("中");
                        break;
                    case 3:
                        viewHolder.tvDiff.setText("难");
                        break;
                }
            }else{
                viewHolder.tvDiff.setVisibility(View.GONE);
            }
            // Both branches set text, colour and background together, because a recycled row keeps
            // whatever the previous item left in these views.
            if (getItem(position).isIsRead()) {
                viewHolder.readTag1.setText("已读");
                viewHolder.readTag1.setTextColor(Color.parseColor("#b3b3b3"));
                viewHolder.readTag1.setBackgroundResource(R.drawable.bg_read_readed);
            } else {
                viewHolder.readTag1.setText("未读");
                viewHolder.readTag1.setBackgroundResource(R.drawable.bg_read_unread);
                viewHolder.readTag1.setTextColor(Color.parseColor("#5076e6"));
            }
            // The icon is set in both cases so that a reused row shows this item's collect state.
            if (getItem(position).isIsCollect()) {
                viewHolder.readCollectIv.setImageResource(R.drawable.collect_yellow190524);
            } else {
                viewHolder.readCollectIv.setImageResource(R.drawable.collect_grey190524);
            }
        }
    }

    /**
     * The listener goes to the base adapter and reaches each holder through getItemClickListener.
     */
    public TabItemRvListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * View type 0 inflates the head layout and type 1 the normal row layout. Any other type
     * returns null.
     */
    public BaseViewHolder createTypedViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeadViewHolder(getView(R.layout.item_read_practicelist1_head, parent), getItemClickListener());
            case 1:
                return new ViewHolder(getView(R.layout.item_read_practicelist1, parent), getItemClickListener());
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position of 0 or more gives type 1, so super is consulted only for negative
        // positions.
        return position > -1 ? 1 : super.getItemViewType(position);
    }

    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.read_tag1)
        TextView readTag1;
        @BindView(R.id.read_collect_iv)
        ImageView readCollectIv;
        @BindView(R.id.read_practice_title)
        TextView readPracticeTitle;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class. Setting
         * this holder as the row's click listener sends taps anywhere on the row to its onClick.
         */
        HeadViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.read_tag1)
        TextView readTag1;
        @BindView(R.id.read_collect_iv)
        ImageView readCollectIv;
        @BindView(R.id.read_practice_title)
        TextView readPracticeTitle;
        @BindView(R.id.tv_diff)
        TextView tvDiff;

        /**
         * The binding works the same way as in the head holder but adds the difficulty label, and
         * the whole row is again clickable.
         */
        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
