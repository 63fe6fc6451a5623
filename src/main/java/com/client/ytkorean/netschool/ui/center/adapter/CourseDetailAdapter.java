/*
 * Builds a mixed course page from one list whose items report a type through getItemType. Type 0
 * is a supervision section with a vertical nested list of CourseClass1Adapter rows. Type 1 is an
 * interest section with a horizontal nested list of CourseClass2Adapter cards. Type 2 is a single
 * open-course video row, bound the same way as AllCourseOpenAdapter, and type 3 is a plain title
 * with a description. Each item is cast to the bean class its type number implies, so the two must
 * agree.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;

import cn.jzvd.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;

import java.util.List;

public class CourseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The raw List lets callers mix bean classes. Each type number is mapped to its layout here
     * and must match the cases in bindItem.
     */
    public CourseDetailAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_course_class1);
        addItemType(1, R.layout.item_course_class2);
        addItemType(2, R.layout.item_all_open_course);
        addItemType(3, R.layout.item_course_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        // Any type other than 0 to 3 falls to default and binds nothing.
        switch (item.getItemType()) {
            case 0:
                SupervisionCourseBean itemData = (SupervisionCourseBean) item;
                helper.setText(R.id.mTitle, itemData.getTitle());
                helper.setText(R.id.mDesc, itemData.getDesc());
                // A new nested adapter and layout manager are created on every bind, so a recycled
                // section always shows the current item's courses.
                CourseClass1Adapter classesStarsAdapter = new CourseClass1Adapter(itemData.getCommodityCourses());
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(new LinearLayoutManager(mContext));
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(classesStarsAdapter);
                break;
            case 1:

                NewInterestCourseBean interestData = (NewInterestCourseBean) item;
                CourseClass2Adapter interestAdapter = new CourseClass2Adapter(interestData.getInterestCourses());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Horizontal orientation lets the interest cards scroll sideways within their
                // section.
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(layoutManager);
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(interestAdapter);
                break;
            case 2:
                AllCourseOpenBean.DataBean itemData_2 = (AllCourseOpenBean.DataBean) item;
                MyJzvdStd video = helper.getView(R.id.video);
                // SCREEN_NORMAL sets up the embedded player inline. The empty string leaves the
                // player's own title blank, while the text title goes to tv_title.
                video.setUp(itemData_2.getVideoUrl(), "", Jzvd.SCREEN_NORMAL);
                TextView titleView = helper.getView(R.id.tv_title);
                String title = !TextUtils.isEmpty(itemData_2.getTitle()) ? itemData_2.getTitle() : "";
                titleView.setText(title);
                if (!TextUtils.isEmpty(itemData_2.getVideoImg())) {
                    ImageLoader.getInstance().loadRoundedImage(video.posterImageView, itemData_2.getVideoImg(), DensityUtil.dip2px(mContext, 10));
                } else {
                    // The fallback drawable comes from the library_base module's resources, not
                    // this module's R.
                    video.posterImageView.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
                }
                break;
            case 3:
                CourseTitleBean itemData_3 = (CourseTitleBean) item;
                helper.setText(R.id.mTitle, itemData_3.getTitle());
                helper.setText(R.id.mDesc, itemData_3.getDesc());
                break;
            default:
                break;
        }
    }
}
