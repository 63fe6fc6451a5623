/*
 * Lists top-level categories, each showing a name and an English name, with up to two of its
 * gambit types beneath. The constructor hands an ItemClickListener to BaseAdapter.
 * createCustomViewHolder inflates item_hear_hot and passes that listener to the ViewHolder, which
 * sets itself as click handler on both sub-rows. bindView casts the item to TopGambitTypesBean and
 * shows zero, one or two sub-rows, depending on how many gambit types it has.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyListData;

public class HearHotListAdapter extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindHearHot((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return inflateHearHotHolder(viewGroup, i);
    }

    public HearHotListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public ViewHolder inflateHearHotHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(getView(R.layout.item_hear_hot, viewGroup), getItemClickListener());
    }

    protected void bindHearHot(final ViewHolder viewHolder, final int position) {
        // Joining with "" turns a null name into the text "null" rather than passing null to
        // setText.
        viewHolder.tvItem.setText("" + ((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getName());
        viewHolder.tvItemEn.setText("" + ((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getEnName());
        // A null or empty gambit type list hides the whole sub-row block. Any other list shows the
        // block and fills the first row from element 0.
        if (((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes() != null && ((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().size() > 0) {
            viewHolder.rlSpealAll.setVisibility(View.VISIBLE);

            viewHolder.tvItem1Cn.setText(((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().get(0).getName());
            viewHolder.tvItem1En.setText(((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().get(0).getEnName());

            // With exactly one gambit type, the divider and second row are hidden. With two or
            // more, both are shown and filled from element 1, and types past the second are not
            // displayed. Holders are recycled, so each branch sets visibility itself; otherwise a
            // holder last bound to a two-type item would still show a stale second row.
            if (((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().size() < 2) {
                viewHolder.tvCenterLine.setVisibility(View.GONE);
                viewHolder.rlItem2.setVisibility(View.GONE);
            } else {
                viewHolder.tvCenterLine.setVisibility(View.VISIBLE);
                viewHolder.rlItem2.setVisibility(View.VISIBLE);
                viewHolder.tvItem2Cn.setText(((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().get(1).getName());
                viewHolder.tvItem2En.setText(((FrequencyListData.DataBean.TopGambitTypesBean) getItem(position)).getGambitTypes().get(1).getEnName());
            }
        } else {
            viewHolder.rlSpealAll.setVisibility(View.GONE);
        }

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.tv_item_en)
        TextView tvItemEn;
        @BindView(R.id.tv_item1_cn)
        TextView tvItem1Cn;
        @BindView(R.id.tv_item1_en)
        TextView tvItem1En;
        @BindView(R.id.tv_item2_cn)
        TextView tvItem2Cn;
        @BindView(R.id.tv_item2_en)
        TextView tvItem2En;
        @BindView(R.id.tv_center_line)
        TextView tvCenterLine;
        @BindView(R.id.rl_item1)
        LinearLayout rlItem1;
        @BindView(R.id.rl_item2)
        LinearLayout rlItem2;
        @BindView(R.id.rl_speal_all)
        LinearLayout rlSpealAll;

        /**
         * Only the two sub-rows get this holder as their click listener; taps elsewhere in the
         * item are not registered here.
         */
        ViewHolder(final View itemView, ItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            ButterKnife.bind(this, itemView);
            rlItem1.setOnClickListener(this);
            rlItem2.setOnClickListener(this);
        }

    }
}
