/*
 * Shows the user's current word stock above a three-column grid of stocks to switch to, and lets
 * the user change the daily word count or reset a stock that is fully learned. On start, initData
 * restores the last shown stock from the preference JSON under SP_WORD_LEXICON_DATA. loadData then
 * asks the presenter for the list, and showDepoList picks the entry whose id matches the restored
 * one. Every display goes through showBean, which makes its bean the shared currentBean and writes
 * it back to the preferences, so a picked stock or a changed count survives a restart. Tapping a
 * grid item or confirming the count dialog changes only this local state; of the controls, only
 * the reset dialog sends a request through the presenter.
 */
package com.torbebex.client.ui.lexicon.activity;

import static com.torbebex.client.entity.word.WordDepoListData.SP_WORD_LEXICON_DATA;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.contrarywind.view.WheelView;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordDepoListData.DataBean;
import com.torbebex.client.ui.lexicon.adapter.ChangeWordStockAdapter;
import com.torbebex.client.ui.lexicon.contract.ChangeWordStockContract;
import com.torbebex.client.ui.lexicon.presenter.ChangeWordStockPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ChangeWordStockActivity extends BaseActivity<ChangeWordStockPresenter> implements
        ChangeWordStockContract.View {

    /**
     * Starts with an empty list in initData and is filled by showDepoList through replaceData;
     * item clicks read their bean from it by position.
     */
    public ChangeWordStockAdapter adapter;

    public RecyclerView depoList;
    public RoundedImageView coverImage;
    public TextView nameText;
    public TextView learnedCountText;
    public TextView everyDayCountText;
    public TextView resetButton;
    public CustomActionbar actionbar;


    /**
     * Built lazily on the first showDayCountDialog call and then reused; the views found inside
     * its layout are kept in the fields below so that each reopening can refresh them.
     */
    public DialogCurrency dayCountDialog;

    public TextView dialogNameText;

    public TextView dialogDateText;

    public WheelView dayCountWheel;
    /**
     * Parallel lists: index i holds the count (i + 1) * 5 in dayCountOptions, its wheel label in
     * dayCountLabels and its finish-date text in finishDateLabels, so one wheel index selects all
     * three.
     */
    public List<String> dayCountLabels;
    public List<String> finishDateLabels;
    public List<Integer> dayCountOptions;

    public DialogCurrency resetDialog;
    /**
     * The stock on screen, null until showBean first succeeds; both buttons do nothing while it is
     * null because each dialog reads it without a check.
     */
    public DataBean currentBean;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_edit:
                if (currentBean == null) {
                    return;
                } else {
                    showDayCountDialog();
                }
                break;
            case R.id.bt_reset:
                if (currentBean == null) {
                    return;
                } else {
                    showResetDialog();
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_depo;
    }

    @Override
    public void initData() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        // With an empty default, a first launch with nothing stored skips the restore; the decoded
        // bean is held in a local here, but showBean still sets the currentBean field.
        String wordData = (String) SharedPreferenceUtil.getInstance().getNotClear(SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(wordData)) {
            DataBean currentBean = GsonUtil.fromJson(wordData, DataBean.class);
            showBean(currentBean);
        }
        depoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ChangeWordStockAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this::onItemClicked);
        depoList.setAdapter(adapter);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The tapped stock takes over the current bean's blank time, play mode, pronunciation and
     * daily count, so switching stocks keeps the user's settings; showBean then saves it as the
     * new current stock.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        DataBean data = this.adapter.getItem(position);
        if (data == null) {
            return;
        }
        if (currentBean != null) {
            data.setBlankTime(currentBean.getBlankTime());
            data.setPlayMode(currentBean.getPlayMode());
            data.setPronounce(currentBean.getPronounce());
            data.setEveryDayCount(currentBean.getEveryDayCount());
        }
        showBean(data);
        showToastResId(R.string.cut_word_ci_library_reset_toast);
    }

    @Override
    public void initView() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        depoList = findViewById(R.id.rv_depo);
        coverImage = findViewById(R.id.iv_cover);
        nameText = findViewById(R.id.tv_depo_ing_name);
        learnedCountText = findViewById(R.id.tv_learned_count);
        everyDayCountText = findViewById(R.id.tv_every_day_count);
        resetButton = findViewById(R.id.bt_reset);
    }

    @Override
    public void initListener() {
        findViewById(R.id.bt_edit).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_reset).setOnClickListener(this::onViewClicked);
    }

    @Override
    public ChangeWordStockPresenter createPresenter() {
        return new ChangeWordStockPresenter(this);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            // showChangeSuccess calls this again, so after a reset the list and the current
            // stock's counts are fetched anew.
            presenter.loadWordDepoList(1);
        }
    }

    @Override
    public void showDepoList(WordDepoListData response) {
        // A null response or a null list is ignored silently, while an empty list shows the
        // response message as a toast.
        if (response != null && response.getData() != null) {
            if (response.getData().size() > 0) {
                // If no bean is loaded or no entry's id matches it, pos stays 0 and the first
                // entry is shown instead.
                int pos = 0;
                if (currentBean != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (currentBean.getId() == response.getData().get(i).getId()) {
                            pos = i;
                            break;
                        }
                    }
                }
                // The settings are copied from the old bean before showBean replaces it, since the
                // list entry would otherwise bring its own values; a user on 20 words a day keeps
                // 20 after the list reloads.
                DataBean data = response.getData().get(pos);
                if (currentBean != null) {
                    data.setBlankTime(currentBean.getBlankTime());
                    data.setPlayMode(currentBean.getPlayMode());
                    data.setPronounce(currentBean.getPronounce());
                    data.setEveryDayCount(currentBean.getEveryDayCount());
                }
                showBean(data);
                adapter.replaceData(response.getData());


            } else {
                showToast(response.getMsg());
            }
        }
    }

    @Override
    public void showChangeSuccess() {
        showToast(getString(R.string.cut_word_ci_library_reset_toast_2));
        loadData();
    }

    /**
     * Nothing happens while the activity is finishing or destroyed, so late replies neither touch
     * the views nor overwrite the saved stock.
     */
    public final void showBean(DataBean bean) {
        if (getActivity().isDestroyed() || getActivity().isFinishing()
                || bean == null) {
            return;
        }
        currentBean = bean;
        ImageLoader.getInstance().displayImage(coverImage, bean.getImageUrl());
        if (!TextUtils.isEmpty(bean.getName())) {
            nameText.setText(bean.getName());
        } else {
            nameText.setText("");
        }

        // The formatted text and the bare count as a string both go to
        // SpannableUtil.changeTextColor together with the main colour.
        String wantDay = getString(R.string.cut_word_ci_library_every_day_count, bean.getEveryDayCount());
        String wantDayColor = String.valueOf(bean.getEveryDayCount());
        everyDayCountText.setText(
                SpannableUtil.changeTextColor(
                        getResources().getColor(R.color.main),
                        wantDay, wantDayColor)
        );
        learnedCountText.setText(getString(R.string.cut_word_ci_library_learned_count, bean.getStuCount(), bean.getLexiconCount()));
        // Because the bean is persisted here, every caller, including item taps and the count
        // dialog, saves its change without a separate write.
        SharedPreferenceUtil.getInstance().putNotClear(SP_WORD_LEXICON_DATA, GsonUtil.toJson(currentBean));
        // Reset is offered only once every word is studied: with stuCount 500 and lexiconCount 500
        // the button shows, and at 499 it is hidden.
        if (bean.getStuCount() == bean.getLexiconCount()) {
            resetButton.setVisibility(View.VISIBLE);

        } else {
            resetButton.setVisibility(View.GONE);
        }
    }

    public final void showResetDialog() {
        if (resetDialog == null) {
            // Built once; the OK handler reads currentBean at the moment of the tap, so it resets
            // whichever stock is current then, not the one shown when the dialog was built.
            resetDialog = new DialogCurrency.Builder(context)
                    .withTitleText(getString(R.string.cut_word_ci_library_reset_dialog))
                    .withOkText(getString(R.string.cut_word_ci_library_reset_dialog_bt))
                    .withCancelText(getString(R.string.cancel))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            if (presenter != null) {
                                presenter.resetLexicon(currentBean.getId());
                            }
                        }
                    }).build();
        }
        resetDialog.show();

    }

    public final void showDayCountDialog() {
        if (dayCountDialog == null) {

            View v = View.inflate(this, R.layout.dialog_every_day_study_word_count, null);
            dayCountDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(v)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            // The range check guards the index into dayCountOptions; if it fails,
                            // the count is left unchanged, but showBean still redraws and saves
                            // the bean.
                            int currentCount = dayCountWheel.getCurrentItem();
                            if (currentCount >= 0 && currentCount < dayCountOptions.size()) {
                                int selectCount = dayCountOptions.get(currentCount);
                                currentBean.setEveryDayCount(selectCount);
                            }
                            showBean(currentBean);
                        }
                    })
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withWidthRatio(1.0f)
                    .build();

            dialogNameText = v.findViewById(R.id.tv_name);
            dialogDateText = v.findViewById(R.id.tv_date);
            dayCountWheel = v.findViewById(R.id.options1);
            dayCountLabels = new ArrayList<>();
            finishDateLabels = new ArrayList<>();
            dayCountOptions = new ArrayList<>();
            dayCountWheel.setAdapter(new ArrayWheelAdapter<>(dayCountLabels));
            dayCountWheel.setCurrentItem(0);
            dayCountWheel.setOnItemSelectedListener(index -> onDayCountSelected(index));
        }
        // These steps run on every opening, so the name, finish date and options follow whichever
        // stock is current now.
        if (!TextUtils.isEmpty(currentBean.getName())) {
            dialogNameText.setText(currentBean.getName());
        } else {
            dialogNameText.setText("");
        }
        // Days left are the unmastered words divided by the daily count using integer division,
        // clamped at 0: 1000 words with 200 mastered at 20 a day give 800 / 20 = 40 days from
        // today.
        int day = (currentBean.getLexiconCount() - currentBean.getUserMaster()) / currentBean.getEveryDayCount();
        if (day < 0) {
            day = 0;
        }
        dialogDateText.setText(getActivity().getString(R.string.cut_word_ci_library_tip_3, TimeUtil.getFutureDate(day, "yyyy年MM月dd日")));
        // the options are rebuilt for the current word stock each time the dialog opens
        dayCountOptions.clear();
        dayCountLabels.clear();
        finishDateLabels.clear();
        // Twenty options from 5 to 100 in steps of 5; the wheel moves to the option equal to the
        // current daily count, and if none matches it keeps its previous position (0 on the first
        // opening).
        for (int i = 1; i < 21; i++) {
            int t = i * 5;
            if (currentBean.getEveryDayCount() == t) {
                dayCountWheel.setCurrentItem(i - 1);
            }
            dayCountOptions.add(t);
            // The label carries the unclamped day figure: with 800 words left, the option t = 25
            // gets 800 / 25 = 32.
            dayCountLabels.add(getActivity().getString(R.string.cut_word_ci_library_tip_6, t, ((currentBean.getLexiconCount() - currentBean.getUserMaster()) / t)));
            int date = (currentBean.getLexiconCount() - currentBean.getUserMaster()) / t;
            if (date < 0) {
                date = 0;
            }
            finishDateLabels.add(getActivity().getString(R.string.cut_word_ci_library_tip_3, TimeUtil.getFutureDate(date, "yyyy年MM月dd日")));
        }
        dayCountDialog.show();

    }

    /**
     * Runs when the wheel settles on an index; only the date line changes here, and the count
     * itself is applied on OK.
     */
    public final void onDayCountSelected(int index) {
        if (index >= 0 && index < finishDateLabels.size()) {
            dialogDateText.setText(finishDateLabels.get(index));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here.
        dismissResetDialog();
        if (dayCountDialog != null) {
            if (dayCountDialog.isShowing()) {
                dayCountDialog.dismiss();
            }
            dayCountDialog = null;
        }
    }

    /**
     * The field is nulled after dismissal, so a later showResetDialog call builds a new dialog.
     */
    private void dismissResetDialog() {
        if (resetDialog != null) {
            if (resetDialog.isShowing()) {
                resetDialog.dismiss();
            }
            resetDialog = null;
        }
    }
    /**
     * Errors only show as a toast; the screen keeps its current stock and list.
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }
}
