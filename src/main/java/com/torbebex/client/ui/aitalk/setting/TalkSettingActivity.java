/*
 * Shows the chat settings screen for the AI talk teacher passed in the launching Intent. It fills
 * the header and labels, lets the user pick one of three difficulty levels, and offers to clear
 * the chat history. A chosen level is saved in SharedPreferenceUtil under a key built from the
 * teacher id, and is also posted on EventBus as a ChangeAiTalkDifficultEvent. Clearing opens a
 * confirmation dialog and then calls TalkSettingPresenter.requestClearChat; on success the
 * presenter calls onClearSuccess, which posts a clear event, closes the dialog and finishes the
 * activity.
 */
package com.torbebex.client.ui.aitalk.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.eventbus.ChangeAiTalkDifficultEvent;
import com.torbebex.client.eventbus.ClearExamChatListEvent;
import com.torbebex.client.ui.aitalk.adapter.TeacherDifficultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;
import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class TalkSettingActivity extends BaseActivity<TalkSettingPresenter>
        implements TalkSettingContract.View {

    public RelativeLayout headLayout;

    public ImageView backButton;

    public TextView titleText;

    public ShadowConstraintLayout infoLayout;

    public TextView tipText1;

    public TextView languageText;

    public TextView tipText2;

    public TextView teacherText;

    public TextView tipText3;

    public RecyclerView difficultList;

    public ShadowLinearLayout clearLayout;

    /**
     * Built on first use in showClearDialog and reused after that, so it stays null until the
     * clear row is tapped; onClearSuccess checks for this.
     */
    public DialogCurrency clearDialog;
    public TeacherDifficultAdapter difficultAdapter;
    /**
     * Read from the Intent extra "teacherData". When it is null, no difficulty is loaded or saved,
     * and confirming the clear sends no request.
     */
    public AiTalkTeacherListData.DataBean teacherData;
    /**
     * Zero-based index into the three difficulty labels. It defaults to 1, the middle label, when
     * nothing is stored.
     */
    public int difficultPosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void findViews() {
        headLayout = (RelativeLayout) findViewById(R.id.head_all);
        backButton = (ImageView) findViewById(R.id.iv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        infoLayout = (ShadowConstraintLayout) findViewById(R.id.slInfo);
        tipText1 = (TextView) findViewById(R.id.mText1);
        languageText = (TextView) findViewById(R.id.mTalkLanguage);
        tipText2 = (TextView) findViewById(R.id.mText2);
        teacherText = (TextView) findViewById(R.id.mTalkTeacher);
        tipText3 = (TextView) findViewById(R.id.mText3);
        difficultList = (RecyclerView) findViewById(R.id.mDifficultList);
        clearLayout = (ShadowLinearLayout) findViewById(R.id.slClear);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), Boolean.valueOf(true), 0);
        // Adds the status bar height to the header's top margin so the header sits below the bar.
        // The cast requires the header's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headLayout.setLayoutParams(layoutParams);
        titleText.setText("对话设置");
        // Without this extra, the language and teacher labels keep whatever text the layout gives
        // them.
        teacherData = (AiTalkTeacherListData.DataBean) getIntent().getSerializableExtra("teacherData");
        if (teacherData != null) {
            languageText.setText("英语");
            teacherText.setText(teacherData.getName());

        }

        // Reads the position that onDifficultSelected stored, e.g. under the key AiTalkDifficult7
        // for teacher id 7. It must be read before setupDifficultList, which applies it.
        difficultPosition = teacherData != null
                ? (int) SharedPreferenceUtil.getInstance().get("AiTalkDifficult" + teacherData.getId(), 1)
                : 1;
        setupDifficultList();
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(view -> onBackClick(view));

        clearLayout.setOnClickListener(view -> onClearClick(view));
    }

    @Override
    public TalkSettingPresenter createPresenter() {
        return new TalkSettingPresenter(this);
    }

    /**
     * Failed clear requests end here and nothing is shown, so the confirmation dialog stays open.
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * The order of the labels fixes positions 0, 1 and 2, which are stored as they are and sent as
     * levels 1 to 3. The selection is applied only after replaceData has filled the adapter.
     */
    private void setupDifficultList() {
        difficultList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        difficultAdapter = new TeacherDifficultAdapter(new ArrayList<>());
        difficultList.setAdapter(difficultAdapter);
        List<String> difficults = new ArrayList<>();
        difficults.add("简单");
        difficults.add("中等");
        difficults.add("困难");
        difficultAdapter.replaceData(difficults);
        difficultAdapter.setOnItemClickListener((adapter, view, position) -> onDifficultSelected(adapter, view, position));
        difficultAdapter.setSelectedPosition(difficultPosition);
    }

    /**
     * Tapping the third label (position 2) stores 2 for this teacher and posts
     * ChangeAiTalkDifficultEvent(3). The statistics event carries the tapped label text as its
     * nick name.
     */
    private void onDifficultSelected(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK).setClickName(Constants.StatisticsEventId.AI_TALK_DIFFICULT_CLICK).setClickNickName(difficultAdapter.getItem(position)).build());
        difficultAdapter.setSelectedPosition(position);
        if (teacherData != null) {
            SharedPreferenceUtil.getInstance().put("AiTalkDifficult" + teacherData.getId(), position);
        }
        // the stored position starts at 0, the difficulty level sent with the event starts at 1
        EventBus.getDefault().post(new ChangeAiTalkDifficultEvent(position + 1));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only logs the click and opens the dialog; the clear request itself is sent from the dialog's
     * OK button.
     */
    private void onClearClick(View view) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK).setClickName(Constants.StatisticsEventId.AI_TALK_CLEAR_CLICK).build());
        showClearDialog();
    }


    public final void showClearDialog() {
        if (clearDialog == null) {
            clearDialog = new DialogCurrency.Builder(context)
                    .withOkText("确认清空")
                    .withTitleText("清空后不可恢复，确认清空吗？")
                    .withCancelText("取消")
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                            clearDialog.dismiss();
                        }

                        @Override
                        public void onBtOkClick(View v) {
                            // OK does not dismiss the dialog itself; onClearSuccess does that
                            // after the server confirms.
                            if (presenter != null && teacherData != null) {
                                presenter.requestClearChat(teacherData.getId());
                            }

                        }
                    }).build();


        }
        clearDialog.show();
    }

    /**
     * Reached when the reply's msg is "success". The ClearExamChatListEvent is posted before
     * finish(), so it goes out even though this screen closes.
     */
    @Override
    public void onClearSuccess(BaseData baseData) {
        EventBus.getDefault().post(new ClearExamChatListEvent());
        if (clearDialog != null) {
            clearDialog.dismiss();
        }
        finish();
    }
}
