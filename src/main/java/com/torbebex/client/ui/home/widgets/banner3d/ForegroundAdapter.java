/*
 * Supplies the pages of a ViewPager banner carousel, each inflated from item_foreground with one
 * rounded image whose corners use cornerRadius. It reports Integer.MAX_VALUE pages unless there is
 * exactly one banner, and maps each position to a banner by modulo. setBanners replaces the
 * contents of the held list and refreshes the pager. Clicks go through reportBannerClick, which
 * logs an analytics event, posts a SaveUserOperationEvent and passes the banner's action data plus
 * eventId to SimpleUtils.onAvClick.
 */
package com.torbebex.client.ui.home.widgets.banner3d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ForegroundAdapter extends PagerAdapter {

    public List<BannerBean> banners;

    /**
     * Passed as the last argument to SimpleUtils.onAvClick; stays null until setEventId is called.
     */
    public String eventId;
    /**
     * Set before any constructor body runs; the two-argument constructor then overwrites it.
     */
    public float cornerRadius=DensityUtil.dip2px(BaseApplication.getContext(), 15f);

    public void setBanners(@NonNull List<BannerBean> banners) {
        // The held list is changed in place, so it must be modifiable; when the same list object
        // is passed back, clearing it would empty the source before addAll, so the copy is
        // skipped.
        if (banners!=this.banners) {
            this.banners.clear();
            this.banners.addAll(banners);
        }
        // Runs in both cases so pages are rebuilt even when the list object is unchanged.
        notifyDataSetChanged();
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public ForegroundAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    public ForegroundAdapter(List<BannerBean> banners, float cornerRadius) {
        this.banners = banners;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Any size other than one, zero included, reports Integer.MAX_VALUE pages so the carousel
        // repeats.
        if(banners.size()==1){
            return 1;
        }
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    private void onItemClick(BannerBean bannerBean, View view) {
        int dynamicType = bannerBean.getDynamicType();
        // Banners with dynamic type -1 ignore clicks: nothing is reported.
        if (dynamicType == -1) return;
        Context context = MyActivityManager.getInstance().getCurrentActivity();
        reportBannerClick(bannerBean, context);

    }

    public void reportBannerClick(BannerBean bannerBean, Context context) {
        String dynamicData = bannerBean.getDynamicData();
        String btnText = bannerBean.getBtnText();
        // Uses the event key hub_home_banner_2, with the banner id as its value.
        MobclickAgent.onEvent(context, "hub_home_banner_2", bannerBean.getId() + "");
        //收集用户的行为
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", bannerBean.getExtendString()));
        SimpleUtils.onAvClick(dynamicData, TextUtils.isEmpty(bannerBean.getTitle()) ? context.getResources().getString(R.string.app_name) : bannerBean.getTitle(), bannerBean.getWx(), btnText, bannerBean.getMiniprogramPath(), bannerBean.getExtendString(), false, bannerBean.getId(), "", "", eventId);
    }




    /**
     * ViewPager切换，页面初始化时会调用这个方法
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();

        if (this.banners.size() <= 0 ) {
            return null;
        }

        // E.g. position 10 with 4 banners shows the banner at index 2.
        final int filterPosition = position % banners.size();
        //根据position (真实的位置)，获取到实体类
        final BannerBean bannerBean = banners.get(filterPosition);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_foreground, container, false);
        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_mid);
        // The same radius is applied to all four corners.
        roundedImageView.setCornerRadius(cornerRadius,cornerRadius,cornerRadius,cornerRadius);
        // Falls back to imagePath when no middle image URL is set; if both are empty the image is
        // hidden but keeps its space.
        String middleImageUrl = bannerBean.getMiddleImageUrl();
        if (TextUtils.isEmpty(middleImageUrl)) {
            middleImageUrl = bannerBean.getImagePath();
        }
        if (!TextUtils.isEmpty(middleImageUrl)) {
            Glide.with(BaseApplication.getContext()).load(middleImageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).setLoopCount(-1);
                    }
                    return false;
                }
            }).into(roundedImageView);
            roundedImageView.setVisibility(View.VISIBLE);
        } else {
            roundedImageView.setVisibility(View.INVISIBLE);
        }
        // The tag holds the raw pager position, not the list index.
        view.setTag(position);
        roundedImageView.setOnClickListener(v -> onItemClick(bannerBean, v));
        // The view itself is the page key, matched by identity in isViewFromObject and removed in
        // destroyItem.
        container.addView(view);
        return view;
    }
}
