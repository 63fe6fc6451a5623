/*
 * Mixes a fixed set of article rows with comment rows in one list. headerRows maps each leading
 * position to a row type, so its length and order decide which layouts come first, and every
 * position after it is a comment. Header rows read from the article given to setArticle, and
 * comment rows read from the base adapter's items. Until an article arrives, only comment rows are
 * filled. Header buttons and comment like icons go to the click listener, and comment rows also go
 * to the long-press listener.
 */
package com.torbebex.client.ui.activity.experience.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ArticleData;
import com.torbebex.client.entity.experience.CommentBean;
import com.torbebex.client.utils.GlideUtil;

/**
 * Article page list. Its first rows are placeholders standing for the article: title, body, like
 * row, next-article row and the comments heading; every row after them is a comment. Clicks on
 * the like icons, the next-article button and the rows go to the item listener.
 */
public class ExperienceDetailAdapter extends BaseMixtureAdapter<CommentBean> {
    /**
     * COMMENT is 0: getItemViewType returns it past the header rows, and createCustomViewHolder
     * builds it in its default branch.
     */
    static final int COMMENT = 0;
    static final int TITLE = 1;
    static final int CONTENT = 2;
    static final int LIKE = 3;
    static final int NEXT = 4;
    static final int HEADING = 5;

    /**
     * Gives the type of each leading row in order. With the default five entries, position 3 is
     * NEXT and position 5 is the first comment.
     */
    private final int[] headerRows;
    private final ItemLongListener itemLongListener;
    private ArticleData article;

    /**
     * context is neither stored nor used.
     */
    public ExperienceDetailAdapter(Context context, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        this(itemClickListener, itemLongListener, new int[]{TITLE, CONTENT, LIKE, NEXT, HEADING});
    }

    /**
     * Package-private, so a subclass can pass a different header order.
     */
    ExperienceDetailAdapter(ItemClickListener itemClickListener, ItemLongListener itemLongListener, int[] headerRows) {
        super(itemClickListener);
        this.itemLongListener = itemLongListener;
        this.headerRows = headerRows;
    }

    /**
     * Rebinds every row, since all header rows read from the article.
     */
    public void setArticle(ArticleData article) {
        this.article = article;
        notifyDataSetChanged();
    }

    public ArticleData getArticle() {
        return article;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerRows.length ? headerRows[position] : COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // TITLE, CONTENT and HEADING get plain holders, LIKE and NEXT get a ClickHolder wired to
        // one button, and any other type gets a CommentHolder.
        switch (viewType) {
            case TITLE:
                return new BaseViewHolder(getView(R.layout.item_article_title, parent));
            case CONTENT:
                return new BaseViewHolder(getView(R.layout.item_article_content, parent));
            case LIKE:
                return new ClickHolder(getView(R.layout.item_article_like, parent), R.id.iv_article_like);
            case NEXT:
                return new ClickHolder(getView(R.layout.item_article_next, parent), R.id.tv_article_next);
            case HEADING:
                return new BaseViewHolder(getView(R.layout.item_article_comment_head, parent));
            default:
                return new CommentHolder(getView(R.layout.item_experience_detail_message, parent));
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        View row = holder.itemView;
        // Without article data, header rows keep what they showed before. Comment rows still bind
        // because they read only their own item.
        if (article == null || article.getData() == null) {
            if (!(holder instanceof CommentHolder)) {
                return;
            }
        }
        // NEXT and HEADING fall to default, as nothing in their layouts is filled from the
        // article.
        switch (getItemViewType(position)) {
            case TITLE:
                ((TextView) row.findViewById(R.id.tv_article_title)).setText(article.getData().getTitle());
                break;
            case CONTENT:
                String content = article.getData().getContent();
                ((TextView) row.findViewById(R.id.tv_article_content)).setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
                break;
            case LIKE:
                ((ImageView) row.findViewById(R.id.iv_article_like)).setImageResource(article.getData().getLike() == 0
                        ? R.drawable.experience_grey_small_like : R.drawable.experience_highlight_small_like);
                ((TextView) row.findViewById(R.id.tv_article_like_num)).setText(String.valueOf(article.getData().getLikeCount()));
                break;
            case COMMENT:
                // Only COMMENT positions get a CommentHolder, so the cast matches the holder made
                // for this type.
                bindComment((CommentHolder) holder, getItem(position));
                break;
            default:
                break;
        }
    }

    private void bindComment(CommentHolder holder, CommentBean comment) {
        GlideUtil.loadUrl(comment.getAuthorUrl(), holder.avatar, R.drawable.default_avatar);
        holder.author.setText(comment.getAuthorName());
        // The comment date is shown as year-month-day only.
        holder.date.setText(TimeUtil.longToString(comment.getDate(), "yyyy-MM-dd"));
        holder.content.setText(comment.getContent());
        // A reply quotes the comment it answers on a second line
        if (!TextUtils.isEmpty(comment.getParentName())) {
            holder.quote.setVisibility(View.VISIBLE);
            holder.quote.setText("@" + comment.getParentName() + ":" + comment.getParentContent());
        } else {
            holder.quote.setVisibility(View.GONE);
        }
        // The vip badge shows only when members is 1.
        holder.vip.setVisibility(comment.getMembers() == 1 ? View.VISIBLE : View.GONE);
        // A like value of 0 shows the grey heart; any other value shows the red one.
        holder.like.setImageResource(comment.getLike() == 0 ? R.drawable.like_grey : R.drawable.like_red);
        holder.likeNum.setText(String.valueOf(comment.getLikeCount()));
    }

    /** A header row whose one button reports its clicks. */
    class ClickHolder extends BaseViewHolder {
        /**
         * The base holder takes the click listener, the row's own click is then cleared, and the
         * holder is set on the one button. Only that button reports clicks.
         */
        ClickHolder(View itemView, int buttonId) {
            super(itemView, getItemClickListener());
            itemView.setOnClickListener(null);
            itemView.findViewById(buttonId).setOnClickListener(this);
        }
    }

    class CommentHolder extends BaseViewHolder {
        final ImageView avatar;
        final TextView author;
        final ImageView vip;
        final TextView content;
        final TextView quote;
        final TextView date;
        final ImageView like;
        final TextView likeNum;

        CommentHolder(View itemView) {
            // Both listeners go to the base holder. PracticeDetailAdapter passes null as the
            // long-press listener.
            super(itemView, getItemClickListener(), itemLongListener);
            avatar = itemView.findViewById(R.id.iv_avatar);
            author = itemView.findViewById(R.id.tv_msg_author);
            vip = itemView.findViewById(R.id.comment_vip);
            content = itemView.findViewById(R.id.tv_msg_reply);
            quote = itemView.findViewById(R.id.tv_msg_reply_second);
            date = itemView.findViewById(R.id.tv_msg_date);
            like = itemView.findViewById(R.id.iv_msg_like);
            likeNum = itemView.findViewById(R.id.tv_msg_like_num);
            // The like icon reports through the holder's click handling, separately from the row
            // itself.
            like.setOnClickListener(this);
            // The delete control is hidden on every comment row.
            itemView.findViewById(R.id.iv_del).setVisibility(View.GONE);
        }
    }
}
