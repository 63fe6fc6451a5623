/*
 * Lists the user's submitted writing records with their content and creation time formatted as
 * "yyyy.MM.dd HH:mm". A right-hand drawable on the date is picked from three images, and a divider
 * separates the rows.
 */
package com.torbebex.client.ui.experience.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.RealExpCommentData;

import java.util.List;

public class WriteExpMyRecordAdapter extends BaseQuickAdapter<RealExpCommentData.DataBean, BaseViewHolder> {

    public final String TAG = WriteExpMyRecordAdapter.class.getSimpleName();
    public WriteExpMyRecordAdapter(@Nullable List<RealExpCommentData.DataBean> data) {
        super(R.layout.item_write_exp_my_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RealExpCommentData.DataBean item) {
        TextView mTvDate = helper.getView(R.id.mTvDate);
        TextView mTvContent = helper.getView(R.id.mTvContent);
        // A record that carries an AI check id gets the first image; otherwise the choice depends
        // on the global user detail.
        if (!TextUtils.isEmpty(item.getAiCheckId())){
            TextViewDrawableUtils.setTextViewRightDrawable(mContext,mTvDate,R.mipmap.ic_write_exp_ckpgjg);
        }else {
            UserDetailData.UserDetailBean user = Constants.User.userDetail;
             // The string vip count is parsed and added to the free count: vip "0" with free 2
             // gives 2, above zero, so the second image is used; a null user or a sum of 0 gives
             // the third.
             if (user!=null&&Integer.parseInt(user.getVipTimes()) + Constants.User.userDetail.getFreeTimes() > 0){
                 TextViewDrawableUtils.setTextViewRightDrawable(mContext,mTvDate,R.mipmap.ic_write_exp_tjaipg);
             }else{
                 TextViewDrawableUtils.setTextViewRightDrawable(mContext,mTvDate,R.mipmap.ic_write_exp_hyplus);
             }
        }

        mTvContent.setText(item.getContent());
        mTvDate.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // The divider shows on every row but the last; with three records, rows 0 and 1 show it.
        helper.setVisible(R.id.mVLine,helper.getAdapterPosition()<getData().size()-1);
    }
}
