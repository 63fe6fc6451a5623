/*
 * Shows one practice scene as a scrolling list: a header built from frame data, the user's
 * recordings paged in below it, a panel of frame material opened from tags, and microphone
 * recording with upload. Two modes are picked from the arguments. With a non-empty title, the
 * header comes from the arguments and the public loadPracticeData or reloadData fill
 * practiceListData, then always load the recordings. With an empty title, loadSceneById fills
 * sceneData instead. Handlers pick their source by cardId (-1 means no card) or by which field is
 * non-null. The parent ScenePracticeActivity and this fragment trade numeric handler messages, and
 * the static PlayAudioListener.isRecording flag tracks whether the recorder runs.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.LikeClickData;
import com.torbebex.client.entity.speakhot.SceneDataById;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.activity.hearhot.adapter.SceneListContentAdapter;
import com.torbebex.client.ui.activity.newspeak.SpeakAnswerDetailActivity;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.utils.UpLoadUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * initViews hands this instance to SceneListContentAdapter in three argument slots and to rvScene
 * as its load-more handler, so these callbacks arrive from the list and its tag rows.
 */
public class ScenePracticeFragment extends BaseFragment implements
        LoadMoreHandler,
        ItemClickListener,
        TagFlowLayout.OnTagClickListener {

    /**
     * Frame list for the titled mode, set by loadPracticeData; stays null in the empty-title mode,
     * which several handlers use to fall back to sceneData.
     */
    private ScenePracticeListData practiceListData;
    @BindView(R.id.rv_scene)
    OptimumRecyclerView rvScene;
    private SceneListContentAdapter sceneAdapter;
    /**
     * Next page to request from loadUserRecords; it advances only after a full page of 20 arrives.
     */
    private int pageNum = 1; // 分页从1开始

    private String content;
    private String title;
    private String gambit;
    private String logTag = "ScenePracticeFragment";

    /**
     * Builds the plain variant; initViews reads these keys back, and with no "cardId" or "audio"
     * key it gets -1 and null.
     */
    public static ScenePracticeFragment newInstance(String title, int id, String content, int pos, String gambit) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("pos", pos);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("gambit", gambit);
        ScenePracticeFragment fragment = new ScenePracticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance plus an "audio" string, which initViews stores in audioUrl and passes to
     * the adapter for follow-reading.
     */
    public static ScenePracticeFragment newInstanceWithAudio(String title, int id, String content, int pos, String gambit, String audios) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("pos", pos);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("gambit", gambit);
        bundle.putString("audio", audios);
        ScenePracticeFragment fragment = new ScenePracticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Adds a card id; any value other than -1 switches the handlers to read sceneData instead of
     * practiceListData.
     */
    public static ScenePracticeFragment newInstanceWithCardId(String title, int id, String content, int pos, String gambit, int cardId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("pos", pos);
        bundle.putInt("cardId", cardId);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("gambit", gambit);
        ScenePracticeFragment fragment = new ScenePracticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int expId;
    /**
     * -1 is the sentinel for no card; initViews reads it with -1 as the default, so a missing key
     * keeps that mode.
     */
    private int cardId = -1;
    private String audioUrl;
    private SpeakUserRecordData userRecordData;
    /**
     * Rows handed to the adapter; index 0 is a blank bean added before page 1's recordings, and
     * reloadData clears it so a reload does not append duplicates.
     */
    private List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> userAudios = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenepactice;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Puts a new recording bean from msg.obj at the head of type3[0]'s recording list and
            // refreshes row 0. In card mode a non-empty list keeps its length: add at 0, then drop
            // the last, so 1 stays 1. In list mode the length grows to 3 and then holds: with 2
            // items the bean gives 3; with 3 it gives 4, then removing the last gives 3 again.
            case 201721:
                if (cardId != -1) {
                    ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean destBean = (ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) msg.obj;
                    if (sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording() == null || sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().size() <= 0) {
                        List<ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean> frameRecordingBeanList = new ArrayList<>();
                        frameRecordingBeanList.add(destBean);
                        sceneData.getData().getExperienceFrameMaps().getType3().get(0).setExperienceFrameRecording(frameRecordingBeanList);
                    } else {
                        if (sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().size() >= 1) {
                            sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().add(0, destBean);
                            sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().remove((sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().size() - 1));
                        } else {
                            sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().add(0, destBean);
                        }
                    }
                    sceneAdapter.setSceneDataBean(sceneData.getData().getExperienceFrameMaps());
                    sceneAdapter.notifyItemChanged(0);
                } else {
                    ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean destBean = (ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) msg.obj;
                    // The list-mode path checks each level for null and an empty type3, so a
                    // message that arrives before loadPracticeData has succeeded is dropped.
                    if (practiceListData != null && practiceListData.getData() != null && practiceListData.getData().getType3() != null && practiceListData.getData().getType3().size() > 0) {

                        if (practiceListData.getData().getType3().get(0).getExperienceFrameRecording() == null || practiceListData.getData().getType3().get(0).getExperienceFrameRecording().size() <= 0) {
                            List<ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean> frameRecordingBeanList = new ArrayList<>();
                            frameRecordingBeanList.add(destBean);
                            practiceListData.getData().getType3().get(0).setExperienceFrameRecording(frameRecordingBeanList);
                        } else {
                            if (practiceListData.getData().getType3().get(0).getExperienceFrameRecording().size() >= 3) { // 优化展示三个
                                practiceListData.getData().getType3().get(0).getExperienceFrameRecording().add(0, destBean);
                                practiceListData.getData().getType3().get(0).getExperienceFrameRecording().remove((practiceListData.getData().getType3().get(0).getExperienceFrameRecording().size() - 1));
                            } else {
                                practiceListData.getData().getType3().get(0).getExperienceFrameRecording().add(0, destBean);
                            }
                        }
                        sceneAdapter.setSceneData(practiceListData);
                        sceneAdapter.notifyItemChanged(0);
                    }
                }
                break;
            // arg1 carries the recording id and arg2 its row. The row is removed only when it is
            // in range and still holds that id, so a stale message after the list shifted leaves
            // it untouched.
            case 301122:
                int deletePosition = msg.arg2;
                int deleteId = msg.arg1;
                if (cardId != -1) {
                    if (deletePosition > -1 && sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().size() > deletePosition && deleteId == sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(deletePosition).getId()) {
                        sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().remove(deletePosition);
                        sceneAdapter.notifyItemChanged(0);
                    }
                    // In card mode the parent gets message 11055 even when no row matched.
                    Message.obtain(parentActivity.handler, 11055).sendToTarget();
                } else {
                    if (deletePosition > -1 && practiceListData.getData().getType3().get(0).getExperienceFrameRecording().size() > deletePosition && deleteId == practiceListData.getData().getType3().get(0).getExperienceFrameRecording().get(deletePosition).getId()) {
                        practiceListData.getData().getType3().get(0).getExperienceFrameRecording().remove(deletePosition);
                        sceneAdapter.notifyItemChanged(0);
                    }
                }
                break;
            // MediaRecorder.stop throws a RuntimeException when nothing was recorded or the
            // recorder never started; it is caught so the flag below is still cleared.
            case 281454:
                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    PlayAudioListener.isRecording = false;
                }
                break;
            // Opens the guidance screen at index 0, only once the frame list has loaded.
            case 201754:
                if (practiceListData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    bundle.putSerializable("data", practiceListData);
                    navigateWithExtras(FrameGuidenceActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Captured by startRecording so the later upload uses the ids in effect when recording began,
     * even if expId or the data changes meanwhile.
     */
    private int typeId = 0;
    private int recordExpId = 0;

    @Override
    public void initViews(View saveInstances) {
        this.expId = getArguments().getInt("id");
        this.cardId = getArguments().getInt("cardId", -1);
        parentActivity = (ScenePracticeActivity) getActivity();
        audioUrl = getArguments().getString("audio", null);
        title = getArguments().getString("title", "");
        content = getArguments().getString("content", "");
        // A non-empty title selects the titled mode: the header comes from the arguments, and
        // paging is set to load more only when asked, not automatically.
        if (!"".equals(title)) {
            // gambit is assigned only here, so it stays null in the empty-title mode;
            // uploadRecording relies on that to notify the parent.
            gambit = getArguments().getString("gambit", "");
            rvScene.setLayoutManager(new LinearLayoutManager(getContext()));
            sceneAdapter = new SceneListContentAdapter(this, getLayoutInflater(), this, this);
            rvScene.setAdapter(sceneAdapter);
            sceneAdapter.setTitle(title);
            sceneAdapter.setContent(content);
            sceneAdapter.setTopic(gambit);
            sceneAdapter.setSceneType(expId);
            rvScene.getLoadMoreContainer().setAutoLoadMore(false);
            rvScene.setNumberBeforeMoreIsCalled(1);
            rvScene.setLoadMoreHandler(this);
        } else {
            rvScene.setLayoutManager(new LinearLayoutManager(getContext()));
            sceneAdapter = new SceneListContentAdapter(this, getLayoutInflater(), this, this);
            rvScene.setAdapter(sceneAdapter);
            sceneAdapter.setSceneType(expId);
            loadSceneById();
        }
        if (cardId != -1) {
            sceneAdapter.setRecordTab(cardId);
        }
        if (audioUrl != null) {
            sceneAdapter.setGenduText(audioUrl);
        }
        // The material panel's list has a click listener that does nothing, so its rows respond to
        // no taps.
        rvSpeakhotFrame.setLayoutManager(new LinearLayoutManager(getContext()));
        frameAdapter = new FrameGuideContentAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }
        });
        rvSpeakhotFrame.setAdapter(frameAdapter);
    }

    public void loadPracticeData() {
        // The request is tagged with uuid so it is grouped with the fragment's other requests.
        OkGo.<String>get(HttpUrl.frameListByExpIdUrl)
                .tag(uuid)
                .params("expId", expId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        practiceListData = GsonUtil.fromJson(response.body(), ScenePracticeListData.class);
                        // Only a parsed body whose msg is "success" replaces the adapter data; on
                        // any other reply practiceListData still holds the parsed object, which
                        // later null checks may see.
                        if (practiceListData != null && "success".equals(practiceListData.getMsg())) {
                            List<ScenePracticeListData.DataBean.Type1Bean> finalData = new ArrayList<>();
                            if (practiceListData.getData().getType3() != null && practiceListData.getData().getType3().size() > 0) {
                                ScenePracticeListData.DataBean.Type1Bean bean = new ScenePracticeListData.DataBean.Type1Bean();
                                bean.setName("" + practiceListData.getData().getType3().get(0).getName());
                                bean.setGambitTypeId(practiceListData.getData().getType3().get(0).getGambitTypeId());
                                bean.setExperienceFrameRecording(practiceListData.getData().getType3().get(0).getExperienceFrameRecording());
                                if (practiceListData.getData().getType3().get(0).getExperienceFrameRecording() != null) {
                                    bean.setExperienceFrameRecording(practiceListData.getData().getType3().get(0).getExperienceFrameRecording());
                                }
                                finalData.addAll(practiceListData.getData().getType1());
                                finalData.add(bean);
                            }
                            if (sceneAdapter != null) {
                                sceneAdapter.setSceneData(practiceListData);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadUserRecords();
                    }
                });
    }

    /**
     * RecyclerView throws if its adapter data changes while it is scrolling or computing layout,
     * so this update is skipped unless the list is idle.
     */
    private void showOnlyQuest() {
        if (rvScene.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !rvScene.getRecyclerView().isComputingLayout()) {
            if (sceneAdapter != null) {
                Log.i(logTag, "onlyShowQuest: " + GsonUtil.toJson(practiceListData));
                sceneAdapter.setSceneData(practiceListData);
                // A one-element list holding a blank bean, the same placeholder userAudios starts
                // with, is what the adapter receives when there are no recordings.
                SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean = new SpeakUserRecordData.DataBean.ListBean.AudiosBean();
                List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> pendingEntities = new ArrayList<>();
                pendingEntities.add(audiosBean);
                sceneAdapter.update(pendingEntities);
            }
        }
    }

    private int pendingCount = 0;
    /**
     * Page number of the last successful reply; onLoadMore compares it with pageNum to tell
     * whether another page is worth requesting.
     */
    private int lastLoadedPage = 0;

    /**
     * Requests 20 recordings per page for expId. The reply's view2 holds groups: on page 1 every
     * group's recordings are appended after the blank head row, and group 0 also becomes the head
     * record. On later pages only group 0's recordings are appended.
     */
    public void loadUserRecords() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageSize", 20);
        httpParams.put("pageNum", pageNum);
        httpParams.put("expId", expId);
        OkGo.<String>get(HttpUrl.frameRecordingListByPageUrl).tag(uuid).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Set before any pageNum++ below. After a full page 1, lastLoadedPage is 1 and
                // pageNum becomes 2, so the next load-more fetches. After a short page both stay
                // equal, and onLoadMore just ends.
                lastLoadedPage = pageNum;
                userRecordData = GsonUtil.fromJson(response.body(), SpeakUserRecordData.class);
                if (userRecordData != null && "success".equals(userRecordData.getMsg())) { // 非空，数据有效
                    if (pageNum == 1) {
                        if (userRecordData.getData() != null && userRecordData.getData().getView2() != null && userRecordData.getData().getView2().size() > 0) { // 非空，数据有效
                            sceneAdapter.setRecordNum(userRecordData.getData().getTotal());

                            if (userAudios.size() == 0) {
                                userAudios.add(new SpeakUserRecordData.DataBean.ListBean.AudiosBean());
                            }
                            for (int i = 0; i < userRecordData.getData().getView2().size(); i++) {
                                userAudios.addAll(userRecordData.getData().getView2().get(i).getFrameRecordings());
                            }
                            sceneAdapter.setHeadRecord(userRecordData.getData().getView2().get(0));
                            if (userAudios.size() > 0) {
                                sceneAdapter.update(userAudios);
                                // The more-pages test on page 1 looks at group 1. Exactly 20
                                // recordings there moves pageNum to the next page and reports more
                                // to come; fewer, such as 7, reports the end.
                                if (userRecordData.getData().getView2().size() > 1) {
                                    if (userRecordData.getData().getView2().get(1).getFrameRecordings() != null && userRecordData.getData().getView2().get(1).getFrameRecordings().size() == 20) {
                                        pageNum++;
                                        rvScene.loadMoreFinish(false, true);
                                    } else {
                                        if (rvScene != null) {
                                            rvScene.loadMoreFinish(false, false);
                                        }
                                    }
                                }
                            }
                        } else {
                            // No recordings on page 1: the empty placeholder is shown, and true is
                            // passed as the first argument only in these no-data cases.
                            if (rvScene != null) {
                                showOnlyQuest();
                                rvScene.loadMoreFinish(true, false);
                            }
                        }
                    } else {
                        if (userRecordData != null && userRecordData.getData() != null && userRecordData.getData().getView2() != null) { // 非空，数据有效
                            sceneAdapter.addAll(userRecordData.getData().getView2().get(0).getFrameRecordings());
                            // Same full-page rule as page 1 but applied to group 0: 20 items mean
                            // another page may follow.
                            if (userRecordData.getData().getView2().get(0).getFrameRecordings() != null && userRecordData.getData().getView2().get(0).getFrameRecordings().size() == 20) {
                                pageNum++;
                                rvScene.loadMoreFinish(false, true);
                            } else {
                                if (rvScene != null) {
                                    rvScene.loadMoreFinish(false, false);
                                }
                            }
                        } else {
                            if (rvScene != null) {
                                rvScene.loadMoreFinish(true, false);
                            }
                        }
                    }
                } else {
                    // A reply that does not parse or is not "success" falls back to the
                    // placeholder, the same as a network error below.
                    showOnlyQuest();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showOnlyQuest();
            }
        });

    }


    private String recordFilePath = "";
    /**
     * Written by ShareResultCallback with the id from a share reply, then used in that callback's
     * link.
     */
    int shareTypeId = -1;

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (AppContext.isLoggedIn) {
            switch (view.getId()) {
                case R.id.iv_record_more: // 删除
                    // pos indexes type3[0]'s recording list in whichever source the mode uses,
                    // card data in sceneData or practiceListData otherwise.
                    if (cardId != -1) {
                        ShowPopWinowUtil.showDelRecordCommentDiglog(this, sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "是否确认删除该条录音", pos, HttpUrl.deleteFramePrefixUrl);
                    } else {
                        ShowPopWinowUtil.showDelRecordCommentDiglog(this, practiceListData.getData().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "是否确认删除该条录音", pos, HttpUrl.deleteFramePrefixUrl);
                    }
                    break;
                case R.id.iv_record_share: // 分享
                    // The debug flag only picks which share host the recording id is appended to;
                    // title, text and icon are the same.
                    if (AppContext.isDebug) {
                        if (cardId != -1) {
                            ShowPopWinowUtil.showShareLink(this, "http://dev.speaking-app.example/static/appPage/spokenFramework/spokenFramework.html?id=" + sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "口语想高分？无话可说的时候就用逻辑框架法，我正在练习哦！", "名师独家撰写框架，当季高频真题搭配练习，还有名师点评哦", R.drawable.ic_launcher_share);
                        } else {
                            ShowPopWinowUtil.showShareLink(this, "http://dev.speaking-app.example/static/appPage/spokenFramework/spokenFramework.html?id=" + practiceListData.getData().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "口语想高分？无话可说的时候就用逻辑框架法，我正在练习哦！", "名师独家撰写框架，当季高频真题搭配练习，还有名师点评哦", R.drawable.ic_launcher_share);
                        }
                    } else {
                        if (cardId != -1) {
                            ShowPopWinowUtil.showShareLink(this, "http://speaking-app.example/static/appPage/spokenFramework/spokenFramework.html?id=" + sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "口语想高分？无话可说的时候就用逻辑框架法，我正在练习哦！", "名师独家撰写框架，当季高频真题搭配练习，还有名师点评哦", R.drawable.ic_launcher_share);
                        } else {
                            ShowPopWinowUtil.showShareLink(this, "http://speaking-app.example/static/appPage/spokenFramework/spokenFramework.html?id=" + practiceListData.getData().getType3().get(0).getExperienceFrameRecording().get(pos).getId(), "口语想高分？无话可说的时候就用逻辑框架法，我正在练习哦！", "名师独家撰写框架，当季高频真题搭配练习，还有名师点评哦", R.drawable.ic_launcher_share);
                        }
                    }
                    break;
                case R.id.iv_like: // 点赞
                    // Unlike delete and share, the like action takes the recording from the
                    // adapter's own rows at pos.
                    likeRecord(sceneAdapter.getItem(pos).getId(), pos);
                    break;
                case R.id.tv_gendu: // 发起跟读
                    // Follow-reading opens only when HttpUrl.totalCount is 1 or unreadCount is
                    // above 0; otherwise a shortage dialog is shown instead.
                    if (HttpUrl.totalCount == 1 || HttpUrl.unreadCount > 0) {
                        requestVipInfo(expId);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", expId);
                        bundle.putInt("type", 1);
                        bundle.putString("audiopath", audioUrl);
                        bundle.putString("tag", "topic");
                        // Drops everything up to the first "、" in the title, so "3、Travel" becomes
                        // "Travel"; with no such mark indexOf gives -1, and +1 gives 0, so the
                        // whole title is kept.
                        bundle.putString("title", title.substring(title.indexOf("、") + 1));
                        bundle.putString("content", content);
                        navigateWithExtras(SpeakAnswerDetailActivity.class, bundle);
                    } else {
                        ShowFlowDialogUtils.showEnergyShortDialog(getContext());
                    }
                    break;
                case R.id.rl_record_tag: // 分段
                    // practiceListData wins whenever it has loaded; tag positions at or past the
                    // type1 count open nothing.
                    if (practiceListData != null) {
                        if (pos < practiceListData.getData().getType1().size()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", pos);
                            bundle.putSerializable("data", practiceListData);
                            navigateWithExtras(FrameGuidenceActivity.class, bundle);
                        }
                    } else {
                        if (pos < sceneData.getData().getExperienceFrameMaps().getType1().size()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", pos);
                            bundle.putSerializable("data", sceneAdapter.getSceneData());
                            navigateWithExtras(FrameGuidenceActivity.class, bundle);
                        }
                    }
                    break;
                case R.id.iv_userrecord_again: // 重新录音
                    // Assumes the tapped view's parent is a LinearLayout containing the commit row
                    // and the playback list; it swaps them so the commit row shows again and hides
                    // the tapped button.
                    LinearLayout parentLinearLayout = (LinearLayout) view.getParent();
                    LinearLayout llRecordCommit = parentLinearLayout.findViewById(R.id.rl_record_comit);
                    llRecordCommit.setVisibility(View.VISIBLE);
                    RecyclerView rcUserRecordPlay = parentLinearLayout.findViewById(R.id.rv_useraudio_play);
                    rcUserRecordPlay.setVisibility(View.GONE);
                    view.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            OneLoginActivity.startFromFragment(this, false);
        }
    }

    /**
     * Resets paging and clears the accumulated rows before reloading. Without lastLoadedPage = 0,
     * onLoadMore could treat page 1 as already loaded; without the clear, page 1 would be appended
     * again.
     */
    public void reloadData() {
        expId = getArguments().getInt("id");
        lastLoadedPage = 0;
        pageNum = 1;
        userAudios.clear();
        loadPracticeData();
    }

    /**
     * rvScene is bound with the view, so this is false until views exist.
     */
    public boolean isViewReady() {
        return rvScene != null;
    }

    //录音
    private MediaRecorder mediaRecorder;

    /**
     * type3's first id is taken from whichever source is loaded. Each branch indexes get(0) only
     * when that list is non-empty.
     */
    public void startRecording() {
        try {
            if (practiceListData != null && practiceListData.getData() != null && practiceListData.getData().getType3() != null && practiceListData.getData().getType3().size() > 0) {
                typeId = practiceListData.getData().getType3().get(0).getId();
            } else if (sceneData != null && sceneData.getData() != null && sceneData.getData().getExperienceFrameMaps() != null && sceneData.getData().getExperienceFrameMaps().getType3() != null && sceneData.getData().getExperienceFrameMaps().getType3().size() > 0) {
                typeId = sceneData.getData().getExperienceFrameMaps().getType3().get(0).getId();
            }
            recordExpId = expId;
            // A recorder kept from an earlier take is reset to its initial state rather than
            // rebuilt.
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }
            // MediaRecorder needs this order: source, then format, then encoder, then output file,
            // then prepare, then start; any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Each take gets a new file named by the current second, kept in recordFilePath for
            // the upload.
            recordFilePath = createRecordPath();
            mediaRecorder.setOutputFile(recordFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only after start() succeeds. On an IOException the flag stays false, the
            // recorder is released so nothing is uploaded, but the analytics event below is still
            // sent.
            PlayAudioListener.isRecording = true;
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            showToast(e.getMessage());
        }
        // Runs after the try block, so the event is logged on failure too.
        MobclickAgent.onEvent(getContext(), "Number_of_recording_times_in_the_frame");
    }


    /**
     * Builds the storage folder for "speak" plus "rcd_", a yyyy-MM-dd_HHmmss timestamp and ".aac",
     * matching the AAC ADTS output set in startRecording.
     */
    public String createRecordPath() {
        return FileUtil.customLocalStoragePath("speak")
                + "rcd_"
                + new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date())
                + ".aac";
    }

    /**
     * Clears the recording flag first, then stops the recorder and uploads the file.
     */
    public void stopAndUpload(boolean isCard, int pos) {
        PlayAudioListener.isRecording = false;
        uploadRecording(isCard, pos);
    }

    private void uploadRecording(boolean isCard, int pos) { // 上传录音操作
        // startRecording nulls the recorder when prepare or start failed, so nothing is stopped or
        // uploaded in that case.
        if (mediaRecorder == null) {
            return;
        }
        try {
            // The RuntimeException stop throws when no audio was captured is ignored, and the
            // upload still follows.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
        }
        // gambit is null only in the empty-title mode, so only that mode sends message 300942 to
        // the parent.
        if (gambit == null) {
            if (parentActivity != null && parentActivity.handler != null) {
                Message.obtain(parentActivity.handler, 300942).sendToTarget();
            }
        }
        // The upload name skips the slash and the four characters "rcd_": when the folder path
        // ends with "/", ".../rcd_yyyy-MM-dd_HHmmss.aac" yields "yyyy-MM-dd_HHmmss.aac". Card
        // uploads pass 0 and 3 where other uploads pass typeId and 1; both pass pos and cardId
        // through.
        if (isCard) {
            UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), recordExpId, 0, 3, pos, ScenePracticeFragment.this, cardId);
        } else {
            UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), recordExpId, typeId, 1, pos, ScenePracticeFragment.this, cardId);
        }
        // Opens the file only to read its length: getDuration is in milliseconds and integer
        // division gives whole seconds, so 12500 becomes 12. The finally block frees the player
        // even when prepare fails.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordFilePath);
            mediaPlayer.prepare();
            new AudioData(recordFilePath, mediaPlayer.getDuration() / 1000);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the microphone if a take was left running.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // ClickPlayAudioListener.mediaPlayer is shared statically. stop throws in some player
        // states, so errors are ignored before release. Setting it to null stops other code from
        // touching a released player.
        if (ClickPlayAudioListener.mediaPlayer != null) {
            try {
                ClickPlayAudioListener.mediaPlayer.stop();
            } catch (Exception e) {
            }
            ClickPlayAudioListener.mediaPlayer.release();
            ClickPlayAudioListener.mediaPlayer = null;
        }
    }

    /**
     * audios is the recording id appended to the like URL. A "success" reply sets like state and
     * count on the adapter row at likePos, and only that row is redrawn.
     */
    private void likeRecord(int audios, int likePos) {
        OkGo.<String>post(HttpUrl.clickLikeRecordingPrefixUrl + audios)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        LikeClickData clickData = GsonUtil.fromJson(response.body(), LikeClickData.class);
                        if ("success".equals(clickData.getMsg())) {
                            sceneAdapter.getData().get(likePos).setIsLike(clickData.getData().isStatus());
                            sceneAdapter.getData().get(likePos).setLikeNum(clickData.getData().getLikeNum());
                            sceneAdapter.notifyItemChanged(likePos);
                        }
                    }
                });
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Equal values mean the last page was not full, so pageNum was never advanced; the
        // container is told there is no more, without a request.
        if (pageNum == lastLoadedPage) {
            container.loadMoreFinish(false, false);
        } else {
            loadUserRecords();
        }
    }

    private ScenePracticeActivity parentActivity;

    /**
     * Reads sceneData only, so it depends on loadSceneById having succeeded; it returns type3[0]'s
     * id, or an empty list when type3 is empty.
     */
    public ArrayList<Integer> collectTypeIds() {
        ArrayList<Integer> typeids = new ArrayList<>();
        if (sceneData.getData().getExperienceFrameMaps().getType3().size() > 0) {
            typeids.add(sceneData.getData().getExperienceFrameMaps().getType3().get(0).getId());
        }
        return typeids;
    }

    /**
     * Reports the static recording flag, not media playback.
     */
    public boolean isPlaying() {
        return PlayAudioListener.isRecording;
    }

    private SceneDataById sceneData;

    /**
     * Fetches the scene for expId and fills the header from the gambit type name, gambit card and
     * theme.
     */
    private void loadSceneById() {
        OkGo.<String>get(HttpUrl.frameClockPrefixUrl + expId).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                sceneData = GsonUtil.fromJson(response.body(), SceneDataById.class);
                if (sceneData.getData().getGambitType() != null) {
                    sceneAdapter.setTopic(sceneData.getData().getGambitType().getName());
                    sceneAdapter.setContent(sceneData.getData().getGambitCard());
                    sceneAdapter.setTitle(sceneData.getData().getTheme());
                    // The parent gets message 291644 with the gambit type name only when that name
                    // is non-empty and the parent handler exists.
                    if (sceneData.getData().getGambitType() != null && sceneData.getData().getGambitType().getName() != null && !"".equals(sceneData.getData().getGambitType().getName()) && parentActivity != null && parentActivity.handler != null) {
                        Message.obtain(parentActivity.handler, 291644, sceneData.getData().getGambitType().getName()).sendToTarget();
                    }
                }
                List<ScenePracticeListData.DataBean.Type1Bean> finalData = new ArrayList<>();
                if (sceneData.getData().getExperienceFrameMaps() != null) {
                    if (sceneData.getData().getExperienceFrameMaps().getType3() != null && sceneData.getData().getExperienceFrameMaps().getType3().size() > 0) {
                        ScenePracticeListData.DataBean.Type1Bean bean = new ScenePracticeListData.DataBean.Type1Bean();
                        bean.setName("" + sceneData.getData().getExperienceFrameMaps().getType3().get(0).getName());
                        bean.setGambitTypeId(sceneData.getData().getExperienceFrameMaps().getType3().get(0).getGambitTypeId());
                        bean.setExperienceFrameRecording(sceneData.getData().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording());
                        finalData.addAll(sceneData.getData().getExperienceFrameMaps().getType1());
                        finalData.add(bean);
                    }
                    // The frame maps are wrapped in a new ScenePracticeListData so the adapter
                    // takes the same type in both modes, then the one-row placeholder is shown.
                    if (sceneAdapter != null) {
                        ScenePracticeListData listData = new ScenePracticeListData();
                        listData.setData(sceneData.getData().getExperienceFrameMaps());
                        sceneAdapter.setSceneData(listData);
                        SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean = new SpeakUserRecordData.DataBean.ListBean.AudiosBean();
                        List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> pendingEntities = new ArrayList<>();
                        pendingEntities.add(audiosBean);
                        sceneAdapter.update(pendingEntities);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (cardId != -1) {
            if (position == sceneData.getData().getExperienceFrameMaps().getType1().size()) {
                loadFrameContent("习语", sceneData.getData().getExperienceFrameMaps().getType2().get(0).getId(), 2);
            } else {
                loadFrameContent(sceneData.getData().getExperienceFrameMaps().getType1().get(position).getName(), sceneData.getData().getExperienceFrameMaps().getType1().get(position).getId(), 1);
            }
        } else {
            if (position == practiceListData.getData().getType1().size()) {
                loadFrameContent("习语", practiceListData.getData().getType2().get(0).getId(), 2);
            } else {
                loadFrameContent(practiceListData.getData().getType1().get(position).getName(), practiceListData.getData().getType1().get(position).getId(), 1);
            }
        }
        return false;
    }

    private FrameGuideContentAdapter frameAdapter;

    /**
     * type selects how the reply is parsed: 1 as frame guidance content, anything else as the
     * idiom data; either way the panel opens with the given title.
     */
    private void loadFrameContent(String title, int contentId, int type) {
        OkGo.<String>get(HttpUrl.experienceFrameInfoUrl).tag(uuid).params("id", contentId).params("type", type).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag, response.body(), "");
                if (type == 1) {
                    FrameGuidenceContentData contentData = GsonUtil.fromJson(response.body(), FrameGuidenceContentData.class);
                    showFrameContent(true, title, contentData, null);
                } else {
                    FremeXiyuData xiyuData = GsonUtil.fromJson(response.body(), FremeXiyuData.class);
                    showFrameContent(true, title, null, xiyuData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request only logs an analytics event; the panel stays as it was.
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }

    @BindView(R.id.rl_speakhot_exp)
    LinearLayout rlSpeakhotExp;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.rv_speakhot_frame)
    RecyclerView rvSpeakhotFrame;

    /**
     * Exactly one of the two data arguments is expected to be non-null; which one is set decides
     * whether sentences and vocabulary or idioms are shown. Replies without "success" leave the
     * adapter unchanged but the panel visible.
     */
    private void showFrameContent(boolean isShow, String title, FrameGuidenceContentData frameGuidenceContentData, FremeXiyuData fremeXiyuData) {
        if (isShow == false) {
            rlSpeakhotExp.setVisibility(View.GONE);
        } else {
            rlSpeakhotExp.setVisibility(View.VISIBLE);
            tvTitle1.setText(title + "相关素材");
            if (frameGuidenceContentData != null) {
                if ("success".equals(frameGuidenceContentData.getMsg())) {
                    frameAdapter.setSentences(frameGuidenceContentData.getData().getFrameSentences());
                    frameAdapter.setVocabularies(frameGuidenceContentData.getData().getFrameVocabularys());
                    // The adapter gets a list of two blank strings, so it has two items; the
                    // content comes from the setSentences and setVocabularies calls above.
                    List<String> pendingEntities = new ArrayList<>();
                    pendingEntities.add("");
                    pendingEntities.add("");
                    frameAdapter.update(pendingEntities);
                }
            } else {
                if ("success".equals(fremeXiyuData.getMsg())) {
                    frameAdapter.setIdioms(fremeXiyuData.getData().getFrameIdioms());
                    List<String> pendingEntities = new ArrayList<>();
                    // One "1" entry per idiom keeps the adapter's item count equal to the idiom
                    // count: 5 idioms give 5 items.
                    for (int i = 0; i < fremeXiyuData.getData().getFrameIdioms().size(); i++) {
                        pendingEntities.add("1");
                    }
                    frameAdapter.update(pendingEntities);
                }
            }
        }
    }

    @OnClick(R.id.rl_speakhot_exp)
    public void onViewClicked() {
        rlSpeakhotExp.setVisibility(View.GONE);
    }

    public void hideExpPanel() {
        // The panel view is null until views are bound, so callers may invoke this before that
        // without a crash.
        if (rlSpeakhotExp != null) {
            rlSpeakhotExp.setVisibility(View.GONE);
        }
    }



}
