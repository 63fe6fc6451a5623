/*
 * Fills a course list. createItemViewHolder inflates item_home_course_list and hands the adapter's
 * click listener to each ViewHolder. bindItemView writes a HomeCourseData.DataBean's cover, name,
 * description and view count into the row. Because holders are reused, every branch sets each
 * view, so a recycled row never keeps the previous course's content.
 */
package com.torbebex.client.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeCourseListAdapter extends BaseAdapter {
    private String tag = HomeCourseListAdapter.class.getSimpleName();
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeCourseListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Registers itself as the row's click listener and passes the constructor's listener on to
     * BaseViewHolder. Its fields are not private so that the binding class in the same package can
     * assign them.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        RoundedImageView iv_cover;
        @BindView(R.id.tv_view_num)
        TextView tv_view_num;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

    }

    protected void bindItemView(ViewHolder viewHolder, int position) {
        HomeCourseData.DataBean item = (HomeCourseData.DataBean) getItem(position);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // The corner radius is 12dp, converted to pixels for the current screen density.
            ImageLoader.getInstance().loadRoundedImage(viewHolder.iv_cover,item.getImgUrl(), DensityUtil.dip2px(getContext(),12.0F));
        } else {
            // A null or empty URL shows the default drawable instead of leaving an older cover in
            // place.
            viewHolder.iv_cover.setImageResource(R.drawable.default_hejinei);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            viewHolder.tv_name.setText(item.getName());
        } else {
            // Empty text clears a name left over from a recycled row; the description below
            // follows the same rule.
            viewHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.getDesc())) {
            viewHolder.tv_desc.setText(item.getDesc());
        } else {
            viewHolder.tv_desc.setText("");
        }
        viewHolder.tv_view_num.setText(item.getViewNum());
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_home_course_list, parent), getItemClickListener());
    }
}
