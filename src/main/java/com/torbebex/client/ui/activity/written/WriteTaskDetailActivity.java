/*
 * Shows one writing task at a time out of a list of task ids passed in the launching intent, and
 * lets the user step backward and forward through that list. initData reads the title, the
 * starting position and the id list from the intent extras and builds the image popup;
 * initListeners then calls loadDetail, which fetches the task at idList.get(currentIndex) and
 * hands the result to the coordinator view and its video player. The collect, share and
 * translation actions all work on the last loaded dataBean or on the id at currentIndex. A collect
 * result reaches the icon through the base handler as message 1005. Both initData and onResume set
 * the header count label from static counters.
 */
package com.torbebex.client.ui.activity.written;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.eventbus.ChangeTransContentEvent;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.base.BaseWordActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.CoordLayoutView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteTaskDetailActivity extends BaseWordActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.coord_view)
    CoordLayoutView coordView;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_speak_bottom)
    LinearLayout rlSpeakBottom;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.iv_pigai)
    ImageView ivPigai;
    @BindView(R.id.rl_pigai)
    RelativeLayout rlPigai;
    @BindView(R.id.tv_trans)
    TextView tvTrans;

    /**
     * Image URL of the current task, replaced on each successful load; while it is empty, item
     * clicks in the coordinator view open no popup.
     */
    private String imageUrl = "";
    /**
     * Gives MyPagerAdapter its page titles, looked up by position.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private String tag = WriteTaskDetailActivity.class.getSimpleName();
    /**
     * The last task the server returned with msg "success"; null until the first such load.
     * toggleCollect flips its collection flag in place.
     */
    private WriteDetailData.DataBean dataBean;
    /**
     * A position in idList, not a task id; each request sends idList.get(currentIndex) as the task
     * id.
     */
    private int currentIndex = -1;
    /**
     * Ids of the tasks the user can step through, taken from the "idList" extra.
     */
    private List<Integer> idList = new ArrayList<>();
    private List<Integer> selectedIds = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private PopupWindow popupWindow;
    private ImageView picView;
    /**
     * Starts false, so the first tap on the translation button switches to the text that includes
     * the interpretations.
     */
    private boolean isTranslated = false;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_task_detail;
    }

    /**
     * Message 1005 arrives from toggleCollect after the server confirms. The icon is drawn from
     * dataBean's flag, which has already been flipped, so it shows the local state rather than
     * anything parsed from the response.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 1005) {
            if (dataBean.getIsCollection() == 1) {
                ivCollect.setImageResource(R.drawable.collect_yellow190703);
            } else {
                ivCollect.setImageResource(R.drawable.collect_black190703);
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The launching intent must carry extras: a "title" string, an "id" int used as the starting
     * position in idList, and an "idList" integer list; getExtras() is used without a null check.
     */
    @Override
    public void initData() {
        ivLeft.setOnClickListener(this::onBackClicked);
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");

        // An infinite sign is shown for members (totalCount 1), otherwise the remaining energy.
        // onResume repeats this so the label refreshes when the user returns.
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
        rlRight.setOnClickListener(this::onOrderDialogClick);
        tvTitle.setText(title);
        // The "id" extra is used as an index into idList, so it must lie between 0 and
        // idList.size() - 1.
        currentIndex = getIntent().getExtras().getInt("id");
        idList = getIntent().getExtras().getIntegerArrayList("idList");
        // The popup is built only once here; showPopup loads the current image into it each time
        // before showing it.
        initPopupWindow();
    }

    /**
     * Takes the same branch as the rl_right case in onViewClicked: logged-in users open the
     * privilege centre and everyone else gets the one-step login screen.
     */
    private void onOrderDialogClick(View v) {
        if (AppContext.isLoggedIn) {
            navigateTo(PrivilegeCenterActivity.class);
        } else {
            OneLoginActivity.startFromActivity(this, false);
        }
    }

    /**
     * Starts the first load, using the index and id list that initData stored.
     */
    @Override
    public void initListeners() {
        loadDetail();
    }

    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 先交给视频播放器处理返回，未处理时再执行默认返回
     */
    @Override
    public void onBackPressedSupport() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only when the coordinator view has a player. The call is wrapped so that an
        // exception from the player manager is printed and does not end onStop.
        if (coordView.getNicePlayer() != null) {
            try {
                GSYVideoManager.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each view listed here reaches this method through the debouncing listeners that the view
     * binding installs.
     */
    @OnClick({R.id.tv_last, R.id.iv_collect, R.id.iv_share, R.id.tv_next, R.id.rl_right, R.id.rl_pigai, R.id.tv_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                // Together with the tv_next case, this keeps currentIndex between 0 and
                // idList.size() - 1: with 3 ids at index 2, next only shows a toast, while last
                // moves to 1 and reloads.
                if (currentIndex != 0) {
                    currentIndex--;
                    loadDetail();
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.iv_collect:
                // checkLogin gates the request, so collecting runs only for a logged-in user.
                if (AppContext.checkLogin(getActivity())) {
                    toggleCollect();
                }

                break;
            case R.id.iv_share:
                if (AppContext.checkLogin(getActivity())) {
                    // The share icon stays disabled until the request ends; share re-enables it on
                    // success and on error, so a second tap cannot start a parallel request.
                    ivShare.setEnabled(false);
                    share();
                }
                break;
            case R.id.tv_next:
                if (currentIndex != idList.size() - 1) {
                    currentIndex++;
                    loadDetail();
                } else {
                    showToast("已经是最后一题了");
                }
                break;
            case R.id.rl_right:
                if (AppContext.isLoggedIn) {
                    navigateTo(PrivilegeCenterActivity.class);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.rl_pigai:
                showCorrectionDialog();
                break;
            case R.id.tv_trans:
                if (AppContext.checkLogin(getActivity())) {
                    // Only members (totalCount 1) can switch translation. The flag is flipped
                    // first, and the text and colour follow its new value.
                    if (HttpUrl.totalCount == 1) {
                        isTranslated = !isTranslated;
                        tvTrans.setTextColor(Color.parseColor(isTranslated ? "#6c89f1" : "#a9a9a9"));
                        tvTrans.setBackgroundResource(isTranslated ? R.drawable.bg_circle_blue1 : R.drawable.bg_circle_normal);
                        if (isTranslated) {
                            String content = "";
                            // For each reference example this appends its text with the newlines
                            // stripped, a newline, its video interpretation with the newlines
                            // stripped (empty if none), and then a blank line: example "A\nB" with
                            // interpretation "x" gives "AB\nx\n\n".
                            for (int i = 0; i < dataBean.getReferenceExamples().size(); i++) {
                                content += dataBean.getReferenceExamples().get(i).getReferenceExample().replace("\n", "") + "\n" +
                                        (TextUtils.isEmpty(dataBean.getReferenceExamples().get(i).getVideoInterpret()) ? "" : dataBean.getReferenceExamples().get(i).getVideoInterpret().replace("\n", "")) + "\n\n";
                            }
                            // transMode mirrors isTranslated and is set before the event is
                            // posted.
                            Constants.transMode = 1;
                            EventBus.getDefault().post(new ChangeTransContentEvent(content));
                        } else {
                            String content = "";
                            // Each example with its newlines stripped, followed by a blank line,
                            // so the examples "A" and "B" give "A\n\nB\n\n".
                            for (int i = 0; i < dataBean.getReferenceExamples().size(); i++) {
                                content += dataBean.getReferenceExamples().get(i).getReferenceExample().replace("\n", "") + "\n" + "\n";
                            }
                            Constants.transMode = 0;
                            EventBus.getDefault().post(new ChangeTransContentEvent(content));
                        }
                    } else {
                        showToast("请开通会员后使用该功能");
                    }
                }
                break;
        }
    }

    /**
     * Loads imageUrl at show time because the single popup is reused across tasks. It is placed at
     * the bottom and lifted by the navigation bar height.
     */
    private void showPopup() {
        GlideUtil.loadUrl(imageUrl, picView);
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }

    /**
     * Shows the dialog only when the remote config has a non-empty WeChat id under
     * getWriteCorrectionWx; if any level of that chain is null or empty, a toast is shown and the
     * method returns. The quoted word in the message is coloured #ffff33, and the dialog is shown
     * only on HONEYCOMB or later.
     */
    private void showCorrectionDialog() {
        SpannableString wxChat = new SpannableString("每日免费限量1V1\n写作批改\n回复“批改”");
        wxChat = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), wxChat, "“批改”");
        if (Constants.AppConfig.configData == null || Constants.AppConfig.configData.getData() == null || Constants.AppConfig.configData.getData().getWriteCorrectionWx() == null || TextUtils.isEmpty(Constants.AppConfig.configData.getData().getWriteCorrectionWx().getWxCode())) {
            showToast("活动尚未开始");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ShowFlowDialogUtils.showCommonDialog(getActivity(),
                    "写作批改",
                    SpannableStringBuilder.valueOf(wxChat),
                    "备考顾问微信号：" + Constants.AppConfig.configData.getData().getWriteCorrectionWx().getWxCode(),
                    "1.打开微信选择“+”菜单中“添加好友”\n" +
                            "2.粘贴微信号，即可搜索并添加顾问",
                    R.drawable.intro_20200313,
                    Constants.AppConfig.configData.getData().getWriteCorrectionWx().getWxCode(), null, false);
        }
    }

    /**
     * Builds a full-screen popup with a white background. It is focusable, so it takes input while
     * shown, and outside touches do not dismiss it; only the pop18_back button dismisses it.
     */
    private void initPopupWindow() {
        // 1,初始化弹窗的参数
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 2.设置视图,把popupWindow和和视图绑定在一起
        View rootview = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(rootview);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 3.初始化弹窗中的控件
        picView = rootview.findViewById(R.id.pic);
        ImageView back = rootview.findViewById(R.id.pop18_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Does nothing before a task has loaded. The same request is sent to collect and to uncollect;
     * the local flag is flipped only when the response body contains "success" anywhere in it, and
     * the icon is then redrawn through handler message 1005.
     */
    private void toggleCollect() {
        if (dataBean == null) return;
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(uuid)
                .params("eid", dataBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag, "onSuccess: " + response.body());
                        if (response.body().indexOf("success") != -1) {
                            if (dataBean.getIsCollection() == 1) {
                                dataBean.setIsCollection(0);
                            } else {
                                dataBean.setIsCollection(1);
                            }
                            handler.sendEmptyMessage(1005);
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog and requests the task whose id is at currentIndex. The dialog is
     * dismissed on both success and error.
     */
    private void loadDetail() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(uuid)
                .params("eid", idList.get(currentIndex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(tag, response.body(), "");
                        WriteDetailData detailData = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                        // When msg is not "success", the previous dataBean and the bound view stay
                        // as they were.
                        if (detailData.getMsg().equals("success")) {
                            dataBean = detailData.getData();
                            // The translation button is shown only if the first reference example
                            // has a video interpretation; a task without examples hides it.
                            if (dataBean.getReferenceExamples() != null && dataBean.getReferenceExamples().size() > 0 &&
                                    !TextUtils.isEmpty(dataBean.getReferenceExamples().get(0).getVideoInterpret())) {
                                tvTrans.setVisibility(View.VISIBLE);
                            } else {
                                tvTrans.setVisibility(View.GONE);
                            }
                            imageUrl = dataBean.getImageUrl();
                            // The coordinator view receives the task id and the whole parsed
                            // response, not just dataBean.
                            coordView.bindData(WriteTaskDetailActivity.this, idList.get(currentIndex), detailData);
                            // A new helper sets up the player on every load, because each load
                            // rebinds the coordinator view.
                            NormalVideoInitHelper helper = new NormalVideoInitHelper();
                            helper.init(coordView.getNicePlayer(), getActivity());

                            // The listener is replaced on every load; clicks read imageUrl when
                            // they happen, so they always use the latest task's image.
                            coordView.setClickItemListen(new CoordLayoutView.OnClickItemListen() {
                                @Override
                                public void onPlayStarted() {

                                }

                                @Override
                                public void onItemClick(View view) {
                                    if (!TextUtils.isEmpty(imageUrl)) {
                                        showPopup();
                                    }
                                }
                            });
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server for a share record for the current task id, sent as "themeId". On success it
     * opens the share popup with a page address built from the returned id; debug builds and
     * release builds use different page hosts.
     */
    private void share() {
        OkGo.<String>get(HttpUrl.shareExperienceUrl)
                .tag(uuid)
                .params("themeId", idList.get(currentIndex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareBackData shareBackData = GsonUtil.fromJson(response.body(), ShareBackData.class);
                        if ("success".equals(shareBackData.getMsg())) {
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(WriteTaskDetailActivity.this, "http://dev.sharing.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + shareBackData.getData().getId(), "这里有一篇雅思写作让我思绪万千！", "连线雅思考场最新真经！示例学堂为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(WriteTaskDetailActivity.this, "http://sharing.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + shareBackData.getData().getId(), "这里有一篇雅思写作让我思绪万千！", "连线雅思考场最新真经！示例学堂为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);
                            }
                        }
                        ivShare.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ivShare.setEnabled(true);
                    }
                });
    }

    /**
     * Pages come from fragments and titles from titleList, both looked up by position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged rebuild all
            // pages instead of keeping the fragments that already exist.
            return POSITION_NONE;
        }

        protected MyPagerAdapter() {
            super(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same branch as initData, so the label is set again with the current counter
        // values on each resume.
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
    }
}
