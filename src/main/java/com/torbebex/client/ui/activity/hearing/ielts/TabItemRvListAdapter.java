/*
 * Fills a RecyclerView with section entries, each row showing a title, a read or unread badge and
 * a collect icon. createCustomViewHolder hands off to createItemViewHolder, which inflates a head
 * or regular layout by view type, and both holder kinds register themselves as their row's click
 * handler using the listener given to the constructor. bindView casts each data item to
 * SectionNumDomainListBean and fills only regular rows.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionListData;

public class TabItemRvListAdapter extends BaseMixtureAdapter {
    /**
     * These adapter-level fields are filled only if TabItemRvListAdapter_ViewBinding is built for
     * the adapter; bindView writes through the holder's own fields instead.
     */
    @BindView(R.id.read_tag1)
    TextView readTag1;
    @BindView(R.id.read_collect_iv)
    ImageView readCollectIv;
    @BindView(R.id.read_practice_title)
    TextView readPracticeTitle;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {

        // Head holders fail this check and keep their inflated content untouched.
        if (holder instanceof TabItemRvListAdapter.ViewHolder) {
            TabItemRvListAdapter.ViewHolder viewHolder = (TabItemRvListAdapter.ViewHolder) holder;
            // A null or empty section title falls back to "Section" plus the number with no space
            // between, so section 3 shows "Section3".
            if (((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getData().get(position)).getSectionTitle() != null && !"".equals(((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getData().get(position)).getSectionTitle())) {
                viewHolder.readPracticeTitle.setText(((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getData().get(position)).getSectionTitle());
            } else {
                viewHolder.readPracticeTitle.setText("Section" + ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getData().get(position)).getSectionNum());
            }

            // Both branches set text, color and background, so a recycled row never keeps the
            // badge style of the item it showed before.
            if (((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getItem(position)).isRead()) {
                viewHolder.readTag1.setText("已读");
                viewHolder.readTag1.setTextColor(Color.parseColor("#b3b3b3"));
                viewHolder.readTag1.setBackgroundResource(R.drawable.bg_read_readed);
            }else {
                viewHolder.readTag1.setText("未读");
                viewHolder.readTag1.setBackgroundResource(R.drawable.bg_read_unread);
                viewHolder.readTag1.setTextColor(Color.parseColor("#5076e6"));

            }

            // The icon is set in both cases for the same reason: recycled holders would otherwise
            // show a stale collect state.
            if (((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) getItem(position)).isCollection()) {
                viewHolder.readCollectIv.setImageResource(R.drawable.collect_yellow190524);
            } else {
                viewHolder.readCollectIv.setImageResource(R.drawable.collect_grey190524);
            }
        }
    }

    public TabItemRvListAdapter(ItemClickListener listener) {
        super(listener);
    }

    /**
     * View type 0 inflates the head layout and 1 the regular one; any other type returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new TabItemRvListAdapter.HeadViewHolder(getView(R.layout.item_read_practicelist1_head, parent), getItemClickListener());
            }
            case 1: {
                return new TabItemRvListAdapter.ViewHolder(getView(R.layout.item_read_practicelist1, parent), getItemClickListener());
            }
            default: {
                return null;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every real position is 0 or more, so every row gets type 1 and a regular ViewHolder; the
        // base type is used only for negative positions.
        if (position > -1) return 1;
        return super.getItemViewType(position);
    }


    /**
     * The holder binds its three views from the row and sets itself as the root view's click
     * listener, so a tap anywhere on the row reaches the listener it was given.
     */
    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.read_tag1)
        TextView readTag1;
        @BindView(R.id.read_collect_iv)
        ImageView readCollectIv;
        @BindView(R.id.read_practice_title)
        TextView readPracticeTitle;

        HeadViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

    }


    /**
     * Built for type 1 rows; it binds the same three ids as the head holder, so both layouts must
     * define them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.read_tag1)
        TextView readTag1;
        @BindView(R.id.read_collect_iv)
        ImageView readCollectIv;
        @BindView(R.id.read_practice_title)
        TextView readPracticeTitle;

        ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

    }


}
