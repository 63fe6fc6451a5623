/*
 * Lays out a post's pictures in a RecyclerView and opens a full-screen picture viewer on tap.
 * getItemViewType picks one of six layouts from the number of pictures and, for one or two
 * pictures, their height to width ratio. createPicViewHolder maps that type to a vertical,
 * horizontal or common holder, and bindView resizes the image for two or three pictures and loads
 * its URL. Every tap calls showPicDetail, which passes all picture URLs and the tapped index to
 * SocialPicDetailActivity through whichever host, activity or fragment, was given to the
 * constructor.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialExperienceDataNew;
import com.torbebex.client.ui.activity.social.SocialPicDetailActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailAdpater extends BaseMixtureAdapter {


    /**
     * Only one of activity and fragment is set, depending on which constructor ran; showPicDetail
     * uses the fragment when it is non-null and otherwise the activity.
     */
    private MvpBaseActivity activity;
    private String tag = "DynamicDetailAdpater";
    private MvpBaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
        return createPicViewHolder(viewGroup, viewType);
    }

    public DynamicDetailAdpater(MvpBaseActivity activity) {
        this.activity = activity;
    }

    public DynamicDetailAdpater(MvpBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, final int position) {
        // Items must be ListBeanX objects; the cast fails for any other item type in the data.
        final SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX item = (SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getItem(position);
        if (viewHolder instanceof VertiacalViewHolder) {
            VertiacalViewHolder holder = (VertiacalViewHolder) viewHolder;
            // With exactly two pictures the image width is computed here. For example, on a 1080
            // px wide screen at density 3, 87 dp is 261 px, so (1080 - 261) / 2 = 409, minus 3 dp
            // (9 px) gives 400 px. Integer division drops any remainder.
            if (getData().size() == 2) {
                int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 87.0F)) / 2;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.ivVertical.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = width - DensityUtil.dip2px(getContext(), 3.0F);
                holder.ivVertical.setLayoutParams(linearParams);
            }
            GlideUtil.loadUrl(item.getImageUrl(), holder.ivVertical);
            // The listener captures this bind's position, so a tap opens the viewer at the picture
            // that was bound here.
            holder.ivVertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPicDetail(position);
                }
            });
        } else if (viewHolder instanceof HorizontalViewHolder) {
            HorizontalViewHolder holder = (HorizontalViewHolder) viewHolder;

            // Same two-picture width rule as the vertical branch, applied to the horizontal image.
            if (getData().size() == 2) {
                int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 87.0F)) / 2;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.ivHorizontal.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = width - DensityUtil.dip2px(getContext(), 3.0F);
                holder.ivHorizontal.setLayoutParams(linearParams);
            }
            GlideUtil.loadUrl(item.getImageUrl(), holder.ivHorizontal);
            holder.ivHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPicDetail(position);
                }
            });
        } else if (viewHolder instanceof CommonViewHolder) {
            final CommonViewHolder holder = (CommonViewHolder) viewHolder;
            // Only a list of exactly three pictures gets a fixed width. On the same 1080 px,
            // density 3 screen, (1080 - 261) / 3 = 273, minus 9 gives 264 px. For four or more
            // pictures the layout's own width stays.
            if (getData().size() == 3) {
                int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 87.0F)) / 3;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.ivCommon.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = width - DensityUtil.dip2px(getContext(), 3.0F);
                holder.ivCommon.setLayoutParams(linearParams);
            }
            holder.ivCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPicDetail(position);
                }
            });
            GlideUtil.loadUrl(item.getImageUrl(), holder.ivCommon);
        }
    }

    public BaseViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;

        // Types 0 to 2 use the single-picture layouts and types 3 to 5 the layouts with a 1
        // suffix. getItemViewType returns 5 rather than 2 for a near-square single picture, 3 or 4
        // for two pictures, and 2 for three or more.
        switch (viewType) {

            case 0:  //上下
                viewHolder = new VertiacalViewHolder(getView(R.layout.dy_pic_vertical, parent), getItemClickListener());
                break;

            case 1:  //左右
                viewHolder = new HorizontalViewHolder(getView(R.layout.dy_pic_horizontal, parent), getItemClickListener());
                break;

            case 2:  //正方形
                viewHolder = new CommonViewHolder(getView(R.layout.dy_pic_common, parent), getItemClickListener());
                break;
            case 3:  //上下
                viewHolder = new VertiacalViewHolder(getView(R.layout.dy_pic_vertical1, parent), getItemClickListener());
                break;

            case 4:  //左右
                viewHolder = new HorizontalViewHolder(getView(R.layout.dy_pic_horizontal1, parent), getItemClickListener());
                break;

            case 5:  //正方形
                viewHolder = new CommonViewHolder(getView(R.layout.dy_pic_common1, parent), getItemClickListener());
                break;
            default:

                viewHolder = null;

                break;

        }

        return viewHolder;

    }


    @Override
    public int getItemViewType(int position) {
        // A single picture is classed by height divided by width. For example, 1600/1000 = 1.6 is
        // above 1.3 and gives vertical (0), 500/1000 = 0.5 is below 0.75 and gives horizontal (1),
        // and 800/1000 = 0.8 gives 5. A width of 0 makes the float division Infinity (type 0) or,
        // with height also 0, NaN, which fails both tests and gives 5.
        if (getData().size() == 1) {
            double height = ((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getItem(position)).getHeight();
            double width = ((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getItem(position)).getWidth();
            double p = (float) height / (float) width;

            if (p > 1.3) {
                return 0;
            } else if (p < 0.75) {
                return 1;
            } else {
                return 5;
            }
        } else if (getData().size() == 2) {
            //两张图时按第一张图的方向设置小图
            double p1 = ((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getItem(0)).getHeight();
            double p2 = ((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getItem(0)).getWidth();
            // Both pictures get the first picture's orientation. Equal height and width fall to
            // type 4, the horizontal layout.
            if (p1 > p2) {
                return 3;
            } else {
                return 4;
            }
        } else if (getData().size() > 2) {

            // Three or more pictures all use type 2, whatever their sizes.
            return 2;


        } else {
            return getItemViewType(position);
        }
    }

    static class VertiacalViewHolder extends BaseViewHolder {


        @BindView(R.id.dy_pic_vertical)
        ImageView ivVertical;

        public VertiacalViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            ivVertical.setOnClickListener(this);

        }
    }

    static class HorizontalViewHolder extends BaseViewHolder {


        @BindView(R.id.dy_pic_horizontal)
        ImageView ivHorizontal;

        public HorizontalViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            ivHorizontal.setOnClickListener(this);
        }
    }

    static class CommonViewHolder extends BaseViewHolder {

        @BindView(R.id.dy_pic_common)
        ImageView ivCommon;

        public CommonViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            ivCommon.setOnClickListener(this);

        }

    }

    /**
     * The viewer gets the full URL list, not only the tapped picture, plus the tapped index under
     * "selected". For example, tapping the second of three pictures sends three URLs and selected
     * = 1.
     */
    private void showPicDetail(int position) {
        if (fragment != null) {
            Intent i = new Intent(fragment.getActivity(), SocialPicDetailActivity.class);
            List<String> paths = new ArrayList<>();
            for (int p = 0; p < getData().size(); p++) {
                paths.add(((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getData().get(p)).getImageUrl());
            }
            // The cast is valid because paths is created as an ArrayList just above.
            i.putStringArrayListExtra("path", (ArrayList<String>) paths);
            i.putExtra("selected", position);
            fragment.getActivity().startActivity(i);
        } else {
            Intent i = new Intent(activity, SocialPicDetailActivity.class);
            List<String> paths = new ArrayList<>();
            for (int p = 0; p < getData().size(); p++) {
                paths.add(((SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX) getData().get(p)).getImageUrl());
            }
            i.putStringArrayListExtra("path", (ArrayList<String>) paths);
            i.putExtra("selected", position);
            activity.startActivity(i);
        }
    }


}
