/*
 * Shows the answer record for one record id taken from the intent. It fetches that record's
 * question details over HTTP, fills a seven-column grid of question numbers, and shows one
 * question at a time in the list below, built according to its optionType. Tapping a number stops
 * any voice animation, marks the number selected and rebuilds the list. Tapping a play button in
 * the list starts a voice animation with that question's audio. The load callback calls
 * questionNumAdapter and its click listener, so initAdapters must have run before
 * loadAnswerRecord.
 */
package com.torbebex.client.ui.activity.onlinetest.answerrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.ResultQuestionBean;
import com.torbebex.client.ui.activity.onlinetest.practice.PracticeListAdapter;
import com.torbebex.client.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecordActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;

    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.head_container)
    RelativeLayout headContainer;

    @BindView(R.id.head_all)
    LinearLayout headAll;

    @BindView(R.id.rv_qusetion_num)
    RecyclerView rvQusetionNum;

    @BindView(R.id.tv_expland)
    TextView tvExpland;
    @BindView(R.id.rv_qusetion)
    RecyclerView rvQusetion;


    private PlayerManager playerManager;

    /**
     * The same list object is handed to PracticeListAdapter. It is cleared and refilled on each
     * selection, so it holds at most one question.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    private PracticeListAdapter practiceAdapter;
    private QuestionNumAdapter questionNumAdapter;
    /**
     * Stays null until a load succeeds; it is the source the number-tap handler reads questions
     * from.
     */
    private ResultQuestionBean resultBean;
    private int recordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_record;
    }

    @Override
    public void initData() {
        playerManager = PlayerManager.getManager();
        tvTitle.setText("答题记录");
        // Defaults to 0 when the intent has no "id" extra, and that value is still sent to the
        // server.
        recordId = getIntent().getIntExtra("id", 0);
        StatusBarUtil.setImmersionMode(getActivity());
        ivLeft.setOnClickListener(view -> onBackClick(view));
        tvExpland.setOnClickListener(view -> onOrderDialogClick(view));
        initAdapters();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onOrderDialogClick(View view) {
        // Toggles the number grid. The label names the action it will perform next: "全部展示 ▼" while
        // the grid is hidden and "收起 ▲" while it is shown.
        if (rvQusetionNum.getVisibility() == View.VISIBLE) {
            tvExpland.setText("全部展示" + "  ▼");
            rvQusetionNum.setVisibility(View.GONE);
        } else {
            tvExpland.setText("收起" + "  ▲");
            rvQusetionNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        loadAnswerRecord();
    }

    private void initAdapters() {

        // Seven numbers per row, so for example 15 questions lay out as rows of 7, 7 and 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
        rvQusetionNum.setLayoutManager(manager);
        rvQusetion.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionNumAdapter = new QuestionNumAdapter(new ArrayList<>());

        questionNumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops the previous question's voice animation before its item is replaced.
                AnimUtils.getInstance().stopAnim();
                questionNumAdapter.setSelectedPosition(position);
                items.clear();
                // The position in the number grid indexes resultBean's data directly, because the
                // grid was filled from that same list.
                int optionType = resultBean.getData().get(position).getOptionType();
                // Types 1–4, 6–9 and 13 render as choice, 5 and 10 as fill-blank, 11 as
                // select-blank, and 12 as sort. Any other type leaves items empty, so the list
                // shows nothing.
                switch (optionType) {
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
                    case 10:
                        items.add(new PracticeQuestionBean.FillBlankBeanClass(resultBean.getData().get(position)));

                        break;
                    case 11:
                        items.add(new PracticeQuestionBean.SelectBlankBeanClass(resultBean.getData().get(position)));
                        break;
                    case 12:
                        items.add(new PracticeQuestionBean.SortBeanClass(resultBean.getData().get(position)));
                        break;
                }
                practiceAdapter.replaceData(items);
            }
        });
        rvQusetionNum.setAdapter(questionNumAdapter);

        practiceAdapter = new PracticeListAdapter(items);
        rvQusetion.setAdapter(practiceAdapter);

        // Every child click in the question list goes to playVoice, which decides what to do from
        // the clicked view's id.
        practiceAdapter.setOnItemChildClickListener((adapter, view, position) -> playVoice(adapter, view, position));


    }

    private void playVoice(BaseQuickAdapter adapter, View view, int position) {
        // Each play-button id implies the item's class, so the cast matches the item built for
        // that type. Sort items have no case here, and other ids fall to default and play nothing.
        switch (view.getId()) {
            case R.id.mChoosePlay://选择题
                PracticeQuestionBean.ChooseBeanClass choose = (PracticeQuestionBean.ChooseBeanClass) practiceAdapter.getItem(position);
                AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice, choose.getBean().getListenVideo(), R.drawable.ic_voice3_0422);

                break;
            case R.id.mFillBlankPlay:
                PracticeQuestionBean.FillBlankBeanClass fillBlank = (PracticeQuestionBean.FillBlankBeanClass) practiceAdapter.getItem(position);
                AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice, fillBlank.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                break;
            case R.id.mSelectBlankPlay:
                PracticeQuestionBean.SelectBlankBeanClass selectBlank = (PracticeQuestionBean.SelectBlankBeanClass) practiceAdapter.getItem(position);
                AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice, selectBlank.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                break;
            default:
                break;
        }
    }

    private void loadAnswerRecord() {
        // The request is tagged with uuid and sends the record id as the "id" parameter.
        OkGo.<String>get(HttpUrl.getQuestionDetailUrl)
                .tag(uuid)
                .params("id", recordId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        resultBean = GsonUtil.fromJson(response.body(), ResultQuestionBean.class);

                        // Both the parsed bean and its data list are checked, so an unparseable or
                        // empty response leaves the screen unfilled.
                        if (resultBean != null && resultBean.getData() != null) {
                            questionNumAdapter.replaceData(resultBean.getData());
                            // The first question is shown by its optionType, as a tap on its
                            // number shows it.
                            if (resultBean.getData().size() > 0)
                                questionNumAdapter.getOnItemChildClickListener().onItemChildClick(questionNumAdapter, null, 0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the raw response body is shown as the toast text.
                        showToast(response.body());
                    }
                });


    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared AnimUtils state once this screen finishes, after super.finish.
        AnimUtils.getInstance().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice animation when the screen leaves the foreground.
        AnimUtils.getInstance().stopAnim();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
