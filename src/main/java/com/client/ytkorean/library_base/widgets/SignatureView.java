/*
 * Records finger strokes as one Path and draws them with a round-capped black paint, and save
 * composes the signed contract page. Each touch-down starts a new sub-path and each move extends
 * it, so separate strokes never join. On save, the strokes are drawn at the view's size into
 * transparent bitmaps on the calling thread. The decoding, composing and writing then run inside
 * ThreadManager.executeOnSubThread.
 */
package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign a contract with a finger. Saving puts the signer's details (TopInfo.png) above
 * and the signature(s) under the contract picture (OriginalContract.png) and writes the signed
 * contract to ContractFinish.png, which the contract's last step submits.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4dp converted to px through the screen density, so lines look equally
        // thick on every screen.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the gesture once a stroke starts, which
            // would cut the line short.
            getParent().requestDisallowInterceptTouchEvent(true);
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Claiming every event keeps the rest of the gesture coming to this view; without it no
        // move events would arrive after the down.
        return true;
    }

    public void clear() {
        // Empties every stroke, so the next save yields a blank signature.
        path.reset();
        invalidate();
    }

    /**
     * The signature alone, on a transparent background.
     */
    private Bitmap signatureBitmap() {
        // Bitmap.createBitmap throws for a zero size, so a view not yet laid out still gives a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    public void saveSignature(Activity activity) {
        save(signatureBitmap());
    }

    /**
     * Saves this signature and other's (the guardian's) side by side.
     */
    public void saveWithAudioSignature(Activity activity, SignatureView other) {
        save(signatureBitmap(), other.signatureBitmap());
    }

    private void save(Bitmap... signatures) {
        ThreadManager.executeOnSubThread(() -> {
            Bitmap contract = BitmapFactory.decodeFile(Constants.getFileDir() + "OriginalContract.png");
            Bitmap info = BitmapFactory.decodeFile(Constants.getSaveDir() + "TopInfo.png");
            // Without the contract picture, the page is as wide as all signatures side by side.
            // The info band is scaled to that width: a 500x100 info on a 1000 px contract gives
            // infoHeight 200.
            int width = contract != null ? contract.getWidth() : signatures[0].getWidth() * signatures.length;
            int infoHeight = info != null ? info.getHeight() * width / info.getWidth() : 0;
            int contractHeight = infoHeight + (contract != null ? contract.getHeight() : 0);
            // Each signature takes a quarter of the width, keeping its proportions.
            int signWidth = width / 4;
            // With width 1000, signWidth is 250, and an 800x400 signature becomes 250x125; every
            // signature gets the first one's height.
            int signHeight = signWidth * signatures[0].getHeight() / signatures[0].getWidth();
            Bitmap signed = Bitmap.createBitmap(width, contractHeight + signHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(signed);
            canvas.drawColor(Color.WHITE);
            if (info != null) {
                canvas.drawBitmap(info, null, new Rect(0, 0, width, infoHeight), null);
            }
            if (contract != null) {
                canvas.drawBitmap(contract, 0, infoHeight, null);
            }
            for (int i = 0; i < signatures.length; i++) {
                // Signatures fill from the right edge leftwards: with width 1000, the first spans
                // 750-1000 and the guardian's 500-750, both in the band under the contract.
                int right = width - i * signWidth;
                canvas.drawBitmap(signatures[i], null, new Rect(right - signWidth, contractHeight, right, contractHeight + signHeight), null);
            }
            String path = Constants.getSaveDir() + "ContractFinish.png";
            // The first signature alone is also kept as BottomSign.png, before the composed page
            // is written.
            write(signatures[0], Constants.getSaveDir() + "BottomSign.png");
            write(signed, path);
        });
    }

    private static boolean write(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect. A stream that cannot be opened
            // or closed is logged with its path and returns false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e("SignatureView", "not saved: " + path);
            return false;
        }
    }
}
