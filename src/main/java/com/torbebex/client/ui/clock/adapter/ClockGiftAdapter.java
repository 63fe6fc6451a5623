/*
 * Shows a list of image URLs, one row each in the clock_gift_image layout, loading every string
 * into the row's image view through ImageLoader.displayImage.
 */
package com.torbebex.client.ui.clock.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClockGiftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ClockGiftAdapter(List<String> mDatas) {
        super(R.layout.clock_gift_image, mDatas);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.mImageView);
        ImageLoader.getInstance().displayImage(imageView, item);
    }
}
