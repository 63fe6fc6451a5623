/*
 * Adapts a list of ExperienceListBean items to rows of the item_hear_practice layout.
 * createCustomViewHolder inflates one row and gives it the base adapter's click listener, and
 * bindView fills that row from the item at its position each time the row is shown.
 */
package com.torbebex.client.ui.activity.hearing.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;

/**
 * Listening recalls (听力机经): number, title, topic tag and the recall's opening. A tap goes to
 * the ItemClickListener given at construction.
 */
public class HearExpListAdapter extends BaseAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {

    public HearExpListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getView(R.layout.item_hear_practice, parent), getItemClickListener());
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        ReadExpDetailData.DataBean.ExperienceListBean item = getItem(position);
        // The number is position plus one, zero-padded: position 0 shows 01 and position 99 shows
        // 100, since %02d only sets a minimum width. A null or empty title or theme shows as empty
        // text. The theme is parsed as HTML, and only its plain text, trimmed, is displayed.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.format("%02d", position + 1));
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(item.getTheme()) ? "" : Html.fromHtml(item.getTheme()).toString().trim());
        // Visibility is set on every bind because rows are recycled, so a row that hid its tag for
        // one item must show it again for the next.
        TextView tag = view.findViewById(R.id.tv_tag1);
        tag.setText(item.getGambit());
        tag.setVisibility(TextUtils.isEmpty(item.getGambit()) ? View.GONE : View.VISIBLE);
    }
}
