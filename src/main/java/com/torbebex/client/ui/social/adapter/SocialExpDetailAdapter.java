/*
 * Renders a comment list whose first row is a header with the total comment count and whose other
 * rows are individual comments. getDefItemViewType forces position 0 to type 1 and other positions
 * inside the data to type 0, so the first data element fills the header slot and is never shown as
 * a comment. The header reads its count from the data set through setUserClock, while comment rows
 * read everything from their own ClockCommentData.DataBean. Taps on the like and more icons go to
 * the adapter's child click listener.
 */
package com.torbebex.client.ui.social.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.UserClockData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SocialExpDetailAdapter extends
        BaseMultiItemQuickAdapter<ClockCommentData.DataBean, BaseViewHolder> {

    private static final String TAG=SocialExpDetailAdapter.class.getName();
    private UserClockData.DataBean userClock;

    public SocialExpDetailAdapter(List<ClockCommentData.DataBean> data) {
        super(data);
        // Type 0 is a comment row and type 1 the header line; getDefItemViewType decides which
        // position gets which.
        addItemType(0, R.layout.item_clock_message);
        addItemType(1, R.layout.item_exp_detail_line);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClockCommentData.DataBean item) {

        LogUtil.d(TAG,"convert:"+holder.getItemViewType());

        switch (holder.getItemViewType()) {
            case 0:

                RoundedImageView mIvAvatar = (RoundedImageView) holder.getView(R.id.iv_avatar);
                TextView mTVUserName = (TextView) holder.getView(R.id.tv_msg_author);
                TextView mTVMsgDate= (TextView) holder.getView(R.id.tv_msg_date);
                ImageView mIvLike = (ImageView) holder.getView(R.id.iv_msg_like);
                TextView mTVLikeCount = (TextView) holder.getView(R.id.tv_msg_like_num);

                TextView mTvMsgContent = (TextView) holder.getView(R.id.tv_msg_reply);
                TextView mTvMsgContentSecond = (TextView) holder.getView(R.id.tv_msg_reply_second);

                //vip
                ImageView vipImg=holder.getView(R.id.mIvVip);
                if(item.isVip()){
                    vipImg.setVisibility(View.VISIBLE);
                }else{
                    vipImg.setVisibility(View.GONE);
                }
                //头像
                ImageLoader.getInstance().loadImage(mIvAvatar, item.getIocn(), R.drawable.default_headimg, R.drawable.default_headimg);
                //用户昵称
                mTVUserName.setText(item.getNickName());
                //创建时间
                mTVMsgDate.setText(TimeUtil.longToString(item.getCreateTime(),"yyyy-MM-dd"));
                //点赞数量
                int likeCount=item.getLikeCount();
                // Zero likes shows no number instead of 0.
                if(likeCount==0){
                    mTVLikeCount.setText("");
                }else{
                    mTVLikeCount.setText(likeCount+"");
                }
                //是否已经点过赞
                int isLike=item.getIsLike();
                // A comment already liked gets the red icon and is disabled, so the icon takes no
                // further taps.
                if (isLike==0) {//未点赞
                    mIvLike.setEnabled(true);
                    mIvLike.setImageResource(R.drawable.ic_dianzan_grey_0211);
                } else {
                    mIvLike.setEnabled(false);
                    mIvLike.setImageResource(R.drawable.ic_dianzan_hong_0211);
                }

                // Shown as a plain comment unless it is a reply with a non-zero parentId and both
                // the parent's nickname and content present; a reply gets two lines built from
                // comment_tip_1 and comment_tip_2, with the parent's nickname coloured #333333.
                if(TextUtils.isEmpty(item.getFnickName())||TextUtils.isEmpty(item.getFconent())||item.getParentId()==0){
                    mTvMsgContent.setText(item.getContent());
                    mTvMsgContentSecond.setVisibility(View.GONE);
                }else{
                    mTvMsgContent.setText(SpannableUtil.changeTextColor(mContext.getString(R.string.comment_tip_1,item.getFnickName(),item.getContent()),item.getFnickName(),new ForegroundColorSpan(Color.parseColor("#333333"))));
                    mTvMsgContentSecond.setVisibility(View.VISIBLE);
                    mTvMsgContentSecond.setText(SpannableUtil.changeTextColor(mContext.getString(R.string.comment_tip_2,item.getFnickName(),item.getFconent()),item.getFnickName(),new ForegroundColorSpan(Color.parseColor("#333333"))));
                }

                // Registers both icons so their taps reach the adapter's item child click listener
                // with this row's position.
                holder.addOnClickListener(R.id.iv_msg_like, R.id.iv_comment_more);
                break;
            case 1:

                TextView mCommentTotal=(TextView) holder.getView(R.id.tv_comment_cl);

                // A null userClock or a count of zero gives the bare label; a count of 5 gives
                // 评论(5).
                if(userClock!=null&&userClock.getCommentCount()>0){
                    mCommentTotal.setText("评论("+userClock.getCommentCount()+")");
                }else{
                    mCommentTotal.setText("评论");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Does not refresh the list; the header shows the new count only after the next bind.
     */
    public void setUserClock(UserClockData.DataBean userClock) {
        this.userClock = userClock;
    }
    @Override
    public int getDefItemViewType(int position) {
        if (position == 0) {//判断当前position 根据情况返回item的type
            return 1;
        } else {
            // Positions beyond the data keep the base adapter's type.
            if (position < getData().size()) {
                return 0;
            } else {
                return super.getDefItemViewType(position);
            }
        }
    }
}
