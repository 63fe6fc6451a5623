/*
 * Binds the user's message history rows, such as likes and replies, each with a sender avatar,
 * sender name, time and unread dot. The ViewHolder gets its views through ButterKnife and takes
 * the click listener passed to the adapter. bindMessage reads the item at the given position and
 * uses ftype to choose the content prefix, type to choose between a like line and a reply line,
 * and status to show or hide the unread dot.
 */
package com.torbebex.client.ui.me.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class HistoryMessageAdapt extends BaseAdapter<UserMessageData.DataBean.PushMessageDomainBean, BaseViewHolder> {
    /**
     * Each annotated field is filled by the generated binding class when ButterKnife.bind runs in
     * the constructor.
     */
    public class ViewHolder extends com.rallavel.rvhelper.viewholder.BaseViewHolder {
        @BindView(R.id.me_msg_tv)
        TextView meMsgTv; //标记
        @BindView(R.id.me_msg_content)
        TextView meMsgContent;  //消息内容
        @BindView(R.id.me_msg_icon)
        RoundedImageView meMsgIcon;  //消息头像
        @BindView(R.id.iv_unread)
        RoundedImageView meMsgRed;  //消息红点
        @BindView(R.id.me_msg_name)
        TextView meMsgName;   //消息名字
        @BindView(R.id.me_msg_time)
        TextView meMsgTime;   //消息发布时间

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Binding runs after the base constructor, so the view fields can be used from this
            // point on.
            ButterKnife.bind(this, view);

            // Makes the holder the click handler for the whole row.
            view.setOnClickListener(this);
        }
    }

    private String tag = HistoryMessageAdapt.class.getSimpleName();

    public HistoryMessageAdapt(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public HistoryMessageAdapt.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates the message row layout and passes on the listener given to the adapter's
        // constructor.
        return new HistoryMessageAdapt.ViewHolder(getView(R.layout.me_message, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindMessage((HistoryMessageAdapt.ViewHolder) holder, position);
    }

    protected void bindMessage(HistoryMessageAdapt.ViewHolder holder, int position) {
        // ftype values 1, 2, 4, 6 and 7 all use the comment prefix with fcontent; 3 is a post and
        // 5 is a recording.
        if (getData().get(position).getFtype() == 1) {
            //我的评论
            holder.meMsgContent.setText("我的评论：" + getData().get(position).getFcontent());
        } else if (getData().get(position).getFtype() == 2) {
            //我的评论
            holder.meMsgContent.setText("我的评论：" + getData().get(position).getFcontent());
        } else if (getData().get(position).getFtype() == 3) {
            //我的动态
            if (getData().get(position).getFcontent() != null && !TextUtils.isEmpty(getData().get(position).getFcontent())) {
                // A post prefers fcontent and falls back to the item's own content when fcontent
                // is null or empty.
                holder.meMsgContent.setText("我的动态：" + getData().get(position).getFcontent());
            } else {
                holder.meMsgContent.setText("我的动态：" + getData().get(position).getContent());
            }
        } else if (getData().get(position).getFtype() == 4) {
            //我的评论
            holder.meMsgContent.setText("我的评论：" + getData().get(position).getFcontent());
        } else if (getData().get(position).getFtype() == 5) {
            //我的录音
            holder.meMsgContent.setText("我的录音：雅思口语真经" + "-" + getData().get(position).getFcontent());
        } else if (getData().get(position).getFtype() == 6) {
            //我的评论
            holder.meMsgContent.setText("我的评论：" + getData().get(position).getFcontent());
        } else if (getData().get(position).getFtype() == 7) {
            //我的评论
            holder.meMsgContent.setText("我的评论：" + getData().get(position).getFcontent());
        }

        GlideUtil.loadUrl(getData().get(position).getSenderImage(), holder.meMsgIcon);
        holder.meMsgName.setText("" + getData().get(position).getSenderName());
        // Formats the creation time with the shared full date pattern from HttpUrl.
        holder.meMsgTime.setText(TimeUtil.formatTime(getData().get(position).getCreateTime(), HttpUrl.fullDateFormat));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Type 2 rows are likes, whose header names what was liked by its ftype; every other type
        // is shown as a reply that quotes the item's content.
        if (getData().get(position).getType() == 2) {
            Spannable str = null;
            switch (getData().get(position).getFtype()) {
                case 1:
                    //我的评论
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的" + "评论");
                    break;
                case 2:
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的" + "评论");
                    break;
                case 3:
                    //我的动态
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的" + "动态");
                    break;
                case 4:
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的" + "评论");
                    break;
                case 5:
                    //我的录音
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的口语录音回答");
                    break;
                case 6:
                    //我的评论
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的评论");
                    break;
                case 7:
                    //我的评论
                    str = Spannable.Factory.getInstance().newSpannable(" 点赞了我的评论");
                    break;
            }
            // Colours the whole header text dark grey from index 0 to its length.
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字颜色
            spannableStringBuilder.append(str);
        } else {
            String s = "回复我：" + getData().get(position).getContent();
            Spannable str = Spannable.Factory.getInstance().newSpannable(s);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字颜色
            spannableStringBuilder.append(str);
        }
        holder.meMsgTv.setText(spannableStringBuilder);
//        status为0表示未读，显示红点，否则隐藏
        if (getData().get(position).getStatus() == 0) {
            holder.meMsgRed.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the dot but keeps its space, so the row layout does not shift
            // between read and unread rows.
            holder.meMsgRed.setVisibility(View.INVISIBLE);
        }

    }
}
