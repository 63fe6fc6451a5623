/*
 * Shows collected words in a RecyclerView under sticky date headers. Each row holds a word, two
 * phonetic lines labelled 英 and 美 with play icons, a collect icon and a translation that can be
 * hidden. The BaseAdapter hooks delegate row creation to createWordViewHolder and binding to
 * bindWordItem. getHeaderId maps each item's creation time to a per-day id. onBindHeaderViewHolder
 * labels a header with that day and with countInGroup's count of items sharing the id. Because
 * countInGroup only counts adjacent items, each day's items must sit next to each other in the
 * data list.
 */
package com.torbebex.client.ui.activity.main.collectadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorWordData;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CWordAdapter extends BaseAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private String TAG = "SContentAdapter";
    private MvpBaseFragment fragment;

    public CWordAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createWordViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindWordItem((ViewHolder) viewHolder, position);
    }

    public BaseViewHolder createWordViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_word_collector through BaseAdapter.getView and passes the adapter's click
        // listener to the new holder.
        return new ViewHolder(getView(R.layout.item_word_collector, parent), getItemClickListener());
    }

    protected void bindWordItem(ViewHolder holder, int position) {
        // Rows are read both through getItem and through getData().get for the same position. Each
        // is cast to CollectorWordData.DataBean, so any other entry type throws
        // ClassCastException.
        CollectorWordData.DataBean item = (CollectorWordData.DataBean) getItem(position);
        // Appending "" makes the argument a String, so a null word is shown as the text "null".
        holder.tvWord.setText(item.getWord() + "");
        holder.tvWordTrans.setText(item.getTranslation());
        // A null or empty phonetic hides both the text and its play icon with INVISIBLE, which
        // keeps their layout space. A phonetic already containing "[" is shown as is; otherwise it
        // is wrapped, so "wɜːd" becomes "英  [wɜːd]".
        if (item.getPhonetic() != null && !TextUtils.isEmpty(item.getPhonetic())) {
            holder.tvPhoneticEn.setVisibility(View.VISIBLE);
            if (item.getPhonetic().indexOf("[") != -1) {
                holder.tvPhoneticEn.setText("英  " + item.getPhonetic());
            } else {
                holder.tvPhoneticEn.setText("英  [" + item.getPhonetic() + "]");
            }
            // The play icon depends only on the audio value being non-null; an empty string still
            // counts as present.
            if (item.getAudio() != null) {
                holder.ivPlayEn.setVisibility(View.VISIBLE);

            } else {
                holder.ivPlayEn.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvPhoneticEn.setVisibility(View.INVISIBLE);
            holder.ivPlayEn.setVisibility(View.INVISIBLE);
        }
        // Same rules as the block above, applied to the second phonetic and its audio under the 美
        // label.
        if (item.getPhoneticAm() != null && !TextUtils.isEmpty(item.getPhoneticAm())) {
            holder.tvPhoneticCa.setVisibility(View.VISIBLE);
            if (item.getPhoneticAm().indexOf("[") != -1) {
                holder.tvPhoneticCa.setText("美  " + item.getPhoneticAm());
            } else {
                holder.tvPhoneticCa.setText("美  [" + item.getPhoneticAm() + "]");
            }
            if (item.getAudioAm() != null) {
                holder.ivPlayCa.setVisibility(View.VISIBLE);
            } else {
                holder.ivPlayCa.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvPhoneticCa.setVisibility(View.INVISIBLE);
            holder.ivPlayCa.setVisibility(View.INVISIBLE);
        }
        // The translation follows the item's isShowTran flag and uses GONE, so a hidden
        // translation frees its space. Every branch sets visibility explicitly because a recycled
        // holder keeps the previous row's state.
        if (((CollectorWordData.DataBean) getData().get(position)).isShowTran()) {
            holder.tvWordTrans.setVisibility(View.VISIBLE);
        } else {
            holder.tvWordTrans.setVisibility(View.GONE);
        }
    }

    // Header id: creation time truncated to the start of its day
    @Override
    public long getHeaderId(int position) {
        // Formatting to yyyy-MM-dd and parsing back uses the default time zone, so every time on
        // one local day maps to that day's midnight. If parsing fails, the id stays 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String inputDate = format.format(new Date(((CollectorWordData.DataBean) getData().get(position)).getCreateTime()));
        long millionSeconds = 0;
        try {
            millionSeconds = format.parse(inputDate).getTime();//毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header root from contact_header must be a TextView, because onBindHeaderViewHolder
        // casts it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextView textView = (TextView) holder.itemView;

        // The header shows the day and the number of items that share its header id.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(((CollectorWordData.DataBean) getData().get(position)).getCreateTime()));
        // The label is the date, four spaces, then the group count, e.g. three adjacent items from
        // that day end with "3个单词".
        textView.setText(date+"    "+countInGroup(position)+"个单词");
    }

    /**
     * Walks back and forward from position while neighbours share its header id, then returns the
     * run length. For ids [A, B, B, B, C] at position 2, start stops at 1 and end at 4, giving 3.
     * Each step recomputes getHeaderId, so the cost grows with group size.
     */
    private int countInGroup(int position) {
        long id = getHeaderId(position);
        int start = position;
        while (start > 0 && getHeaderId(start - 1) == id) {
            start--;
        }
        int end = position + 1;
        while (end < getData().size() && getHeaderId(end) == id) {
            end++;
        }
        return end - start;
    }

    /**
     * ButterKnife.bind fills these fields through CWordAdapter$ViewHolder_ViewBinding. The holder
     * is the click listener for the four views and for the row, so BaseViewHolder's click handling
     * decides what each tap does.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_phonetic_en)
        TextView tvPhoneticEn;
        @BindView(R.id.iv_play_en)
        ImageView ivPlayEn;
        @BindView(R.id.tv_phonetic_ca)
        TextView tvPhoneticCa;
        @BindView(R.id.iv_play_ca)
        ImageView ivPlayCa;

        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        @BindView(R.id.tv_show_tran)
        TextView tvShowTran;
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Must run before the setOnClickListener calls, which dereference the bound fields.
            ButterKnife.bind(this, itemView);
            ivPlayEn.setOnClickListener(this);
            ivPlayCa.setOnClickListener(this);
            ivCollect.setOnClickListener(this);
            tvShowTran.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Swipe layouts that closeOpenedItems closes and then forgets.
     */
    private List<SwipeItemLayout> openedLayouts = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();

    /**
     * Clears the list after calling close() on each layout, so a second call does nothing.
     */
    public void closeOpenedItems() {
        for (SwipeItemLayout layout : openedLayouts) {
            layout.close();
        }
        openedLayouts.clear();
    }

}
