/*
 * Runs a RecyclerView list with a header row at position 0, followed by comment rows built from
 * CommentBean items. getItemViewType picks each row's type, createCustomViewHolder passes that
 * type to buildViewHolder to inflate the matching layout, and bindView fills the holder according
 * to its class. The header and message holders are built with the listener passed to the
 * constructor. They register themselves as click handlers on their edit box, like icon, comment
 * icon and row. A row whose base type is Integer.MAX_VALUE keeps that type unchanged.
 */
package com.torbebex.client.ui.activity.read.adapter;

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

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CommentBean;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class PracticeDetailAdapter2 extends BaseMixtureAdapter {
    private MvpBaseActivity activity;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * The listener goes to the base adapter through super and is read back with
     * getItemClickListener() when holders are built.
     */
    public PracticeDetailAdapter2(MvpBaseActivity activity, ItemClickListener listener) {
        super(listener);
        this.activity = activity;
    }


    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The header does not read from the item list. Its avatar comes from Constants.User.icon
        // on every bind.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            GlideUtil.loadUrl(Constants.User.icon, headViewHolder.commentIcon);
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        } else if (holder instanceof LikeViewHolder) {
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
        } else if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The cast is unchecked, so every position that gets a MsgViewHolder must hold a
            // CommentBean in the base adapter's data.
            CommentBean item = (CommentBean) getItem(position);
            // Each branch below sets its view state in both directions, because recycled holders
            // would otherwise keep the previous item's badge, like icon or second line. A members
            // value of 1 shows the badge, and any other value hides it while keeping its layout
            // space.
            if (item.getMembers() == 1) {
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
            } else {
                msgViewHolder.commentVip.setVisibility(View.INVISIBLE);
            }
            GlideUtil.loadUrl(item.getAuthorUrl(), msgViewHolder.ivAvatar, R.drawable.default_avatar);
            msgViewHolder.tvMsgAuthor.setText(item.getAuthorName());
            msgViewHolder.tvMsgDate.setText(TimeUtil.formatDate(item.getDate(), "yyyy-MM-dd"));
            // A zero count shows an empty label rather than "0". A count of 12 becomes "12"
            // through string concatenation.
            if (item.getLikeCount() == 0) {
                msgViewHolder.tvMsgLikeNum.setText("");
            } else {
                msgViewHolder.tvMsgLikeNum.setText("" + item.getLikeCount());
            }
            // A like value of 0 shows the grey icon and leaves it enabled. Any other value shows
            // the red icon and disables the view, so taps on it stop firing its click listener.
            if (item.getLike() == 0) {
                msgViewHolder.ivMsgLike.setEnabled(true);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.like_grey);
            } else {
                msgViewHolder.ivMsgLike.setEnabled(false);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.like_red);
            }

            // Parent name and parent content must both be non-empty, and TextUtils.isEmpty also
            // treats null as empty. Example: parent name X, content hi and parent content yo give
            // "@X:hi" here and "@X:yo" on the second line. Each string is passed with X and the
            // same colour span to SpannableUtil.changeTextColor.
            if (!TextUtils.isEmpty(item.getParentName()) && !TextUtils.isEmpty(item.getParentContent())) {
                String text = "@" + item.getParentName() + ":" + item.getContent();
                msgViewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(text, item.getParentName(), new
                        ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                msgViewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String firstText = "@" + item.getParentName() + ":" + item.getParentContent();
                msgViewHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(firstText, item.getParentName(),
                        new ForegroundColorSpan(Color.parseColor("#0B87FF"))));

            } else {
                // Without a parent, only the content is shown, and the second line is GONE so it
                // takes no space.
                msgViewHolder.tvMsgReply.setText(item.getContent());
                msgViewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Maps a view type to a new holder: 0 is a message, 1 the header, 2 content, 3 like and 4 tag.
     * Only the message, header and like holders receive getItemClickListener().
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(getView(R.layout.item_experience_detail_message, parent), getItemClickListener());
            case 1:
                return new HeadViewHolder(getView(R.layout.popcomment_top, parent), getItemClickListener());
            case 2:
                return new ContentViewHolder(getView(R.layout.item_experience_detail_content_new, parent));
            case 3:
                return new LikeViewHolder(getView(R.layout.item_experience_detail_message_new, parent), getItemClickListener());
            case 4:
                return new TagViewHolder(getView(R.layout.item_experience_detail_tag_new, parent));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the base adapter reports there. So this method
        // returns only 1, 0 or Integer.MAX_VALUE, and never 2, 3 or 4.
        if (position == 0) {
            return 1;
        } else if (super.getItemViewType(position) != Integer.MAX_VALUE) {
            return 0;
        } else {
            // keep the base adapter's special view type
            return super.getItemViewType(position);
        }
    }

    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.iv_msg_comment)
        ImageView postComment;

        public MsgViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Binding must come before the listener calls below, because the view fields are null
            // until bind assigns them.
            ButterKnife.bind(this, itemView);
            ivMsgLike.setOnClickListener(this);
            postComment.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Tag and content holders take no listener and declare no bound views, and bindView only casts
     * them.
     */
    static class TagViewHolder extends BaseViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LikeViewHolder extends BaseViewHolder {
        public LikeViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }

    }

    static class ContentViewHolder extends BaseViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The avatar is loaded in bindView, and only commentEdit gets the holder as its click
     * listener.
     */
    static class HeadViewHolder extends BaseViewHolder {

        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;

        public HeadViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            commentEdit.setOnClickListener(this);
        }
    }
}
