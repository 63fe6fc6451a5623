/*
 * Shows the AI grading result of one homework essay and lets the user save or share it as an
 * image. start passes the id in the extras, initData reads it and calls the presenter's
 * loadDetail, and the presenter answers through showDetail or showError. showDetail copies the
 * graded rounds into articleList, builds one horizontal tab per round and shows the first through
 * selectItem, which fills the score, evaluation and error views. The download button and the share
 * dialog both capture scrollView into the shared screenshot bitmap, which releaseResources
 * recycles.
 */
package com.torbebex.client.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkAIDetailBean;
import com.torbebex.client.ui.homework.adapter.HomeworkAiCountAdapter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.UnderlineTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：AI作业详情页
 */
public class WriteHomeworkAIResultActivity extends BaseActivity<WriteHomeworkAIResultPresenter>
        implements WriteHomeworkAIResultContract.View {
    public CustomActionbar actionbar;
    public TextView tvScore;
    public ScrollView scrollView;
    public TextView tvErrorContent;
    public RecyclerView countRecycler;
    /**
     * Created in showDetail only when articleList has items, so selectItem's empty-list guard
     * keeps it from being used before it exists.
     */
    public HomeworkAiCountAdapter countAdapter;
    public ImageView scanImage;
    public ConstraintLayout clShare;
    public ConstraintLayout clEvaluate;
    public UnderlineTextView tvAiStructure;
    public UnderlineTextView tvAiWord;
    public UnderlineTextView tvAiGrammar;
    public TextView tvAiEvaluate;
    public ConstraintLayout clError;
    public View bgMasking;
    /**
     * Graded rounds of the current detail, refilled by each showDetail call; selectItem uses an
     * adapter position directly as an index into it.
     */
    public List<HomeworkAIDetailBean.DataBean.ArticleTestDomainBean> articleList = new ArrayList<>();
    /**
     * Null while no share dialog exists; showShareDialog sets it and the dismiss listener clears
     * it.
     */
    public DialogCurrency shareDialog;
    /**
     * Latest capture of scrollView, written by the download branch and the share preview, read by
     * the share buttons, and recycled in releaseResources.
     */
    public Bitmap screenshot;

    /**
     * 跳转启动本Activity
     */
    public static void start(Context context, int id) {
        // The id goes under the "id" key that initData reads back.
        Intent intent = new Intent(context, WriteHomeworkAIResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_homework_ai_result;
    }

    @Override
    public WriteHomeworkAIResultPresenter createPresenter() {
        return new WriteHomeworkAIResultPresenter(this);
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        tvScore = findViewById(R.id.mTvScore);
        scrollView = findViewById(R.id.mScrollView);
        tvErrorContent = findViewById(R.id.mTvErrorContent);
        countRecycler = findViewById(R.id.mRvCount);
        clShare = findViewById(R.id.mClShare);
        clEvaluate = findViewById(R.id.mSclEvaluate);
        clError = findViewById(R.id.mSclError);
        scanImage = findViewById(R.id.mRivScan);
        tvAiEvaluate = findViewById(R.id.mTvAiEvaluate);
        tvAiGrammar = findViewById(R.id.mTvAiGrammar);
        tvAiWord = findViewById(R.id.mTvAiWord);
        tvAiStructure = findViewById(R.id.mTvAiStructure);
        bgMasking = findViewById(R.id.mIvBgMasking);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.mBtShare).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtDownload).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        // Stays 0 when the intent has no extras, and getInt also yields 0 when the extras lack
        // "id"; that 0 is still sent to the presenter.
        int id = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        if (presenter != null) {
            presenter.loadDetail(id);
        }
    }

    @Override
    public void showDetail(HomeworkAIDetailBean.DataBean detail) {
        // A null detail returns early and leaves whatever the page showed before untouched.
        if (detail == null) {
            return;
        }

        ImageLoader.getInstance().loadImage(scanImage, detail.getUrl(), R.drawable.default_hejinei, R.drawable.default_hejinei);

        actionbar.setCenterText(String.format("%s | 第%s篇",
                TimeUtil.longToString(detail.getSubmitTime(), "yyyy.MM.dd HH:mm"),
                detail.getNumberOfArticles()));

        // Cleared first so a repeated showDetail replaces the rounds rather than appending; a null
        // list leaves it empty, and then no tabs are built and nothing is selected.
        articleList.clear();
        if (detail.getList() != null) {
            articleList.addAll(detail.getList());
        }

        if (articleList.size() > 0) {
            // Labels count down while positions count up: with 3 rounds the tabs read 第3次批改,
            // 第2次批改, 第1次批改, and tapping position 0 still shows articleList.get(0).
            List<String> str = new ArrayList<>();
            for (int i = articleList.size() - 1; i >= 0; i--) {
                str.add(String.format("第%s次批改", i + 1));
            }
            // Each call builds a new layout manager and adapter, replacing any left from an
            // earlier detail.
            countRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            countAdapter = new HomeworkAiCountAdapter(str);
            countAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectItem(position);
                }
            });
            countRecycler.setAdapter(countAdapter);
            // Shows the first round at once, so the page has content without a tap.
            selectItem(0);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Positions outside 0..size-1, or any position while the list is empty, are ignored, so the
     * current selection and views stay as they are.
     */
    public final void selectItem(int position) {
        if (articleList.size() <= 0 || position < 0 || position >= articleList.size()) {
            return;
        }
        // Marks the tab first, then fills every view from the chosen round.
        countAdapter.setSelectedPosition(position);
        HomeworkAIDetailBean.DataBean.ArticleTestDomainBean currentItem = articleList.get(position);
        tvScore.setText(String.valueOf(currentItem.getTotalScore()));
        // Each empty field writes an empty string, so text from the round selected before does not
        // stay on screen.
        if (!TextUtils.isEmpty(currentItem.getEvaluate())) {
            tvAiEvaluate.setText(currentItem.getEvaluate());
        } else {
            tvAiEvaluate.setText("");
        }
        if (!TextUtils.isEmpty(currentItem.getGrammarEvaluate())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("语法: ");
            // INCLUSIVE_EXCLUSIVE keeps the bold span from growing over text appended at its end,
            // so only the label prefix is bold and the evaluation that follows is in normal
            // weight.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(currentItem.getGrammarEvaluate());
            tvAiGrammar.setUnderlineStr("语法");
            tvAiGrammar.setText(ssb);
        } else {
            tvAiGrammar.setText("");
        }
        if (!TextUtils.isEmpty(currentItem.getVocabularyEvaluate())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("词汇: ");
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(currentItem.getVocabularyEvaluate());
            tvAiWord.setUnderlineStr("词汇");
            tvAiWord.setText(ssb);
        } else {
            tvAiWord.setText("");
        }
        if (!TextUtils.isEmpty(currentItem.getStructureEvaluate())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("结构: ");
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(currentItem.getStructureEvaluate());
            tvAiStructure.setUnderlineStr("结构");
            tvAiStructure.setText(ssb);
        } else {
            tvAiStructure.setText("");
        }
        // Without sentence feedback the whole error block is hidden; otherwise all sentences are
        // joined into one spanned text.
        if (currentItem.getSentsFeedback() != null && currentItem.getSentsFeedback().size() > 0) {
            clError.setVisibility(View.VISIBLE);
            // Layout of the text: each raw sentence, then, if it has feedback, a newline, the
            // feedback and a blank line; sentence A with feedback F followed by sentence B without
            // feedback gives A\nF\n\nB.
            SpannableStringBuilder error = new SpannableStringBuilder();
            for (int i = 0; i < currentItem.getSentsFeedback().size(); i++) {
                HomeworkAIDetailBean.DataBean.ArticleTestDomainBean.SentFeedback item =
                        currentItem.getSentsFeedback().get(i);
                if (!TextUtils.isEmpty(item.getRawSent())) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.getRawSent());
                    if (item.getErrorPosInfos() != null && item.getErrorPosInfos().size() > 0) {
                        for (int j = 0; j < item.getErrorPosInfos().size(); j++) {
                            HomeworkAIDetailBean.DataBean.ArticleTestDomainBean.SentFeedback.ErrorPosInfo subItem =
                                    item.getErrorPosInfos().get(j);
                            // Error ranges are character offsets into the raw sentence; setSpan
                            // throws IndexOutOfBoundsException unless 0 <= start <= end <=
                            // sentence length.
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4747")),
                                    subItem.getStartPos(),
                                    subItem.getEndPos(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    error.append(ssb);
                }
                if (!TextUtils.isEmpty(item.getSentFeedback())) {
                    error.append("\n");
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.getSentFeedback());
                    // The yellow background covers only the feedback text, not the newlines
                    // appended around it.
                    ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#FFF9C1")), 0,
                            item.getSentFeedback().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    error.append(ssb);
                    error.append("\n\n");
                }
            }
            tvErrorContent.setText(error);
        } else {
            clError.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Handles both bottom buttons registered in setListeners; each first posts a click event named
     * homework_info_ai with its own nickname.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mBtDownload:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_info_ai")
                        .setClickNickName("保存")
                        .build());
                // clShare is made visible only for the capture and hidden again right after, so
                // the saved image includes that block while the page does not keep showing it.
                clShare.setVisibility(View.VISIBLE);
                screenshot = ScreenUtils.creatBitmap(scrollView);
                clShare.setVisibility(View.INVISIBLE);
                FileUtils.saveBitmapToAlbum(getContext(), screenshot);
                ToastUtil.showToastShort(getContext(), "保存成功！");
                break;
            case R.id.mBtShare:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_info_ai")
                        .setClickNickName("分享")
                        .build());
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Everything inside the null check runs each time the dialog is opened, since the dismiss
     * listener clears shareDialog. The listeners are then attached to the new dialog.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            View share = getLayoutInflater().inflate(R.layout.dialog_homework_share, null);
            final RoundedImageView pic = (RoundedImageView) share.findViewById(R.id.mRivPic);
            final ImageView iv = (ImageView) share.findViewById(R.id.mIvBg);
            iv.setImageResource(R.mipmap.ic_homework_ai_pigaixq);
            // The preview form of the page set here (share block and mask shown, evaluation
            // hidden, error block at a fixed height) is what the posted capture below records.
            clShare.setVisibility(View.VISIBLE);
            bgMasking.setVisibility(View.VISIBLE);
            clEvaluate.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) clError.getLayoutParams();
            // dip2px turns the fixed 373.5 dp into pixels for the current density, so the error
            // block's height in the image does not depend on how long its text is.
            layoutParams.height = DensityUtil.dip2px(getContext(), 373.5f);
            clError.setLayoutParams(layoutParams);
            // Posting queues the capture on the UI thread behind the layout request made above, so
            // the bitmap is taken with the new sizes rather than the old ones.
            clError.post(new Runnable() {
                @Override
                public void run() {
                    screenshot = ScreenUtils.creatBitmap(scrollView);
                    pic.setImageBitmap(screenshot);
                }
            });
            share.findViewById(R.id.mBtShareWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares only when the availability check passes, but dismisses either way,
                    // and the dismiss listener then restores the page.
                    if (SystemHelper.isWeixinAvilible()) {
                        WxShareUtil.sharePicToWx(2, screenshot);
                    }
                    shareDialog.dismiss();
                }
            });
            // Same as the button above except for the first argument passed to sharePicToWx.
            share.findViewById(R.id.mBtShareWxCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemHelper.isWeixinAvilible()) {
                        WxShareUtil.sharePicToWx(1, screenshot);
                    }
                    shareDialog.dismiss();
                }
            });
            shareDialog = new DialogCurrency.Builder(activity)
                    .withCustomView(share)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHeightRatio(1.f)
                    .build();
        }
        shareDialog.show();
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Undoes the preview changes made while building: share block and mask hidden,
                // evaluation shown, error block back to wrap_content height.
                clShare.setVisibility(View.INVISIBLE);
                bgMasking.setVisibility(View.INVISIBLE);
                clEvaluate.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) clError.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                clError.setLayoutParams(layoutParams);
            }
        });
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the field makes the next share tap rebuild the dialog and take a new
                // capture; the restore steps match the cancel listener, so running both leaves the
                // same state.
                shareDialog = null;
                clShare.setVisibility(View.INVISIBLE);
                bgMasking.setVisibility(View.INVISIBLE);
                clEvaluate.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) clError.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                clError.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Only a bitmap that is not yet recycled gets recycled, and nulling the field keeps a
        // second call from recycling it again.
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
    }
}
