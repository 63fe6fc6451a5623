/*
 * Lists words where each row hides its translation behind a mask image until the item's showTrans
 * flag is set. The flag lives on the data items, so showAllTrans, hideAllTrans and showTransAt
 * change the items first and then ask for a rebind, and convert reads the flag back. Play and
 * error-button taps are forwarded to the adapter's child-click listener.
 */
package com.torbebex.client.ui.lexicon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.DepoWordListData;

import java.util.List;

public class WordListAdapter extends BaseQuickAdapter<DepoWordListData.DataBean.DataBeanSub, BaseViewHolder> {

    public final String tag = WordListAdapter.class.getSimpleName();

    public WordListAdapter(List<DepoWordListData.DataBean.DataBeanSub> data) {
        super(R.layout.item_word_list, data);
    }

    public void showAllTrans() {
        for (DepoWordListData.DataBean.DataBeanSub datum : getData()) {
            datum.setShowTrans(true);
        }
        notifyDataSetChanged();
    }

    public void hideAllTrans() {
        for (DepoWordListData.DataBean.DataBeanSub datum : getData()) {
            datum.setShowTrans(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DepoWordListData.DataBean.DataBeanSub item) {
        LogUtil.d(tag, "convert");
        helper.setText(R.id.tv_list_word, item.getWord());

        ImageView mIvMask = helper.getView(R.id.iv_mask);
        ImageView mBtWordError = helper.getView(R.id.bt_word_error);
        TextView mTvListTrans = helper.getView(R.id.tv_list_trans);

        // INVISIBLE rather than GONE keeps the translation's space in the layout, so a row keeps
        // its height when the translation is revealed.
        if (item.isShowTrans()) {
            mIvMask.setVisibility(View.GONE);
            mTvListTrans.setVisibility(View.VISIBLE);
            mTvListTrans.setText(item.getTranslation());
        } else {
            mIvMask.setVisibility(View.VISIBLE);
            mTvListTrans.setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.iv_word_play);
        helper.addOnClickListener(R.id.bt_word_error);

        // A word status of 3 selects the alternate icon; any other value gets the default one.
        if (item.getWordStatus() == 3) {
            mBtWordError.setImageResource(R.drawable.ic_shengci_yes);
        } else {
            mBtWordError.setImageResource(R.drawable.ic_shengci);
        }
    }

    /**
     * Null items are ignored. The flag is set even when position is out of range and only the
     * refresh is skipped, so the row shows the translation on its next bind.
     */
    public void showTransAt(DepoWordListData.DataBean.DataBeanSub item, int position) {
        if (item == null) {
            return;
        }
        item.setShowTrans(true);
        if (position >= 0 && position < getData().size()) {
            notifyItemChanged(position);
        }
    }

}
