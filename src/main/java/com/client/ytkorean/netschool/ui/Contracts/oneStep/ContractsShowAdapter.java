/*
 * Shows contract images in a list, one string per row, in the ImageView R.id.mImage. Strings
 * starting with "http" are fetched with Glide as bitmaps at full size. When each one arrives its
 * width goes into the static Constants.contractImageWidth and a PNG copy is written to the fixed
 * file OriginalContract.png under Constants.getFileDir(). Any other string is read as a local file
 * path, with Glide's disk and memory caches turned off. Every remote load writes the same file and
 * field, so the image that arrives last decides both.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.netschool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Each item is an image source; the row layout item_image_contracts must hold an ImageView with id
 * mImage.
 */
public class ContractsShowAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ContractsShowAdapter(List<String> data) {
        super(R.layout.item_image_contracts, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls this for every bound row.
        loadImage(helper, item);
    }


    protected void loadImage(@NonNull BaseViewHolder helper, String item) {
        // TextUtils.isEmpty is true for both null and "", so such items start no load at all.
        if (!TextUtils.isEmpty(item)) {
            if (item.startsWith("http")) {
                // SIZE_ORIGINAL keeps full resolution, so the recorded width and the saved PNG
                // match the source pixels rather than the view size; RGB_565 asks for 2 bytes per
                // pixel instead of 4.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565);

                // asBitmap makes Glide hand over a Bitmap, which the subclassed target needs in
                // order to compress it.
                Glide.with(mContext).asBitmap().apply(options).load(item).into(new BitmapImageViewTarget(helper.getView(R.id.mImage)) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveOriginalBitmap(resource, transition);
                    }

                    // Shows the remote contract image and keeps a PNG copy of it on disk
                    public void saveOriginalBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is put on screen before any file work, so a failed save still
                        // leaves the image visible.
                        super.onResourceReady(resource, transition);
                        // For example, a contract image 1080 pixels wide stores 1080 here,
                        // replacing the width of any image loaded earlier.
                        Constants.contractImageWidth = resource.getWidth();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] datas = stream.toByteArray();
                        if (datas != null) {
                            // The path is joined with no separator, so getFileDir() must return a
                            // path that already ends in one.
                            File file = new File(Constants.getFileDir() + "OriginalContract.png");
                            // Removing the old copy first means the file only ever holds the
                            // newest image.
                            if (file.exists()) {
                                file.delete();
                            }
                            OutputStream output = null;
                            // Write failures are printed and swallowed, so the on-screen image is
                            // not affected by them.
                            try {
                                output = new FileOutputStream(file);
                                output.write(datas);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally so the file handle is released
                                // even when the write throws.
                                if (output != null) {
                                    try {
                                        output.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                    }
                });
            } else {
                // No caching here, so a file rewritten at the same path is read again instead of
                // being served from an old cached copy.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565);

                Glide.with(mContext).load(new File(item)).apply(options).into((ImageView) helper.getView(R.id.mImage));
            }
        }
    }
}
