/*
 * Draws the experience list as two kinds of row. Position 0 is a banner header holding an image
 * slider and a horizontal video list, and every other position is a post row. setBannerData and
 * setVideoData only store their data, and the header picks it up the next time it is bound. The
 * bound banner holder is kept so releaseSlider can stop its auto cycle when the fragment's view is
 * destroyed.
 */
package com.torbebex.client.ui.fragment.experience.adapter;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ExpVideoData;
import com.torbebex.client.entity.experience.ExperienceBean;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.homepage.BannerData;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

/**
 * <pre>
 *
 * desc   : 经验列表适配器
 * </pre>
 */

public class ExperienceAdapter extends BaseMixtureAdapter {

    private BaseSliderView.OnSliderClickListener sliderListener;
    private MvpBaseFragment fragment;
    private ExpVideoData videoData;
    /**
     * Set on each header bind and cleared by releaseSlider.
     */
    private BannerViewHolder bannerHolder;
    private BannerData bannerData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    public ExperienceAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener, BaseSliderView.OnSliderClickListener sliderListener) {
        super(itemClickListener);
        this.fragment = fragment;
        this.sliderListener = sliderListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        // For position 0 this is the fragment's header placeholder, and it goes unused.
        ExperienceBean bean = (ExperienceBean) getItem(position);

        if (holder instanceof BannerViewHolder) {
            bannerHolder = (BannerViewHolder) holder;
            // A new horizontal layout manager is built on every header bind.
            LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bannerHolder.expRv.setLayoutManager(manager);
            // 视频数据可能晚于列表数据返回
            if (videoData != null) {
                // Until video data arrives the video list has no adapter; a later bind attaches
                // one.
                HScrollRvAdapter hScrollRvAdapter = new HScrollRvAdapter(fragment, videoData.getData().getList());
                bannerHolder.expRv.setAdapter(hScrollRvAdapter);
            }
            //设置轮播图
            bannerHolder.mSlider.removeAllSliders();
            // 只有一张或没有banner时隐藏指示器且不轮播
            boolean isEmpty = true;
            // Example: one banner keeps isEmpty true, so it shows without cycling, while three
            // banners set it false and start the cycle. No banners at all fall through to the
            // placeholder below.
            if (bannerData != null && ValidateUtil.isNotEmpty(bannerData.getData())) {
                List<BannerBean> beanList = bannerData.getData();
                if (beanList.size() != 1) {
                    isEmpty = false;
                }
                for (BannerBean bannerBean : beanList) {
                    DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                    defaultSliderView
                            .image(bannerBean.getImagePath())
                            .empty(R.drawable.default_bannar)
                            .error(R.drawable.default_bannar)
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(sliderListener);
                    // Each slide carries its BannerBean under "extra", which the fragment's slider
                    // click handler reads.
                    defaultSliderView.bundle(new Bundle());
                    defaultSliderView.getBundle().putSerializable("extra", bannerBean);
                    bannerHolder.mSlider.addSlider(defaultSliderView);
                }
            } else {
                // dynamicType -1 marks the placeholder so the click handler skips it.
                BannerBean bean1 = new BannerBean();
                bean1.setDynamicType(-1);
                DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                defaultSliderView
                        .image(R.drawable.default_bannar)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(sliderListener);
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putSerializable("extra", bean1);
                bannerHolder.mSlider.addSlider(defaultSliderView);
            }

            // Cycling is stopped unconditionally and restarted below only when there are two or
            // more banners.
            bannerHolder.mSlider.stopAutoCycle();

            // 设置PagerIndicator
            if (isEmpty) {
                // Transparent selected and unselected colours hide the indicator dots.
                bannerHolder.mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent_color),
                        ContextCompat.getColor(getContext(), R.color.transparent_color));
                bannerHolder.mSlider.setCustomIndicator(bannerHolder.mCustomIndicator);
            } else {
                bannerHolder.mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.pagerIndicator_select_color),
                        ContextCompat.getColor(getContext(), R.color.pagerIndicator_unSelect_color));
                bannerHolder.mSlider.setCustomIndicator(bannerHolder.mCustomIndicator);
                bannerHolder.mSlider.setCustomAnimation(new DescriptionAnimation());
                // 3000 ms between slides, and a 200 ms delay before cycling resumes after a touch.
                bannerHolder.mSlider.setDuration(3000);
                bannerHolder.mSlider.setRecoverCycleDuration(200);
                bannerHolder.mSlider.startAutoCycle();
            }
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (ValidateUtil.isValidate(bean)) {
                viewHolder.tvAuthor.setText(bean.getAuthor());
                viewHolder.tvTitle.setText(bean.getTitle());
                viewHolder.tvMsgNum.setText(String.valueOf(bean.getMsgNum()));
                double tvReadNumber;
                // Counts above 1000 are shown in thousands to one decimal place with a k suffix;
                // 1000 and below are shown as they are.
                if (bean.getReadNum() > 1000) {
                    tvReadNumber = (double) Math.round(bean.getReadNum() / 1000 * 10.0) / 10;
                    viewHolder.tvReadNum.setText(String.valueOf(tvReadNumber + "k"));
                } else {
                    viewHolder.tvReadNum.setText(String.valueOf(bean.getReadNum()));
                }
                viewHolder.tvImgTime.setText(formatTimeAgo(bean.getCreateTime()));
                GlideUtil.loadUrl(bean.getImageUrl(), viewHolder.ivImg, R.drawable.default_error);
            }
        }
    }

    private String formatTimeAgo(long timeLong) {
        // Works in whole seconds elapsed since timeLong, a millisecond timestamp.
        timeLong = System.currentTimeMillis() - timeLong;
        timeLong /= 1000;
        long minutes = 60L;
        long hours = minutes * 60L;
        long days = hours * 24L;
        long months = days * 30L;
        long years = days * 365L;
        // Up to one hour, and any time in the future, gives 1小时前.
        if (timeLong <= hours) {
            return "1小时前";
        } else if (timeLong > hours && timeLong <= hours * 23L) {
            // Example: 90 minutes is 5400 s, 5400 / 3600 = 1, plus 1 gives 2小时前.
            return String.valueOf((timeLong / hours) + 1) + "小时前";
        } else if (timeLong > hours * 23 && timeLong <= days) {
            return "1天前";
        } else if (timeLong > days && timeLong <= days * 29) {
            // Example: 10 days is 864000 s, 864000 / 86400 = 10, plus 1 gives 11天前.
            return String.valueOf((timeLong / days) + 1) + "天前";
        } else if (timeLong > days * 29 && timeLong <= months) {
            return "1月前";
        } else if (timeLong > months && timeLong <= days * 335L) {
            // Months count as 30 days: 100 days gives 100 / 30 = 3, plus 1, so 4月前.
            return String.valueOf((timeLong / months) + 1) + "月前";
        } else if (timeLong > days * 335L && timeLong <= years) {
            return "1年前";
        } else {
            // No adding 1 here: 400 days gives 400 / 365 = 1, so 1年前.
            return String.valueOf(timeLong / years) + "年前";
        }
    }

    /**
     * Type 0 builds the banner header and type 1 a post row; any other type returns null.
     */
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int mViewType) {
        switch (mViewType) {
            case 0:
                return new BannerViewHolder(inflateView(R.layout.item_experience_banner, parent));
            case 1:
                return new ItemViewHolder(inflateView(R.layout.item_experience, parent), getItemClickListener());
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner header. Other positions become post rows unless the base
        // class reports Integer.MAX_VALUE, which is passed through unchanged.
        if (position == 0) {
            return 0;
        }

        if (super.getItemViewType(position) != Integer.MAX_VALUE) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public void releaseSlider() {
        // A second call does nothing because bannerHolder is already null.
        if (bannerHolder != null) {
            bannerHolder.mSlider.stopAutoCycle();
            bannerHolder.mSlider = null;
            bannerHolder = null;
        }
    }

    /**
     * Takes no click listener; taps on banners are handled by each slide's slider listener.
     */
    static class BannerViewHolder extends BaseViewHolder {

        @BindView(R.id.slider)
        SliderLayout mSlider;
        @BindView(R.id.exp_rv)
        RecyclerView expRv;
        @BindView(R.id.custom_indicator)
        PagerIndicator mCustomIndicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_img_time)
        TextView tvImgTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_msg_num)
        TextView tvMsgNum;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;

        public ItemViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // The holder itself handles taps on the whole row.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the data; no change notification is issued here.
     */
    public void setVideoData(ExpVideoData videoData) {
        this.videoData = videoData;
    }

    public void setBannerData(BannerData data) {
        bannerData = data;
    }
}
