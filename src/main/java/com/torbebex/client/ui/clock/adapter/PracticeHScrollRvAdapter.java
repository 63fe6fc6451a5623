/*
 * Binds a list of strings to icon rows. Each row uses item_practice_icon, and its string is passed
 * to the shared ImageLoader as the image for the rv_icon view. All rows share one layout, so there
 * is a single view type.
 */
package com.torbebex.client.ui.clock.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;

import java.util.List;

public class PracticeHScrollRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final String tag = PracticeHScrollRvAdapter.class.getName();

    public PracticeHScrollRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_practice_icon, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        LogUtil.d(tag, "convert");
        ImageView iv = helper.getView(R.id.rv_icon);
        ImageLoader.getInstance().loadImage(iv, item);
    }
}
