/*
 * Lists sentence entries with one label per row. FrameGuideContentAdapter creates it inside its
 * type-1 row and passes its sentences field as the data.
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

public class HighScoreSentAdapter extends BaseQuickAdapter<FrameGuidenceContentData.DataBean.FrameSentencesBean, BaseViewHolder> {

    public final String tag = HighScoreSentAdapter.class.getName();

    public HighScoreSentAdapter(@Nullable List<FrameGuidenceContentData.DataBean.FrameSentencesBean> data) {
        super(R.layout.item_high_score_sent, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FrameGuidenceContentData.DataBean.FrameSentencesBean item) {

        LogUtil.d(tag, "convert");
        // A null or empty sentence is bound as "", so such an entry shows a blank row.
        helper.setText(R.id.tv_high_score_sent, !TextUtils.isEmpty(item.getSentence()) ? item.getSentence() : "");

    }
}
