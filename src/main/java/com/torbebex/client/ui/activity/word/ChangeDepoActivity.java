/*
 * Lets the user choose a word library from a grid, see the current library's progress and daily
 * target, edit that target and reset progress. The current library is cached as JSON in shared
 * preferences. initData restores it, bindDepo displays it and writes it back, and the list
 * response, grid taps and the edit dialog all route their choice through bindDepo. When a newly
 * chosen library replaces the current one, its blank time, play mode, pronunciation and daily
 * count are copied from the current one, so those settings carry over across switches.
 */
package com.torbebex.client.ui.activity.word;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordDepoListData.DataBean;
import com.torbebex.client.ui.activity.word.adapter.ChangeDepoAdapter;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.dialog.SetEveryDayStudyWordDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class ChangeDepoActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_depo)
    RecyclerView rvDepo;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_depo_ing_name)
    TextView tvDepoIngName;
    @BindView(R.id.tv_learned_count)
    TextView tvLearnedCount;
    @BindView(R.id.tv_every_day_count)
    TextView tvEveryDayCount;
    @BindView(R.id.bt_reset)
    TextView btReset;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    /**
     * Created on the first edit tap and reused afterwards; onDestroy dismisses it if it is still
     * showing.
     */
    private SetEveryDayStudyWordDialog studyDialog;
    /**
     * Stays null until a cached or loaded library is bound; edit and reset taps are ignored while
     * it is null.
     */
    private DataBean currentDepo;
    private ChangeDepoAdapter depoAdapter;

    @Override
    public MvpPresenter createPresenter() {
        // No presenter; this screen issues its network requests directly.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_changedepo;
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.cut_word_ci_library);
        // An empty default means no cached library; a JSON string that parses to null is ignored
        // by bindDepo.
        String value = (String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(value)) {
            DataBean depo = GsonUtil.fromJson(value, DataBean.class);
            bindDepo(depo);
        }
        // Three-column grid; the adapter receives this activity both as context and as the item
        // click listener.
        rvDepo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        depoAdapter = new ChangeDepoAdapter(this, this);
        rvDepo.setAdapter(depoAdapter);
    }

    @Override
    public void initListeners() {
        // Starts the library list request; if currentDepo is set when the response arrives, that
        // library stays selected.
        loadDepoList();
    }

    /**
     * 绑定数据
     */
    private void bindDepo(DataBean depo) {
        // Network callbacks can arrive after the screen closes, so binding stops once the activity
        // is finishing or destroyed.
        if (getActivity().isDestroyed() || getActivity().isFinishing()) return;
        if (depo == null) return;
        currentDepo = depo;
        GlideUtil.loadUrl(depo.getImageUrl(), ivCover);
        if (!TextUtils.isEmpty(depo.getName())) {
            tvDepoIngName.setText(depo.getName());
        } else {
            tvDepoIngName.setText("");
        }
        String text = getString(R.string.cut_word_ci_library_every_day_count, depo.getEveryDayCount());
        tvEveryDayCount.setText(StringUtils.getColorStr(text, String.valueOf(depo.getEveryDayCount()), Color.parseColor("#4C60FA")));
        tvLearnedCount.setText(getString(R.string.cut_word_ci_library_learned_count, depo.getStuCount(), depo.getLexiconCount()));
        // Every bind rewrites the cache, so the stored library always matches what is on screen,
        // including dialog edits.
        SharedPreferenceUtil.putData(WordDepoListData.SP_WORD_LEXICON_DATA, GsonUtil.toJson(currentDepo));
        // The reset button shows only when every word is learned, for example 500 of 500; 499 of
        // 500 hides it.
        if (depo.getStuCount() == depo.getLexiconCount()) {
            btReset.setVisibility(View.VISIBLE);
        } else {
            btReset.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_left, R.id.bt_edit, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_edit:
                if (currentDepo == null) return;
                showEditDialog();
                break;
            case R.id.bt_reset:
                if (currentDepo == null) return;
                // The confirmation popup is anchored on the title view, and the reset request is
                // sent only when the user confirms.
                ShowPopWinowUtil.showAlrtPopup(getActivity(), tvTitle, getString(R.string.cut_word_ci_library_reset_dialog), "取消", "重置", isConfirm -> {
                    if (isConfirm) {
                        resetLexicon(currentDepo.getId());
                    }
                });
                break;
        }
    }

    /**
     * 显示编辑对话框
     */
    private void showEditDialog() {
        if (studyDialog == null) {
            studyDialog = new SetEveryDayStudyWordDialog.Builder(this)
                    .setOnOneBtClickListener(new SetEveryDayStudyWordDialog.OnOneBtClickListener() {
                        @Override
                        public void onOneBtClick(DataBean depo) {
                            bindDepo(depo);
                        }
                    })
                    .build();
        }
        studyDialog.show();
        // The dialog receives the current library each time it opens, so it reflects changes made
        // since it was built.
        studyDialog.setData(currentDepo);
    }

    /**
     * 获取词库列表
     */
    private void loadDepoList() {
        GetRequest<String> request = OkGo.<String>get(HttpUrl.lexiconListUrl)
                .tag(uuid)
                .params("type", 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WordDepoListData listData = GsonUtil.fromJson(response.body(), WordDepoListData.class);
                if (listData == null) return;
                // Only a "success" message with a non-empty list is applied; any other response
                // shows the server's message as a toast.
                if ("success".equals(listData.getMsg()) && listData.getData() != null && listData.getData().size() > 0) {
                    // index stays 0 when there is no current library or its id is not in the list,
                    // so the first entry becomes current. If the current id sits at position 3,
                    // index becomes 3.
                    int index = 0;
                    if (currentDepo != null) {  //保留原本的数据
                        for (int i = 0; i < listData.getData().size(); i++) {
                            if (currentDepo.getId() == listData.getData().get(i).getId()) {
                                index = i;
                                break;
                            }
                        }
                    }
                    DataBean depo = listData.getData().get(index);
                    if (currentDepo != null) {
                        // Keeps the user's playback and daily-count settings, because the fresh
                        // list entry has none of them.
                        depo.setBlankTime(currentDepo.getBlankTime());
                        depo.setPlayMode(currentDepo.getPlayMode());
                        depo.setPronounce(currentDepo.getPronounce());
                        depo.setEveryDayCount(currentDepo.getEveryDayCount());
                    }
                    bindDepo(depo);
                    // The grid is refreshed after the current library is bound.
                    depoAdapter.update(listData.getData());
                } else {
                    showToast(listData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After the base class handles the failure, it is recorded as a "net_error"
                // analytics event.
                MobclickAgent.onEvent(getActivity(), "net_error");
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        // A position with no item is ignored.
        DataBean item = (DataBean) depoAdapter.getItem(position);
        if (item == null) return;
        // The tapped library takes over the four settings of the previous one before becoming
        // current.
        if (currentDepo != null) {
            item.setBlankTime(currentDepo.getBlankTime());
            item.setPlayMode(currentDepo.getPlayMode());
            item.setPronounce(currentDepo.getPronounce());
            item.setEveryDayCount(currentDepo.getEveryDayCount());
        }
        bindDepo(item);
        showToastResId(R.string.cut_word_ci_library_reset_toast);
    }

    /**
     * 重置词库
     */
    private void resetLexicon(int lexiconId) {
        GetRequest<String> request = OkGo.<String>get(HttpUrl.resetLexiconUrl)
                .tag(uuid)
                .params("libraryId", lexiconId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData data = GsonUtil.fromJson(response.body(), BaseData.class);
                if (data == null) return;
                // Only a "success" message counts as a reset; otherwise the server's message is
                // shown as a toast.
                if ("success".equals(data.getMsg())) {
                    showToast("重置成功");
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getActivity(), "net_error");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The daily-count dialog is dismissed so its window does not outlive the screen.
        if (studyDialog != null && studyDialog.isShowing()) {
            studyDialog.dismiss();
        }
    }
}
