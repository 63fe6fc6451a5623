/*
 * Binds one comment row: avatar, author, date, like count and like state, plus the comment text.
 * When the comment answers another user, the text becomes a two-line reply layout. Long-pressing
 * either text line copies that line's underlying content. The like icon, delete icon and row root
 * are exposed as child clicks for the adapter's owner to handle.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.RealExpCommentData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PopCommentAdapter extends BaseQuickAdapter<RealExpCommentData.DataBean, BaseViewHolder> {

    public final String TAG = PopCommentAdapter.class.getSimpleName();

    public PopCommentAdapter(@Nullable List<RealExpCommentData.DataBean> data) {
        super(R.layout.item_experience_detail_message, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RealExpCommentData.DataBean item) {
        LogUtil.d(TAG, "convert");
        RoundedImageView mIvAvatar = helper.getView(R.id.iv_avatar);
        TextView mTvAuthor = helper.getView(R.id.tv_msg_author);
        TextView mTvDate = helper.getView(R.id.tv_msg_date);
        TextView mTvLikeNum = helper.getView(R.id.tv_msg_like_num);
        TextView mTvComment = helper.getView(R.id.tv_msg_reply);
        TextView mTvCommentSecond = helper.getView(R.id.tv_msg_reply_second);
        ImageView mIvLike = helper.getView(R.id.iv_msg_like);
        ImageLoader.getInstance().displayImageWithPlaceholder(mIvAvatar, item.getUserImage(), R.drawable.default_headimg, R.drawable.default_headimg);

        mTvAuthor.setText(item.getUserName());
        mTvDate.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy-MM-dd"));
        mTvLikeNum.setText(String.valueOf(item.getLikeCount()));
        // isLike 0 means not yet liked, shown with a grey, enabled icon; any other value shows the
        // red icon and disables it.
        if (item.getIsLike() == 0) {
            mIvLike.setEnabled(true);
            mIvLike.setImageResource(R.drawable.like_grey);
        } else {
            mIvLike.setEnabled(false);
            mIvLike.setImageResource(R.drawable.like_red);
        }
        // The listeners are set again on every bind, so a recycled row copies text from the item
        // it now shows, not from an earlier one.
        mTvComment.setOnLongClickListener(v -> onReplyLongClick(item, v));
        mTvCommentSecond.setOnLongClickListener(v -> onSecondReplyLongClick(item, v));

        // The reply layout needs both the replied-to name and the replied-to content; if either is
        // empty, only the plain content is shown and the second line is hidden.
        if (TextUtils.isEmpty(item.getFuserName()) || TextUtils.isEmpty(item.getFcontent())) {
            mTvComment.setText(item.getContent());
            mTvCommentSecond.setVisibility(View.GONE);
        } else {
            // For fuserName U, content ok and fcontent hi, the first line reads 回复@U:ok and the
            // second reads @U:hi, with U coloured in each.
            String commentText = "回复@" + item.getFuserName() + ":" + item.getContent();
            CharSequence builder = SpannableUtil.changeTextColor(commentText, item.getFuserName(), new ForegroundColorSpan(Color.parseColor("#0B87FF")));
            mTvComment.setText(builder);

            mTvCommentSecond.setVisibility(View.VISIBLE);
            String secondCommentText = "@" + item.getFuserName() + ":" + item.getFcontent();
            CharSequence builder1 = SpannableUtil.changeTextColor(secondCommentText, item.getFuserName(), new ForegroundColorSpan(Color.parseColor("#0B87FF")));
            mTvCommentSecond.setText(builder1);
        }
        helper.addOnClickListener(R.id.iv_msg_like,R.id.iv_del,R.id.ll_root);
    }

    public final boolean onReplyLongClick(RealExpCommentData.DataBean data, View v) {
        CopyStringUtils.CopyString(mContext, data.getContent(), "内容复制成功");
        // Returning false reports the long press as not consumed by this listener.
        return false;
    }

    public final boolean onSecondReplyLongClick(RealExpCommentData.DataBean data, View v) {
        // Copies fcontent, the replied-to text, which appears only in the second line.
        CopyStringUtils.CopyString(mContext, data.getFcontent(), "内容复制成功");
        return false;
    }
}
