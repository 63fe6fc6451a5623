/*
 * Binds home-page course entries into fixed-width horizontal cards showing a title, a time and
 * people line, and an icon. Each bind resizes the card to a fraction of the screen width. It sets
 * or clears the title, builds the description from the item's time string or, failing that, its
 * date, and loads the icon.
 */
package com.torbebex.client.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class HomeLiveCourseAdapter extends BaseQuickAdapter<HomeNewestCourseBean.DataBean, BaseViewHolder> {
    public final String tag = HomeLiveCourseAdapter.class.getSimpleName();

    public int defaultMode = 0;

    public HomeLiveCourseAdapter(@Nullable List<HomeNewestCourseBean.DataBean> data) {
        super(R.layout.item_home_live_course, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeNewestCourseBean.DataBean item) {
        LogUtil.d(tag, "convert");
        ShadowConstraintLayout root = helper.getView(R.id.mSrlRoot);
        // The cast expects the card root to be the direct child of the RecyclerView, so its params
        // are RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
        // The card width is 0.71333 of the screen width, cut down to whole pixels. For example, a
        // 1080 px screen gives 770 px.
        params.width = (int) ((ScreenUtils.getScreenWidth(mContext)) * 0.71333f);
        root.setLayoutParams(params);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView mTvDesc = helper.getView(R.id.mTvDesc);
        ImageView mIcon = helper.getView(R.id.mIcon);

        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvTitle.setText(item.getTitle());
        } else {
            // The title is cleared explicitly so a recycled card does not keep the previous
            // course's title.
            mTvTitle.setText("");
        }

        String timeString = item.getTimeString();
        // A ready-made time string is preferred. When it is empty, the text is formatted from the
        // item's date.
        if (TextUtils.isEmpty(timeString)) {
            timeString = TimeUtil.getHomeCourseDate(item.getDate());
        }
        mTvDesc.setText(mContext.getString(R.string.open_course_tip, timeString, item.getPeople()));

        // The same default drawable is used while loading and when loading fails.
        ImageLoader.getInstance().loadImageWithDefaults(mIcon, item.getHomeIcon(), R.drawable.default_hejinei, R.drawable.default_hejinei);

    }

}
