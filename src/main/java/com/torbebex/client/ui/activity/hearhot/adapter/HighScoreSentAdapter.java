/*
 * Shows a list of sentences, one per row. createCustomViewHolder inflates item_highscoresent into
 * a ViewHolder whose constructor binds its TextView. bindView casts the item at each position to
 * FrameSentencesBean and sets the view's text to its sentence. The data must hold only
 * FrameSentencesBean items, or binding throws ClassCastException.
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

public class HighScoreSentAdapter extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindSentence((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return inflateSentenceHolder(viewGroup, i);
    }

    public ViewHolder inflateSentenceHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(getView(R.layout.item_highscoresent, viewGroup));
    }

    protected void bindSentence(final ViewHolder viewHolder, final int position) {
        // The row has only this one view, so rebinding a recycled holder just replaces the text
        // and no other state needs resetting.
        viewHolder.tvHighscoresent.setText(((FrameGuidenceContentData.DataBean.FrameSentencesBean) getItem(position)).getSentence());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_highscoresent)
        TextView tvHighscoresent;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
