/*
 * RecyclerView adapter that lays out the pictures of one post, choosing among six layouts by how
 * many pictures there are and, for one or two, by their shape. getDefItemViewType picks the type.
 * convert binds the matching image view, resizes it from the screen width in the two- and
 * three-picture cases, loads the URL and sets a click handler. Any picture click collects the
 * image URLs of all items into an Intent, with the tapped adapter position as the start index, and
 * opens SocialPicDetailActivity.
 */
package com.torbebex.client.ui.social.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialExperienceDataNew;
import com.torbebex.client.ui.activity.social.SocialPicDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailAdapter extends BaseMultiItemQuickAdapter<SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX, BaseViewHolder> {

    public final String TAG = DynamicDetailAdapter.class.getSimpleName();

    public DynamicDetailAdapter(List<SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX> data) {
        super(data);
        // Types 0, 1 and 5 serve a single picture, 3 and 4 serve two, and 2 serves three or more
        // (see getDefItemViewType).
        addItemType(0, R.layout.dy_pic_vertical);
        addItemType(1, R.layout.dy_pic_horizontal);
        addItemType(3, R.layout.dy_pic_vertical1);
        addItemType(4, R.layout.dy_pic_horizontal1);
        addItemType(2, R.layout.dy_pic_common);
        addItemType(5, R.layout.dy_pic_common1);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX item) {
        LogUtil.d(TAG, "convert:" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:
            case 3:
                RoundedImageView pic = helper.getView(R.id.dy_pic_vertical);
                if (this.getData().size() == 2) {
                    // With two tall pictures, each gets half the screen width less 87dp, minus a
                    // further 3dp. For example, on a 1080px screen where 87dp is 261px and 3dp is
                    // 9px: (1080 - 261) / 2 = 409 with integer division, then 409 - 9 = 400px
                    // wide. The height is left to the layout.
                    int width  = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 87)) / 2;
                    // The cast requires the image's parent in these layouts to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pic.getLayoutParams();
                    layoutParams.width = width - DensityUtil.dip2px(mContext, 3);
                    pic.setLayoutParams(layoutParams);
                }
                ImageLoader.getInstance().loadImage(pic, item.getImageUrl());
                pic.setOnClickListener(v -> {
                    onVerticalPicClick(helper, v);
                });
                break;

            case 1:
            case 4:
                pic = helper.getView(R.id.dy_pic_horizontal);
                if (this.getData().size() == 2) {
                    // With two wide pictures, each becomes a square. For example, a 1080px screen
                    // where 132dp is 396px gives (1080 - 396) / 2 = 342px per side.
                    int width  = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 132)) / 2;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pic.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width;
                    pic.setLayoutParams(layoutParams);
                }
                ImageLoader.getInstance().loadImage(pic, item.getImageUrl());
                pic.setOnClickListener(v -> {
                    onHorizontalPicClick(helper, v);
                });
                break;

            case 2:
            case 5:
                pic = helper.getView(R.id.dy_pic_common);
                // Only exactly three pictures are resized, into squares a third of the width less
                // 50dp. With four or more, the layout's own size stands.
                if (this.getData().size() == 3) {
                    int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50))/3;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pic.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width;
                    pic.setLayoutParams(layoutParams);
                }
                pic.setOnClickListener(v -> {
                    onCommonPicClick(helper, v);
                });
                ImageLoader.getInstance().loadImage(pic, item.getImageUrl());

                break;

            default:
                break;
        }
    }

    /**
     * All three click handlers read the holder's adapter position at click time rather than at
     * bind time, then open the viewer there.
     */
    private void onVerticalPicClick(BaseViewHolder helper, View v) {
        openPicDetail(helper.getAdapterPosition());
    }

    public final void onHorizontalPicClick(BaseViewHolder helper, View v) {
        openPicDetail(helper.getAdapterPosition());
    }

    public final void onCommonPicClick(BaseViewHolder helper, View v) {
        openPicDetail(helper.getAdapterPosition());
    }

    @Override
    public int getDefItemViewType(int position) {
        // a single picture picks its layout from its height/width ratio
        float imagePercentage = 1;
        if (this.getData().size() == 1) {
            SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX listBeanX = getItem(position);
            if (listBeanX != null) {
                // The sizes are floats, so a zero width yields Infinity (type 0) or NaN (type 5)
                // rather than an exception.
                imagePercentage = listBeanX.getHeight()/listBeanX.getWidth();
            }
            // Examples: 1200 high by 800 wide gives 1.5 > 1.3, so type 0. 600 by 1000 gives 0.6 <
            // 0.75, so type 1. 900 by 1000 gives 0.9, so type 5. A null item keeps the ratio of 1
            // and also gets type 5.
            if (imagePercentage > 1.3) {
                return 0;
            } else if (imagePercentage < 0.75){
                return 1;
            } else {
                return 5;
            }
        } else if (this.getData().size() == 2) {
            // Both pictures share one type, decided by the first item alone. They get 3 when it is
            // taller than wide, and 4 otherwise, including when it is square or null.
            SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX listBeanX = getItem(0);
            if (listBeanX != null && listBeanX.getHeight() > listBeanX.getWidth()) {
                return 3;
            } else {
                return 4;
            }
        } else if (this.getData().size() > 2) {
            // Three or more pictures always use the common grid layout.
            return 2;
        } else {
            return getDefItemViewType(position);
        }
    }

    public final void openPicDetail(int pos) {
        Intent intent = new Intent(mContext, SocialPicDetailActivity.class);
        // URLs are collected in data order. The viewer uses pos as the index of its first slide
        // within this list.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++ ) {
            imgUrls.add(getData().get(i).getImageUrl());
        }
        intent.putStringArrayListExtra("path", imgUrls);
        intent.putExtra("selected", pos);
        mContext.startActivity(intent);
    }
}
