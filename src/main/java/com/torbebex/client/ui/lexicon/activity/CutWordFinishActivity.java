/*
 * Builds a shareable poster screen from the ClockData that the presenter loads. initData starts
 * the load; showClockData creates a CutWordShareCardView and stores the background URL, and the
 * card's bitmap callback lands in setSharePicture. setSharePicture shows the card and starts the
 * background load, and once the background is drawn a delayed handler message captures
 * captureLayout into screenshot. The WeChat buttons share that bitmap directly, while saving and
 * QQ sharing use one gallery file whose path is cached after the first write.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.utils.qqShareUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.ClockData;
import com.torbebex.client.ui.lexicon.contract.CutWordFinishContract;
import com.torbebex.client.ui.lexicon.presenter.CutWordFinishPresenter;
import com.torbebex.client.widgets.CutWordShareCardView;
import com.umeng.analytics.MobclickAgent;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class CutWordFinishActivity extends BaseActivity<CutWordFinishPresenter> implements CutWordFinishContract.View {

    public ImageView saveImage;
    public RelativeLayout captureLayout;
    public ImageView blurBackground;
    public ImageView leftButton;
    public ShadowRelativeLayout bottomLayout;
    public CutWordShareCardView shareCard;
    /**
     * Starts at 1 and is incremented before the check, so the URL toast appears on the 2nd, 5th,
     * 8th tap and so on.
     */
    public int tapCount = 1;
    /**
     * Set from the clock data after the share card is created; while it is empty, taps on the
     * bottom area do nothing.
     */
    public String imageUrl;
    /**
     * Assigned only when handler message 1452 runs, so until then each share path receives null.
     */
    public Bitmap screenshot;
    /**
     * The gallery path from the first save; later save and QQ taps reuse it instead of writing
     * another copy.
     */
    public String savedImagePath;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bottom:
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                // every third tap shows the background image url
                tapCount += 1;
                if (tapCount % 3 == 0) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // A URL containing a space gets a fixed message instead of the URL itself.
                        if (imageUrl.contains(" ")) {
                            showToast(getString(R.string.cut_word_practice_toast_3));
                        } else {
                            showToast(imageUrl);
                        }
                    } else {
                        showToast(getString(R.string.cut_word_practice_toast_4));
                    }
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share_sava:
                // Saving requires the share card to exist, which means showClockData has already
                // run.
                if (shareCard != null) {
                    if (savedImagePath == null) {
                        savedImagePath = ScreenUtils.saveImageToGallery(getActivity(), screenshot);
                    }
                    MobclickAgent.onEvent(getActivity(), "BaoCunHaiBao");
                }


                break;
            case R.id.tv_share_circle:
                MobclickAgent.onEvent(getActivity(), "PengYouQuan");
                if (SystemHelper.isWeixinAvilible()) {
                    WxShareUtil.sharePicToWx(1, screenshot);
                } else {
                    showToast(getString(R.string.not_installed_toast_wx));
                }
                break;
            case R.id.iv_share_qq:
                // QQ shares by file path, so the screenshot is written to the gallery first if it
                // has not been saved yet, whereas WeChat takes the bitmap.
                if (savedImagePath == null) {
                    savedImagePath = ScreenUtils.saveImageToGallery(getActivity(), screenshot);
                }
                MobclickAgent.onEvent(getActivity(), "QQ");
                if (AppUtils.isQQClientAvailable(getActivity())) {
                    qqShareUtils.SharePicToQQ(getActivity(), savedImagePath);
                } else {
                    showToast(getString(R.string.not_installed_toast_qq));
                }
                break;
            case R.id.iv_share_wehchat:
                MobclickAgent.onEvent(getActivity(), "WeiXinHaoYou");
                if (SystemHelper.isWeixinAvilible()) {
                    WxShareUtil.sharePicToWx(2, screenshot);
                } else {
                    showToast(getString(R.string.not_installed_toast_wx));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_word_finish;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(this, true, 0);
        // Loading starts here, and loadData is left empty.
        presenter.loadFinishData();
    }

    @Override
    public void initView() {
        blurBackground = (ImageView) findViewById(R.id.iv_bg_blur);
        leftButton = findViewById(R.id.iv_left);
        saveImage = findViewById(R.id.iv_sava_pic);
        bottomLayout = findViewById(R.id.rl_bottom);
        captureLayout = findViewById(R.id.rl_all);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_bottom).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share_sava).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_share_circle).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share_qq).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share_wehchat).setOnClickListener(this::onViewClicked);
    }

    @Override
    public CutWordFinishPresenter createPresenter() {
        return new CutWordFinishPresenter(this);
    }


    @Override
    public void loadData() {

    }

    /**
     * The card hands its finished bitmap to setSharePicture; this is the only place shareCard is
     * created.
     */
    public void showShareCard(ClockData clockData) {
        shareCard = new CutWordShareCardView(this);
        shareCard.setmActivity(getActivity());
        shareCard.setInfo(clockData.getData());
        shareCard.setmBitmapDoneListener(this::setSharePicture);
    }

    /**
     * Glide crops the image to fill the view and caches it on disk with DiskCacheStrategy.ALL; the
     * delayed capture is queued only after the drawable is set.
     */
    public final void loadBackground() {
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity()).load(imageUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                blurBackground.setImageDrawable(resource);
                // take the screenshot once the background has been drawn
                handler.sendEmptyMessageDelayed(1452, 1000);
            }
        });

    }


    /**
     * An exception while setting the bitmap is shown as a toast with its message, and the
     * background load still starts, so the capture runs even if the card image failed.
     */
    public final void setSharePicture(Bitmap bitmap) {
        try {
            saveImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            showToast(getString(R.string.cut_word_practice_toast_2, e.getMessage()));
        }
        loadBackground();
    }


    @Override
    public void showFinishMessage(String message) {
        showMessage(message);
        hideLoading();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1451:
                shareCard.generateBitmap(false);
                break;
            case 1452:
                // The bottom layout is made visible just for the capture and hidden right after
                // it, the back button is revealed only after the capture, and the capture is sized
                // to the full screen width and height.
                bottomLayout.setVisibility(View.VISIBLE);
                screenshot = ScreenUtils.createBitmap(captureLayout, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
                leftButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                hideLoading();
                break;
        }

    }

    @Override
    public void showClockData(ClockData response) {
        showShareCard(response);
        // loadBackground, which reads this URL, runs only from setSharePicture.
        imageUrl = response.getData().getClockImage();
    }
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (blurBackground != null) {
            // The drawables are cleared and the screenshot recycled to free bitmap memory;
            // screenshot is nulled only when it was not already recycled.
            blurBackground.setImageResource(0);
        }
        if (saveImage != null) {
            saveImage.setImageResource(0);
        }
        if (screenshot != null) {
            if (!screenshot.isRecycled()) {
                screenshot.recycle();
                screenshot = null;
            }
        }
        // Child views are removed without requesting a layout pass, and the view fields are then
        // nulled so they no longer reference these views.
        if (captureLayout != null)
            if (captureLayout.getChildCount() > 0) {
                captureLayout.removeAllViewsInLayout();
            }
        blurBackground = null;
        saveImage = null;
        captureLayout = null;
        System.gc();
        System.runFinalization();
    }
}
