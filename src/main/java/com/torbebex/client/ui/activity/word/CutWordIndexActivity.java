/*
 * Shows the dictation practice home page for the current word library. It restores the chosen
 * library from shared preferences. If none is saved, it fetches the library list and picks one. It
 * then loads that library's progress from two endpoints and a promo banner from a third. bindDepo
 * writes the chosen library back to preferences, so initData and onResume read the same saved
 * JSON. loadDepoStats fills wordIdList and depoDetail, which the click handler needs before it
 * opens word lists or starts practice; starting practice first checks for a saved, unfinished
 * dictation under a per-library key and offers to resume it or start over.
 */
package com.torbebex.client.ui.activity.word;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.netbody.WordDepoIdBody;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.WordAdvData;
import com.torbebex.client.entity.word.WordDepoDetailData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListData;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.BannerJumpUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.SeekArc;
import com.torbebex.client.widgets.xbanner.XBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CutWordIndexActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_depo_name)
    TextView tvDepoName;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_today_count)
    TextView tvTodayCount;
    @BindView(R.id.progress_Bar)
    ProgressBar progressBar;
    @BindView(R.id.seekArc)
    SeekArc seekArc;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    /**
     * Filled by the POST in loadDepoStats. Its remaining count decides whether practice may start
     * and whether a saved run can resume.
     */
    private WordIdListData wordIdList;
    /**
     * Set only when a banner response succeeds. The click listener indexes its list by banner
     * position, so it must match the data handed to xbanner.
     */
    private WordAdvData advData;
    /**
     * The library in use. It is set only through bindDepo, which also persists it.
     */
    private WordDepoListData.DataBean currentDepo;
    /**
     * Set to 1 on the first pause and never reset, so every resume after that reloads the saved
     * library and its stats. On the first resume it is still 0, which avoids repeating the load
     * initData already started.
     */
    private int pauseFlag;
    /**
     * One dialog shared by both requests in loadDepoStats. Each callback dismisses it, so it
     * closes as soon as the first request finishes.
     */
    private LoadingDialog loadingDialog;
    /**
     * Filled by the GET in loadDepoStats and supplies today's learned count. startPractice does
     * nothing until it is set.
     */
    private WordDepoDetailData depoDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cutwordindex;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#F8F8FA"));
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // An empty default means no library has been saved yet, which sends the first run to
        // loadDepoList instead.
        String currentDepoJson = (String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(currentDepoJson)) {
            WordDepoListData.DataBean bean = GsonUtil.fromJson(currentDepoJson, WordDepoListData.DataBean.class);
            bindDepo(bean);
            loadDepoStats();
        } else {
            loadDepoList();
        }
        // Only the banner listeners are set here; the banner data arrives from the request started
        // in initListeners.
        initBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseFlag = 1;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Auto-play stops while the page is not visible and restarts in onResume.
        xbanner.stopAutoPlay();//停止轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        xbanner.startAutoPlay();//开始轮播
        if (pauseFlag == 1) {
            // Same restore path as initData, repeated so that whatever is saved under the
            // preference key when the user returns is shown and its stats reloaded.
            String currentDepoJson = (String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, "");
            if (!TextUtils.isEmpty(currentDepoJson)) {
                WordDepoListData.DataBean bean = GsonUtil.fromJson(currentDepoJson, WordDepoListData.DataBean.class);
                bindDepo(bean);
                loadDepoStats();
            } else {
                loadDepoList();
            }
        }
    }

    private void bindDepo(WordDepoListData.DataBean t) {
        // Returns without binding when the activity is going away or the bean is null. A null bean
        // leaves the previous library and views as they were.
        if (getActivity().isDestroyed() || getActivity().isFinishing() || t == null) {
            return;
        }
        currentDepo = t;
        if (!TextUtils.isEmpty(t.getName())) {
            tvDepoName.setText(t.getName());
        } else {
            tvDepoName.setText("");
        }
        // The bar's maximum is the library's total words and its progress is the studied count;
        // e.g. 500 words with 120 studied fills the bar to 120 of 500.
        progressBar.setMax(t.getLexiconCount());
        progressBar.setProgress(t.getStuCount());
        // Writes the bound library back so initData and onResume restore it next time. A library
        // picked by loadDepoList thus becomes the saved one.
        SharedPreferenceUtil.putData(WordDepoListData.SP_WORD_LEXICON_DATA, GsonUtil.toJson(t));
    }

    /**
     * 刷新总单词量
     */
    private void updateTotalCount() {
        if (wordIdList == null || wordIdList.getData() == null) {
            return;
        }
        // The learned count is total minus remaining: lexiconCount 500 with remainingCount 380 is
        // formatted into the string resource as 120 and 500.
        tvTotalCount.setText(getString(R.string.cut_word_total_count,
                (wordIdList.getData().getLexiconCount() - wordIdList.getData().getRemainingCount()),
                wordIdList.getData().getLexiconCount()));
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Clicks that arrive before the banner request succeeds are ignored.
                if (advData == null) {
                    return;
                }
                if (!ValidateUtil.isNotNull(advData.getData().get(position))) {
                    return;
                }
                // Entries whose dynamic type is -1 still display but do nothing when clicked.
                if (advData.getData().get(position).getDynamicType() == -1) {
                    return;
                }
                // Records an analytics event carrying the clicked entry's id before handing the
                // entry to the jump helper.
                MobclickAgent.onEvent(getActivity(), "Banner1", "" + advData.getData().get(position).getId());
                BannerJumpUtil.dealBannerData(advData.getData().get(position), getActivity());

            }
        });
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The model is one of the BannerBean items passed to setData in initListeners.
                BannerBean bean = (BannerBean) model;
                ImageView imageView = view.findViewById(R.id.banner_img);
                Glide.with(getActivity())
                        .load(bean.getImagePath())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Animated images are set to loop forever rather than stop after
                                // their encoded count.
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);//设置循环播放
                                }
                                // Returning false lets Glide go on and put the image into the view
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling.
                                return false;
                            }
                        })
                        .into(imageView);


            }
        });
    }

    @Override
    public void initListeners() {
        OkGo.<String>get(HttpUrl.studyBannerUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(className, response.body(), "");
                        // The response can arrive after unbind has nulled the view fields.
                        if (xbanner == null) {
                            return;
                        }
                        WordAdvData data = GsonUtil.fromJson(response.body(), WordAdvData.class);
                        // Null data, a message other than "success", or an empty list hides the
                        // banner entirely.
                        if (data == null || !"success".equals(data.getMsg()) || data.getData().size() <= 0) {
                            xbanner.setVisibility(View.GONE);
                        } else {
                            advData = data;
                            xbanner.setVisibility(View.VISIBLE);
                            List<BannerBean> advs = new ArrayList<>();
                            // This second list is passed to setData empty, alongside the image
                            // entries.
                            List<String> list = new ArrayList<>();
                            advs.addAll(data.getData());
                            // Data is set only while the banner holds no items, so a later
                            // response does not replace items already shown.
                            if (xbanner.getRealCount() == 0) {
                                xbanner.setData(R.layout.custom_banner, advs, list);
                                //设置XBanner是否开启轮播
                                xbanner.setAutoPlayAble(data.getData().size() > 1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @OnClick({R.id.iv_left,R.id.tv_right, R.id.iv_word_edit_change, R.id.iv_word_depository_show, R.id.tv_word_post,R.id.tv_review,R.id.bt_wrong_words})
    public void onViewClicked(View view) {
        // Only the library-change branch uses this bundle, and it stays empty.
        Bundle bundle = new Bundle();
        // Stays 0 unless today's stats have loaded, in which case it becomes today's learned word
        // count.
        int startIndex = 0;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The three list buttons share the same checks and differ only in the mode number
            // passed to WordDepoListActivity: 4 here, 5 for review, 1 for the library view.
            case R.id.bt_wrong_words:
                // Requires both the library and its id list, so nothing opens before loadDepoStats
                // has answered.
                if (currentDepo == null || wordIdList == null) {
                    return;
                }
                if (depoDetail != null && depoDetail.getData() != null) {
                    startIndex = depoDetail.getData().getLearnWords();
                }
                WordDepoListActivity.launch(getActivity(), currentDepo.getId(), 4, startIndex);
                break;
            case R.id.tv_review:
                if (currentDepo == null || wordIdList == null) {
                    return;
                }
                if (depoDetail != null && depoDetail.getData() != null) {
                    startIndex = depoDetail.getData().getLearnWords();
                }
                WordDepoListActivity.launch(getActivity(), currentDepo.getId(), 5, startIndex);
                break;
            case R.id.tv_right:
                navigateTo(WordSettingActivity.class);
                break;
            case R.id.iv_word_edit_change:
                navigateWithExtras(ChangeDepoActivity.class, bundle);
                break;
            case R.id.iv_word_depository_show:
                if (currentDepo == null || wordIdList == null) {
                    return;
                }
                if (depoDetail != null && depoDetail.getData() != null) {
                    startIndex = depoDetail.getData().getLearnWords();
                }
                WordDepoListActivity.launch(getActivity(), currentDepo.getId(), 1, startIndex);
                break;
            case R.id.tv_word_post:
                if (currentDepo == null) {
                    return;
                }
                if (wordIdList == null) {
                    return;
                }
                // Stops practice when the library has no words left, showing a toast instead.
                if (wordIdList == null || wordIdList.getData() == null || wordIdList.getData().getRemainingCount() <= 0) {
                    showToast("当前分类数量为0，\n去别的分类学习吧");
                    return;
                }
                // An unfinished dictation is saved under the prefix plus the library id plus "2".
                // For library id 7 the key ends in "72". An empty stored string means nothing is
                // saved.
                if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2", ""))) {
                    LogUtil.d(className, "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2");
                    //询问是否需要继续上次测试
                    ShowPopWinowUtil.showChooseDialog(this, "上次听写尚未核对，是否继续?", "继续", "重新开始", "#3377ff", "#333333", new ShowPopWinowUtil.ChooseDialogClickListener() {
                        @Override
                        public void onPostClick() {
                            resumeSavedPractice();
                        }

                        @Override
                        public void onCancelClick() {
                            cancelSavedPractice();
                        }
                    });
                    // Returns here because the dialog's buttons start practice themselves.
                    return;
                }
                // No saved run exists, so a fresh practice starts with breakpoint flag 0.
                startPractice(0);
                break;
        }
    }

    /**
     * 放弃上次存储的记录重新开始
     */
    private void cancelSavedPractice() {
        if (currentDepo == null) {
            return;
        }
        // Starts a fresh run first, then clears the saved record by storing an empty string. The
        // emptiness checks treat that as no saved run.
        startPractice(0);
        //清除
        SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2", "");
        LogUtil.d(className, "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2");
    }

    /**
     * 继续上次听写
     */
    private void resumeSavedPractice() {
        // If the record has been cleared in the meantime, nothing starts and the user stays on
        // this page.
        if (TextUtils.isEmpty((String) SharedPreferenceUtil.getData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2", ""))) {
            //停留在本页，用户自行开始
            return;
        }
        SaveSubmitWordData data = GsonUtil.fromJson((String) SharedPreferenceUtil.getData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2", ""), SaveSubmitWordData.class);
        LogUtil.d(className, "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + currentDepo.getId()+"2");
        if (data == null || currentDepo == null) {
            return;
        }
        // Resumes only while the saved position is still inside the remaining words. Position 20
        // with 50 remaining resumes with flag 1; position 50 with 50 remaining goes to
        // verification instead.
        if (data.getPos() < wordIdList.getData().getRemainingCount()) {
            startPractice(1);
        } else {
            showToast("该词库已练习完成，已为您前往核对");
            Bundle bundle = new Bundle();
            // The verification screen receives the saved mode, library id, time and type. The
            // saved min value travels under the key "time".
            bundle.putString("model", data.getModel());
            bundle.putInt("id", data.getId());
            bundle.putInt("time", data.getMin());
            bundle.putInt("type", data.getType());
            navigateWithExtras(WordVerifyActivity.class, bundle);
        }
    }

    /**
     * 加载当前词库的单词数量和今日学习数据
     */
    private void loadDepoStats() {
        if (currentDepo == null) {
            return;
        }
        // Both requests below start at once, without waiting for each other.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Posts the library id as a JSON body to get the word id list and its counts.
        OkGo.<String>post(HttpUrl.inquireByUidUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new WordDepoIdBody(currentDepo.getId())))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed first, so it closes even when the body is empty
                        // or cannot be parsed.
                        loadingDialog.dismiss();
                        if (TextUtils.isEmpty(response.body())) {
                            return;
                        }
                        wordIdList = GsonUtil.fromJson(response.body(), WordIdListData.class);

                        if (wordIdList == null) {
                            return;
                        }
                        // A message other than "success" is shown to the user as it is.
                        if (!"success".equals(wordIdList.getMsg())) {
                            showToast(wordIdList.getMsg());
                        } else {
                            updateTotalCount();//更新“总共需要学习的数量”的显示
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.message());
                        loadingDialog.dismiss();
                    }
                });

        // A separate GET fetches today's study data for the same library.
        OkGo.<String>get(HttpUrl.getStuUrl)
                .tag(uuid)
                .params("libraryId", currentDepo.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        depoDetail = GsonUtil.fromJson(response.body(), WordDepoDetailData.class);
                        if (currentDepo != null) {
                            // The arc's maximum is the library's daily count and its progress is
                            // today's learned count; e.g. 20 per day with 8 learned draws 8 of 20.
                            seekArc.setMax(currentDepo.getEveryDayCount());
                        }
                        if (depoDetail != null && depoDetail.getData() != null) {
                            seekArc.setProgress(depoDetail.getData().getLearnWords());
                            tvTodayCount.setText(String.valueOf(depoDetail.getData().getLearnWords()));
                        }

                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.message());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 加载词库列表
     */
    private void loadDepoList() {
        // Requests the library list with type 1.
        OkGo.<String>get(HttpUrl.lexiconListUrl)
                .tag(uuid)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WordDepoListData data = GsonUtil.fromJson(response.body(), WordDepoListData.class);
                        if (data == null) {
                            return;
                        }
                        // On failure the server message is shown and nothing is bound.
                        if (!"success".equals(data.getMsg()) || data.getData() == null || data.getData().size() <= 0) {
                            showToast(data.getMsg());

                        } else {
                            // Keeps the current library if the list still contains its id;
                            // otherwise it falls back to the first entry. On first launch
                            // currentDepo is null, so index 0 is used.
                            int defDepoIndex = 0;
                            if (currentDepo != null) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    if (data.getData().get(i).getId() == currentDepo.getId()) {
                                        defDepoIndex = i;
                                        break;
                                    }
                                }
                            }
                            // Binding persists the choice, and stats are then loaded for it.
                            bindDepo(data.getData().get(defDepoIndex));
                            loadDepoStats();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error, shows the response body text and records a network error
                        // analytics event.
                        showToast(response.body());
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }

    /**
     * isBreakPoint is 0 for a fresh run and 1 when resuming a saved one. Nothing happens until
     * both the library and today's stats have loaded.
     */
    private void startPractice(int isBreakPoint) {
        if (currentDepo == null || depoDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", currentDepo.getId());
        Log.i(className, "startPracticePost: " + currentDepo.getId());
        if (depoDetail != null && depoDetail.getData() != null) {
            // Passes today's learned count, or 0 when the stats carry no data.
            bundle.putInt("learnWords", depoDetail.getData().getLearnWords());
        } else {
            bundle.putInt("learnWords", 0);
        }
        bundle.putInt("type", 2);
        bundle.putString("title", currentDepo.getName());
        bundle.putInt("isBreakPoint", isBreakPoint);
        bundle.putString("model", currentDepo.getPlayMode());
        // The blank time is multiplied by 1000 before it is passed on, so a setting of 3 becomes
        // 3000.
        bundle.putInt("blankTime", currentDepo.getBlankTime() * 1000);
        navigateWithExtras(CutWordPracticeActivity.class, bundle);
    }
}
