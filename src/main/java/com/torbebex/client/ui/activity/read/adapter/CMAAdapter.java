/*
 * Lists answer choices, each a QuestionData.QuestionBean, in item_single_choose rows and colours
 * every row from its selected and right flags. With showResult off, only the selection is shown.
 * With it on, every right choice is marked correct, and a selected wrong choice is marked false.
 * Row clicks reach the ItemClickListener given to the constructor through BaseViewHolder, which
 * the holder installs as the row's click listener.
 */
package com.torbebex.client.ui.activity.read.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;

public class CMAAdapter extends BaseAdapter {

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Passing this requires BaseViewHolder to be a View.OnClickListener, and the whole row
            // becomes clickable.
            itemView.setOnClickListener(this);
        }
    }

    // when set, choices are coloured by correctness instead of by selection only
    private boolean showResult = false;

    public CMAAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected void bindView(BaseViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_single_choose, parent), getItemClickListener());
    }

    protected void bindViewHolder(ViewHolder holder, int position) {
        // The cast assumes every item is a QuestionBean; any other item type throws
        // ClassCastException here.
        QuestionData.QuestionBean choose = (QuestionData.QuestionBean) getItem(position);
        holder.tvChoose.setText(choose.getContent());
        // For example, a selected right choice and an unselected right choice both get the correct
        // background, a selected wrong choice gets the false background, and an unselected wrong
        // choice stays plain.
        if(showResult) {
            if(choose.isSelected()) {
                if(choose.isRight()) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                }
            } else {
                if(choose.isRight()) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
                }
            }
        } else {
            if(choose.isSelected()) {
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal);
            } else {
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
            }
        }
    }

    public boolean getShowResult() {
        return showResult;
    }

    /**
     * Only the flag changes; rows already on screen keep their colours until they are bound again.
     */
    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }
}
