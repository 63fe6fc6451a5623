/*
 * Binds synonym entries into rows that show each word and its description, and clears either text
 * when the value is missing.
 */
package com.torbebex.client.ui.homework.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkDetailBean;

import java.util.List;

/**
 * Display-only adapter that registers no child clicks and keeps no selection state.
 */
public class HomeworkSynonymAdapter extends BaseQuickAdapter<HomeworkDetailBean.DataBean.SynonymsForListBean, BaseViewHolder> {

    public HomeworkSynonymAdapter(List<HomeworkDetailBean.DataBean.SynonymsForListBean> data) {
        super(R.layout.item_homework_synonym, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeworkDetailBean.DataBean.SynonymsForListBean item) {
        TextView wordTv = helper.getView(R.id.mTvWord);
        TextView wordDescTv = helper.getView(R.id.mTvWordDesc);

        // A null or empty word or description is written as empty text, so a recycled row never
        // keeps an earlier synonym's values.
        if (!TextUtils.isEmpty(item.getWord())) {
            wordTv.setText(item.getWord());
        } else {
            wordTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getWordDesc())) {
            wordDescTv.setText(item.getWordDesc());
        } else {
            wordDescTv.setText("");
        }
    }
}
