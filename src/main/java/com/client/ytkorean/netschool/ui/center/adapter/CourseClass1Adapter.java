/*
 * Lists the courses inside a supervision-course bundle. Each row shows the title, type, tag and
 * price, with the cover rounded by 5dp. The price is hidden unless the global
 * Constants.User.showPrice flag equals 1. Tapping the row opens ClassesCourseActivity with the
 * course id and, when set, the commodity id. Tapping the share icon builds a course web link from
 * both ids and opens the share popup.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass1Adapter extends BaseQuickAdapter<SupervisionCourseBean.CommodityCoursesBean, BaseViewHolder> {
    public CourseClass1Adapter(List<SupervisionCourseBean.CommodityCoursesBean> data) {
        super(R.layout.item_course_class1_detail, data);

    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {

        bindItem(helper, item);
    }

    /*绑定数据*/
    protected void bindItem(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {
        helper.setText(R.id.mOrderTitle, item.getTitle());
        helper.setText(R.id.mOrderType, item.getType());
        helper.setText(R.id.mOrderTag, item.getTag());
        // The flag is read on every bind, so a change to it shows on rows bound afterwards.
        if (Constants.User.showPrice == 1) {
            helper.getView(R.id.mOrderPrice).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mOrderPrice).setVisibility(View.GONE);
        }
        // The price text is set even when hidden, so it is filled in whenever a rebind makes it
        // visible. The value follows the currency sign through %s.
        helper.setText(R.id.mOrderPrice, String.format("￥%s", item.getPrice()) );
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 5));
        helper.getView(R.id.item_all).setOnClickListener((view -> openCourse(item, view)));
        helper.getView(R.id.mShare).setOnClickListener((view ->shareCourse(item, view)));
    }
    /*点击课程*/
    private void openCourse(SupervisionCourseBean.CommodityCoursesBean item, View view) {
        // The activity starts only when DoubleClickUtils.isFastClick() returns true; otherwise the
        // tap is ignored.
        if (DoubleClickUtils.isFastClick()) {
            Intent intent = new Intent(mContext, ClassesCourseActivity.class);
            Bundle bundle = new Bundle();
            // A commodity id of 0 counts as absent and its extra is left out, so the receiving
            // screen finds no commodity id key.
            if (item.getCommodityId() != 0) {
                bundle.putLong(ClassesCourseActivity.EXTRA_COMMODITY_ID, item.getCommodityId());
            }
            bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, item.getCourseId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
    private void shareCourse(SupervisionCourseBean.CommodityCoursesBean item, View view) {
        // Both ids are formatted with %d, so a commodity id of 0 still appears in the link, unlike
        // the open path, which omits it.
        String webUrl = String.format("http://courses.example/mobile/course_info/%d?commodityId=%d", item.getCourseId(), item.getCommodityId());
        ShowPopWinowUtil.showShareLink(mContext, webUrl, item.getTitle(), item.getTag(), R.drawable.ic_launcher);
    }

}
