/*
 * A ViewPager adapter that shows home-page banners, each as a page with a middle image and a
 * foreground image inside a SensorLayout. When there is more than one banner, getCount reports
 * Integer.MAX_VALUE and instantiateItem folds each position back onto the list with a modulo, so
 * the pager can keep scrolling through the banners. Both images load through Glide, and any GIF is
 * set to loop forever. A tap on the middle image or on the SensorLayout logs an analytics event
 * and hands the banner to BannerJumpUtil. The page view itself is the key object for each
 * position, and destroyItem removes it.
 */
package com.torbebex.client.ui.home.banner3d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.utils.BannerJumpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ForegroundAdapter extends PagerAdapter {

    private List<BannerBean> banners;

    public ForegroundAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A single banner gives one page, so it cannot be swiped. Any other list size gives
        // Integer.MAX_VALUE pages, which instantiateItem maps back onto the list.
        return banners.size() != 1 ? Integer.MAX_VALUE:1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view as its key, so an identity check is
        // enough to match a view to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        // Turns the virtual position into a banner index. For example, with 3 banners, position 7
        // gives 7 % 3 = 1, which is the second banner.
        BannerBean banner = banners.get(position % banners.size());
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_3d_foreground, container, false);
        SensorLayout sensorLayout = (SensorLayout) view.findViewById(R.id.sensor_layout);
        ImageView ivMid = (ImageView) view.findViewById(R.id.iv_mid);
        ImageView ivForegroundImage = (ImageView) view.findViewById(R.id.iv_foreground);
        sensorLayout.setDirection(-1);
        if (!TextUtils.isEmpty(banner.getForegroundUrl())) {
            // Loads through the application-wide Glide request manager, so the request is not tied
            // to the lifecycle of the hosting activity or fragment.
            Glide.with(BaseApplication.getInstance()).load(banner.getForegroundUrl()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its default failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return loopGif((Drawable) resource, model, target, dataSource, isFirstResource);

                }

                public boolean loopGif(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).setLoopCount(-1);
                    }
                    // Returning false lets Glide still put the drawable into the ImageView. The
                    // listener only changes the loop count, and -1 means loop forever.
                    return false;
                }
            }).into(ivForegroundImage);
            ivForegroundImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, rather than GONE, keeps the image's space in the layout when there is no
            // foreground URL.
            ivForegroundImage.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(banner.getImagePath())) {
            Glide.with(BaseApplication.getInstance()).load(banner.getImagePath()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return loopGif((Drawable) resource, model, target, dataSource, isFirstResource);

                }

                public boolean loopGif(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).setLoopCount(-1);
                    }
                    return false;
                }
            }).into(ivMid);
            ivMid.setVisibility(View.VISIBLE);
        } else {
            ivMid.setVisibility(View.INVISIBLE);
        }
        // The tag is the raw pager position, not the folded banner index.
        view.setTag(position);
        ivMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dynamic type of -1 makes the tap do nothing. Otherwise the current activity is
                // cast to MvpBaseActivity, so the cast throws if the foreground activity is of
                // another type.
                if (banner.getDynamicType()!=-1){
                    MobclickAgent.onEvent(context, "Banner1", banner.getId() + "");
                    BannerJumpUtil.dealBannerData(banner, (MvpBaseActivity) MyActivityManager.getInstance().getCurrentActivity());
                }
            }
        });


        // Uses the same handling as the middle image, so a tap anywhere on the sensor layout
        // behaves the same way.
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner.getDynamicType()!=-1){
                    MobclickAgent.onEvent(context, "Banner1", banner.getId() + "");
                    BannerJumpUtil.dealBannerData(banner, (MvpBaseActivity) MyActivityManager.getInstance().getCurrentActivity());
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }
}
