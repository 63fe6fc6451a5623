/*
 * Shows course entries in a list grouped under sticky headers, each row with a background image, a
 * learner count and a feature text. The base adapter holds the items and the click listener.
 * createCustomViewHolder builds rows through createItemViewHolder, and bindView forwards to
 * bindItem. A course's ftype serves as its header id, and onBindHeaderViewHolder uses ftype minus
 * one as an index into headerTitles. setHeaderTitles must therefore supply one title per ftype, in
 * ftype order, before headers are bound.
 */
package com.torbebex.client.ui.activity.webview.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesMoreListData;
import com.torbebex.client.utils.GlideUtil;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private String tag = "SContentAdapter";
    private MvpBaseActivity activity;
    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    private List<Integer> headerIds = new ArrayList<>();
    private int lastPosition = 0;
    /**
     * Starts empty, so binding any header before setHeaderTitles fails with an index error.
     */
    private List<String> headerTitles = new ArrayList<>();

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RecommendAdapter(MvpBaseActivity activity, ItemClickListener listener) {
        super(listener);
        this.activity = activity;
    }

    public void setHeaderTitles(List<String> headerTitles) {

        // Keeps the caller's list reference, so later changes to that list show up the next time a
        // header is bound.
        this.headerTitles = headerTitles;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passes the base adapter's click listener into each holder so row taps reach the listener
        // given to the constructor.
        return new ViewHolder(getView(R.layout.item_classes_more, parent), getItemClickListener());
    }


    protected void bindItem(ViewHolder holder, final int position) {
        ClassesMoreListData.DataBean.CoursesBean item = (ClassesMoreListData.DataBean.CoursesBean) getItem(position);
        // A nonzero participation shows the icon and the count with its suffix, for example 120
        // gives "120人学过". Zero hides both views. Both branches set visibility because rows are
        // recycled.
        if (((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getParticipation() != 0) {
            holder.tvPeopleCount.setText(((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getParticipation() + "人学过");
            holder.ivPeople.setVisibility(View.VISIBLE);
            holder.tvPeopleCount.setVisibility(View.VISIBLE);
            holder.ivPeople.setColorFilter(Color.parseColor("#ffffff"));
        } else {
            holder.ivPeople.setVisibility(View.GONE);
            holder.tvPeopleCount.setVisibility(View.GONE);
        }
        // A null feature clears the text so a recycled row does not keep the previous course's
        // description.
        if (((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getFeature() != null) {
            holder.tvContent.setText(((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getFeature());
        } else {
            holder.tvContent.setText("");
        }
        GlideUtil.loadUrl(((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getImgUrl(), holder.ivBg);
    }

    /**
     * 头部分组 id
     */
    @Override
    public long getHeaderId(int position) {

        // Items that return the same id are grouped under one header, so consecutive courses with
        // equal ftype share a title.
        return ((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getFtype();
    }

    /**
     * 初始化头部
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_header_classes, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 重新赋值头部
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView, since itemView is cast directly.
        TextView textView = (TextView) holder.itemView;
        // ftype must lie between 1 and the number of titles; for example, ftype 2 reads
        // headerTitles.get(1), and ftype 0 would ask for index -1.
        textView.setText(headerTitles.get(((ClassesMoreListData.DataBean.CoursesBean) getItem(position)).getFtype() - 1));
    }

    public void closeAllSwipeLayouts() {
        // Calls close() on every tracked layout first, then empties the list so they are not handled
        // twice.
        for (SwipeItemLayout layout : swipeLayouts)
            layout.close();
        // Clearing after closing leaves no stale layouts to close on the next call.
        swipeLayouts.clear();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_people)
        ImageView ivPeople;
        @BindView(R.id.tv_people_count)
        TextView tvPeopleCount;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Binds the annotated fields first, then makes the holder itself the row's click
            // handler; its base class received the listener in the constructor.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
