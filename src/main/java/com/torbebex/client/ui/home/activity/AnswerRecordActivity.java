/*
 * Shows the questions of one answer record: a seven-column grid of question numbers above a list
 * that displays the selected question. initView reads the record id from the intent, then loadData
 * asks the presenter for that record. showAnswerRecord fills the grid and selects the first
 * question. Tapping a number rebuilds the list from that question's option type. Play buttons in
 * the list start audio through the shared AnimUtils instance, which is stopped on pause and
 * cleared on finish.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.ResultQuestionBean;
import com.torbebex.client.ui.home.adapter.PracticeListAdapter;
import com.torbebex.client.ui.home.adapter.QuestionNumAdapter;
import com.torbebex.client.ui.home.contract.AnswerRecordContract;
import com.torbebex.client.ui.home.presenter.AnswerRecordPresenter;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题记录
 */
@SuppressLint("NonConstantResourceId")
public class AnswerRecordActivity extends BaseActivity<AnswerRecordPresenter> implements AnswerRecordContract.View {

    public CustomActionbar actionBar;
    public RecyclerView questionNumView;
    public TextView expandButton;
    public RecyclerView questionView;

    public PracticeListAdapter practiceAdapter;
    public QuestionNumAdapter questionNumAdapter;

    /**
     * Holds at most one entry, the currently selected question, because each number tap clears it
     * before adding one holder.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public int recordId;
    /**
     * Last record received. Number taps index into its data; they can only occur once
     * questionNumAdapter has been filled from it, since that adapter starts empty.
     */
    public ResultQuestionBean resultBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_record;
    }

    @Override
    public AnswerRecordPresenter createPresenter() {
        return new AnswerRecordPresenter(this);
    }

    @Override
    public void loadData() {
        // recordId is set in initView, so initView must have run before this request is made.
        if (mPresenter!=null){
            mPresenter.loadRecord(recordId);
        }
    }

    @Override
    public void initView() {
        // Defaults to 0 when the intent carries no "id" extra, and that value is then requested as
        // is.
        recordId = getIntent().getIntExtra("id", 0);
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), false, 0);
        // With the immersive status bar, the action bar is pushed down by the status bar height so
        // it is not drawn under it. The cast assumes its parent is a ConstraintLayout, and
        // actionBar must already be set by findViews.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionBar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        actionBar.setLayoutParams(params);
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        expandButton.setOnClickListener(this::onExpandClick);
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // Question numbers sit seven per row; for example, 20 questions fill two full rows plus
        // six cells of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        questionNumView.setLayoutManager(layoutManager);
        questionView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionNumAdapter = new QuestionNumAdapter(new ArrayList<>());
        questionNumAdapter.setOnItemChildClickListener(this::onQuestionNumChildClick);
        questionNumView.setAdapter(questionNumAdapter);
        // The adapter is built over the items field itself, which onQuestionNumChildClick clears
        // and refills before calling replaceData.
        practiceAdapter = new PracticeListAdapter(items);
        questionView.setAdapter(practiceAdapter);
        practiceAdapter.setOnItemChildClickListener(this::onPracticeChildClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        questionNumView = (RecyclerView) findViewById(R.id.rv_question_num);
        expandButton = (TextView) findViewById(R.id.tv_expand);
        questionView = (RecyclerView) findViewById(R.id.rv_question);
    }

    private void onExpandClick(View view) {
        // Toggles the number grid: a visible grid is hidden and the label becomes
        // answer_record_bt_2, and a hidden grid is shown again with answer_record_bt_1.
        if (questionNumView.getVisibility() == View.VISIBLE) {
            expandButton.setText(R.string.answer_record_bt_2);
            questionNumView.setVisibility(View.GONE);
        } else {
            expandButton.setText(R.string.answer_record_bt_1);
            questionNumView.setVisibility(View.VISIBLE);
        }
    }

    public final void onQuestionNumChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any running AnimUtils playback is stopped before the displayed question is replaced, as
        // onPause also does.
        AnimUtils.getInstance().stopAnim();
        questionNumAdapter.setCheckedPosition(position);
        items.clear();
        // The option type picks the holder class: types 1–4, 6–9 and 13 become choice items, 5 and
        // 10 fill-blank, 11 select-blank and 12 sort. For example, a question at position 2 with
        // type 10 becomes a FillBlankBeanClass. Any other type adds nothing, so the list shows
        // empty.
        switch (resultBean.getData().get(position).getOptionType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
                items.add(new PracticeQuestionBean.ChooseBeanClass(resultBean.getData().get(position)));
                break;
            case 5:
                items.add(new PracticeQuestionBean.FillBlankBeanClass(resultBean.getData().get(position)));
                break;
            case 10:
                items.add(new PracticeQuestionBean.FillBlankBeanClass(resultBean.getData().get(position)));
                break;
            case 11:
                items.add(new PracticeQuestionBean.SelectBlankBeanClass(resultBean.getData().get(position)));
                break;
            case 12:
                items.add(new PracticeQuestionBean.SortBeanClass(resultBean.getData().get(position)));
                break;
            default:
                break;
        }
        practiceAdapter.replaceData(items);
    }

    public final void onPracticeChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each play-button id is paired with the holder class that the option-type mapping creates
        // for that layout. getItem may return null, which is checked before the question's
        // listenVideo is passed to AnimUtils along with the tapped icon.
        switch (view.getId()) {
            case R.id.mChoosePlay:
                PracticeQuestionBean.ChooseBeanClass bean = (PracticeQuestionBean.ChooseBeanClass) practiceAdapter.getItem(position);
                if (bean!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView)view, R.drawable.anim_online_voice, bean.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }
                break;
            case R.id.mFillBlankPlay:
                PracticeQuestionBean.FillBlankBeanClass fillBlankBeanClass = (PracticeQuestionBean.FillBlankBeanClass) practiceAdapter.getItem(position);
                if (fillBlankBeanClass!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView)view, R.drawable.anim_online_voice, fillBlankBeanClass.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }
                break;
            case R.id.mSelectBlankPlay:
                PracticeQuestionBean.SelectBlankBeanClass selectBlankBeanClass = (PracticeQuestionBean.SelectBlankBeanClass)practiceAdapter.getItem(position);
                if (selectBlankBeanClass!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView)view, R.drawable.anim_online_voice, selectBlankBeanClass.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }
                break;
        }
    }

    @Override
    public void showAnswerRecord(ResultQuestionBean bean) {
        resultBean = bean;
        // A null response or null data leaves both lists as they were.
        if (resultBean!=null&&bean.getData()!=null){
            questionNumAdapter.replaceData(resultBean.getData());
            if (resultBean.getData().size()>0){
                // The first question is shown by its option type, as a tap on its number shows it.
                onQuestionNumChildClick(questionNumAdapter, null, 0);
            }
            // When the data is empty, items is not cleared here, so the list shows whatever items
            // already held; on the first load that is the empty initial list.
            practiceAdapter.replaceData(items);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit through finish, including the action bar's back button, so shared
        // AnimUtils state does not outlive this screen.
        AnimUtils.getInstance().clear();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; the selected question and lists
        // stay as they are.
        AnimUtils.getInstance().stopAnim();
    }
}
