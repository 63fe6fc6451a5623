/*
 * Shows each Bitmap of the list as a row whose ImageView spans the screen width and whose height
 * follows the bitmap's own aspect ratio, with FIT_XY stretching the image to fill that box.
 */
package com.client.ytkorean.library_base.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.List;

public class SuperviseImageListAdapter extends BaseQuickAdapter<Bitmap,BaseViewHolder> {

    public SuperviseImageListAdapter(List<Bitmap> data) {
        super(R.layout.item_supervise_tab_img, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Bitmap path) {
        ImageView imageView = helper.getView(R.id.iv_ad);
        Bitmap bitmap =path;
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Height over width: a 1000×3000 bitmap gives 3.0, so on a 1080 px wide screen the row
        // becomes 3240 px tall and the image is not distorted.
        double ratio = (double) imgHeight / (double) imgWidth;

        // 宽度铺满屏幕，高度按图片比例计算
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(mContext) * ratio));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(path);
    }
}
