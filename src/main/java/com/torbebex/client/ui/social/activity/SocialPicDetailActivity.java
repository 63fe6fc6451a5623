/*
 * Full-screen picture viewer. initView binds the views, then initData reads the picture URLs
 * ("path") and the start index ("selected") from the launching Intent, wires the back button and
 * builds the slider. Each URL becomes one slide, and with no URLs a single placeholder slide is
 * shown. Several slides get a coloured pager indicator, a start position and auto-cycling, while a
 * single slide gets a transparent indicator and stays still. The save button downloads the picture
 * at the slider's current position to a timestamped file and then hides itself.
 */
package com.torbebex.client.ui.social.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;

import java.util.List;

@Route(path = "/main/PhotoList")
public class SocialPicDetailActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {

    public SliderLayout slider;

    public PagerIndicator indicator;

    public ImageView savePhoto;
    public ImageView backButton;

    public List<String> picPaths;//图片路径
    /**
     * Index of the slide to show first. It is -1 when the Intent carries no "selected" extra.
     */
    public int selectedPosition;

    @Override
    public void initListener() {
        savePhoto.setOnClickListener(v -> {
            onSaveClick(v);
        });
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created, and initPresenter is empty as well.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_socialpicdetail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        picPaths = intent.getStringArrayListExtra("path");
        selectedPosition = intent.getIntExtra("selected", -1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initSlider reads picPaths and selectedPosition, so it has to run after both are read
        // from the Intent above.
        initSlider();
    }

    @Override
    public void initView() {
        slider = findViewById(R.id.slider);

        indicator = findViewById(R.id.custom_indicator);

        savePhoto = findViewById(R.id.sava_photo);

        backButton = findViewById(R.id.iv_back);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations suppresses the exit transition on every close, whether
        // from the back button or from a slide tap.
        overridePendingTransition(0, 0);
    }


    public final void initSlider() {

        // Clears earlier slides so that a repeated call does not append duplicates.
        slider.removeAllSliders();

        // This listener is handed to each slide view and closes the viewer. onSliderClick, by
        // contrast, does nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // without pictures only the placeholder is shown, so it counts as a single slide
        boolean single = true;
        if (picPaths != null && picPaths.size() > 0) {
            // Two or more URLs give single == false, which turns on the visible indicator and
            // auto-cycling. Exactly one URL keeps it true.
            single = picPaths.size() == 1;
            for (String path : picPaths) {
                BaseSliderView descriptionSliderView;
                descriptionSliderView = new TextSliderView(this, clickListener);
                // An empty or failed load shows the loading_fail drawable. CenterInside keeps the
                // whole picture visible without cropping.
                descriptionSliderView
                        .image(path)
                        .empty(R.drawable.loading_fail)
                        .error(R.drawable.loading_fail)
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);
                slider.addSlider(descriptionSliderView);
            }
        } else {
            BannerBean banner = new BannerBean();
            banner.setDynamicType(-1);

            BaseSliderView descriptionSliderView;
            descriptionSliderView = new TextSliderView(this, clickListener);

            // The placeholder slide shows only the loading_fail drawable, with no URL behind it.
            descriptionSliderView.image(R.drawable.loading_fail).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(this);
            slider.addSlider(descriptionSliderView);
        }

        if (single) {
            // Both indicator colours are transparent, so the dot for a lone slide cannot be seen.
            indicator.setDefaultIndicatorColor(ContextCompat.getColor(this, R.color.transparent_color),
                    ContextCompat.getColor(this, R.color.transparent_color));
            slider.setCustomIndicator(indicator);
        } else {
            indicator.setDefaultIndicatorColor(ContextCompat.getColor(this, R.color.pagerIndicator_select_color),
                    ContextCompat.getColor(this, R.color.pagerIndicator_unSelect_color));
            slider.setCustomIndicator(indicator);
            slider.setCustomAnimation(new DescriptionAnimation());
            slider.setRecoverCycleDuration(50L);
            // Jumps to the tapped picture before auto-cycling starts from there.
            slider.setCurrentPosition(selectedPosition);
            slider.startAutoCycle();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }


    public final void onSaveClick(View v) {
        savePicture();

    }


    public void savePicture() {
        // Does nothing unless external storage reports as mounted.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // Slides are built one per URL in the same order as picPaths, so the slider's current
        // position indexes the picture on screen. The file is named from the current millisecond
        // time, as in pic_<millis>.jpg.
        AppUtils.downLoad(picPaths.get(slider.getCurrentPosition()), "pic_" + System.currentTimeMillis() + ".jpg");
        // Once a download has been started the button can no longer be tapped while this screen is
        // open. An early return for unmounted storage leaves it visible.
        savePhoto.setVisibility(View.INVISIBLE);
    }

}
