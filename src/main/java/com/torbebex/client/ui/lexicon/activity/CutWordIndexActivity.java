/*
 * Shows one word bank's progress: the bank name, a bar of words done out of the bank's total,
 * today's learned count on an arc, and an ad banner. Clicks lead to practice, three word-list
 * views, switching banks and settings. onResume takes the bank cached in shared preferences, or
 * requests the bank list and picks one through showDepoList. Either way bindDepo sets depoData,
 * and loadDepoStats then requests the data that the presenter callbacks store in wordIdListData
 * and wordDepoDetailData. The click handlers return early until depoData and wordIdListData are
 * set. Saved practice progress is stored under a key built from the bank id and practiceType; when
 * it is present, the practice button asks whether to resume or discard it.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.netbody.WordDepoIdBody;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.WordAdvData;
import com.torbebex.client.entity.word.WordDepoDetailData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListData;
import com.torbebex.client.ui.lexicon.contract.CutWordIndexContract;
import com.torbebex.client.ui.lexicon.presenter.CutWordIndexPresenter;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.SeekArc;
import com.torbebex.client.widgets.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class CutWordIndexActivity extends BaseActivity<CutWordIndexPresenter> implements CutWordIndexContract.View {

    /**
     * View fields assigned in findViews.
     */
    public CustomActionbar actionBar;
    public TextView depoNameView, totalCountView, todayCountView;
    public ProgressBar progressBar;
    public SeekArc seekArc;
    public XBanner bannerView;

    /**
     * Set by showWordIdList. It holds the bank's total and remaining counts, and each list and
     * practice click returns early while it is null.
     */
    public WordIdListData wordIdListData;
    /**
     * Set by showDepoDetail. Its learnWords value is today's learned count, which is passed to
     * practice and to the list screens, or 0 when the detail has no data.
     */
    public WordDepoDetailData wordDepoDetailData;
    /**
     * The current bank, assigned only in bindDepo. Its id keys the saved-progress preference and
     * every presenter request for stats.
     */
    public WordDepoListData.DataBean depoData;
    /**
     * Stored by showWordAdv only when the ad list is non-empty; onBannerItemClick looks up the
     * clicked ad in it by banner position.
     */
    public WordAdvData wordAdvData;

    public DialogCurrency commitDialog;
    /**
     * Appended after the bank id in the saved-progress key and passed to CutWordPracticeActivity,
     * so progress saved under another type is not seen here.
     */
    public final int practiceType = 2;


    private void initBanner() {
        // Clicks go to onBannerItemClick and image binding to loadBannerImage. This is wired in initView before any ad data
        // arrives.
        bannerView.setOnItemClickListener(this::onBannerItemClick);
        bannerView.loadImage(this::loadBannerImage);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        openActivity(CutWordSettingActivity.class);
    }

    /**
     * 继续上次保存的进度:未练完则继续练习,否则进入验证
     */
    private void resumeSavedPractice() {
        // Reads the entry that cancelSavedPractice clears and onViewClicked checks. An empty value means nothing is
        // saved, so nothing happens.
        String saveCommitData = (String) SharedPreferenceUtil.getInstance().getNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + depoData.getId() + practiceType, "");
        if (TextUtils.isEmpty(saveCommitData)) {
            return;
        }
        SaveSubmitWordData saveSubmitWordData = GsonUtil.fromJson(saveCommitData, SaveSubmitWordData.class);
        if (saveSubmitWordData != null && depoData != null) {
            // Compares the saved position with the remaining count. For example, pos 10 with 30
            // remaining restarts practice. Pos 30 with 30 remaining shows a toast and opens the
            // verify screen with the saved id and type.
            if (saveSubmitWordData.getPos() < wordIdListData.getData().getRemainingCount()) {
                startPractice();
            } else {
                showToast(getString(R.string.cut_word_practice_toast_1));
                WordVerifyActivity.start(getActivity(), saveSubmitWordData.getId(), saveSubmitWordData.getType());
            }
        }
    }

    // 放弃保存的进度,重新开始练习
    private void cancelSavedPractice() {
        if (depoData == null) {
            return;
        }
        // Writing an empty string clears the saved progress, because resumeSavedPractice and
        // onViewClicked both treat an empty value as nothing saved. The next practice click
        // therefore starts directly without the dialog.
        SharedPreferenceUtil.getInstance().putNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + depoData.getId() + practiceType, "");
        startPractice();
    }

    /**
     * Ignored once the activity is finishing or destroyed, so a late result changes nothing.
     * Writing the bank JSON back to the same preference key means the next onResume and the
     * settings screen read this bank.
     */
    private void bindDepo(WordDepoListData.DataBean dataBean) {
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        this.depoData = dataBean;
        // A null or empty name clears the text, so the previous bank's name does not remain.
        if (!TextUtils.isEmpty(dataBean.getName())) {
            depoNameView.setText(dataBean.getName());
        } else {
            depoNameView.setText("");
        }
        SharedPreferenceUtil.getInstance().putNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, GsonUtil.toJson(dataBean));
    }

    private void showCommitDialog() {
        // Built once and reused. Ok resumes through resumeSavedPractice, Cancel discards through cancelSavedPractice. releaseCommitDialog dismisses
        // and releases it in onDestroy.
        if (commitDialog == null) {
            commitDialog = new DialogCurrency.Builder(context)
                    .withTipText(getString(R.string.cut_word_practice_dialog_5))
                    .withOkText(getString(R.string.cut_word_practice_dialog_bt_1))
                    .withCancelText(getString(R.string.cut_word_practice_dialog_bt_2))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                            cancelSavedPractice();
                        }

                        @Override
                        public void onBtOkClick(View v) {
                            resumeSavedPractice();
                        }
                    }).build();
        }
        commitDialog.show();
    }

    /**
     * Needs both the bank and its detail. It passes today's learned count, which falls back to 0
     * when the detail holds no data.
     */
    private void startPractice() {
        if (depoData == null || wordDepoDetailData == null) {
            return;
        }
        int innerLearnCount = 0;
        if (wordDepoDetailData.getData() != null) {
            innerLearnCount = wordDepoDetailData.getData().getLearnWords();
        }
        CutWordPracticeActivity.start(getActivity(), practiceType, innerLearnCount);
    }

    /**
     * Done equals total minus remaining. For example, a lexicon of 500 with 380 remaining gives a
     * bar max of 500, progress of 120, and the text formatted with 120 and 500.
     */
    private void updateTotalCount() {
        if (wordIdListData == null) {
            return;
        }
        if (wordIdListData.getData() == null) {
            return;
        }
        int lexiconCount = wordIdListData.getData().getLexiconCount();
        int progressCount = lexiconCount - wordIdListData.getData().getRemainingCount();
        progressBar.setMax(lexiconCount);
        progressBar.setProgress(progressCount);
        totalCountView.setText(getString(R.string.cut_word_total_count, progressCount, lexiconCount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_word_index;
    }

    @Override
    public void initListener() {
        if (presenter != null) {
            presenter.loadWordAdv();
        }
    }

    @Override
    public void initView() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionBar.getTvActionbarRight().setOnClickListener(this::onSettingClick);
        StatusBarUtil.setMode(this, true, Color.parseColor("#F8F8FA"));

        initBanner();
    }

    @Override
    public void setClickListeners() {
        findViewById(R.id.iv_word_edit_change).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_word_depository_show).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_word_post).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_review).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_wrong_words).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showIndexEmpty() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showDepoDetail(WordDepoDetailData data) {
        wordDepoDetailData = data;
        if (depoData != null) {
            seekArc.setMax(depoData.getEveryDayCount());
        }
        if (wordDepoDetailData != null && wordDepoDetailData.getData() != null) {
            seekArc.setProgress(wordDepoDetailData.getData().getLearnWords());
            todayCountView.setText(String.valueOf(wordDepoDetailData.getData().getLearnWords()));
        }
    }

    @Override
    public void showWordIdList(WordIdListData data) {
        this.wordIdListData = data;
        if (wordIdListData == null) {
            return;
        }
        updateTotalCount();
    }

    @Override
    public void showDepoList(WordDepoListData data) {
        // A null or empty list leaves the bank and the counts unchanged.
        if (data == null || data.getData() == null || !(data.getData().size() > 0)) {
            return;
        }
        int currentIndex = 0;
        if (depoData != null) {
            for (int i = 0; i < data.getData().size(); i++) {
                if (data.getData().get(i).getId() == depoData.getId()) {
                    currentIndex = i;
                    break;
                }
            }
        }
        bindDepo(data.getData().get(currentIndex));
        // loadDepoStats is called only after bindDepo has set depoData, because loadDepoStats does nothing while depoData is
        // null.
        loadDepoStats();
    }

    /**
     * Requests the word id list and the detail for the current bank. It does nothing until
     * depoData and presenter are set.
     */
    public final void loadDepoStats() {
        if (depoData != null) {
            if (presenter != null) {
                presenter.loadWordIdList(new WordDepoIdBody(depoData.getId()));
                presenter.loadWordDepoDetail(depoData.getId());
            }
        }
    }

    public final void loadDepoList() {
        if (presenter != null) {
            presenter.loadWordDepoList(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopAutoPlay in onStop, so the banner only scrolls while visible.
        bannerView.startAutoPlay();
        // A bank cached by bindDepo or the settings screen skips the list request. Without one, the bank
        // list is fetched and a bank is picked from it.
        String normalDepoData = (String) SharedPreferenceUtil.getInstance().getNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(normalDepoData)) {
            WordDepoListData.DataBean dataBean = GsonUtil.fromJson(normalDepoData, WordDepoListData.DataBean.class);
            bindDepo(dataBean);
            loadDepoStats();
        } else {
            loadDepoList();
        }
    }

    /**
     * Acts only when ad data exists, the ad at this position passes ValidateUtil and its
     * dynamicType is not -1. It posts a "banner" operation event, then passes the ad's fields to
     * SimpleUtils.onAvClick, using the app name as the title when the ad has none.
     */
    public final void onBannerItemClick(XBanner banner, Object model, View view, int position) {
        if (wordAdvData != null && wordAdvData.getData() != null && ValidateUtil.isValidate(wordAdvData.getData().get(position)) && wordAdvData.getData().get(position).getDynamicType() != -1) {
            BannerBean bannerBean = wordAdvData.getData().get(position);
            String url = bannerBean.getDynamicData();
            String wx = bannerBean.getBtnText();
            EventBus.getDefault().post(new SaveUserOperationEvent("banner", bannerBean.getExtendString()));
            SimpleUtils.onAvClick(url, TextUtils.isEmpty(bannerBean.getTitle()) ? getActivity().getResources().getString(R.string.app_name) : bannerBean.getTitle(), bannerBean.getWx(), wx, bannerBean.getMiniprogramPath(), bannerBean.getExtendString(), false, bannerBean.getId(), "", "", Constants.StatisticsEventId.CUT_WORD_BANNER);
        }
    }

    /**
     * The cast to BannerBean holds because showWordAdv gives the banner a list of BannerBean.
     */
    public final void loadBannerImage(XBanner banner, Object model, View view, int position) {
        BannerBean bean = (BannerBean) model;
        ImageView img = view.findViewById(R.id.banner_img);
        Glide.with(getActivity()).load(bean.getImagePath()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Animated GIF ads are set to loop without end instead of stopping after their own
                // loop count.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                }
                // Returning false in both callbacks lets Glide go on with its own handling, which
                // is setting the image or the error state on the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(img);
    }

    @Override
    public void showWordAdv(WordAdvData data) {
        // Guards against a result arriving when bannerView is null.
        if (bannerView == null) {
            return;
        }
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            // 广告数据
            wordAdvData = data;
            bannerView.setVisibility(View.VISIBLE);
            List<BannerBean> bannerBeanList = new ArrayList<>();
            List<String> desList = new ArrayList<>();
            bannerBeanList.addAll(data.getData());
            // Once the banner holds items, later results replace wordAdvData and keep the banner
            // visible but do not call setData again.
            if (bannerView.getRealCount() != 0) {
                return;
            }
            // The description list is passed empty, so no captions are set.
            bannerView.setData(R.layout.custom_banner, bannerBeanList, desList);
            // Auto-play is turned on only when there is more than one ad; a single ad stays still.
            bannerView.setAutoPlayAble(data.getData().size() > 1);

        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopAutoPlay();
    }

    @Override
    public CutWordIndexPresenter createPresenter() {
        return new CutWordIndexPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window.
        releaseCommitDialog();
    }

    private void releaseCommitDialog() {
        if (commitDialog != null) {
            if (commitDialog.isShowing()) {
                commitDialog.dismiss();
            }
            // Clearing the field means showCommitDialog would build a new dialog.
            commitDialog = null;
        }
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        depoNameView = findViewById(R.id.tv_depo_name);
        totalCountView = findViewById(R.id.tv_total_count);
        todayCountView = findViewById(R.id.tv_today_count);
        progressBar = findViewById(R.id.progress_Bar);
        seekArc = findViewById(R.id.seekArc);
        bannerView = findViewById(R.id.xbanner);
    }

    public void onViewClicked(View view) {
        // Only the bank-switch case uses this bundle, and it passes it empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_word_post:
                if (depoData == null) {
                    return;
                }
                if (wordIdListData == null) {
                    return;
                }
                // Practice is offered only while words remain. Saved progress under this bank's
                // key leads to the resume-or-discard dialog; with no remaining words a toast is
                // shown instead.
                if (wordIdListData.getData() != null && wordIdListData.getData().getRemainingCount() > 0) {
                    String saveCommitData = (String) SharedPreferenceUtil.getInstance().getNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + depoData.getId() + practiceType, "");
                    // 判断是否还没有提交的词库内容
                    if (TextUtils.isEmpty(saveCommitData)) {
                        startPractice();
                    } else {
                        showCommitDialog();
                    }
                } else {
                    showToast(getString(R.string.cut_word_practice_toast_5));
                }
                break;
            // The review, bank-list and wrong-words buttons each open WordListActivity for this
            // bank with today's learned count; they differ only in the mode number passed.
            case R.id.tv_review:
                if (depoData == null) {
                    return;
                }
                if (wordIdListData == null) {
                    return;
                }
                int wordCount = 0;
                if (wordDepoDetailData != null) {
                    if (wordDepoDetailData.getData() != null) {
                        wordCount = wordDepoDetailData.getData().getLearnWords();
                    }
                }
                WordListActivity.start(getActivity(), depoData.getId(), 5, wordCount);
                break;
            case R.id.iv_word_depository_show:
                if (depoData == null) {
                    return;
                }
                if (wordIdListData == null) {
                    return;
                }
                int count = 0;
                if (wordDepoDetailData != null) {
                    if (wordDepoDetailData.getData() != null) {
                        count = wordDepoDetailData.getData().getLearnWords();
                    }
                }
                WordListActivity.start(getActivity(), depoData.getId(), 1, count);
                break;
            case R.id.iv_word_edit_change:
                openActivity(ChangeWordStockActivity.class, bundle);
                break;
            case R.id.bt_wrong_words:
                if (depoData == null) {
                    return;
                }
                if (wordIdListData == null) {
                    return;
                }
                int nowLearnCount = 0;
                if (wordDepoDetailData != null) {
                    if (wordDepoDetailData.getData() != null) {
                        nowLearnCount = wordDepoDetailData.getData().getLearnWords();
                    }
                }
                WordListActivity.start(getActivity(), depoData.getId(), 4, nowLearnCount);
                break;
        }
    }
}
