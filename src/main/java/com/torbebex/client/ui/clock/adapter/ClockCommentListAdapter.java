/*
 * Binds comment rows: avatar, author, VIP badge, date, like count and like icon, plus the comment
 * text. When the comment replies to another one, the row shows two lines: this comment addressed
 * to the parent author, and the parent author's original text. In each line the parent author's
 * nickname is recolored. Clicks on five child views are registered so the owner of the adapter's
 * child click listener can handle them.
 */
package com.torbebex.client.ui.clock.adapter;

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
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ClockCommentListAdapter extends BaseQuickAdapter<ClockCommentData.DataBean, BaseViewHolder> {

    public final String TAG = ClockCommentListAdapter.class.getSimpleName();

    public ClockCommentListAdapter(@Nullable List<ClockCommentData.DataBean> data) {
        super(R.layout.item_clock_message, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClockCommentData.DataBean item) {
        LogUtil.d(TAG, "convert");
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tv_msg_author = helper.getView(R.id.tv_msg_author);
        TextView tv_msg_date = helper.getView(R.id.tv_msg_date);
        TextView tv_msg_like_num = helper.getView(R.id.tv_msg_like_num);
        TextView tv_msg_reply = helper.getView(R.id.tv_msg_reply);
        TextView tv_msg_reply_second = helper.getView(R.id.tv_msg_reply_second);
        ImageView iv_msg_like = helper.getView(R.id.iv_msg_like);
        ImageView mIvVip = helper.getView(R.id.mIvVip);
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous item's badge state.
        if(item.isVip()){
            mIvVip.setVisibility(View.VISIBLE);
        }else {
            mIvVip.setVisibility(View.GONE);
        }
        // The same default head image is passed for both the placeholder and the error image.
        ImageLoader.getInstance().loadImage(iv_avatar, item.getIocn(), R.drawable.default_headimg, R.drawable.default_headimg);
        tv_msg_author.setText(item.getNickName());
        String time =TimeUtil.longToString(item.getCreateTime(),"yyyy-MM-dd") ;
        tv_msg_date.setText(time);
        // A like count of 0 shows empty text instead of "0".
        if (item.getLikeCount() == 0) {
            tv_msg_like_num.setText("");
        } else {
            tv_msg_like_num.setText(String.valueOf(item.getLikeCount()));
        }
        // An `isLike` of 0 picks the grey icon, and any other value picks the other icon.
        if (item.getIsLike() == 0) {
            iv_msg_like.setImageResource(R.drawable.ic_dianzan_grey_0211);
        } else {
            iv_msg_like.setImageResource(R.drawable.ic_dianzan_hong_0211);
        }
        // A row counts as a reply only when the parent nickname and parent content are both
        // non-empty and `parentId` is non-zero. Otherwise it shows just its own content and hides
        // the second line.
        if (TextUtils.isEmpty(item.getFnickName()) || TextUtils.isEmpty(item.getFconent())|| item.getParentId()==0) {
            tv_msg_reply.setText(item.getContent());
            tv_msg_reply_second.setVisibility(View.GONE);
        } else {
            // `comment_tip_1` is formatted with the parent nickname and this comment's content.
            // The nickname part is then colored `#333333` through `SpannableUtil`.
            String tip1 = mContext.getString(R.string.comment_tip_1, item.getFnickName(), item.getContent());
            CharSequence style1 = SpannableUtil.changeTextColor(tip1, item.getFnickName(), new ForegroundColorSpan
                    (Color.parseColor("#333333")));
            tv_msg_reply.setText(style1);

            tv_msg_reply_second.setVisibility(View.VISIBLE);
            // `comment_tip_2` is formatted with the parent nickname and the parent's content, and
            // uses the same nickname coloring.
            String tip2 = mContext.getString(R.string.comment_tip_2, item.getFnickName(), item.getFconent());
            CharSequence style2 = SpannableUtil.changeTextColor(tip2, item.getFnickName(), new ForegroundColorSpan
                    (Color.parseColor("#333333")));
            tv_msg_reply_second.setText(style2);

        }
        // These ids reach the adapter's child click listener, which distinguishes them by view id.
        helper.addOnClickListener(R.id.tv_msg_reply,
                R.id.tv_msg_reply_second,
                R.id.iv_msg_like,
                R.id.iv_comment_more, R.id.ll_root);

    }
}
