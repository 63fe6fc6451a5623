/*
 * Builds a share card showing the user's nickname, avatar and a QR code, and renders it to a
 * bitmap. The nickname is set when the layout is inflated. setInfo loads the avatar with Glide;
 * only when it arrives does it set the avatar, draw the QR code for the given content and post a
 * message to the activity's handler. renderBitmap lays the view out at 750 by 1334 pixels and
 * draws it off screen, so calling it after that message gets both images in the card.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.R;
import com.torbebex.client.utils.QRCodeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareCardView extends FrameLayout {
    private TextView nameView;
    private RoundedImageView avatarView;
    private ImageView qrCodeView;


    private final int canvasWidth = 750, canvasHeight = 1334;

    private BitmapDoneListener doneListener;

    private BaseActivity activity;

    public interface BitmapDoneListener {
    }

    public void setmBitmapDoneListener(BitmapDoneListener listener) {
        this.doneListener = listener;
    }

    /**
     * Must be set before the avatar load started in setInfo completes, because that callback posts
     * to this activity's handler.
     */
    public void setmActivity(BaseActivity ac) {
        this.activity = ac;
    }

    public ShareCardView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        View contentview = View.inflate(getContext(), R.layout.share_view_layout, this);
        avatarView = contentview.findViewById(R.id.iv_user_icon);
        nameView = contentview.findViewById(R.id.tv_user_name);
        qrCodeView = contentview.findViewById(R.id.iv_twoma);
        // The nickname is read only here, so a later change to it does not reach an existing card.
        nameView.setText(Constants.User.nickName);
    }

    /**
     * 设置信息
     *
     * @param content 二维码内容
     */
    public void setInfo(String content) {
        Glide.with(getContext())
                .load(Constants.User.icon)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // The cast relies on Glide's default load delivering a Drawable.
                        applyResource((Drawable) resource, transition);
                    }

                    public void applyResource(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        avatarView.setImageDrawable(resource);
                        // If no QR bitmap is made, the view keeps its earlier image, but the
                        // message below is still sent.
                        Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(content, getContext());
                        if (bitmap != null) {
                            qrCodeView.setImageBitmap(bitmap);
                        }
                        Message.obtain(activity.handler, 0X93F).sendToTarget();
                    }
                });
    }

    public Bitmap renderBitmap() {
        // 准备画布
        int widthmat = MeasureSpec.makeMeasureSpec(canvasWidth, MeasureSpec.EXACTLY);
        int heightmat = MeasureSpec.makeMeasureSpec(canvasHeight, MeasureSpec.EXACTLY);
        // Exact measure specs and a manual layout let the card draw at full size even when it is
        // not attached to a window.
        measure(widthmat, heightmat);
        layout(0, 0, canvasWidth, canvasHeight);
        // ARGB_8888 takes 4 bytes per pixel, so the card uses 750 × 1334 × 4 = 4,002,000 bytes,
        // and the returned bitmap is left for the caller to keep or recycle.
        Bitmap cardbitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        if (!cardbitmap.isRecycled()) {
            Canvas canvas = new Canvas(cardbitmap);
            draw(canvas);
        }
        // 清空缓存
        destroyDrawingCache();
        return cardbitmap;
    }

    /**
     * 解绑时释放资源
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resource 0 clears the avatar image, and clearing the listener drops the card's reference
        // to it once it leaves the window.
        if (avatarView != null) avatarView.setImageResource(0);
        if (this.doneListener != null) {
            this.doneListener = null;
        }
    }


}
