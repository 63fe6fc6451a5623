/*
 * Binds ChatEntity rows into the live chat list. For each row it decides whether to show the time,
 * shows either a revoked notice or the message bubble, picks the icon and text colour by message
 * type, colours the keyword inside the text, and loads any attached picture. Clicks leave the
 * adapter in two ways: a long press goes to the ChatMessageListDelegate set through ChatLayout,
 * and a tap on the picture opens a preview. Teacher and self checks come from the LiveController
 * singleton and are skipped when it is absent.
 */
package com.client.ytkorean.netschool.ui.livecourse.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.finalteam.galleryfinal.PhotoPreviewActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.livecourse.face.FaceManager;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ChatMessageListAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {

    public interface ChatMessageListDelegate {
        void onMessageLongClick(View item, ChatEntity entity);
    }

    /**
     * Null until setDelegate is called; until then long presses are consumed with no callback.
     */
    public ChatMessageListDelegate delegate;

    public boolean fullscreen = false;

    public ChatMessageListAdapter(@Nullable List<ChatEntity> data) {
        super(R.layout.live_item_chat_message, data);
    }

    public void setDelegate(ChatMessageListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids change when rows shift.
        return position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChatEntity item) {
        TextView sendContext = holder.getView(R.id.send_context);
        TextView timeStamp = holder.getView(R.id.mTvTime);
        TextView revoked = holder.getView(R.id.mTvRevoked);
        ImageView iconView = holder.getView(R.id.mIvIcon);
        ImageView imageView = holder.getView(R.id.mIvImg);
        ShadowRelativeLayout bgLayout = holder.getView(R.id.ll_bg);

        // Rows at positions 0 and 1 always show their time; later rows compare their timestamp
        // with the row before.
        int index = holder.getAdapterPosition();
        if (index > 1) {
            ChatEntity prevItem = getItem(holder.getAdapterPosition() - 1);
            if (prevItem != null) {
                // Timestamps are in milliseconds: a previous value of 1,000,000 and a current
                // value of 1,300,000 differ by 300,000, exactly five minutes, so the time is
                // shown.
                long timestampThisMessage = item.getTimestamp();
                long timestampLastMessage = prevItem.getTimestamp();

                // 判断两条消息间隔是否大于 5 分钟，大于则显示时间戳，并且刷新时间戳
                if ((timestampThisMessage - timestampLastMessage) >= (5 * 60 * 1000)) {
                    timeStamp.setVisibility(View.VISIBLE);
                    timeStamp.setText(TimeUtil.getChatTimeStr(item.getTimestamp()));
                } else {
                    timeStamp.setVisibility(View.GONE);
                }
            }
        } else {
            timeStamp.setVisibility(View.VISIBLE);
            timeStamp.setText(TimeUtil.getChatTimeStr(item.getTimestamp()));
        }

        // 状态 6 表示消息已撤回
        if (item.getStatus() == 6) {
            revoked.setVisibility(View.VISIBLE);
            bgLayout.setVisibility(View.GONE);
        } else {
            revoked.setVisibility(View.GONE);
            bgLayout.setVisibility(View.VISIBLE);
            // Set again on every bind because type 6 swaps in a drawable background, which a
            // recycled view would otherwise keep.
            bgLayout.setBackgroundColor( Color.parseColor("#D9091021"));
            if (item.getIconRes() != -1){
                iconView.setImageResource(item.getIconRes());
            }
            // Shown by default; type 1 hides it again below, and so do types 4, 5 and 7 when the
            // sender is not a teacher.
            iconView.setVisibility(View.VISIBLE);

            boolean isSenderTeacher = false; // 消息发送者是否是老师
            if (LiveController.getInstance() != null && LiveController.getInstance().isTeacher(item.getUserId())) {
                isSenderTeacher = true;
            }

            // Types outside 1 to 7 match no case and keep the icon and text colour already on the
            // view.
            switch (item.getType()) {
                case 1: {
                    iconView.setVisibility(View.GONE);
                    sendContext.setTextColor(Color.parseColor("#ED97B0"));
                }
                    break;
                case 2: {
                    sendContext.setTextColor(Color.parseColor("#8B8E95"));
                }
                    break;
                case 3: {
                    sendContext.setTextColor(Color.parseColor("#F3BE42"));
                }
                    break;
                case 4:
                case 5: {
                    if (isSenderTeacher) {
                        iconView.setImageResource(R.mipmap.ic_live_course_msg_4);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                    sendContext.setTextColor(Color.parseColor("#CCCCCE"));
                }
                    break;
                case 6: {
                    iconView.setImageResource(R.mipmap.ic_hands_up);
                    sendContext.setTextColor(Color.parseColor("#FFFFFF"));
                    bgLayout.setBackgroundResource(R.drawable.live_chat_message_bg_2);
                }
                    break;
                case 7: {
                    if (isSenderTeacher) {
                        iconView.setImageResource(R.mipmap.ic_live_course_msg_4);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                    sendContext.setTextColor(Color.parseColor("#FCFFFF"));
                }
                    break;
            }

            SpannableStringBuilder spannableString;
            if (TextUtils.isEmpty(item.getKeyword())) {
                // 没有关键字时直接显示发送者名字
                spannableString = new SpannableStringBuilder(item.getSendName());
            } else {// 有关键字时将其显示成别的颜色
                int senderNameColor = mContext.getResources().getColor(R.color.live_color_send_name);
                // A row counts as private when the flag is set or when privateTo, the reply id set
                // through setReplyMsgId, is present.
                if (item.isPrivate() || !TextUtils.isEmpty(item.getPrivateTo())) {
                    senderNameColor = mContext.getResources().getColor(R.color.live_color_send_name_private);
                }
                spannableString = SpannableUtil.changeTextColor(senderNameColor, item.getSendName(), item.getKeyword());
            }
            FaceManager.getInstance(BaseApplication.getContext()).showEmojiText(sendContext, spannableString, false);

            // Registered again on each bind so the listener refers to the entity now bound to this
            // row.
            bgLayout.setOnLongClickListener((View view) -> onItemLongClick(item, view));


            String url = item.getOriginUrl(); // 原图链接优先
            if (TextUtils.isEmpty(url)) {
                url = item.getImageUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = item.getThumbUrl(); // 缩略图
            }
            // Display tries originUrl, then imageUrl, then thumbUrl; the preview tries the same
            // links in a different order.
            if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadBitmap(url, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = DensityUtil.dip2px(getAdapterContext(ChatMessageListAdapter.this), 79);
                        // Width is fixed at 79dp, and height keeps the picture's aspect ratio
                        // using integer division. If 79dp comes to 158px, a 400x300 bitmap gets a
                        // height of 158 * 300 / 400 = 118.
                        params.height = params.width * h / w;
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }
                });
                imageView.setOnClickListener((View view) -> previewImage(item, view));
            } else {
                // Hidden when no link exists, so a recycled row does not show an older picture.
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public final boolean onItemLongClick(ChatEntity item, View view) {
        boolean self = false;
        if (LiveController.getInstance() != null && LiveController.getInstance().isSelf(item.getUserId())) {
            self = true;
        }
        // The delegate is called only for rows that have both a user id and a message id and are
        // not from the current user.
        if (!TextUtils.isEmpty(item.getUserId())
                && !TextUtils.isEmpty(item.getMsgId()) && !self) { // 如果是自己就不显示弹窗
            if (delegate != null) {
                delegate.onMessageLongClick(view, item);
            }
        }
        // Always returns true, so the long press is consumed even when no callback runs.
        return true;
    }

    /**
     * Opens a one-photo list at index 0 built from thumbUrl, else originUrl, else imageUrl. NEW_TASK is required because the
     * activity is started from the application context.
     */
    public static void previewImage(ChatEntity item, View view) {
        List<PhotoInfo> photoInfoList = new ArrayList<>();
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setMineType("pic");
        String path = item.getThumbUrl();
        if (TextUtils.isEmpty(path)) {
            path = item.getOriginUrl();
        }
        if (TextUtils.isEmpty(path)) {
            path = item.getImageUrl();
        }
        photoInfo.setPhotoPath(path);
        photoInfoList.add(photoInfo);
        Intent intent = new Intent(BaseApplication.getContext(), PhotoPreviewActivity.class);
        intent.putExtra("photo_list", (ArrayList<PhotoInfo>)photoInfoList);
        intent.putExtra("index", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    public static Context getAdapterContext(ChatMessageListAdapter adapter) {
        return adapter.mContext;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // Stores the flag and rebinds every row.
        notifyDataSetChanged();
    }
}
