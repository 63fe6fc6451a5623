/*
 * Binds setting options to single-choice rows. Each row shows the option text and an optional text
 * or image badge, and its radio button is checked only when the item's id equals selectedId.
 * Changing the selection goes through setSelectedId, which rebinds every visible row so the
 * previously checked button clears.
 */
package com.torbebex.client.ui.lexicon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.CutWordSettingBean;

import java.util.List;

public class CutWordSettingAdapter extends BaseQuickAdapter<CutWordSettingBean, BaseViewHolder> {

    public final String tag = CutWordSettingAdapter.class.getSimpleName();

    /**
     * Id of the checked option. The starting -1 leaves every row unchecked unless some item's id
     * is itself -1.
     */
    public int selectedId = -1;

    public CutWordSettingAdapter(@Nullable List<CutWordSettingBean> data) {
        super(R.layout.item_cut_word_setting, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CutWordSettingBean item) {
        LogUtil.d(tag, "convert");
        RadioButton mRb = helper.getView(R.id.mRb);
        TextView mTvTx = helper.getView(R.id.mTvTx);
        TextView mTvTag = helper.getView(R.id.mTvTag);
        ImageView mIvRecommend = helper.getView(R.id.mIvRecommend);

        // A non-empty text tag wins over the image tag. A tag image of -1 means no badge, so both
        // badge views are hidden.
        if (!TextUtils.isEmpty(item.getTagTx())) {
            mTvTag.setText(item.getTagTx());
            mTvTag.setVisibility(View.VISIBLE);
            mIvRecommend.setVisibility(View.GONE);
        } else if (item.getTagImg() != -1) {
            mIvRecommend.setImageResource(item.getTagImg());
            mIvRecommend.setVisibility(View.VISIBLE);
            mTvTag.setVisibility(View.GONE);
        } else {
            mTvTag.setVisibility(View.GONE);
            mIvRecommend.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTx())) {
            mTvTx.setText(item.getTx());
        } else {
            mTvTx.setText("");
        }

        mRb.setChecked(selectedId == item.getId() ? true : false);
    }

    /**
     * Rebinds all rows rather than only the old and new ones, since the adapter keeps no record of
     * which position was checked.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
