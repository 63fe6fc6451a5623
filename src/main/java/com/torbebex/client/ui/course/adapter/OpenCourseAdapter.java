/*
 * Pager adapter showing one open-course card per list entry, with an empty list substituted for
 * null. instantiateItem inflates and fills each page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject therefore compares by identity, and destroyItem
 * removes that same view. Tapping a card runs onCourseClick, which may post a reservation event
 * and then opens the course through SimpleUtils.onAvClick.
 */
package com.torbebex.client.ui.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.eventbus.ReservedLessonEvent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class OpenCourseAdapter extends PagerAdapter {
    public final Context context;
    /**
     * The caller's list is stored by reference, and getCount reads its size on every call.
     */
    public final List<HomeNewestCourseBean.DataBean> dataList;

    public OpenCourseAdapter(Context context, List<HomeNewestCourseBean.DataBean> data) {
        this.context = context;
        if (data == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = data;
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomeNewestCourseBean.DataBean data = dataList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_page_open_course, container, false);
        ShadowRelativeLayout mSrlRoot = view.findViewById(R.id.mSrlRoot);
        RoundedImageView mIcon = view.findViewById(R.id.mIcon);
        TextView mTvDate = view.findViewById(R.id.mTvDate);
        // The date text is the item's time string, or the formatted date when that string is
        // empty. The open_course_tip_2 string is then appended, filled with the people count
        // formatted by numFormatToWan.
        String time = data.getTimeString();
        if (TextUtils.isEmpty(time)) {
            time = TimeUtil.getHomeCourseDate(data.getDate());
        }
        time += context.getString(R.string.open_course_tip_2, FormatUtils.numFormatToWan(data.getPeople()));
        mTvDate.setText(time);
        ImageLoader.getInstance().loadImage(mIcon, data.getPortrait());
        // The lambda captures this page's data, so each card opens its own course.
        mSrlRoot.setOnClickListener(v -> onCourseClick(data, v));
        container.addView(view);
        return view;
    }

    public final void onCourseClick(HomeNewestCourseBean.DataBean data, View view) {
        // Only a course whose reserved value is not 1 posts ReservedLessonEvent. Integer.parseInt
        // throws NumberFormatException if the id is not a decimal integer, both here and in the
        // onAvClick call below.
        if (data.getReserved() != 1) {
            EventBus.getDefault().post(new ReservedLessonEvent(Integer.parseInt(data.getId())));
        }
        String avTitle = data.getTitle();
        // An empty title falls back to the app name.
        if (TextUtils.isEmpty(avTitle)) {
            avTitle = context.getResources().getString(R.string.app_name);
        }
        SimpleUtils.onAvClick(
                data.getUrl(),
                avTitle,
                "",
                data.getBtnText(),
                data.getMiniprogramPath(),
                data.getExtendString(),
                false,
                Integer.parseInt(data.getId()),
                "",
                "",
                Constants.StatisticsEventId.OPEN_COURSE_CLICK);
    }
}
