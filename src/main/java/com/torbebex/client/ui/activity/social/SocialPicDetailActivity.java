/*
 * Shows image URLs passed in the launching intent as a swipeable slider and lets the user save the
 * shown image to external storage. initData reads the list and the start index, and initSlider
 * then adds one page per URL, or a single placeholder page when the list is null or empty. The
 * save button uses the slider's current position to pick a URL, builds a file name from it and
 * downloads it with OkGo. A successful download is announced to the media scanner and hides the
 * save button. finish turns off the exit transition.
 */
package com.torbebex.client.ui.activity.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class SocialPicDetailActivity extends BaseActivity implements  BaseSliderView.OnSliderClickListener {

    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;

    @BindView(R.id.sava_photo)
    ImageView savaPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Read from the "path" extra; can be null, which the slider and save code both check.
     */
    private List<String> picPaths;
    /**
     * Page to show first; -1 when the "selected" extra is absent, and used only when there are two
     * or more pictures.
     */
    private int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_socialpicdetail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        picPaths = intent.getStringArrayListExtra("path");
        selectedIndex = intent.getIntExtra("selected", -1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initSlider();


    }

    @Override
    public void initListeners() {

    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns null, so this screen has no presenter.
        return null;
    }

    private void initSlider() {
        // Clears any existing pages so a repeated call does not stack duplicates.
        mSlider.removeAllSliders();
        // The same finish listener is handed to every page view built below.
        View.OnClickListener listener  = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        // Stays true for exactly one URL and for the placeholder case; a list of two or more
        // clears it.
        boolean oneBanners = true;
        if (picPaths != null && picPaths.size() > 0) {
            if (picPaths.size() != 1){
                oneBanners = false;
            }
            for (String url : picPaths) {
                // Each page shows loading_fail both while the image is empty and if it fails to
                // load.
                TextSliderView textSliderView = new TextSliderView(this, listener);
                textSliderView
                        .image(url)
                        .empty(R.drawable.loading_fail)
                        .error(R.drawable.loading_fail)
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this)
                ;
                mSlider.addSlider(textSliderView);
            }
        } else {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setDynamicType(-1);
            // With no URLs, a single page showing the loading_fail drawable stands in.
            TextSliderView textSliderView = new TextSliderView(this, listener);
            textSliderView
                    .image(R.drawable.loading_fail)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this);
            mSlider.addSlider(textSliderView);
        }
        //如果只有一个指示点（或没有图片）就去掉
        if (oneBanners){
            // Both selected and unselected dot colors are made transparent, which hides the
            // indicator for a single page.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this,R.color.transparent_color),ContextCompat.getColor(this,R.color.transparent_color));
            mSlider.setCustomIndicator(mCustomIndicator);
        }else {
            //设置PagerIndicator的点（选中/未选中）的颜色
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this,R.color.pagerIndicator_select_color),ContextCompat.getColor(this,R.color.pagerIndicator_unSelect_color));
            mSlider.setCustomIndicator(mCustomIndicator);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Auto-cycling, the animation and the start page are applied only when there are
            // several pages.
            mSlider.setRecoverCycleDuration(50);
            mSlider.setCurrentPosition(selectedIndex);
            mSlider.startAutoCycle();
        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @OnClick({R.id.sava_photo})
    public void onViewClicked() {
        // With no URLs there is nothing to save.
        if (picPaths == null || picPaths.isEmpty()) {
            return;
        }
        // When storage is mounted, the picture at the slider's current position is saved under a
        // fixed folder. Its name is the URL text after "community/" plus ".jpg", so a URL ending
        // in community/ab12 gives ab12.jpg. When storage is not mounted, the click does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //存放照片的文件夹
            String saveDir = "/sdcard/ieltsclient/";
            // The folder is created on the first save if it does not exist yet.
            boolean fileExist = FileUtils.isFileExist(saveDir);
            if (!fileExist) {
                FileUtils.creatSDDir(saveDir);
            }

            //图片的地址
            String url = picPaths.get(mSlider.getCurrentPosition()).toString();
            //图片的名字
            String Imagename = url.substring(url.indexOf("community/")+"community/".length(),url.length())+".jpg";
            //下载到本地
            downloadPic(picPaths.get(mSlider.getCurrentPosition()).toString(), saveDir, Imagename);
        }

    }

    /**
     * 下载图片到指定目录，完成后通知相册扫描
     */
    private void downloadPic(String url, String filePath, String fileName) {
        // The request is tagged with the activity's uuid, and FileCallback writes the response to
        // fileName inside filePath and returns that File.
        OkGo.<File>get(url)
                .tag(uuid)
                .execute(new FileCallback(filePath, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        String absolutePath = response.body()
                                .getAbsolutePath();
                        //发送广播，将图片信息插入相册
                        SocialPicDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absolutePath)));
                        // Hiding allows one successful save per visit to this screen.
                        showToast("保存成功");
                        savaPhoto.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On failure the save button stays visible, so the user can try again.
                        showToast("保存失败");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Only delegates to the base class; progress is not shown.
                        super.downloadProgress(progress);
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation for every path that calls finish, including
        // the back arrow and the page listener.
        overridePendingTransition(0, 0);
    }
}
