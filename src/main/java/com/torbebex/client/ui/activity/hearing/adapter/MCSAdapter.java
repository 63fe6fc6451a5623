package com.torbebex.client.ui.activity.hearing.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;

/**
 * Adapter for choice rows. Each item is a QuestionData.QuestionBean, shown as one
 * item_single_choose row whose background carries the selection state.
 */
public class MCSAdapter extends BaseAdapter {
    private boolean showAnswer;

    public MCSAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Shows or hides the right answers on the rows.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder only ever builds this class's ViewHolder.
        bindChoice((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(getView(R.layout.item_single_choose,parent),getItemClickListener());
    }

    /**
     * With showAnswer set, the correct option always gets the true background, checked or not. A
     * checked wrong option gets the false one and an unchecked wrong one stays unselected.
     * Otherwise only checked versus unchecked shows.
     */
    protected void bindChoice(ViewHolder holder, int position){
        QuestionData.QuestionBean questions = (QuestionData.QuestionBean) getItem(position);
        holder.tvChoose.setText(questions.getQ());
        if (showAnswer){
            if (questions.isCheck()){
                if (questions.isAnswer()){
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                }else{
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                }
            }else{
                if (questions.isAnswer()){
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                }else{
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
                }
            }
        }else{
            if (questions.isCheck()){
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal);
            }else{
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_choose)
        TextView tvChoose;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView,listener);
            ButterKnife.bind(this,itemView);
            // Row clicks go to the holder itself, which was given the adapter's item click
            // listener.
            itemView.setOnClickListener(this);
        }
    }

}
