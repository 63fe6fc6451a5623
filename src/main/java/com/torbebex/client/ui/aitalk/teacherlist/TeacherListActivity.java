/*
 * Shows the AI examiner teachers in a list. Tapping a teacher's sound button plays that teacher's
 * sample audio, and tapping the row opens the talk screen with that teacher. The presenter loads
 * the list in loadData and loads the remaining talk rounds on every resume while the user is
 * logged in; results come back through the contract callbacks. The round count lives in the static
 * Constants.User.aiTalkCount, which onTalkCountLoaded writes and updateTalkCountText reads. A
 * redeem-code dialog sends the code to the presenter and, on success, reloads the count, and
 * several user actions also post click-statistics events on EventBus.
 */
package com.torbebex.client.ui.aitalk.teacherlist;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;
import com.torbebex.client.ui.aitalk.adapter.TeacherListAdapter;
import com.torbebex.client.ui.aitalk.talk.AITalkActivity;
import com.torbebex.client.utils.AnimUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TeacherListActivity extends BaseActivity<TeacherListPresenter> implements TeacherListContract.View {
    public RecyclerView mRecycleView;
    public TeacherListAdapter mAdapter;
    public RelativeLayout head_all;
    public TextView tv_title;
    public ImageView iv_left;
    public TextView tvTalkCount;
    public ImageView ivTalkCount;
    /**
     * A new dialog replaces this one on each tap of the count icon, and the dismiss handlers and
     * onExchangeSuccess act on whichever was created last.
     */
    public Dialog mVipCodeDialog;

    @Override
    public void initListeners() {
        super.initListeners();
        // Both views are set in findViews, so it must have run before this method or these calls
        // throw NullPointerException.
        iv_left.setOnClickListener(this::onBackClick);
        ivTalkCount.setOnClickListener(this::onGetCodeClick);
    }

    @Override
    public void findViews() {
        super.findViews();
        head_all = findViewById(R.id.head_all);
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        ivTalkCount = findViewById(R.id.ivTalkCount);
        tvTalkCount = findViewById(R.id.tvTalkCount);
        mRecycleView = findViewById(R.id.mRecycleView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TeacherListAdapter(new ArrayList<>());
        // The empty view shows while the list is empty, which lasts from creation until
        // onTeacherListLoaded delivers a non-empty list.
        mAdapter.setEmptyView(createEmptyView(17, "暂无数据", 0));
        mRecycleView.setAdapter(mAdapter);
        // Only clicks on child views reach onItemChildClick, which tells the sound button from the
        // whole row by view id.
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onGetCodeClick(View view) {
        // 统计点击获取额度
        EventBus.getDefault().post(
                new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_EXAMINER_GET_CODE)
                        .setExtendString("AI考官码-获取码")
                        .build());
        showVipCodeDialog();
    }

    private void updateTalkCountText() {
        // Returns quietly when called before findViews has set the text view.
        if (tvTalkCount == null) {
            return;
        }
        // A positive count shows the remaining rounds, so a count of 3 becomes 剩余3轮; zero or a
        // negative value shows the prompt to get rounds instead.
        if (Constants.User.aiTalkCount > 0) {
            tvTalkCount.setText(String.format("剩余%d轮", Constants.User.aiTalkCount));
            TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), tvTalkCount, -1);
        } else {
            tvTalkCount.setText("去获取轮次");
            TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), tvTalkCount, -1);
        }
    }

    private void showVipCodeDialog() {
        // A fresh dialog and layout are built on each call, so text typed into an earlier dialog
        // is not kept.
        mVipCodeDialog = new Dialog(getActivity(), R.style.BaseDialogStyle1);
        View contentView = View.inflate(getActivity(), R.layout.dialog_ai_talk_vip_code, null);
        mVipCodeDialog.setContentView(contentView);

        Window window = mVipCodeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // A value of -1 equals MATCH_PARENT, so the dialog window fills the screen, and the
        // background set below tints the area around the content with black at alpha 0x33.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        ConstraintLayout itemAll = contentView.findViewById(R.id.item_all);
        ImageView ivClose = contentView.findViewById(R.id.mClose);
        final EditText mInputEditText = contentView.findViewById(R.id.mInputEditText);
        TextView mCommitCode = contentView.findViewById(R.id.mCommitCode);
        ImageView mWeChat = contentView.findViewById(R.id.mWeChat);
        mWeChat.setOnClickListener(v -> onWeChatClick(v));
        // The EditText is captured here so the commit handler reads whatever is typed at the
        // moment of the tap.
        mCommitCode.setOnClickListener(v -> onCommitCode(mInputEditText, v));
        // Tapping the root layout closes the dialog the same way as the close icon.
        itemAll.setOnClickListener(v -> onDismissClick(v));
        ivClose.setOnClickListener(v -> onCloseDialogClick(v));
        mVipCodeDialog.show();
        // Focus and the soft keyboard are requested 200 ms after show, once the dialog window
        // holds the input field, rather than during setup.
        mInputEditText.postDelayed(() -> showKeyboard(mInputEditText), 200L);
    }

    /**
     * Static and independent of the activity state; it only hands a source label to WxConfigUtils.
     */
    public static void onWeChatClick(View v) {
        WxConfigUtils.onBackFlow("AI口语-免费领取");
    }

    public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The item can be null, and both branches then do nothing.
        AiTalkTeacherListData.DataBean item = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.mTeacherSound:
                // 点击播放老师声音
                if (item != null && !TextUtils.isEmpty(item.getAudioUrl())) {
                    // The clicked view is cast to ImageView, so the mTeacherSound view must be
                    // one; onStop stops this animation.
                    AnimUtils.getInstance().startPlayAnim((ImageView) view,
                            R.drawable.anim_teacher_list_audio,
                            item.getAudioUrl(), R.drawable.teacher_list_c3);
                }
                break;
            case R.id.item_all: {
                if (item != null) {
                    // 统计开始对话
                    EventBus.getDefault().post(
                            new AlpacaClickEvent.Builder()
                                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                    .setClickName(Constants.StatisticsEventId.AI_EXAMINER_START_TALK)
                                    .setClickNickName(item.getTone())
                                    .setExtendString("进入对话")
                                    .build());

                    Bundle bundle = new Bundle();
                    // The whole teacher item is passed under the key teacherData, so the item type
                    // must be Serializable and the receiving screen reads it by that key.
                    bundle.putSerializable("teacherData", item);
                    openActivity(AITalkActivity.class, bundle);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void onCommitCode(EditText mInputEditText, View view) {
        // The code is trimmed, so input made only of spaces counts as empty.
        String exchangeCode = mInputEditText.getText().toString().trim();
        // A missing presenter shows the same enter-code toast as empty input, and no request is
        // sent.
        if (TextUtils.isEmpty(exchangeCode) || mPresenter == null) {
            showToast("请输入兑换码");
            return;
        }
        // 统计确认兑换
        EventBus.getDefault().post(
                new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_EXAMINER_REDEEM)
                        .setExtendString("AI考官码-确认兑换")
                        .build());
        // The dialog stays open here; onExchangeSuccess closes it, while a failure leaves it open
        // and shows the error as a toast.
        mPresenter.requestExchange(exchangeCode.trim());
    }

    public final void onDismissClick(View view) {
        // Dismisses the most recently created dialog, which is the one whose layout was tapped.
        mVipCodeDialog.dismiss();
    }

    public final void onCloseDialogClick(View view) {
        mVipCodeDialog.dismiss();
    }

    public final void showKeyboard(EditText mInputEditText) {
        SoftKeyboardUtil.requestFocus(mInputEditText);
        SoftKeyboardUtil.showSoftInput(getActivity(), mInputEditText);
    }

    @Override
    public TeacherListPresenter createPresenter() {
        return new TeacherListPresenter(this);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), Boolean.TRUE, 0);
        // 统计AI考官对话入口
        EventBus.getDefault().post(
                new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_EXAMINER_ENTRY)
                        .setExtendString("AI考官对话-入口")
                        .build());
        // The cast requires head_all to sit inside a ConstraintLayout; its top margin becomes the
        // status bar height so the header is not drawn under the immersive status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) head_all.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_all.setLayoutParams(layoutParams);
        tv_title.setText("口语考官集合");

        // 初始化显示轮次
        updateTalkCountText();

        // The adapter is created here, so onTeacherListLoaded relies on initViews having run or
        // mAdapter is still null.
        setupRecyclerView();
    }

    @Override
    public void loadData() {
        // Loads the list once; the round count is fetched separately in onResume.
        mPresenter.loadTeacherList();
    }

    @Override
    public void onExchangeSuccess(BaseData response) {
        showToast("兑换成功");
        // The dialog may already be gone. The round count is reloaded so the shown text matches
        // the server.
        if (mVipCodeDialog != null && mVipCodeDialog.isShowing()) {
            mVipCodeDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.loadTalkCount();
        }
    }

    @Override
    public void onTeacherListLoaded(AiTalkTeacherListData response) {
        // An empty list is ignored, leaving any rows already shown in place.
        if (ArrayListUtil.isNotEmpty(response.getData())) {
            mAdapter.replaceData(response.getData());
        }
    }

    @Override
    public void onTalkCountLoaded(UserTalkCountBean response) {
        // 统计获取对话轮次
        EventBus.getDefault().post(
                new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_EXAMINER_TALK_COUNT)
                        .setExtendString("获取对话轮次")
                        .build());
        // When the response or its data is missing, the stored count is kept and simply shown
        // again.
        if (response != null && response.getData() != null) {
            Constants.User.aiTalkCount = response.getData().getAi_examiner().getNumber();
        }
        updateTalkCountText();
    }

    @Override
    public void onError(String errorMsg) {
        // Failures from all three requests and non-success server messages all arrive here and
        // show as a toast.
        showToast(errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count refreshes after returning from another screen; when
        // logged out, the last stored count stays.
        if (mPresenter != null && BaseApplication.isLoggedIn()) {
            // 登录了就加载 使用额度
            mPresenter.loadTalkCount();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止可能正在进行的动画
        AnimUtils.getInstance().stopAnim();
    }
}
