/*
 * Binds point-balance history rows: an avatar, a title describing how the points changed, a signed
 * point amount and the date of the change.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CoursePointsRecordsAdapter extends BaseQuickAdapter<BalanceBean.DataBean.Record, BaseViewHolder> {

    String logTag = CoursePointsRecordsAdapter.class.getSimpleName();

    private Context context;

    public CoursePointsRecordsAdapter(Context context, List<BalanceBean.DataBean.Record> data) {
        super(R.layout.item_course_points_records, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BalanceBean.DataBean.Record dataSubBean) {
        bindItem(helper, dataSubBean);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, BalanceBean.DataBean.Record dataSubBean) {
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // An empty icon URL falls back to the ic_launcher drawable, so a recycled row does not
        // keep an earlier image.
        if (!TextUtils.isEmpty(dataSubBean.getUserIcon())) {
            ImageLoader.getInstance().loadCircleImage(ivAvatar, dataSubBean.getUserIcon());
        } else {
            ivAvatar.setImageResource(R.drawable.ic_launcher);
        }
        if(!TextUtils.isEmpty(dataSubBean.getConsumptionWayStr())){
            helper.setText(R.id.tv_title, dataSubBean.getConsumptionWayStr());
        }else{
            helper.setText(R.id.tv_title, "");
        }

        // A missing count shows as 0.
        String score = "0";
        if(!TextUtils.isEmpty(dataSubBean.getConsumptionCount())){
            score = dataSubBean.getConsumptionCount();
        }
        // A way of "2" gets a minus sign, and any other value, including null, gets a plus. For
        // example, count "30" with way "2" shows "-30", with way "1" it shows "+30", and no count
        // with way "2" shows "-0".
        if("2".equals(dataSubBean.getConsumptionWay()))score = "-"+score;else score="+"+score;
        helper.setText(R.id.tv_point, score);
        // The consumption time is shown as a day in yyyy/MM/dd form.
        helper.setText(R.id.tv_date, TimeUtil.longToString(dataSubBean.getConsumptionTime(), "yyyy/MM/dd"));
    }
}
