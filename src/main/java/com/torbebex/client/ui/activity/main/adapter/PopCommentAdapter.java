/*
 * Shows a RealExpCommentData comment list in a RecyclerView, optionally preceded by a header row
 * with the current user's avatar and a comment input. getItemViewType picks the row kind,
 * buildViewHolder inflates the matching layout, and bindView fills it. A comment row gets an
 * avatar, author, date and like state, a delete icon on the user's own comments, and reply text
 * that quotes the comment being answered. Clicks on the header input, a comment row, its like icon
 * and its delete icon go through each holder to the ItemClickListener given to the constructor.
 * Long presses on the reply texts copy them to the clipboard.
 */
package com.torbebex.client.ui.activity.main.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class PopCommentAdapter extends BaseMixtureAdapter<RealExpCommentData.DataBean> {
    /**
     * When true, position 0 is the input header rather than a comment.
     */
    private boolean headerVisible = true;
    private MvpBaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Delegates to buildViewHolder so the mapping from view types to layouts lives in one
        // place.
        return buildViewHolder(parent, viewType);
    }

    public PopCommentAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            final RealExpCommentData.DataBean dataBean = getItem(position);
            GlideUtil.loadUrl(dataBean.getUserImage(), msgHolder.ivAvatar, R.drawable.default_avatar);
            msgHolder.tvMsgAuthor.setText(dataBean.getUserName());
            msgHolder.tvMsgDate.setText(TimeUtil.formatTime(dataBean.getCreateTime(), "yyyy-MM-dd"));
            msgHolder.tvMsgLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
            // An isLike of 0 means not yet liked, so the icon stays clickable. Any other value
            // disables the icon, so its click listener no longer fires and the same comment can't
            // be liked twice from this row.
            if (dataBean.getIsLike() == 0) {
                msgHolder.ivMsgLike.setEnabled(true);
                msgHolder.ivMsgLike.setImageResource(R.drawable.like_grey);
            }else {
                msgHolder.ivMsgLike.setEnabled(false);
                msgHolder.ivMsgLike.setImageResource(R.drawable.like_red);
            }
            // Listeners are set on every bind because holders are recycled. Each new listener
            // captures the current dataBean, so a long press copies the comment now shown, not one
            // bound earlier. Returning false leaves the long press unconsumed.
            msgHolder.tvMsgReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dataBean.getContent());
                    Toast.makeText(getContext(), "内容复制成功", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            // The delete icon shows only when a user id is set and equals the comment's uid. Both
            // other cases set GONE explicitly, so a recycled row doesn't keep a visible icon.
            if(!TextUtils.isEmpty(Constants.User.uid)) {
                if(Constants.User.uid.equals(dataBean.getUid())){
                    msgHolder.ivDel.setVisibility(View.VISIBLE);
                }else{
                    msgHolder.ivDel.setVisibility(View.GONE);
                }
            } else {
                msgHolder.ivDel.setVisibility(View.GONE);
            }
            msgHolder.tvMsgReplySecond.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dataBean.getFcontent());
                    Toast.makeText(getContext(), "内容复制成功", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            // The quote form needs both the replied-to user name and that user's content to be
            // non-empty. Example: with name A, content ok and fcontent hi, the main text is
            // 回复@A:ok and the second line is @A:hi. Each string goes to
            // SpannableUtil.changeTextColor with the name and a ForegroundColorSpan.
            if (!TextUtils.isEmpty(dataBean.getFuserName()) && !TextUtils.isEmpty(dataBean.getFcontent())) {
                String s = "回复@" + dataBean.getFuserName() + ":" + dataBean.getContent();
                msgHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(s, dataBean.getFuserName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                msgHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String quote = "@" + dataBean.getFuserName() + ":" + dataBean.getFcontent();
                msgHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(quote, dataBean.getFuserName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            } else {
                // Setting plain content and hiding the second line also resets a recycled row that
                // last showed a quote.
                msgHolder.tvMsgReply.setText(dataBean.getContent());
                msgHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }
        } else if (holder instanceof IconViewHolder) {
            IconViewHolder iconHolder = (IconViewHolder) holder;
            // The header avatar comes from the signed-in user's icon, not from the list data.
            GlideUtil.loadUrl(Constants.User.icon, iconHolder.commentIcon);
        }
    }

    /**
     * Maps view type 0 to a comment row and 1 to the header input row; any other type returns
     * null.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: // 评论
                return new MsgViewHolder(getView(R.layout.item_experience_detail_message, parent), getItemClickListener());
            case 1: // 顶部输入栏
                return new IconViewHolder(getView(R.layout.popcomment_top, parent), getItemClickListener());
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the header on and three items in getData: position 0 gives 1, positions 1
        // and 2 give 0, and position 3 falls to the base adapter's type. With the header off,
        // position 0 gives 0.
        if (position == 0 && headerVisible) {
            return 1;
        } else if (position < getData().size()) {
            return 0;
        } else {
            return super.getItemViewType(position);
        }
    }

    static class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;

        public IconViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The holder itself handles taps on the input, and it was built with the adapter's
            // ItemClickListener.
            commentEdit.setOnClickListener(this);

        }
    }

    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.iv_msg_comment)
        ImageView ivMsgComment;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;
        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public MsgViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The whole row, the like icon and the delete icon all report to the same handler,
            // which has to tell them apart by the clicked view.
            itemView.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            ivDel.setOnClickListener(this);
        }
    }
}
