/*
 * Shows one paged, pull-to-refresh list of words from a word bank, filtered by a list type, and
 * starts practice or review from it. Arguments supply the bank id, list type and learned-word
 * count, and initData reads the cached bank entry from shared preferences. It then picks the empty
 * hint and button text for the type and builds the adapter, paging helper and refresh handler,
 * which triggers an automatic refresh shortly after. Each refresh or load-more calls
 * requestWordList, and the outcome lands in showDepoWordList or onUploadFailed. Tapping a row's
 * status icon stores the row and icon, asks for confirmation, submits the toggled status, and
 * showUploadResult applies it locally.
 */
package com.torbebex.client.ui.lexicon.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.ui.lexicon.activity.CutWordPracticeActivity;
import com.torbebex.client.ui.lexicon.activity.WordDetailActivity;
import com.torbebex.client.ui.lexicon.activity.WordVerifyActivity;
import com.torbebex.client.ui.lexicon.adapter.WordListAdapter;
import com.torbebex.client.ui.lexicon.contract.CutWordListContract;
import com.torbebex.client.ui.lexicon.presenter.CutWordListPresenter;
import com.torbebex.client.utils.AnimUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressLint("NonConstantResourceId")
public class CutWordListFragment extends BaseFragment<CutWordListPresenter> implements CutWordListContract.View {

    public int lexiconId;//词汇库id
    public int type = 2;//当前列表类型
    public int learnWords = 0;//本单元已学词
    /**
     * Holds the word count from the first data entry of each list response, is decremented when a
     * row is removed from the type 4 list, and is compared with the saved position in
     * resumeSavedSubmit.
     */
    public int totalWordCount = 0;
    public RecyclerView recyclerView;
    public WordListAdapter wordAdapter;
    public TextView startReviewView;
    public TextView totalCountView;
    public PtrClassicFrameLayout refreshLayout;
    /**
     * Set in initData before initRecyclerView reads it for the empty view, so that order must
     * stay; an unmatched type leaves it empty.
     */
    public String emptyHint = "";
    public LoadMoreHelp loadMoreHelper;
    public DialogCurrency errorWordDialog;
    public DialogCurrency startReviewDialog;
    /**
     * pendingStatusIcon and pendingPosition carry one tapped row from onItemChildClick through
     * submitWordStatusChange to showUploadResult; a second tap before the result arrives
     * overwrites them.
     */
    public ImageView pendingStatusIcon;
    public int pendingPosition;
    /**
     * Parsed from the cached JSON; while it is null, requestWordList, startPracticeActivity,
     * clearSavedSubmit and resumeSavedSubmit all return without acting.
     */
    public WordDepoListData.DataBean lexiconBean;

    /**
     * The keys "id", "type" and "learnWords" must match the keys initData reads back.
     */
    public static CutWordListFragment newInstance(int lexiconId, int type, int learnWords) {
        Bundle args = new Bundle();
        args.putInt("id", lexiconId);
        args.putInt("type", type);
        args.putInt("learnWords", learnWords);
        CutWordListFragment fragment = new CutWordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog is built once and reused; cancel discards the saved unfinished session and
     * restarts, OK resumes it.
     */
    private void showStartReviewDialog() {
        if (startReviewDialog == null) {
            startReviewDialog = new DialogCurrency.Builder(getActivity())
                    .withTipText(getString(R.string.cut_word_practice_dialog_5))
                    .withOkText(getString(R.string.cut_word_practice_dialog_bt_1))
                    .withCancelText(getString(R.string.cut_word_practice_dialog_bt_2))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            clearSavedSubmit();
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            resumeSavedSubmit();
                        }
                    }).build();
        }
        startReviewDialog.show();
    }

    /**
     * Clearing the references after dismissing makes the next show build a fresh dialog for the
     * current activity.
     */
    private void dismissDialogs() {
        if (errorWordDialog != null) {
            if (errorWordDialog.isShowing()) {
                errorWordDialog.dismiss();
            }
            errorWordDialog = null;
        }
        if (startReviewDialog != null) {
            if (startReviewDialog.isShowing()) {
                startReviewDialog.dismiss();
            }
            startReviewDialog = null;
        }
    }

    @Override
    public CutWordListPresenter createPresenter() {
        return new CutWordListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lexicon_cut_word_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv);
        startReviewView = view.findViewById(R.id.tv_start_review);
        totalCountView = view.findViewById(R.id.tv_total_count);
        refreshLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
    }

    @Override
    public void initData(View view) {
        // Without arguments the fields keep their defaults, so type stays 2 and lexiconId stays 0.
        if (getArguments() != null) {
            lexiconId = getArguments().getInt("id");
            type = getArguments().getInt("type");
            learnWords = getArguments().getInt("learnWords");
        }

        // The cached bank entry is read with an empty default, and an empty string skips parsing,
        // leaving lexiconBean null.
        String lexiconJson = (String) SharedPreferenceUtil.getInstance().getNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(lexiconJson)) {
            lexiconBean = GsonUtil.fromJson(lexiconJson, WordDepoListData.DataBean.class);
        }

        // Types 2, 4, 5, 6 and 7 each get their own empty hint and button text; any other value
        // keeps the layout's text and an empty hint.
        switch (type) {
            case 2:
                emptyHint = getString(R.string.not_learned_word_empty);
                startReviewView.setText(R.string.cut_word_learn_bt_now);
                break;
            case 4:
                emptyHint = getString(R.string.error_word_empty);
                startReviewView.setText(R.string.cut_word_new_words_tip_2);
                break;
            case 5:
                emptyHint = getString(R.string.not_review_word_empty);
                startReviewView.setText(R.string.cut_word_review_bt_now);
                break;
            case 6:
                emptyHint = getString(R.string.review_word_empty);
                startReviewView.setText(R.string.cut_word_review_bt_again);
                break;
            case 7:
                emptyHint = getString(R.string.not_review_word_empty_2);
                startReviewView.setText(R.string.cut_word_bt_now);
                // After type 7 sets its own texts it is treated as type 4, so requests, the
                // saved-session key and the remove-on-success branch in showUploadResult all use
                // 4.
                type = 4;
                break;
        }

        // initRecyclerView must run first because the refresh handler calls loadMoreHelper, which
        // it creates.
        initRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is routed through the paging helper, and the lambda returns null to
                // satisfy its Kotlin Unit-returning function type.
                loadMoreHelper.onRefresh(() -> {
                    requestWordList();
                    return null;
                });
            }
        });
        // The automatic refresh runs 100 ms later, and autoRefreshIfNeeded checks the layout for
        // null before using it.
        refreshLayout.postDelayed(this::autoRefreshIfNeeded, 100);
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.tv_start_review).setOnClickListener(this::onStartReviewClick);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so it does not outlive the fragment.
        dismissDialogs();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        wordAdapter = new WordListAdapter(new ArrayList<>());
        // The empty view shows whatever hint initData chose for the type.
        wordAdapter.setEmptyView(createEmptyView(emptyHint, R.drawable.pic_kongzhuangtai, -1, Gravity.CENTER));
        recyclerView.setAdapter(wordAdapter);

        wordAdapter.setOnItemClickListener(this::onItemClick);
        wordAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Load-more requests go through refreshFromLoadMore, which issues the same request as a
        // pull-down refresh.
        loadMoreHelper.init(recyclerView, wordAdapter, this::refreshFromLoadMore);
    }

    private void autoRefreshIfNeeded() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DepoWordListData.DataBean.DataBeanSub item = wordAdapter.getItem(position);
        if (item == null) return;

        // The first tap on a row reveals its translation; a tap on a row already showing it opens
        // the word's detail screen.
        if (item.isShowTrans()) {
            WordDetailActivity.start(getContext(), item.getWord());
        } else {
            wordAdapter.showTransAt(item, position);
        }
    }

    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DepoWordListData.DataBean.DataBeanSub item = wordAdapter.getItem(position);
        if (item == null) return;

        int viewId = view.getId();
        if (viewId == R.id.iv_word_play) {
            // Guards against a position that no longer exists in the adapter's data.
            if (wordAdapter.getData().size() > position) {
                String audioUk = item.getAudioUK();
                String audioUs = item.getAudioUS();
                // A pronounce setting of 0 plays the UK audio; any other value plays the US audio.
                String playUrl = lexiconBean.getPronounce() == 0 ? audioUk : audioUs;
                AnimUtils.getInstance().startPlayAnim(
                        (ImageView) view,
                        R.drawable.anim_word_play_liebiao_black,
                        playUrl,
                        R.drawable.ic_fayin1_4113
                );
            }
        } else if (viewId == R.id.bt_word_error) {
            if (wordAdapter.getData().size() > position) {
                String hint = getString(R.string.cut_word_practice_dialog_6);
                // Status 3 gets a different confirmation text, matching the toggle that
                // submitWordStatusChange performs.
                if (item.getWordStatus() == 3) {
                    hint = getString(R.string.cut_word_practice_dialog_7);
                }
                // The icon and row are kept so showUploadResult can update them once the server
                // answers.
                pendingStatusIcon = (ImageView) view;
                pendingPosition = position;
                showErrorWordDialog(hint);
            }
        }
    }

    /**
     * Returns null as Unit so it can serve as the helper's Kotlin callback.
     */
    private Unit refreshFromLoadMore() {
        requestWordList();
        return null;
    }

    /**
     * 显示词汇列表
     *
     * @param bean
     */
    @Override
    public void showDepoWordList(DepoWordListData bean) {
        // Ends the pull-down animation whether or not the response has data.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        // Only the first data entry is used; a null or empty response gives an empty page, and the
        // total count label stays unchanged.
        List<DepoWordListData.DataBean.DataBeanSub> dataList = new ArrayList<>();
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            totalWordCount = bean.getData().get(0).getWordCount();
            totalCountView.setText(getString(R.string.cut_word_sub_list_total_count, totalWordCount));
            if (bean.getData().get(0).getLexiconDetailsList() != null && bean.getData().get(0).getLexiconDetailsList().size() > 0) {
                dataList.addAll(bean.getData().get(0).getLexiconDetailsList());
            }
        }

        if (loadMoreHelper != null) {
            // The page's size is passed along with both a replace and an append action, and the
            // helper chooses which one to run.
            loadMoreHelper.onRequestComplete(
                    dataList.size(),
                    () -> replaceListData(dataList),
                    () -> appendListData(dataList)
            );
        }

        // The start button is shown only while the adapter holds at least one word.
        if (wordAdapter.getData().isEmpty()) {
            startReviewView.setVisibility(View.GONE);
        } else {
            startReviewView.setVisibility(View.VISIBLE);
        }
    }

    public final Unit replaceListData(List<DepoWordListData.DataBean.DataBeanSub> dataList) {
        wordAdapter.replaceData(dataList);
        return null;
    }

    public final Unit appendListData(List<DepoWordListData.DataBean.DataBeanSub> dataList) {
        wordAdapter.addData(dataList);
        return null;
    }

    /**
     * 请求列表数据
     */
    public void requestWordList() {
        // Without a cached bank entry no request is made, and the page index and size come from
        // the paging helper.
        if (lexiconBean == null) return;
        if (presenter != null) {
            presenter.loadDepoWordList(lexiconBean.getId(), type, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    /**
     * 列表请求失败
     *
     * @param msg
     */
    @Override
    public void onUploadFailed(String msg) {
        // Mirrors the success path by stopping the refresh animation, telling the helper the
        // request failed and updating the button.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
        showToast(msg);

        if (wordAdapter.getData().isEmpty()) {
            startReviewView.setVisibility(View.GONE);
        } else {
            startReviewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 继续上次未交卷的状态
     */
    public final void resumeSavedSubmit() {
        // A saved session is keyed by the prefix plus lexiconId plus type, for example lexiconId
        // 12 and type 4 append "124".
        String savedSubmitData = (String) SharedPreferenceUtil.getInstance().getNotClear(
                SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
        if (TextUtils.isEmpty(savedSubmitData)) return;

        SaveSubmitWordData submitData = GsonUtil.fromJson(
                (String) SharedPreferenceUtil.getInstance().getNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, ""),
                SaveSubmitWordData.class);
        if (submitData == null || lexiconBean == null) return;

        // A saved position below the total means words remain, so practice starts again; for
        // example, with 20 words and a saved position of 20, the verify screen opens instead with
        // the saved id and type.
        if (submitData.getPos() < totalWordCount) {
            startPracticeActivity();
        } else {
            showToast(getString(R.string.cut_word_practice_toast_1));
            WordVerifyActivity.start(getContext(), submitData.getId(), submitData.getType());
        }
    }

    /**
     * 重新开始
     */
    public final void clearSavedSubmit() {
        // Writing an empty string makes the isEmpty checks treat the session as gone, so the next
        // start click skips the dialog.
        if (lexiconBean == null) return;
        SharedPreferenceUtil.getInstance().putNotClear(
                SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
        startPracticeActivity();
    }

    /**
     * 开始复习
     *
     * @param view
     */
    public void onStartReviewClick(View view) {
        // Offers resume or restart only when a non-empty saved session exists under this bank's
        // and type's key; otherwise practice starts directly.
        if (view.getId() == R.id.tv_start_review) {
            String savedSubmitData = (String) SharedPreferenceUtil.getInstance().getNotClear(
                    SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
            if (!TextUtils.isEmpty(savedSubmitData)) {
                showStartReviewDialog();
            } else {
                startPracticeActivity();
            }
        }
    }

    /**
     * true shows every row's translation, false hides them all; a call made before
     * initRecyclerView does nothing.
     */
    public void setListLoadEnabled(boolean enabled) {
        if (wordAdapter != null) {
            if (enabled) {
                wordAdapter.showAllTrans();
            } else {
                wordAdapter.hideAllTrans();
            }
        }
    }

    /**
     * 显示修改生词状态的确认弹窗
     *
     * @param hint
     */
    public final void showErrorWordDialog(String hint) {
        // The dialog is built without text and reused; the hint is set through showTip after each
        // show, so the status 3 and other wording can alternate.
        if (errorWordDialog == null) {
            errorWordDialog = new DialogCurrency.Builder(getActivity())
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            submitWordStatusChange();
                        }
                    }).build();
        }
        errorWordDialog.show();
        errorWordDialog.showTip(hint);
    }

    @Override
    public void showUploadResult(UpLoadWordCutData bean) {
        if (bean == null || bean.getData() == null) {
            showToast("操作失败");
        } else {
            // Type 4, including type 7, removes the confirmed row and decrements the count, for
            // example a total of 15 becomes 14.
            if (type == 4) {
                wordAdapter.remove(pendingPosition);
                totalCountView.setText(getString(R.string.cut_word_sub_list_total_count, --totalWordCount));
            } else {
                if (pendingStatusIcon != null) {
                    DepoWordListData.DataBean.DataBeanSub item = wordAdapter.getItem(pendingPosition);
                    // The item's local status is set to the value just sent, so status 3 (now 2)
                    // picks ic_shengci and anything else (now 3) picks ic_shengci_yes.
                    if (item != null && item.getWordStatus() == 3) {
                        item.setWordStatus(2);
                        pendingStatusIcon.setImageResource(R.drawable.ic_shengci);
                    } else {
                        if (item != null) {
                            item.setWordStatus(3);
                        }
                        pendingStatusIcon.setImageResource(R.drawable.ic_shengci_yes);
                    }
                }
            }
        }
    }

    /**
     * 开启练习
     */
    public final void startPracticeActivity() {
        if (lexiconBean == null) return;
        CutWordPracticeActivity.start(getContext(), type, learnWords);
    }

    /**
     * 提交词的状态
     */
    public final void submitWordStatusChange() {
        // Builds a one-word request that toggles the status: 3 is sent as 2, and any other value,
        // such as 2, is sent as 3.
        DepoWordListData.DataBean.DataBeanSub item = wordAdapter.getItem(pendingPosition);
        if (item == null) return;

        WordSubmitDomainBody requestBody = new WordSubmitDomainBody();
        requestBody.setLexiconId(lexiconId);
        List<WordSubmitDomainBody.WordDomain> wordList = new ArrayList<>();
        WordSubmitDomainBody.WordDomain wordDomain = new WordSubmitDomainBody.WordDomain();
        wordDomain.setId(item.getId());
        if (item.getWordStatus() == 3) {
            wordDomain.setWordStatus(2);
        } else {
            wordDomain.setWordStatus(3);
        }
        wordList.add(wordDomain);
        requestBody.setWords(wordList);
        if (presenter != null) {
            // The reply is handled in showUploadResult, which relies on pendingPosition still
            // pointing at this row.
            presenter.submitWordCut(requestBody);
        }
    }
}
