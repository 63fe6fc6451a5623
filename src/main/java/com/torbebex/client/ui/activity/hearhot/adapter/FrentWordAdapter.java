/*
 * Shows a list of vocabulary entries, each row giving a word's English text and its Chinese text.
 * BaseAdapter calls createCustomViewHolder, which inflates item_frentword into a ViewHolder that
 * binds the two text views. It then calls bindView for each position, which casts that position's
 * item to FrameVocabularysBean and copies its two strings into the views. Any item of another type
 * makes binding fail at the cast.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;

public class FrentWordAdapter extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindFrentWord((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return inflateFrentWordHolder(viewGroup, i);
    }

    public ViewHolder inflateFrentWordHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(getView(R.layout.item_frentword, viewGroup));
    }

    protected void bindFrentWord(final ViewHolder viewHolder, final int position) {
        // The item is fetched separately for each text view, so both calls must see the same bean
        // at this position while binding runs.
        viewHolder.tvFrentword.setText(((FrameGuidenceContentData.DataBean.FrameVocabularysBean) getItem(position)).
                getEnVocabulary());
        viewHolder.tvFrentwordTrans.setText(((FrameGuidenceContentData.DataBean.FrameVocabularysBean) getItem(position)).getCnVocabulary());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_frentword)
        TextView tvFrentword;
        @BindView(R.id.tv_frentword_trans)
        TextView tvFrentwordTrans;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
