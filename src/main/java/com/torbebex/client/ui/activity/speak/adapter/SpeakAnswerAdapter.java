/*
 * Shows a list of answers that each switch between two states. Collapsed, a row shows the question
 * with a down arrow; expanded, it shows the title, content and an up arrow. The base adapter's
 * item at each position holds the expansion flag, while setTitles and setContents supply parallel
 * text lists that are read by the same position.
 */
package com.torbebex.client.ui.activity.speak.adapter;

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

import java.util.ArrayList;

public class SpeakAnswerAdapter extends BaseAdapter {
    private String className = SpeakAnswerAdapter.class.getName();

    /**
     * Both lists are indexed by adapter position, so each must hold at least as many entries as
     * the adapter has items, or get throws.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> contents = new ArrayList<>();

    public SpeakAnswerAdapter(ItemClickListener listener) {
        super(listener);
    }

    /**
     * Neither setter notifies the adapter, so rows already drawn keep their old text until they
     * are rebound.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTypedViewHolder(parent, viewType);
    }

    /**
     * Ignores viewType, since every row uses the one answer layout.
     */
    public BaseViewHolder createTypedViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_speak_answer, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindAnswer((SpeakAnswerAdapter.ViewHolder) holder, position);
    }

    protected void bindAnswer(SpeakAnswerAdapter.ViewHolder holder, int position) {
        // The title is written to both the expanded title and the collapsed question text, so the
        // two states show the same heading.
        holder.tvAnswerTitle.setText(titles.get(position));
        holder.tvAnswerContent.setText(contents.get(position));
        holder.tvAnswerQuestion.setText(titles.get(position));

        //0表示收起
        if ((int) getItem(position) == 0) {
            // The item must unbox as an Integer; only 0 takes this collapsed branch, and any other
            // value, not just 1, expands the row.
            holder.ivUp.setVisibility(View.GONE);
            holder.tvAnswerContent.setVisibility(View.GONE);
            holder.tvAnswerTitle.setVisibility(View.GONE);
            holder.tvAnswerQuestion.setVisibility(View.VISIBLE);
            holder.ivDown.setVisibility(View.VISIBLE);

        }

        //1表示展开
        else {

            holder.ivUp.setVisibility(View.VISIBLE);
            holder.tvAnswerContent.setVisibility(View.VISIBLE);
            holder.tvAnswerTitle.setVisibility(View.VISIBLE);
            holder.tvAnswerQuestion.setVisibility(View.GONE);
            holder.ivDown.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_down)
        ImageView ivDown;
        @BindView(R.id.tv_answer_question)
        TextView tvAnswerQuestion;
        @BindView(R.id.iv_up)
        ImageView ivUp;
        @BindView(R.id.tv_answer_title)
        TextView tvAnswerTitle;
        @BindView(R.id.tv_answer_content)
        TextView tvAnswerContent;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // The holder handles clicks on both arrows; the row body itself gets no listener here.
            ivDown.setOnClickListener(this);
            ivUp.setOnClickListener(this);
        }
    }
}
