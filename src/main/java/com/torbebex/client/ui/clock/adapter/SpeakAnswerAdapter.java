/*
 * Shows question-and-answer rows in which each Integer item is a fold state: 0 shows only the
 * question with a down arrow, and any other value shows the title, the answer and an up arrow.
 * Text comes from the titles and contents lists by adapter position, and clicks on either arrow
 * are forwarded so the host can change an item's state.
 */
package com.torbebex.client.ui.clock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;

import java.util.ArrayList;
import java.util.List;

public class SpeakAnswerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public final String logTag = SpeakAnswerAdapter.class.getName();
    /**
     * Both lists are indexed by adapter position, so each must have at least as many entries as
     * the data list, or get throws.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> contents = new ArrayList<>();


    public SpeakAnswerAdapter(@Nullable List<Integer> data, ArrayList<String> title, ArrayList<String> content) {
        super(R.layout.item_speak_answer, data);
        // The elements are copied into this adapter's own lists, so later changes to the caller's
        // lists do not show here; a null argument leaves the list empty.
        if (title != null) {
            this.titles.addAll(title);
        }
        if (content != null) {
            this.contents.addAll(content);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer item) {
        LogUtil.d(logTag, "convert");

        TextView tvTitle = helper.getView(R.id.tv_answer_title);
        TextView tvContent = helper.getView(R.id.tv_answer_content);
        TextView tvQuestion = helper.getView(R.id.tv_answer_question);
        ImageView ivUp = helper.getView(R.id.iv_up);
        ImageView ivDown = helper.getView(R.id.iv_down);
        // An item of 0 is the folded state, and it reads only titles; contents is read only when
        // an item is unfolded.
        if (item == 0) {
            ivUp.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(titles.get(helper.getAdapterPosition()));
            ivDown.setVisibility(View.VISIBLE);
        } else {
            ivUp.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contents.get(helper.getAdapterPosition()));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titles.get(helper.getAdapterPosition()));
            tvQuestion.setVisibility(View.GONE);
            ivDown.setVisibility(View.GONE);
        }
        // Both arrows are registered on every bind, but only the visible one can receive a click.
        helper.addOnClickListener(R.id.iv_up, R.id.iv_down);
    }
}
