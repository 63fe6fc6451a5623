/*
 * Adapter for a list of content categories. Each row shows a genre title, a cover image loaded
 * from the item's picture, and a practice count, and clicks on the row container reach the owner
 * through the adapter's child-click mechanism.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.client.ytkorean.library_base.utils.ImageLoader;

import java.util.List;

public class DetailListenContentListAdapter extends BaseQuickAdapter<DetailListenContentBean.DataBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public DetailListenContentListAdapter(List<DetailListenContentBean.DataBean> data) {
        super(R.layout.item_detail_listen_content_left, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DetailListenContentBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, DetailListenContentBean.DataBean item) {
        holder.setText(R.id.mTitle, item.getGenre());
        ImageLoader.from(mContext).loadImage((ImageView) holder.getView(R.id.mCover), item.getCoverPicture());
        // The count is shown in thousands with one decimal place, and float division keeps the
        // fraction. For example, 2500 becomes "2.5k人练习" and 40 becomes "0.0k人练习".
        holder.setText(R.id.mCount, String.format("%.1fk人练习", item.getExerciseCount() / 1000f));


        holder.addOnClickListener(R.id.rl_item);
    }

}
