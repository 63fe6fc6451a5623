/*
 * Shows a list of comments, one ClockCommentData.DataBean per row, through the base adapter's
 * create and bind hooks. createCustomViewHolder inflates a row and wraps it in ViewHolder.
 * bindView then fills it from getItem(position): avatar, name, date, like count and like icon, the
 * visibility of the more button, and either a plain comment or a reply with its quoted parent.
 * Clicks on the row and on four of its child views all go to the ItemClickListener handed to the
 * constructor.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockCommentListAdapt extends BaseAdapter<ClockCommentData.DataBean, BaseViewHolder> {
    private String tag = ClockCommentListAdapt.class.getSimpleName();

    /**
     * The listener is kept by the base adapter and handed to every new holder through
     * getItemClickListener.
     */
    public ClockCommentListAdapt(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * The cast holds because every holder comes from createCustomViewHolder below.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindComment((ClockCommentListAdapt.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    //初始化Holder
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;

        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.iv_comment_more)
        ImageView ivCommentMore;
        /**
         * ButterKnife.bind has to run before the listeners are set, because the view fields stay
         * null until it fills them. The holder itself is registered as the click listener for the
         * whole row, the reply line, the quoted line, the like icon and the more button.
         */
        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            tvMsgReply.setOnClickListener(this);
            tvMsgReplySecond.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            ivCommentMore.setOnClickListener(this);
        }
    }

    public ClockCommentListAdapt.ViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_clock_message against parent and gives the holder the adapter's current
        // listener.
        return new ViewHolder(getView(R.layout.item_clock_message, parent), getItemClickListener());
    }

    //评论绑定
    protected void bindComment(ViewHolder holder, int position) {

        // Every branch below sets a state for its view rather than only changing it, because a
        // recycled holder still shows whatever the previous row set.
        ClockCommentData.DataBean itemBean = getItem(position);
        //加载头像
        GlideUtil.loadUrl(itemBean.getIocn(), holder.ivAvatar, R.drawable.default_avatar);
        //加载作者名称
        holder.tvMsgAuthor.setText(itemBean.getNickName());
        //加载评论日期
        holder.tvMsgDate.setText(TimeUtil.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd"));
        //加载点赞数目
        if (itemBean.getLikeCount() == 0) {
            // A count of zero shows empty text instead of "0"; any other count is shown as its
            // decimal string, for example 12 shows "12".
            holder.tvMsgLikeNum.setText("");
        } else {
            holder.tvMsgLikeNum.setText(itemBean.getLikeCount() + "");
        }
        //加载点赞状态
        if (itemBean.getIsLike() == 0) {
            // Only isLike equal to 0 gives the grey icon; any other value, such as 1, gives the
            // red one.
            holder.ivMsgLike.setImageResource(R.drawable.ic_dianzan_grey_0211);
        } else {
            holder.ivMsgLike.setImageResource(R.drawable.ic_dianzan_hong_0211);
        }

        //评论删除：仅自己的评论显示更多按钮
        if (Constants.User.userId != null && Constants.User.userId.equals(getItem(position).getUserId())) {
            // Shown only when the signed-in user id is non-null and equals the comment's userId.
            // INVISIBLE keeps the button's space in the layout, so the row width does not change.
            holder.ivCommentMore.setVisibility(View.VISIBLE);
        } else {
            holder.ivCommentMore.setVisibility(View.INVISIBLE);
        }
        //评论展示区域
        if (TextUtils.isEmpty(itemBean.getFnickName()) || TextUtils.isEmpty(itemBean.getFconent()) || itemBean.getParentId() == 0) {
            // The plain form is used when the parent nickname or the parent content is empty, or
            // when parentId is 0; any one of these is enough. In that case the quoted second line
            // is removed from the layout.
            holder.tvMsgReply.setText(itemBean.getContent());
            holder.tvMsgReplySecond.setVisibility(View.GONE);
        } else {
            // Example: with parentId 5, fnickName "Ann", fconent "hi" and content "ok", the first
            // line becomes "回复@Ann:ok" and the second line becomes "Ann:hi".
            String s = "回复@" + itemBean.getFnickName() + ":" + itemBean.getContent();
            // The string, the parent nickname and a #333333 color span are passed to
            // SpannableUtil.changeTextColor, and its result becomes the text.
            holder.tvMsgReply.setText(SpannableUtil.changeTextColor(s, itemBean.getFnickName(), new ForegroundColorSpan(Color.parseColor("#333333"))));
            // Made visible again here because a recycled holder may have had this line set to GONE
            // by a plain comment.
            holder.tvMsgReplySecond.setVisibility(View.VISIBLE);
            String quote = itemBean.getFnickName() + ":" + itemBean.getFconent();
            holder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(quote, itemBean.getFnickName(), new ForegroundColorSpan(Color.parseColor("#333333"))));

        }

    }


}
