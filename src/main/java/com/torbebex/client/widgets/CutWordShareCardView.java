/*
 * Inflates the card layout into itself and fixes the name text once. Then setInfo fills the
 * saying, counts and QR code right away and loads the picture through Glide. When that load ends,
 * whether it succeeds or fails, message 1451 is queued on the handler of the activity given to
 * setmActivity. generateBitmap, called later, forces the card to 750 by 1334 pixels, draws it into
 * a new bitmap, optionally adds it to the image store, and passes it to the listener. The activity
 * must be set before the load ends.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.ClockData;
import com.torbebex.client.utils.QRCodeUtil;

/**
 * Word check-in card: the day's picture and saying, the check-in days and today's words, the
 * user's name and the app's QR code. It is laid out off screen at a fixed pixel size; once its
 * picture has loaded it sends 1451 to the activity, which asks for the bitmap.
 */
public class CutWordShareCardView extends FrameLayout {
    /**
     * The card always renders at this size in pixels, whatever the screen density, because
     * generateBitmap measures with EXACTLY specs.
     */
    private final int canvasWidth = 750, canvasHeight = 1334;
    private final ImageView pictureView;
    private final TextView englishView;
    private final TextView chineseView;
    private final TextView daysView;
    private final TextView countView;
    private final ImageView qrCodeView;
    /**
     * Both image-load callbacks read its handler, so it must be set before setInfo's load
     * completes.
     */
    private BaseActivity activity;
    private BitmapDoneListener doneListener;

    public interface BitmapDoneListener {
        void onBitmapDone(Bitmap bitmap);
    }

    public CutWordShareCardView(@NonNull Context context) {
        super(context);
        View content = View.inflate(context, R.layout.cut_word_share_card, this);
        pictureView = content.findViewById(R.id.iv_card_picture);
        englishView = content.findViewById(R.id.tv_card_english);
        chineseView = content.findViewById(R.id.tv_card_chinese);
        daysView = content.findViewById(R.id.tv_card_days);
        countView = content.findViewById(R.id.tv_card_count);
        qrCodeView = content.findViewById(R.id.iv_card_qr);
        TextView nameView = content.findViewById(R.id.tv_card_name);
        // The name is read only here, so a nickname change afterwards does not reach an existing
        // card.
        nameView.setText(Constants.User.nickName);
    }

    public void setmActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setmBitmapDoneListener(BitmapDoneListener listener) {
        this.doneListener = listener;
    }

    public void setInfo(ClockData.DataBean data) {
        englishView.setText(data.getSayingEnglish());
        chineseView.setText(data.getSayingChinese());
        daysView.setText(getContext().getString(R.string.cut_word_card_days, data.getClockDays()));
        countView.setText(getContext().getString(R.string.cut_word_card_count, data.getTodayCount()));
        // The QR image is made on the calling thread on each setInfo call. A null result leaves
        // the QR view as it was.
        Bitmap qrCode = QRCodeUtil.createQRCodeWithLogo("https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client", getContext());
        if (qrCode != null) {
            qrCodeView.setImageBitmap(qrCode);
        }
        // With its no-argument constructor a CustomTarget requests the image at its original size,
        // since it has no view to size from.
        Glide.with(getContext()).load(data.getClockImage()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                pictureView.setImageDrawable(resource);
                // Message.obtain takes a pooled message with what = 1451 aimed at the handler.
                // sendToTarget queues it, so the activity reacts after this callback returns, with
                // the picture already set.
                Message.obtain(activity.handler, 1451).sendToTarget();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The card is still made, without its picture
                Message.obtain(activity.handler, 1451).sendToTarget();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Lays the card out and draws it into a new bitmap for the listener; with saveToAlbum the
     * picture also goes to the phone's album.
     */
    public void generateBitmap(boolean saveToAlbum) {
        // Measuring and laying out by hand is what lets a card that is not on screen be drawn;
        // otherwise it has zero size and draws nothing.
        measure(MeasureSpec.makeMeasureSpec(canvasWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(canvasHeight, MeasureSpec.EXACTLY));
        layout(0, 0, canvasWidth, canvasHeight);
        // At 4 bytes per pixel, 750 × 1334 is about 4 MB, and every call makes a new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        if (saveToAlbum) {
            // The bitmap goes to the shared image store titled word_card; the returned address is
            // not used.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "word_card", null);
        }
        // With no listener the bitmap is still made, and saved when asked, but nothing receives
        // it.
        if (doneListener != null) {
            doneListener.onBitmapDone(bitmap);
        }
    }
}
