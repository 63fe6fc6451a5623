/*
 * Lists vocabulary entries, binding each entry's English text and Chinese text into two labels.
 * FrameGuideContentAdapter creates it inside its type-2 row and passes its vocabularies field as
 * the data, one row per entry.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;

import java.util.List;

public class FrameWordAdapter extends BaseQuickAdapter<FrameGuidenceContentData.DataBean.FrameVocabularysBean, BaseViewHolder> {

    public final String tag = FrameWordAdapter.class.getName();

    public FrameWordAdapter(@Nullable List<FrameGuidenceContentData.DataBean.FrameVocabularysBean> data) {
        super(R.layout.item_frame_word, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FrameGuidenceContentData.DataBean.FrameVocabularysBean item) {

        LogUtil.d(tag, "convert");

        // A null or empty value is bound as "", so a missing word shows a blank label.
        helper.setText(R.id.tv_frame_word, !TextUtils.isEmpty(item.getEnVocabulary()) ? item.getEnVocabulary() : "");
        helper.setText(R.id.tv_frame_word_trans, !TextUtils.isEmpty(item.getCnVocabulary()) ? item.getCnVocabulary() : "");

    }
}
