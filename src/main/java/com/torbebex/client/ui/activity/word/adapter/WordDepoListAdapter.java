/*
 * Lists the words of a depot, one row per item, each showing the word and its translation. Every
 * row uses one layout and holder whatever the view type, and a tap on a row is reported to the
 * adapter's item click listener.
 */
package com.torbebex.client.ui.activity.word.adapter;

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
import com.torbebex.client.entity.word.DepoWordListData;

public class WordDepoListAdapter extends BaseAdapter {


    @Override
    public void bindView(BaseViewHolder holder, int realPosition) {
        bindWordItem((ViewHolder) holder, realPosition);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Each call reads the DataBeanSub at realPosition from the adapter's data. A null translation
     * is written as an empty string so a recycled row does not keep an earlier translation, while
     * the word is set as it is.
     */
    protected void bindWordItem(ViewHolder viewHolder, int realPosition) {
        viewHolder.tvWord.setText(((DepoWordListData.DataBean.DataBeanSub) getData().get(realPosition)).getWord());
        if (((DepoWordListData.DataBean.DataBeanSub) getData().get(realPosition)).getTranslation() != null) {
            viewHolder.tvWordTrans.setText(((DepoWordListData.DataBean.DataBeanSub) getData().get(realPosition)).getTranslation());
        } else {
            viewHolder.tvWordTrans.setText("");
        }
    }

    /**
     * viewType is ignored, so every row gets the same layout.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_word_depo_list, parent), getItemClickListener());
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        @BindView(R.id.tv_word)
        TextView tvWord;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }
    }
}
