/*
 * Shows the graded result of one essay, fetched by id through WriteHomeworkResultPresenter, and
 * lets the user save or share an image of it. start passes the id as an intent extra. loadData
 * sets up the radar chart and the synonym list, then asks the presenter for the detail, which
 * comes back through showDetail. showDetail fills four HTML sections, the synonym list, the total
 * score and the title, then hands the four band scores to setScores, which scales them and redraws
 * the radar. The share dialog is built once and keeps its capture in shareBitmap until
 * releaseResources recycles it.
 */
package com.torbebex.client.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkDetailBean;
import com.torbebex.client.ui.homework.adapter.HomeworkSynonymAdapter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.radarview.RadarData;
import com.torbebex.client.widgets.radarview.RadarView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作文批改结果
 *
 */
public class WriteHomeworkResultActivity extends BaseActivity<WriteHomeworkResultPresenter> implements WriteHomeworkResultContract.View {

    public CustomActionbar actionbar;
    public TextView scoreText;
    public ScrollView scrollView;
    public RadarView radarView;
    /**
     * Stays false until drawRadar has run once. drawRadar passes its negation to addData, so only
     * the series added on the first draw get true.
     */
    public boolean radarDrawn;
    public WebView assayWebView;
    public WebView askWebView;
    public RecyclerView synonymRecycler;
    public WebView advocateWebView;
    public WebView webViewModify;
    public Group assayGroup;
    public Group askGroup;
    public Group synonymGroup;
    public Group modifyGroup;
    public Group advocateGroup;
    public ConstraintLayout topLayout;
    public ConstraintLayout shareLayout;
    public ImageView scanImage;

    /**
     * Holds the capture made for the share dialog. releaseResources
     * recycles it.
     */
    public Bitmap shareBitmap;
    public DialogCurrency shareDialog;
    public HomeworkSynonymAdapter synonymAdapter;

    /**
     * 跳转批改详情
     *
     * @param from 跳转来源
     * @param id   批改id
     */
    public static void start(Context from, int id) {
        // The id goes in under the key "id", which is the key loadData reads back.
        Intent intent = new Intent(from, WriteHomeworkResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    public WriteHomeworkResultPresenter createPresenter() {
        return new WriteHomeworkResultPresenter(this);
    }

    @Override
    public void initViews() {
        // Every view field is bound here. loadData, initRadarView and showDetail dereference these
        // fields without null checks, so they rely on this binding having happened.
        actionbar = findViewById(R.id.mCustomActionbar);
        scoreText = findViewById(R.id.mTvScore);
        scrollView = findViewById(R.id.mScrollView);
        radarView = findViewById(R.id.mRadarView);
        assayWebView = findViewById(R.id.mWvAssay);
        askWebView = findViewById(R.id.mWvAsk);
        synonymRecycler = findViewById(R.id.mRvSynonym);
        advocateWebView = findViewById(R.id.mWvAdvocate);
        assayGroup = findViewById(R.id.mGAssay);
        askGroup = findViewById(R.id.mGAsk);
        synonymGroup = findViewById(R.id.mGSynonym);
        modifyGroup = findViewById(R.id.mGModify);
        advocateGroup = findViewById(R.id.mGAdvocate);
        topLayout = findViewById(R.id.mCLTop);
        shareLayout = findViewById(R.id.mClShare);
        scanImage = findViewById(R.id.mRivScan);
        webViewModify = findViewById(R.id.mWvModify);
    }

    @Override
    public void loadData() {
        // The back button only finishes the activity; no state is saved.
        actionbar.getBtBackLeft().setOnClickListener(v -> {
            onBackClicked(v);
        });
        // Chart and list setup run before the request is made, so that showDetail finds the
        // configured chart and the synonym adapter ready.
        initRadarView();
        initSynonymList();

        // The id falls back to 0 when the intent carries no extras. getInt also returns 0 when the
        // bundle lacks the key, and that id is still requested.
        int id = 0;
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
        }
        if (null != mPresenter) {
            mPresenter.loadDetail(id);
        }
    }

    private void initRadarView() {
        // Every size here scales with the screen width, so the chart keeps its proportions on any
        // device. For example, on a 1080 px wide screen the chart height is (int)(1080 × 0.77333)
        // = 835 px.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        //动态设置radarView的高度
        ConstraintLayout.LayoutParams radarLp = (ConstraintLayout.LayoutParams) radarView.getLayoutParams();
        radarLp.height = (int) (screenWidth * 0.77333F);
        radarView.setLayoutParams(radarLp);

        radarView.setWebMode(2);

        radarView.setLayer(3);
        radarView.setRotationEnable(false);

        // Each per-vertex list has four entries in the same order as the icons below (lexical,
        // grammatical, task, coherence). setScores builds its values in that same order, so keep
        // every list in this order.
        List<Float> iconSizeList = new ArrayList<>();
        Collections.addAll(iconSizeList, screenWidth * 0.277333F, screenWidth * 0.32F, screenWidth * 0.244F, screenWidth * 0.22F);

        radarView.setVertexIconSizeList(iconSizeList);

        List<Integer> iconResidList = new ArrayList<>();
        Collections.addAll(iconResidList
                , R.mipmap.ic_homework_result_lexical
                , R.mipmap.ic_homework_result_grammatical
                , R.mipmap.ic_homework_result_task
                , R.mipmap.ic_homework_result_coherence
        );
        radarView.setVertexIconResid(iconResidList);

        radarView.setVertexTextSize(DensityUtil.sp2px(getContext(), 17));
        radarView.setVertexIconMargin(screenWidth * 0.01333F);

        List<Float> vertexTextOffsetXList = new ArrayList<>();
        Collections.addAll(vertexTextOffsetXList, screenWidth * 0.1333F, screenWidth * 0.26667F,
                screenWidth * 0.26667F, screenWidth * 0.1333F);
        radarView.setVertexTextOffsetX(vertexTextOffsetXList);

        radarView.setVertexTextFakeBoldText(true);
        List<Float> vertexTextOffsetYList = new ArrayList<>();

        Collections.addAll(vertexTextOffsetYList, screenWidth * 0.18F, screenWidth * 0.22F, screenWidth * 0.105F, screenWidth * 0.07F);
        radarView.setVertexTextOffsetY(vertexTextOffsetYList);

        radarView.setVertexTextOffset(screenWidth * 0.1333F);

        radarView.setVertexTextColor(Color.parseColor("#FF693A"));
        radarView.setVertexLineColor(Color.parseColor("#FF97AF"));
        radarView.setLayerLineColor(Color.parseColor("#FE587F"));
        radarView.setLayerLineWidth(DensityUtil.dip2px(getContext(), 1F));

        // There is one colour per layer, matching the three layers set above, and all three use
        // the same tint.
        List<Integer> layerColorList = new ArrayList<>();
        int grey = 0xFFFFF4F6;
        Collections.addAll(layerColorList, grey, grey, grey);
        radarView.setLayerColor(layerColorList);
    }

    /**
     * Clears earlier data, then adds two series. The first is a fixed background with 3 at every
     * vertex and no fill, line width or value text. The second, drawn on top, is the scored
     * series. scoreStrs become the vertex labels and progress gives the plotted values.
     */
    public final void drawRadar(List<String> scoreStrs, List<Float> progress) {
        radarView.clearRadarData();
        radarView.setVertexText(scoreStrs);

        List<Float> none = new ArrayList<>();
        Collections.addAll(none, 3F, 3F, 3F, 3F);
        RadarData background = new RadarData(none, Color.parseColor("#d36b6e"));
        background.setFillAlpha(0);
        background.setLineWidth(0);
        background.setValueTextEnable(false);

        radarView.addData(background, !radarDrawn);

        RadarData radarData = new RadarData(progress, Color.parseColor("#FF0043"));
        radarData.setValueTextEnable(false);
        // This is integer arithmetic: 255 / 255 is 1, so the fill alpha is 33 out of 255.
        radarData.setFillAlpha(255 / 255 * 33);
        radarData.setLineWidth(DensityUtil.dip2px(getContext(), 1F));
        radarData.setLineColor(Color.parseColor("#FE587F"));

        radarView.addData(radarData, !radarDrawn);
        // The flag is set only after both addData calls, so both series of the first draw receive
        // true.
        if (!radarDrawn) {
            radarDrawn = true;
        }
    }

    private void initSynonymList() {
        synonymRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty; showDetail swaps in real data with replaceData.
        synonymAdapter = new HomeworkSynonymAdapter(new ArrayList<>());
        synonymRecycler.setAdapter(synonymAdapter);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void bindListeners() {
        // Both buttons route to onViewClicked, which switches on the view id.
        findViewById(R.id.mBtShare).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtDownload).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_homework_result;
    }

    @Override
    public void showDetail(HomeworkDetailBean bean) {
        // A null bean or null data leaves the screen as laid out, and no section is shown or
        // hidden.
        if (bean != null && bean.getData() != null) {
            // The same drawable is passed for both of the fallback image arguments.
            ImageLoader.getInstance().loadImage(scanImage, bean.getData().getUrl(), R.drawable
                    .default_hejinei, R.drawable.default_hejinei);
            // All four HTML sections follow one pattern. When the section's text is non-empty, its
            // WebView gets font size 42 with wide viewport and overview mode. The text is wrapped
            // in a span that sets line height and colour, then loaded with BASE_URL as the base so
            // relative references resolve against it. An empty or null text hides that section's
            // group instead.
            if (!TextUtils.isEmpty(bean.getData().getProblemAnalysis())) {
                WebSettings webSettings = assayWebView.getSettings();
                webSettings.setDefaultFontSize(42);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                assayWebView.loadDataWithBaseURL(BaseHttpUrl.BaseURL.BASE_URL, "<span style=\"line-height:1.8;color:#212020;\">" + bean.getData().getProblemAnalysis() + "</span>",
                        "text/html", "UTF-8", null);
                assayGroup.setVisibility(View.VISIBLE);
            } else {
                assayGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getData().getTopicRequirement())) {
                WebSettings webSettings = askWebView.getSettings();
                webSettings.setDefaultFontSize(42);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                askWebView.loadDataWithBaseURL(BaseHttpUrl.BaseURL.BASE_URL, "<span style=\"line-height:1.8;color:#212020;\">" + bean.getData().getTopicRequirement() + "</span>",
                        "text/html", "UTF-8", null);
                askGroup.setVisibility(View.VISIBLE);
            } else {
                askGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getData().getTextModification())) {
                WebSettings webSettings = webViewModify.getSettings();
                webSettings.setDefaultFontSize(42);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webViewModify.loadDataWithBaseURL(BaseHttpUrl.BaseURL.BASE_URL, "<span style=\"line-height:1.8;color:#212020;\">" +
                        bean.getData().getTextModification() + "</span>", "text/html", "UTF-8", null);
                modifyGroup.setVisibility(View.VISIBLE);
            } else {
                modifyGroup.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getData().getAnalysisAndSuggestion())) {
                WebSettings webSettings = advocateWebView.getSettings();
                webSettings.setDefaultFontSize(42);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                advocateWebView.loadDataWithBaseURL(BaseHttpUrl.BaseURL.BASE_URL, "<span style=\"line-height:1.8;color:#212020;\">" +
                        bean.getData().getAnalysisAndSuggestion() + "</span>", "text/html", "UTF-8", null);
                advocateGroup.setVisibility(View.VISIBLE);
            } else {
                advocateGroup.setVisibility(View.GONE);
            }

            // A null or empty list hides the group without calling replaceData, so the adapter
            // keeps whatever it held before.
            if (bean.getData().getSynonymsForList() != null && bean.getData().getSynonymsForList().size() > 0) {
                synonymAdapter.replaceData(bean.getData().getSynonymsForList());
                synonymGroup.setVisibility(View.VISIBLE);
            } else {
                synonymGroup.setVisibility(View.GONE);
            }
            scoreText.setText(String.valueOf(bean.getData().getTotalScore()));
            // The title is the submit time formatted as yyyy.MM.dd HH:mm, then a bar, then the
            // article number placed inside 第…篇.
            actionbar.setCenterText(String.format("%s | 第%s篇", TimeUtil.longToString(bean.getData().getSubmitTime(),
                    "yyyy.MM.dd HH:mm"), bean.getData().getNumberOfArticles()));
            // The argument order must match setScores and the radar's vertex order: lexical,
            // grammatical, task, coherence.
            setScores(bean.getData().getLexicalResources(),
                    bean.getData().getGrammaticalRangeAccuracy(),
                    bean.getData().getTaskResponse(),
                    bean.getData().getCoherenceCohesion());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Labels are the raw scores as strings, so 6.5 becomes "6.5". Each plotted value is score × 3
     * / 9, which is one third of the score. For example, 6.5 gives about 2.1667, and 9 gives 3.0,
     * the same value the background series sets at every vertex.
     */
    public final void setScores(float lexical, float grammatical, float task, float coherence) {
        List<String> scoreStrings = new ArrayList<>();
        String score1 = String.valueOf(lexical);
        String score2 = String.valueOf(grammatical);
        String score3 = String.valueOf(task);
        String score4 = String.valueOf(coherence);
        scoreStrings.add(score1);
        scoreStrings.add(score2);
        scoreStrings.add(score3);
        scoreStrings.add(score4);

        List<Float> scoreFloats = new ArrayList<>();
        scoreFloats.add(lexical * 3 / 9f);
        scoreFloats.add(grammatical * 3 / 9f);
        scoreFloats.add(task * 3 / 9f);
        scoreFloats.add(coherence * 3 / 9f);
        drawRadar(scoreStrings, scoreFloats);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtDownload:
                // Each click posts an AlpacaClickEvent with click name "homework_info" on the
                // default EventBus before doing its own work.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_info")
                        .setClickNickName("保存")
                        .build());
                // This captures the whole scroll view, not just topLayout, and leaves
                // shareBitmap as it is.
                Bitmap downloadBitmap = ScreenUtils.creatBitmap(scrollView);
                FileUtils.saveBitmapToAlbum(getContext(), downloadBitmap);
                ToastUtil.showToastShort(getContext(), "保存成功！");
                break;
            case R.id.mBtShare:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_info")
                        .setClickNickName("分享")
                        .build());
                showShareDialog();
                break;
            // Clicks from any other view id are ignored.
            default:

        }
    }

    private void showShareDialog() {
        // The dialog is built lazily on the first call. Later calls reuse both the dialog and the
        // bitmap captured at that time, so the shared image shows the screen as it was at the
        // first share.
        if (shareDialog == null) {
            View shareDialogView = getLayoutInflater().inflate(R.layout.dialog_homework_share, null);
            RoundedImageView roundedImageView = shareDialogView.findViewById(R.id.mRivPic);
            // shareLayout is made visible before the capture so that it appears in topLayout's
            // bitmap. The cancel and dismiss listeners set it back to INVISIBLE, which keeps its
            // space in the layout.
            shareLayout.setVisibility(View.VISIBLE);
            shareBitmap = ScreenUtils.creatBitmap(topLayout);
            roundedImageView.setImageBitmap(shareBitmap);
            shareDialogView.findViewById(R.id.mBtShareWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share happens only when SystemHelper reports Weixin as available, but
                    // the dialog closes either way. This button passes 2 to sharePicToWx and the
                    // other passes 1; that is the only difference between them.
                    if (SystemHelper.isWeixinAvilible()) {
                        WxShareUtil.sharePicToWx(2, shareBitmap);
                    }
                    shareDialog.dismiss();

                }
            });

            shareDialogView.findViewById(R.id.mBtShareWxCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemHelper.isWeixinAvilible()) {
                        WxShareUtil.sharePicToWx(1, shareBitmap);
                    }
                    shareDialog.dismiss();
                }
            });
            // The dialog is anchored to the bottom of the window with a height ratio of 1.
            shareDialog = new DialogCurrency.Builder(mContext)
                    .withCustomView(shareDialogView)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHeightRatio(1)
                    .build();
        }
        shareDialog.show();
        // Both listeners are set again on every show, replacing the previous ones. Both hide
        // shareLayout, so closing the dialog by any path restores the screen.
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shareLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Only the share capture is held and recycled here; the download capture is not kept.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }
}
