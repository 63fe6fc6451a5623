/*
 * Shows question items, one per row, each marked with its place in the list.
 * createCustomViewHolder inflates scene_hrv_item into a ViewHolder that binds three views.
 * bindView casts the item at a position to QuestionsListBean, writes its question text and writes
 * a counter against the data size. Only the index and content views are filled here.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyDetailData;

public class HScrollRvAdapter0 extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindSceneQuestion((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return inflateSceneHolder(viewGroup, i);
    }

    public ViewHolder inflateSceneHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(getView(R.layout.scene_hrv_item, viewGroup));
    }

    protected void bindSceneQuestion(ViewHolder viewHolder, int position) {
        // position is zero-based, so with five items the first row reads "1/5". Because + groups
        // left to right, position + 1 is summed as an int before the string is joined.
        viewHolder.currentIndex.setText(position + 1 + "/" + getData().size());
        viewHolder.currentContent.setText(((FrequencyDetailData.DataBean.QuestionsListBean) getData().get(position)).
                getQuestions());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.current_index)
        TextView currentIndex;
        @BindView(R.id.current_content)
        TextView currentContent;
        @BindView(R.id.iv_next)
        ImageView ivNext;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
