/*
 * Binds vocabulary rows whose translation stays hidden behind a mask until the word is revealed.
 * The set of revealed words is kept as a list of items and matched by id. The host calls
 * revealWord, revealAll or hideAll to change that list. Each of these then triggers a rebind, in
 * which bindWord asks isRevealed for that row and shows either the mask or the translation. The
 * play and error buttons are registered as child clicks for the host to handle.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.DepoWordListData;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseQuickAdapter {

    /**
     * Grows on every revealWord call without a duplicate check. isRevealed stops at the first id
     * match, so duplicates do not change the result, but they do lengthen each scan.
     */
    private List<DepoWordListData.DataBean.DataBeanSub> revealedWords = new ArrayList<>();

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindWord(baseViewHolder, (DepoWordListData.DataBean.DataBeanSub) o);
    }

    public void revealWord(DepoWordListData.DataBean.DataBeanSub item, int position) {
        if (item == null) return;

        this.revealedWords.add(item);

        // An out-of-range position still records the item but refreshes no row, so the change only
        // shows after a later rebind.
        if (position >= 0 && position < this.getData().size()) {
            this.notifyItemChanged(position);
        }

    }

    public void revealAll() {
        this.revealedWords.clear();

        // Copies every current row, so each bind afterwards finds its own id and shows the
        // translation.
        this.revealedWords.addAll(this.getData());

        this.notifyDataSetChanged();
    }

    public void hideAll() {
        this.revealedWords.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Linear scan by id, run once per bind, so its cost grows with the number of revealed words.
     */
    public boolean isRevealed(DepoWordListData.DataBean.DataBeanSub item) {
        for (DepoWordListData.DataBean.DataBeanSub dataBeanSub : revealedWords) {
            if (dataBeanSub.getId() == item.getId()) {
                return true;
            }
        }

        return false;
    }

    public WordListAdapter(List data) {
        super(R.layout.item_word_list, data);
    }


    protected void bindWord(@NonNull BaseViewHolder baseViewHolder, DepoWordListData.DataBean.DataBeanSub item) {

        baseViewHolder.setText(R.id.tv_list_word, item.getWord());

        ImageView coverView = baseViewHolder.getView(R.id.iv_mask);

        ImageView errorView = baseViewHolder.getView(R.id.bt_word_error);

        TextView transView = baseViewHolder.getView(R.id.tv_list_trans);

        // A masked row uses INVISIBLE rather than GONE, so the translation keeps its layout space,
        // and its text is left as it was.
        if (isRevealed(item)) {
            coverView.setVisibility(View.GONE);
            transView.setVisibility(View.VISIBLE);

            transView.setText(item.getTranslation());

        } else {
            coverView.setVisibility(View.VISIBLE);
            transView.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.addOnClickListener(R.id.iv_word_play);

        baseViewHolder.addOnClickListener(R.id.bt_word_error);

        // Status 3 selects ic_shengci_yes; every other value selects ic_shengci.
        if (item.getWordStatus() == 3) {
            errorView.setImageResource(R.drawable.ic_shengci_yes);
        } else {
            errorView.setImageResource(R.drawable.ic_shengci);
        }
    }
}
