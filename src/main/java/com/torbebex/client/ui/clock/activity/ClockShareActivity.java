/*
 * Shows a check-in share card: the avatar, nickname and today's date come from local data, while
 * the streak count, day number, tip, phrase and an optional banner come from the presenter's
 * card-question load and arrive in showCardQuestion. The save and share buttons first render the
 * top layout into one cached bitmap, which releaseResources recycles. findViews fills the view
 * fields, so initView and showCardQuestion depend on it having run first. The id and type that
 * readIntentExtras reads from the intent feed the load in loadData.
 */
package com.torbebex.client.ui.clock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.ui.clock.contract.ClockShareContract;
import com.torbebex.client.ui.clock.presenter.ClockSharePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Description:打卡分享
 */
public class ClockShareActivity extends BaseActivity<ClockSharePresenter> implements ClockShareContract.View {

    public ImageView btClose;
    public ImageView ivIcon;
    public RoundedImageView userIcon;
    public TextView tvName;
    public TextView tvDate;
    public TextView tvPersistDay;
    public TextView tvDay;
    public TextView tvDayTip;
    public TextView tvEncourage;
    public ConstraintLayout topLayout;
    public RelativeLayout shareLayout;
    public Group advGroup;
    public ImageView scanImage;
    public RoundedImageView advImage;

    /**
     * Stays 0 when the intent has no "id" extra, and is sent to the presenter together with
     * clockType.
     */
    public int contentId = 0;//打卡的id
    public int clockType = 0;
    /**
     * Built on the first save or share click and reused after that; releaseResources recycles it
     * and sets it to null.
     */
    public Bitmap shareBitmap;//分享的图片
    /**
     * Set to false when the user closes the banner, or when the card data has no banner url.
     */
    public boolean showAdv = true;

    /**
     * The extra keys "id" and "clockType" must match the keys that readIntentExtras reads.
     */
    public static void launch(Context context, int id,int type) {
        Intent intent = new Intent(context,ClockShareActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("clockType",type);
        context.startActivity(intent);
    }

    /**
     * The pattern gives a two-digit day, then the short month name with no separator, then a dot
     * and a four-digit year. Locale.ENGLISH keeps the month name in English whatever the device
     * language is.
     */
    public static String formatDate(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat format = new SimpleDateFormat("ddMMM.yyyy", Locale.ENGLISH);
        return format.format(calendar.getTime());
    }

    @Override
    public void bindClickListeners() {
        findViewById(R.id.mBtClose).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtSave).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtCircle).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtWx).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtCloseAdv).setOnClickListener(this::onViewClicked);
    }

    @Override
    public ClockSharePresenter createPresenter() {
        return new ClockSharePresenter(this);
    }

    /**
     * The first call renders topLayout through ScreenUtils.creatBitmap and caches the result.
     * Later calls keep the cached image, so view changes made after that, such as hiding the
     * banner, do not show up in it.
     */
    public final void captureShareBitmap(){
        if (shareBitmap == null){
            // shareLayout is visible only while the capture runs. Afterwards it is left INVISIBLE
            // rather than GONE, so it still takes up space but is not drawn.
            shareLayout.setVisibility(View.VISIBLE);
            shareBitmap = ScreenUtils.creatBitmap(topLayout);
            shareLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // The isRecycled check keeps recycle from running twice. Setting the field to null lets
        // captureShareBitmap build a fresh image if it is called again.
        if (shareBitmap != null && !shareBitmap.isRecycled()){
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtClose:
                finish();
                break;
            case R.id.mBtSave:
                captureShareBitmap();
                // The toast below is shown right after this call in every case.
                FileUtils.saveBitmapToAlbum(getActivity(), shareBitmap);
                ToastUtil.showToastShort(getActivity(), "保存成功！");
                break;
            case R.id.mBtCircle:
                captureShareBitmap();
                // If isWeixinAvilible returns false, the click only captures the bitmap and
                // nothing is shared.
                if (SystemHelper.isWeixinAvilible()){
                    // The circle button passes 1 here; the Wx button below passes 2 with the same
                    // bitmap.
                    WxShareUtil.sharePicToWx(1, shareBitmap);
                }
                break;
            case R.id.mBtWx:
                captureShareBitmap();
                if (SystemHelper.isWeixinAvilible()){
                    WxShareUtil.sharePicToWx(2, shareBitmap);
                }
                break;
            case R.id.mBtCloseAdv:
                showAdv = false;
                // Only the on-screen banner group is hidden; a bitmap that was captured earlier
                // still contains it.
                advGroup.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_share;
    }

    @Override
    public void loadData() {
        if (presenter != null){
            // Passes the id and type taken from the intent; the 5 is passed as it stands.
            presenter.loadCardQuestion(contentId,5,clockType);
        }
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // The hasExtra checks leave both fields at 0 when the activity starts without these
        // extras.
        if (getIntent().hasExtra("id")){
            contentId = getIntent().getIntExtra("id",0);
        }
        if (getIntent().hasExtra("clockType")){
            clockType = getIntent().getIntExtra("clockType",0);
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(activity,true,0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btClose.getLayoutParams();
        // Pushes the close button below the status bar in immersive mode. For example, a 72px
        // status bar at density 3 gives 72 + 72 = 144px; the icon below gets 29dp instead of 24dp.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity) + DensityUtil.dip2px(getActivity(),24);
        btClose.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivIcon.getLayoutParams();
        layoutParams1.topMargin = StatusBarUtil.getStatusBarHeight(activity) + DensityUtil.dip2px(getActivity(),29);
        ivIcon.setLayoutParams(layoutParams1);

        // The avatar and nickname replace the layout defaults only when they are non-empty.
        if (!TextUtils.isEmpty(Constants.User.icon)){
            ImageLoader.getInstance().loadImage(userIcon, Constants.User.icon);
        }
        if (!TextUtils.isEmpty(Constants.User.nickName)){
            tvName.setText(Constants.User.nickName);
        }
        tvDate.setText(formatDate(System.currentTimeMillis()));
    }

    @Override
    public void findViews() {
        ivIcon = findViewById(R.id.mIvIcon);
        btClose = findViewById(R.id.mBtClose);
        userIcon = findViewById(R.id.mUserIcon);
        tvName = findViewById(R.id.mTvName);
        tvDate = findViewById(R.id.mTvDate);
        tvPersistDay = findViewById(R.id.mTvPersistDay);
        tvDay = findViewById(R.id.mTvDay);
        tvDayTip = findViewById(R.id.mTvDayTip);
        tvEncourage = findViewById(R.id.mTvEncourage);
        topLayout = findViewById(R.id.mTop);
        shareLayout = findViewById(R.id.mSclShare);
        advGroup = findViewById(R.id.mGroupAdv);
        scanImage = findViewById(R.id.mRivScan);
        advImage = findViewById(R.id.mIvAdv);
    }

    @Override
    public void showCardQuestion(CardQuestionData questionData) {
        if (questionData == null || questionData.getData() == null){
            return;
        }
        // Appends "天" to the user count and passes 22 and that suffix to
        // SpannableUtil.changeTextSize; a count of 12 gives "12天".
        tvPersistDay.setText(SpannableUtil.changeTextSize(22,String.valueOf(questionData.getData().getUserCount()).concat("天"),"天"));
        // Prefixes the day number with "DAY"; hmDay 3 shows "DAY3".
        tvDay.setText(("DAY").concat(String.valueOf(questionData.getData().getHmDay())));
        if (!TextUtils.isEmpty(questionData.getData().getTitle())){
            tvDayTip.setText(questionData.getData().getTitle());
        }
        if (!TextUtils.isEmpty(questionData.getData().getPhrase())){
            tvEncourage.setText(questionData.getData().getPhrase());
        }
        if (!TextUtils.isEmpty(questionData.getData().getBannerUrl())){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) advImage.getLayoutParams();
            // Banner height is 0.246 of the screen width minus 50dp. For example, on a 1080px
            // screen at density 3, (1080 − 150) × 0.246 = 228.78, which is truncated to 228px.
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(),50)) * 0.246f);
            advImage.setLayoutParams(layoutParams);

            advGroup.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadRoundedImage(advImage,questionData.getData().getBannerUrl(),DensityUtil.dip2px(getActivity(),15));
        }else{
            // Without a banner url, advGroup keeps the visibility set in the layout.
            showAdv = false;
        }
    }

}
