/*
 * Shows the end-of-study screen and turns it into a shareable image. On start the presenter loads
 * the clock data, and when it arrives a share card view is built. Once the card reports its
 * bitmap, the preview is set and the clock image is loaded as the background. A delayed handler
 * message then captures the whole rlAll layout into shareBitmap. The click handler shares or saves
 * that bitmap, and onReleaseResources frees the images and views when the screen goes away.
 */
package com.torbebex.client.ui.activity.word;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.ClockData;
import com.torbebex.client.utils.qqShareUtils;
import com.torbebex.client.widgets.CutWordShareCardView;
import com.umeng.analytics.MobclickAgent;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class StudyFinishActivity extends BaseActivity implements StudyFinishConstract.View {

    @BindView(R.id.iv_bg_blur)
    ImageView ivBgBlur;

    /**
     * One handler serves six views, chosen by id. The share branches pass whatever shareBitmap
     * holds at that moment, which is only set once the capture in onHandleMessage has run.
     */
    @OnClick({R.id.iv_left, R.id.tv_share_circle, R.id.iv_share_wehchat, R.id.iv_share_qq, R.id.iv_share_sava, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share_circle:
                MobclickAgent.onEvent(getActivity(), "PengYouQuan");
                //微信朋友圈分享
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
                    WxShareUtil.sharePicToWx(1, shareBitmap);
                } else {
                    showToast("您的设备还未安装该软件");
                }
                break;
            case R.id.iv_share_wehchat:
                MobclickAgent.onEvent(getActivity(), "WeiXinHaoYou");
                //微信好友分享
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
                    WxShareUtil.sharePicToWx(2, shareBitmap);
                } else {
                    showToast("您的设备还未安装该软件");
                }
                break;
            case R.id.iv_share_qq:
                // The capture is written to the gallery only while picPath is null, then reused by
                // later QQ shares and saves, so repeat taps do not write new copies.
                if (picPath == null) {
                    picPath = ScreenUtils.saveImageToGallery(getActivity(), shareBitmap);
                }
                MobclickAgent.onEvent(getActivity(), "QQ");
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(getActivity())) {
                    qqShareUtils.SharePicToQQ(getActivity(), picPath);
                } else {
                    showToast("您的设备还未安装该软件");
                }
                break;
            case R.id.iv_share_sava:
                // Saving does nothing until the share card exists, that is until onClockLoaded has
                // run.
                if (shareCardView != null) {
                    if (picPath == null) {
                        picPath = ScreenUtils.saveImageToGallery(getActivity(), shareBitmap);
                    }
                    MobclickAgent.onEvent(getActivity(), "BaoCunHaiBao");
                }
                break;
            case R.id.rl_bottom:
                // Bottom-bar tap counter: a toast shows whenever clickCount reaches a multiple of
                // 3. It reports a space in the image URL, or else the URL itself.
                if (!android.text.TextUtils.isEmpty(clockImageUrl)) {
                    clickCount++;
                    if (clickCount % 3 == 0) {
                        if (!android.text.TextUtils.isEmpty(clockImageUrl)) {
                            if (clockImageUrl.indexOf(" ") != -1) {
                                showToast("图片中存在空格");
                            } else {
                                showToast(clockImageUrl);
                            }
                        } else {
                            showToast("图片地址为空");
                        }
                    }
                }
                break;
        }
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_sava_pic)
    ImageView ivSavaPic;
    /**
     * Created in showShareCard and stays null until a clock response succeeds.
     */
    private CutWordShareCardView shareCardView;

    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.iv_share_wehchat)
    ImageView ivShareWehchat;
    @BindView(R.id.iv_twoma)
    ImageView ivTwoma;
    @BindView(R.id.tv_share_circle)
    TextView tvShareCircle;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_bottom)
    ShadowRelativeLayout rlBottom;
    @BindView(R.id.iv_share_sava)
    ImageView ivShareSava;

    /**
     * Full-screen capture of rlAll, set in onHandleMessage and recycled in onReleaseResources.
     */
    private Bitmap shareBitmap;
    /**
     * Taken from the clock response and read both by the background load and by the bottom-bar tap
     * check.
     */
    private String clockImageUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_study_finish;
    }

    /**
     * The cast holds because createPresenter always builds a StudyFinishPresenter.
     */
    @Override
    public void initData() {
        ((StudyFinishPresenter) presenter).loadClock();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // rlBottom is shown only while rlAll is drawn into the bitmap, then hidden again. The
            // capture height is the screen height plus the status bar, for example 1920 + 72 =
            // 1992 px on a 1080-wide screen. Loading is hidden once the image exists.
            case 1452:
                //背景设置成功
                rlBottom.setVisibility(View.VISIBLE);
                //生成图片
                shareBitmap = ScreenUtils.layoutAndCreateBitmap(rlAll, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()) + StatusBarUtil.getStatusBarHeight(BaseApplication.getContext()));
                ivLeft.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                hideLoading();
                break;
            // Asks the share card to build its bitmap again. Its listener then sets the preview
            // and reruns the background load.
            case 1451:
                shareCardView.generateBitmap(false);
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply another presenter.
     */
    protected StudyFinishPresenter buildPresenter() {
        return new StudyFinishPresenter(this);
    }

    /**
     * The card is only created and configured here. The capture chain starts when the card's
     * listener receives a bitmap.
     */
    public void showShareCard(final ClockData data) {
        //分享内容
        shareCardView = new CutWordShareCardView(this);
        shareCardView.setmActivity(getActivity());
        shareCardView.setInfo(data.getData());
        shareCardView.setmBitmapDoneListener(new CutWordShareCardView.BitmapDoneListener() {
            @Override
            public void onBitmapDone(Bitmap bitmap) {
                // A failure to set the preview is shown as a toast, and the background still loads
                // afterwards.
                try {
                    ivSavaPic.setImageBitmap(bitmap);
                } catch (Exception e) {
                    showToast("获得分享图片错误：" + e.getMessage());
                }
                loadBlurBackground();
            }
        });
    }

    /**
     * Starts at 1, not 0, so the first toast comes on the 2nd tap, then the 5th, 8th and so on.
     */
    private int clickCount = 1;

    @Override
    public void onClockLoaded(ClockData data) {
        // clockImageUrl is stored after the card is built. It must be in place before the card's
        // listener fires, because loadBlurBackground reads it.
        showShareCard(data);
        clockImageUrl = data.getData().getClockImage();
    }

    @Override
    public void onClockError(String error) {
        // The error text is shown in the title slot, and loading is hidden because no capture will
        // follow.
        onTitleChanged(error);
        hideLoading();
    }

    /**
     * Gallery path of the saved capture, null until the first QQ share or save.
     */
    private String picPath;

    //设置模糊背景
    private void loadBlurBackground() {
        // The clock image is center-cropped and cached on disk for both the source and the
        // transformed data.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity())
                .load(clockImageUrl)
                .apply(options)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object object, @Nullable Transition transition) {
                        showBlurBackground((Drawable) object, transition);
                    }

                    public void showBlurBackground(@NonNull Drawable resource,
                                                   @Nullable Transition<? super Drawable> transition) {
                        ivBgBlur.setImageDrawable(resource);
                        // The capture waits one second after the drawable is set, so the new
                        // background is in place when rlAll is drawn.
                        handler.sendEmptyMessageDelayed(1452, 1000);
                    }
                });

    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        if (ivBgBlur != null) {
            ivBgBlur.setImageResource(0);
        }
        if (ivSavaPic != null) {
            ivSavaPic.setImageResource(0);
        }
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        }
        if (rlAll != null && rlAll.getChildCount() > 0) {
            rlAll.removeAllViewsInLayout();
        }
        ivBgBlur = null;
        ivSavaPic = null;
        rlAll = null;
        System.gc();
        System.runFinalization();
    }
}
