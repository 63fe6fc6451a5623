/*
 * Supplies the pages of a ViewPager banner carousel, each inflated from item_3d_foreground with a
 * middle image and, when enable3D is set, a sensor layer showing a foreground image. getCount
 * reports Integer.MAX_VALUE unless there is exactly one banner, so the pager can keep scrolling,
 * and instantiateItem maps each raw position back to a banner by modulo. Clicks on the middle
 * image, and on the sensor layer in 3D mode, go through trackBannerClick. It sends an analytics
 * event, posts a SaveUserOperationEvent on the EventBus and passes the banner's action data to
 * SimpleUtils.onAvClick.
 */
package com.torbebex.client.ui.home.widgets.banner3d;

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
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.ui.home.banner3d.SensorLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class Foreground3DAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so later edits by the caller change which banner each newly
     * built page shows.
     */
    public List<BannerBean> banners;
    /**
     * Read only inside instantiateItem, so changing it affects pages created afterwards, not pages
     * already attached.
     */
    public boolean enable3D = true;

    public Foreground3DAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A single banner gives exactly one page, so it cannot be swiped; any other size, zero
        // included, reports Integer.MAX_VALUE so the carousel repeats.
        if(banners.size()==1){
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;

    }

    /**
     * Shared by both click handlers; the title passed on falls back to the app_name string when
     * the banner has none, and the event id is always HOME_BANNER.
     */
    public void trackBannerClick(BannerBean bannerBean, Context context) {
        String eventId = Constants.StatisticsEventId.HOME_BANNER;
        String dynamicData = bannerBean.getDynamicData();
        String btnText = bannerBean.getBtnText();
        // The analytics event carries the banner id as a string.
        MobclickAgent.onEvent(context, "hub_home_banner", bannerBean.getId() + "");
        //收集用户的行为
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", bannerBean.getExtendString()));
        SimpleUtils.onAvClick(dynamicData, TextUtils.isEmpty(bannerBean.getTitle()) ? context.getResources().getString(R.string.app_name) : bannerBean.getTitle(), bannerBean.getWx(), btnText, bannerBean.getMiniprogramPath(), bannerBean.getExtendString(), false, bannerBean.getId(), "", "", eventId);
    }

    public final void onSensorClick(BannerBean bannerBean, View view) {
        int dynamicType = bannerBean.getDynamicType();
        // A dynamic type of -1 makes the banner ignore clicks: nothing is reported or passed to
        // SimpleUtils.
        if (dynamicType == -1) return;
        // The current activity, not the clicked view's context, supplies the resources used for
        // the fallback title.
        Context context = MyActivityManager.getInstance().getCurrentActivity();
        trackBannerClick(bannerBean, context);

    }

    public final void onMidImageClick(BannerBean bannerBean, View view) {
        int dynamicType = bannerBean.getDynamicType();
        if (dynamicType == -1) return;
        Context context = MyActivityManager.getInstance().getCurrentActivity();
        trackBannerClick(bannerBean, context);
    }


    /**
     * ViewPager切换，页面初始化时会调用这个方法
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // With no banners no page is built and null is returned without touching the container.
        if (this.banners.size() <= 0 ) {
            return null;
        }
        // Maps the virtual position onto the list, e.g. position 7 with 3 banners gives index 1,
        // so pages cycle banner 0, 1, 2, 0, 1, 2.
        final int filterPosition = position % banners.size();
        //根据position (真实的位置)，获取到实体类
        final BannerBean bannerBean = banners.get(filterPosition);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_3d_foreground, container, false);
        SensorLayout sensorLayout = (SensorLayout) view.findViewById(R.id.sensor_layout);
        ImageView middleImage = (ImageView) view.findViewById(R.id.iv_mid);
        // 3D mode shows the sensor layer and enlarges the middle image to 1.2 times; otherwise the
        // sensor layer is removed from layout (GONE) and the middle image is centered unscaled.
        if (enable3D) {
            middleImage.setScaleX(1.2f);
            middleImage.setScaleY(1.2f);
            sensorLayout.setVisibility(View.VISIBLE);
            ImageView backgroundImage = (ImageView) view.findViewById(R.id.iv_foreground);
            // The direction and the plus or minus 60 degree limits are handed to SensorLayout,
            // which decides how they are applied.
            sensorLayout.setDirection(-1);
            sensorLayout.setDegreeXMax(60.0);
            sensorLayout.setDegreeXMin(-60.0);
            sensorLayout.setDegreeYMax(60.0);
            sensorLayout.setDegreeYMin(-60.0);
            // With no foreground URL the layer stays INVISIBLE, so it still keeps its space in the
            // layout.
            if (!TextUtils.isEmpty(bannerBean.getForegroundUrl())) {
                Glide.with(BaseApplication.getContext()).load(bannerBean.getForegroundUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // -1 is Glide's loop-forever value, so animated GIFs keep repeating;
                        // returning false lets Glide still place the drawable into the view.
                        if (drawable instanceof GifDrawable) {
                            ((GifDrawable) drawable).setLoopCount(-1);
                        }
                        return false;
                    }
                }).into(backgroundImage);
                backgroundImage.setVisibility(View.VISIBLE);
            } else {
                backgroundImage.setVisibility(View.INVISIBLE);
            }
            // Only in 3D mode does the sensor layer get a click listener; it is handled the same
            // way as the middle image.
            sensorLayout.setOnClickListener(v -> onSensorClick(bannerBean, v));
            middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            sensorLayout.setVisibility(View.GONE);
            middleImage.setScaleType(ImageView.ScaleType.CENTER);
        }

        // Falls back to imagePath when no middle image URL is set; if both are empty the middle
        // image is hidden.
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
            }).into(middleImage);
            middleImage.setVisibility(View.VISIBLE);
        } else {
            middleImage.setVisibility(View.INVISIBLE);
        }
        // The tag holds the raw pager position, not the list index.
        view.setTag(position);
        middleImage.setOnClickListener(v -> onMidImageClick(bannerBean, v));
        // The page must be added to the container here; the returned view is also the page key,
        // compared by identity in isViewFromObject and removed in destroyItem.
        container.addView(view);

        return view;

    }
}
