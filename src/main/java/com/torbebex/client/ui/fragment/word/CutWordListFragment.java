/*
 * Shows one lexicon's words for a list type (2, 4, 5 or 6) as a paged list, loaded from the server
 * 20 rows at a time with OkGo, and starts practice sessions for that list. initViews reads the
 * arguments from newInstance, parses the lexicon settings from SharedPreferences and builds the
 * adapter; onResume resets to page 1 and reloads, and onLoadMore fetches the next page. Rows can
 * be revealed, opened in a detail screen, played, or moved into or out of the new-word book
 * through a confirm dialog and a POST. The start button checks for saved dictation progress,
 * stored under a key built from lexiconId and type, and offers to continue or restart.
 */
package com.torbebex.client.ui.fragment.word;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.ui.activity.word.CutWordPracticeActivity;
import com.torbebex.client.ui.activity.word.WordDetailActivity;
import com.torbebex.client.ui.activity.word.WordVerifyActivity;
import com.torbebex.client.ui.activity.word.adapter.WordListAdapter;
import com.torbebex.client.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadMoreHandler so the recycler view can call onLoadMore when the user scrolls near
 * the end of the list.
 */
public class CutWordListFragment extends BaseFragment implements LoadMoreHandler {

    @BindView(R.id.rv)
    OptimumRecyclerView rv;
    @BindView(R.id.tv_start_review)
    TextView tvStartReview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    private WordListAdapter adapter;
    /**
     * Comes from the arguments and is used in the saved-progress key and in the toggle request
     * body, while the word request and practice start use lexiconData.getId() instead.
     */
    private int lexiconId;
    /**
     * One-based page index: onResume sets it to 1, onLoadMore adds one, and a failed load of a
     * later page subtracts it back.
     */
    private int page = 1;
    /**
     * Picks the empty and button texts in initViews and is sent as the "type" query parameter; it
     * stays 2 when the fragment has no arguments.
     */
    private int type = 2;
    private int learnWords = 0;
    /**
     * Parsed from stored JSON and stays null when nothing is stored, in which case loadWords,
     * startPractice and restartPractice do nothing.
     */
    private WordDepoListData.DataBean lexiconData;
    private LoadingDialog loadingDialog;
    /**
     * Total word count from the last successful response; resumeSavedPractice compares the saved
     * position with it, and a type 4 removal lowers it by one.
     */
    private int wordCount = 0;
    /**
     * The keys "id", "type" and "learnWords" must match the ones initViews reads back.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cut_word_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View mRootView) {
        // Without arguments the fields keep their defaults: lexiconId 0, type 2, learnWords 0.
        if (getArguments() != null) {
            lexiconId = getArguments().getInt("id");
            type = getArguments().getInt("type");
            learnWords = getArguments().getInt("learnWords");
        }
        // The stored value defaults to an empty string, so a missing entry skips parsing and
        // leaves lexiconData null.
        String lexiconIdStr = (String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(lexiconIdStr)) {
            lexiconData = GsonUtil.fromJson(lexiconIdStr, WordDepoListData.DataBean.class);
        }
        // Any type other than 2, 4, 5 or 6 keeps whatever text the layout already sets.
        switch (type) {
            case 2:
                tvEmpty.setText(R.string.not_learned_word_empty);
                tvStartReview.setText(R.string.cut_word_learn_bt_now);
                break;
            case 4:
                tvEmpty.setText(R.string.error_word_empty);
                tvStartReview.setText(R.string.cut_word_new_words_tip_2);
                break;
            case 5:
                tvEmpty.setText(R.string.not_review_word_empty);
                tvStartReview.setText(R.string.cut_word_review_bt_now);
                break;
            case 6:
                tvEmpty.setText(R.string.review_word_empty);
                tvStartReview.setText(R.string.cut_word_review_bt_again);
                break;
        }
        // The cast needs the host activity to be an MvpBaseActivity, or it throws
        // ClassCastException.
        loadingDialog = ShowPopWinowUtil.initDialog((MvpBaseActivity) getActivity());
        setupRecyclerView();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * true reveals every row and false hides every row; before setupRecyclerView has created the
     * adapter the call does nothing.
     */
    public void setLoading(boolean isLoading) {
        if (adapter != null) {
            if (isLoading) {
                adapter.revealAll();
            } else {
                adapter.hideAll();
            }
        }
    }

    private void setupRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WordListAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        // 适配器点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, because the callback parameter of the
                // same name shadows it.
                DepoWordListData.DataBean.DataBeanSub item = (DepoWordListData.DataBean.DataBeanSub) CutWordListFragment.this.adapter.getItem(position);
                if (null == item) return;
                // The first tap on a hidden row reveals it in place, and a later tap on the now
                // revealed row opens the detail screen for its word.
                if (CutWordListFragment.this.adapter.isRevealed(item)) {
                    //已显示情况下点击跳转详情
                    Bundle bundle = new Bundle();
                    bundle.putString("word", item.getWord());
                    navigateWithExtras(WordDetailActivity.class, bundle);
                } else {
                    //未显示情况下点击显示单词内容
                    CutWordListFragment.this.adapter.revealWord(item, position);
                }
            }
        });
        // 设置适配器子视图点击监听器
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
        // With automatic load-more on and this fragment set as the handler, scrolling toward the
        // end calls onLoadMore, which moves to the next page.
        rv.getLoadMoreContainer().setAutoLoadMore(true);
        rv.setNumberBeforeMoreIsCalled(10);
        rv.setLoadMoreHandler(this);
    }

    // 处理适配器子视图点击
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Status 3 gets the remove prompt and any other status gets the add prompt; only a
            // confirmed choice reaches toggleWordStatus through onWordStatusConfirmed.
            case R.id.bt_word_error:

                //单词加入或移除生词本
                if (this.adapter.getData() == null || this.adapter.getData().size() <= position)
                    return;
                // 获取当前点击的Item对象
                DepoWordListData.DataBean.DataBeanSub wordItem =
                        (DepoWordListData.DataBean.DataBeanSub) this.adapter.getItem(position);
                // 确认弹窗的提示文字
                String msg = wordItem.getWordStatus() == 3
                        ? "确定要将该单词移除生词本吗？"
                        : "确定要将该单词加入生词本吗？";
                // 弹出提醒是否标记此条数据的信息弹窗
                ShowPopWinowUtil.showAlrtPopup(
                        (BaseActivity) getActivity(),
                        tvTotalCount,
                        msg,
                        "取消",
                        "确定",
                        ifConform ->
                                onWordStatusConfirmed(view, wordItem, position, ifConform));
                break;
            case R.id.iv_word_play:
                if (this.adapter.getData() == null || this.adapter.getData().size() <= position)
                    return;
                String usPlayUrl = (((DepoWordListData.DataBean.DataBeanSub) this.adapter
                        .getItem(position)).getAudioUS());
                // A lexicon pronounce setting of 1 plays the row's UK audio; any other value plays
                // the US audio.
                String playUrl = (lexiconData.getPronounce() == 1) ? (((DepoWordListData
                        .DataBean.DataBeanSub) this.adapter.getItem(position)).getAudioUK())
                        : usPlayUrl;
                //点击播放图片执行操作
                AnimUtils.getInstance().startPlayAnim(
                        (ImageView) view,
                        R.drawable.anim_word_play_liebiao_black,
                        playUrl,
                        R.drawable.ic_fayin1_4113);
                break;
        }
    }

    // 确认更新单词信息
    private void onWordStatusConfirmed(
            View view,
            DepoWordListData.DataBean.DataBeanSub wordItem,
            int position,
            boolean ifConform) {
        // 如果用户点击了确定
        if (ifConform) {
            // 调用更新单词信息的方法
            toggleWordStatus((ImageView) view, wordItem, position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 makes the load replace the adapter data, so each return to this
        // screen rebuilds the list from the first page.
        page = 1;
        loadWords();
    }

    @OnClick(R.id.tv_start_review)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_start_review) {
            //存在未核对的听写记录时询问是否继续
            String commitData = (String) SharedPreferenceUtil.getData((SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type), "");
            if (!TextUtils.isEmpty(commitData)) {
                LogUtil.d(pageName, "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type);
                ShowPopWinowUtil.showChooseDialog((MvpBaseActivity) getActivity(), "上次听写尚未核对，是否继续?", "继续", "重新开始", "#3377ff", "#333333", new ShowPopWinowUtil.ChooseDialogClickListener() {
                    @Override
                    public void onPostClick() {
                        //从上次的进度继续
                        resumeSavedPractice();
                    }

                    @Override
                    public void onCancelClick() {
                        //重新听写
                        restartPractice();
                    }
                });
                return;
            }
            //直接开始
            startPractice(0);
        }
    }

    /**
     * Starts a fresh session with isBreakPoint 0, then stores an empty string under the progress
     * key so the next tap skips the continue dialog.
     */
    private void restartPractice() {
        if (lexiconData == null) return;
        startPractice(0);
        SharedPreferenceUtil.putData((SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type), "");
        LogUtil.d(pageName, "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId
                + type);
    }

    /**
     * When the saved position has reached wordCount, it opens the verify screen with the saved
     * model, id, min (as "time") and type; otherwise it resumes practice with isBreakPoint 1. For
     * example, pos 20 with wordCount 20 goes to verify, and pos 12 resumes. wordCount stays 0
     * until a load succeeds, and then any saved position of 0 or more goes to verify.
     */
    private void resumeSavedPractice() {
        String commitDataStr = (String) SharedPreferenceUtil.getData((SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type), "");
        if (TextUtils.isEmpty(commitDataStr)) return;
        SaveSubmitWordData saveSubmitWordData =
                GsonUtil.fromJson((String) SharedPreferenceUtil.getData(
                                (SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type),
                                ""),
                        SaveSubmitWordData.class);
        LogUtil.d(pageName, "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId +
                type);
        if (saveSubmitWordData == null || lexiconData == null) return;
        if (saveSubmitWordData.getPos() >= wordCount) {
            showToast("该词库已练习完成，已为您前往核对");
            //直接开始核对
            Bundle bundle = new Bundle();
            bundle.putString("model", saveSubmitWordData.getModel());
            bundle.putInt("id", saveSubmitWordData.getId());
            bundle.putInt("time", saveSubmitWordData.getMin());
            bundle.putInt("type", saveSubmitWordData.getType());
            navigateWithExtras(WordVerifyActivity.class, bundle);
        } else startPractice(1);
    }

    /**
     * isBreakPoint is 0 for a new session and 1 to continue from saved progress; the blank time is
     * multiplied by 1000, so 3 becomes 3000.
     */
    private void startPractice(int isBreakPoint) {
        if (lexiconData == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("id", lexiconData.getId());
        bundle.putInt("learnWords", learnWords);
        bundle.putInt("type", type);
        bundle.putString("title", lexiconData.getName());
        bundle.putInt("isBreakPoint", isBreakPoint);
        bundle.putString("model", lexiconData.getPlayMode());
        bundle.putInt("blankTime", lexiconData.getBlankTime() * 1000);
        navigateWithExtras(CutWordPracticeActivity.class, bundle);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number goes up before the request, and onError rolls it back if that request
        // fails.
        page++;
        loadWords();
    }

    /**
     * 获取数据
     */
    public void loadWords() {
        // Without lexiconData no request is sent; each request asks for one page of 20 words for
        // the current lexicon and type.
        if (lexiconData == null) return;
        if (loadingDialog != null) loadingDialog.show();
        OkGo.<String>get(HttpUrl.getLexiconWordsUrl)
                .tag(uuid)
                .params("lexiconId", lexiconData.getId())
                .params("type", type)
                .params("page", page)
                .params("pageSize", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                        DepoWordListData depoWordListData = GsonUtil.fromJson(response.body(), DepoWordListData.class);
                        if (depoWordListData != null && depoWordListData.getData() != null &&
                                depoWordListData.getData().size() > 0) {
                            // The total and the word rows both come from the first element of the
                            // response data list.
                            wordCount = depoWordListData.getData().get(0).getWordCount();
                            tvTotalCount.setText(getString(R.string.cut_word_sub_list_total_count, wordCount));
                        }
                        if (depoWordListData != null && depoWordListData.getData() != null && depoWordListData.getData().size() > 0 && depoWordListData.getData().get(0).getLexiconDetailsList() != null && depoWordListData.getData().get(0).getLexiconDetailsList().size() > 0) {
                            // Page 1 replaces the list and later pages append to it.
                            if (page == 1) adapter.replaceData(depoWordListData.getData().get(0).getLexiconDetailsList());
                            else adapter.addData(depoWordListData.getData().get(0).getLexiconDetailsList());
                            // A page whose size is a multiple of 20 passes true as the second flag
                            // and a shorter page passes false, so 20 rows give true and 13 rows
                            // give false.
                            if (depoWordListData.getData().get(0).getLexiconDetailsList().size() % 20 == 0) {
                                if (rv != null) rv.loadMoreFinish(false, true);
                            } else {
                                if (rv != null) rv.loadMoreFinish(false, false);
                            }
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view, while an empty later page
                            // only ends loading and keeps the rows already shown.
                            if (page == 1) {
                                if (rv != null) rv.loadMoreFinish(true, true);
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                if (rv != null) rv.loadMoreFinish(false, false);
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                        // Reached on every success path, so the dialog shown at the start of
                        // loadWords is closed.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed later page moves page back so the next onLoadMore asks for the
                        // same page again; a failed first page leaves the list as it was.
                        if (page > 1) {
                            page--;
                            if (rv != null) rv.loadMoreFinish(false, true);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 切换单词的生词本状态
     */
    private void toggleWordStatus(ImageView view,
                                  DepoWordListData.DataBean.DataBeanSub wordItem,
                                  int position) {
        // Sends one word with the opposite status: 2 when it is 3 now, otherwise 3, so a word with
        // status 2 is sent as 3.
        WordSubmitDomainBody submitDomainBody = new WordSubmitDomainBody();
        submitDomainBody.setLexiconId(lexiconId);
        List<WordSubmitDomainBody.WordDomain> tempWordList = new ArrayList<>();
        WordSubmitDomainBody.WordDomain wordDomain = new WordSubmitDomainBody.WordDomain();
        wordDomain.setId(wordItem.getId());
        if (wordItem.getWordStatus() == 3) wordDomain.setWordStatus(2);
        else wordDomain.setWordStatus(3);
        tempWordList.add(wordDomain);
        submitDomainBody.setWords(tempWordList);
        String bodyJsonStr = GsonUtil.toJson(submitDomainBody);
        OkGo.<String>post(HttpUrl.submitLexiconUrl)
                .tag(uuid)
                .upJson(bodyJsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UpLoadWordCutData upLoadWordCutData = GsonUtil.fromJson(response.body(),
                                UpLoadWordCutData.class);
                        // A body that does not parse gives a failure toast and leaves the row
                        // unchanged.
                        if (upLoadWordCutData == null) {
                            showToast("操作失败");
                            return;
                        }
                        // The change is applied only when the message is exactly "success"; any
                        // other message is shown to the user as a toast.
                        if ("success".equals(upLoadWordCutData.getMsg())) {
                            // In the type 4 list a successful toggle removes the row and lowers
                            // the total by one. Other types swap the icon and keep the status
                            // just sent on wordItem, so the next toggle sends the other one.
                            if (type == 4) {
                                // Removes the row at the position taken when the dialog opened.
                                adapter.remove(position);
                                wordCount = wordCount - 1;
                                tvTotalCount.setText(getString(R.string.cut_word_sub_list_total_count, wordCount));
                            } else if (wordItem.getWordStatus() == 3) {
                                wordItem.setWordStatus(2);
                                view.setImageResource(R.drawable.ic_shengci);
                            } else {
                                wordItem.setWordStatus(3);
                                view.setImageResource(R.drawable.ic_shengci_yes);
                            }
                        } else {
                            showToast(upLoadWordCutData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only logs, so the row keeps its icon and status.
                        LogUtil.d(pageName, "response");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
