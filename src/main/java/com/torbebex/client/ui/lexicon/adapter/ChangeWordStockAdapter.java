package com.torbebex.client.ui.lexicon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Rows use the item_depo_head layout; a row shows a library-type tag only when its type differs
 * from the item just before it in the list.
 */
public class ChangeWordStockAdapter extends BaseQuickAdapter<WordDepoListData.DataBean, BaseViewHolder> {

    public final String tag = ChangeWordStockAdapter.class.getSimpleName();

    /**
     * Type of the item before the row being bound, then of that row. The tag marks the first row
     * of each run in any binding order, e.g. types 1,1,2 show tags on rows 0 and 2 only. The first
     * row compares with 0, so a first item of type 0 gets no tag.
     */
    public int lastLibraryType = 0;

    public ChangeWordStockAdapter(@Nullable List<WordDepoListData.DataBean> data) {
        super(R.layout.item_depo_head, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WordDepoListData.DataBean item) {
        LogUtil.d(tag, "convert");
        TextView mTvTag = helper.getView(R.id.tv_tag);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvTotalCount = helper.getView(R.id.tv_total_count);
        RoundedImageView mIvAreaPic = helper.getView(R.id.iv_area_pic);
        ImageView mIvLabelTag = helper.getView(R.id.iv_tag);

        // Only types 1, 2 and 3 have tag text; any other new type still updates lastLibraryType
        // but hides the tag.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        lastLibraryType = index > 0 ? getData().get(index - 1).getLibraryType() : 0;
        if (lastLibraryType != item.getLibraryType()) {
            lastLibraryType = item.getLibraryType();
            mTvTag.setVisibility(View.VISIBLE);
            if (item.getLibraryType() == 1) {
                mTvTag.setText(R.string.cut_word_ci_library_tag_1);
            } else if (item.getLibraryType() == 2) {
                mTvTag.setText(R.string.cut_word_ci_library_tag_2);
            } else if (item.getLibraryType() == 3) {
                mTvTag.setText(R.string.cut_word_ci_library_tag_3);
            } else {
                mTvTag.setVisibility(View.GONE);
            }
        } else {
            mTvTag.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadImage(mIvAreaPic, item.getImageUrl());
        // Cleared explicitly so a recycled row never keeps the previous item's name.
        if (!TextUtils.isEmpty(item.getName())) {
            mTvName.setText(item.getName());
        } else {
            mTvName.setText("");
        }

        mTvTotalCount.setText(mContext.getString(R.string.cut_word_ci_library_total_count
                , item.getLexiconCount()));

        // An empty label hides the icon rather than loading nothing into it.
        if (!TextUtils.isEmpty(item.getLabel())) {
            mIvLabelTag.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(mIvLabelTag, item.getLabel());
        } else {
            mIvLabelTag.setVisibility(View.GONE);
        }

    }

}
