/*
 * Renders a user's message history, turning each PushMessageDomainBean into a row with a sender
 * avatar, name, date, content line, colored header line and unread marker. The ftype value picks
 * the prefix for the content line and, when type is 2, which header string is shown. Any other
 * type shows a header built from the message content. The status field alone decides the unread
 * marker.
 */
package com.torbebex.client.ui.me.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.UserMessageData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HistoryMessageAdapter extends BaseQuickAdapter<UserMessageData.DataBean.PushMessageDomainBean, BaseViewHolder> {
    /**
     * Log tag used by the debug line at the start of convert.
     */
    public final String tag = HistoryMessageAdapter.class.getSimpleName();

    public HistoryMessageAdapter(@Nullable List<UserMessageData.DataBean.PushMessageDomainBean> data) {
        super(R.layout.me_message, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder selfHolder, UserMessageData.DataBean.PushMessageDomainBean dataBean) {
        LogUtil.d(tag, "convert");
        TextView messageTv = selfHolder.getView(R.id.me_msg_tv);
        TextView messageContentTv = selfHolder.getView(R.id.me_msg_content);
        RoundedImageView roundedImageView = selfHolder.getView(R.id.me_msg_icon);
        RoundedImageView ivUnread = selfHolder.getView(R.id.iv_unread);
        TextView messageNameTv = selfHolder.getView(R.id.me_msg_name);
        TextView messageTimeTv = selfHolder.getView(R.id.me_msg_time);

        // Receives the colored header only after one has been chosen below.
        SpannableStringBuilder headerMessageTips = new SpannableStringBuilder();
        StringBuilder topBuilder = new StringBuilder();
        // ftype values 1, 2, 4, 6 and 7 share the first prefix, while 3 and 5 each have their own;
        // any other value adds no prefix.
        switch (dataBean.getFtype()) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
                topBuilder.append(mContext.getResources().getString(R.string.user_msg_item_tip_1));
                break;
            case 3:
                topBuilder.append(mContext.getResources().getString(R.string.user_msg_item_tip_2));
                break;
            case 5:
                topBuilder.append(mContext.getResources().getString(R.string.user_msg_item_tip_3));
                break;
            default:
                break;

        }

        // fcontent is used when present; content is a fallback only for ftype 3, so for other
        // types with empty fcontent the line shows just the prefix.
        if (!TextUtils.isEmpty(dataBean.getFcontent())) {
            topBuilder.append(dataBean.getFcontent());
        } else if (dataBean.getFtype() == 3 && !TextUtils.isEmpty(dataBean.getContent())) {
            topBuilder.append(dataBean.getContent());
        }
        messageContentTv.setText(topBuilder);

        ImageLoader.getInstance().load(roundedImageView, dataBean.getSenderImage());

        if (!TextUtils.isEmpty(dataBean.getSenderName())) {
            messageNameTv.setText(dataBean.getSenderName());
        } else {
            messageNameTv.setText("");
        }


        // The yyyy/MM/dd pattern drops the time of day.
        messageTimeTv.setText(TimeUtil.longToString(dataBean.getCreateTime(), "yyyy/MM/dd"));

        // Stays null when type is 2 and ftype matches none of the cases below.
        Spannable messageHeader = null;
        if (dataBean.getType() == 2) {
            switch (dataBean.getFtype()) {
                case 1:
                case 2:
                case 4:
                case 6:
                case 7:
                    messageHeader = Spannable.Factory.getInstance().newSpannable(mContext.getString(R.string.user_msg_item_tip_4));
                    break;
                case 3:
                    messageHeader = Spannable.Factory.getInstance().newSpannable(mContext.getString(R.string.user_msg_item_tip_5));
                    break;
                case 5:
                    messageHeader = Spannable.Factory.getInstance().newSpannable(mContext.getString(R.string.user_msg_item_tip_6));
                    break;
                default:
                    break;
            }
        } else {
            // For every type other than 2, the header is the tip_7 string with the message content
            // filled into it.
            messageHeader = Spannable.Factory.getInstance().newSpannable(mContext.getString(R.string.user_msg_item_tip_7, dataBean.getContent()));
        }

        // messageTv is written only when a header exists; otherwise it keeps the text it already
        // held.
        if (messageHeader != null) {
            // The dark gray span covers the whole header, from index 0 to its length.
            messageHeader.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, messageHeader.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerMessageTips.append(messageHeader);
            messageTv.setText(headerMessageTips);
        }

        // Status 0 shows the unread marker; any other status hides it with INVISIBLE, which keeps
        // its space so the row layout does not shift.
        if (dataBean.getStatus() == 0) {
            ivUnread.setVisibility(View.VISIBLE);
        } else {
            ivUnread.setVisibility(View.INVISIBLE);
        }
    }
}
