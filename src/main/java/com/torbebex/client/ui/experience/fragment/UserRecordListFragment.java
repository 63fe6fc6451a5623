/*
 * Shows a paged list of recorded audio items for one id and type, loaded through
 * UserRecordListPresenter and drawn by RecordListAdapter. initData reads the arguments and builds
 * the list. Its refresh and load-more callbacks all call requestRecords with the helper's page
 * size and index. The presenter answers through showUserRecords, which flattens each group's
 * audios into one list, may put a teacher placeholder first, updates the host's first tab and
 * hands the batch to the helper. Row taps like, share, play or open details, and like results come
 * back through showLikeResult, while playback goes through the shared PlayAudioListener.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.TeacherCommentsActivity;
import com.torbebex.client.ui.experience.adapter.RecordListAdapter;
import com.torbebex.client.ui.experience.contract.UserRecordListContract;
import com.torbebex.client.ui.experience.presenter.UserRecordListPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.NestRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressLint("NonConstantResourceId")
public class UserRecordListFragment extends BaseFragment<UserRecordListPresenter> implements UserRecordListContract.View {

    /**
     * Created in initRecordList, so setQueryParams, which uses it without a null check, must only
     * be called after initData has run.
     */
    public RecordListAdapter adapter;
    /**
     * Its page size is set to 20 in initRecordList, and its page index is the one sent with each
     * request.
     */
    public LoadMoreHelp loadMoreHelper;

    public NestRecyclerView recordList;
    /**
     * Set only when the host activity is a SpeakSentListActivity and null otherwise, which is why
     * the teacher-demonstration click checks it.
     */
    public SpeakSentListActivity activity;
    /**
     * These defaults hold only until initData reads the arguments or setQueryParams replaces them;
     * a missing type argument also falls back to 2.
     */
    public int type = 2;
    public int id = 0;
    public boolean showTeacher = false;

    /**
     * The keys here must match those read in initData, and pid is stored under "id".
     */
    public static UserRecordListFragment newInstance(int type, int pid, boolean teacher) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", pid);
        args.putBoolean("isShowTeacher", teacher);
        UserRecordListFragment fragment = new UserRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UserRecordListPresenter createPresenter() {
        return new UserRecordListPresenter(this);
    }

    /**
     * Switches the list to a new query from outside. Playback of the old list stops first. The
     * adapter is then emptied, so showUserRecords sees an empty list and puts the teacher
     * placeholder first again when isShowTeacher is true.
     */
    public void setQueryParams(int type, int id, boolean isShowTeacher) {
        this.type = type;
        this.id = id;
        this.showTeacher = isShowTeacher;
        PlayAudioListener.getInstance().stopPlayRecord();
        adapter.replaceData(new ArrayList<>());
        // The refresh callback requests records, reading the type and id set just above.
        loadMoreHelper.onRefresh(() -> {
            reloadAfterChange();
            return null;
        });
    }

    private void initRecordList() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(20);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordListAdapter(new ArrayList<>());
        // The empty view shows the audio-empty tip and image while the adapter has no rows.
        adapter.setEmptyView(createEmptyView(getString(R.string.audio_empty_tip), R.mipmap.null_course, 0, 48));
        recordList.setAdapter(adapter);

        // The load-more callback requests the next page with the page index the helper reports in
        // requestRecords.
        loadMoreHelper.init(recordList, adapter, () -> {
            loadNextPage();
            return null;
        });

        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Starts the first load as soon as the list is built, which is why initData reads the
        // arguments before calling initRecordList.
        loadMoreHelper.onRefresh(() -> {
            refreshRecords();
            return null;
        });
    }

    /**
     * Returns null as the Unit result that the Kotlin-typed callbacks expect. Refresh,
     * query-change reload and load-more all end in the same requestRecords call.
     */
    private Unit refreshRecords() {
        requestRecords();
        return null;
    }

    /**
     * Dispatches clicks on child views of a row. The item is read through the fragment's own
     * adapter field rather than the parameter, and a null item ends the click.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean = this.adapter.getItem(position);
        if (audiosBean == null) return;
        switch (view.getId()) {
            case R.id.iv_like:                   //赞音频
            case R.id.tv_like_num: {
                // The row position travels with the request so that showLikeResult can update the
                // same row.
                postRecordLike(audiosBean.getId(), position);
                break;
            }
            case R.id.mBtShare: {
                if (getActivity() != null && getActivity() instanceof SpeakSentListActivity) {
                    // Item type -1 marks the teacher placeholder built in showUserRecords. For it,
                    // the topic id goes as the second argument with null first, while a user
                    // recording passes its own id first.
                    if (audiosBean.getItemType() == -1) {
                        ((SpeakSentListActivity) getActivity()).submitSpeak(null, String.valueOf(audiosBean.getTopicId()));
                    } else {
                        ((SpeakSentListActivity) getActivity()).submitSpeak(String.valueOf(audiosBean.getId()), null);
                    }
                }
                break;
            }
            case R.id.iv_play: {
                // The play button's parent must be a LinearLayout holding the seek bar and
                // remaining-time text, or the cast fails. These three views go to the player so it
                // can drive this row's progress.
                ImageView mIvPlay = ((LinearLayout) view.getParent()).findViewById(R.id.iv_play);
                SeekBar mSbProgress = ((LinearLayout) view.getParent()).findViewById(R.id.sb_progress);
                TextView mTvRemainTime = ((LinearLayout) view.getParent()).findViewById(R.id.tv_remian_time);
                // The play request is built from the item: its URL, its duration, and its id as
                // the voice id.
                AudioData audioData = new AudioData();
                audioData.setDownLoadUrl(audiosBean.getAudioUrl());
                audioData.setAudioDuration(audiosBean.getAudioDuration());
                audioData.setVoiceId(audiosBean.getId());
                PlayAudioListener.getInstance().updateData(audioData, mIvPlay, mTvRemainTime, mSbProgress);
                break;
            }
            default: {
                // A commented item opens the teacher comments screen with its id and the whole
                // item. This check comes before the placeholder check, so it wins when both hold.
                if (audiosBean.isIsComment()) {
                    MobclickAgent.onEvent(getContext(), "teacher_xiangqing");
                    Bundle b = new Bundle();
                    b.putInt("id", audiosBean.getId());
                    b.putSerializable("data", audiosBean);
                    openActivity(TeacherCommentsActivity.class, b);
                } else if (audiosBean.getItemType() == -1) {
                    //老师范文
                    if (activity != null) {
                        activity.openTeacherDemonstration();
                    }
                }
            }
        }
    }

    /**
     * Only forwards to the presenter; nothing changes locally until showLikeResult receives the
     * result.
     */
    public final void postRecordLike(int audioId, final int position) {
        Log.i(TAG, "postRecordLike: " + audioId);
        if (presenter != null) {
            presenter.loadUserLikes(audioId, position);
        }
    }


    private Unit reloadAfterChange() {
        requestRecords();
        return null;
    }

    private Unit loadNextPage() {
        requestRecords();
        return null;
    }

    /**
     * The single request point for refresh, query change and load-more. It sends the current id
     * and type with the helper's page size (20) and page index, and without a presenter nothing is
     * requested.
     */
    private void requestRecords() {
        if (presenter != null) {
            presenter.loadUserRecords(id, loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(), type);
        }
    }

    /**
     * Used as a callback in showUserRecords: it swaps the adapter contents for the batch, while
     * appendRecords below adds the batch after the existing rows.
     */
    public final Unit replaceRecords(List list) {
        adapter.replaceData(list);
        return null;
    }

    public final Unit appendRecords(List list) {
        adapter.addData(list);
        return null;
    }

    /**
     * Applies a like result to the row that was clicked earlier.
     */
    @Override
    public void showLikeResult(RecordLikeData recordLikeData, final int position) {
        if (recordLikeData != null && recordLikeData.getData() != null) {
            // The adapter may have changed since the click, for example after setQueryParams
            // emptied it, so positions outside 0 to itemCount-1 are dropped.
            if (position < 0 || position >= adapter.getItemCount()) {
                return;
            }
            SpeakUserRecordData.DataBean.ListBean.AudiosBean recordData = adapter.getItem(position);
            if (recordData != null) {
                // The like flag and count are taken from the result rather than toggled locally,
                // and only a like, not an unlike, shows the success toast.
                if (recordLikeData.getData().isIsLike()) {
                    recordData.setIsLike(true);
                    showToast(getString(R.string.like_success));
                } else {
                    recordData.setIsLike(false);
                }
                recordData.setLikeNum(recordLikeData.getData().getLikeNum());
            }
            // Redraws only this row, even when the result has no matching item.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /** The list loads without the loading dialog (the first commit emptied hideLoading, which showed it then). */
    @Override
    public void showLoading() {
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Stops the shared player reached through getInstance once the fragment stops, so audio does
     * not keep playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        PlayAudioListener.getInstance().stopPlayRecord();
    }


    @Override
    public void showUserRecords(SpeakUserRecordData speakUserRecordData) {
        // Results that arrive before the views and adapter exist are dropped.
        if (recordList == null || adapter == null) {
            return;
        }
        List list = new ArrayList();
        // The teacher placeholder (item type -1) goes first only while the adapter is still empty,
        // so it appears once per fresh list. For example, with showTeacher true, an empty adapter
        // and two groups of 3 and 2 audios, the batch has 6 rows; a later page of the same shape
        // gives 5.
        if (adapter.getData().size() <= 0 && showTeacher) {
            SpeakUserRecordData.DataBean.ListBean.AudiosBean teacherAudioBean = new SpeakUserRecordData.DataBean.ListBean.AudiosBean();
            teacherAudioBean.setItemType(-1);
            list.add(teacherAudioBean);
        }
        // allCount is the total from the response, not the batch size, and it stays 0 when the
        // response or its data is null.
        int allCount = 0;
        if (speakUserRecordData != null && speakUserRecordData.getData() != null) {
            allCount = speakUserRecordData.getData().getCount();
            if (speakUserRecordData.getData().getList() != null && speakUserRecordData.getData().getList().size() > 0) {
                for (SpeakUserRecordData.DataBean.ListBean item : speakUserRecordData.getData().getList()) {
                    if (item.getAudios() != null) {
                        list.addAll(item.getAudios());
                    }
                }
            }
        }
        // The host's first tab shows the total: an allCount of 12 formats the count string with
        // 12, while zero or missing data shows the fallback text.
        if (getContext() instanceof SpeakSentListActivity) {
            TextView mTvTab0 = ((SpeakSentListActivity) getContext()).getTabView(0);
            if (mTvTab0 != null) {
                if (allCount > 0) {
                    mTvTab0.setText(getString(R.string.experience_speak_tip_7, allCount));
                } else {
                    mTvTab0.setText(getString(R.string.experience_speak_tip_12));
                }
            }
        }
        // The batch size, placeholder included, goes to the helper together with both callbacks,
        // and each lambda captures this batch's list.
        loadMoreHelper.onRequestComplete(list.size(), () -> replaceRecords(list), () -> appendRecords(list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userrecordlist;
    }

    @Override
    public void bindViews(View view) {
        recordList = (NestRecyclerView) view.findViewById(R.id.rv_record);
    }

    @Override
    public void initData(View view) {
        LogUtil.d(TAG, "initView");
        // The host activity is cached for the teacher-demonstration click.
        if (getActivity() instanceof SpeakSentListActivity) {
            activity = (SpeakSentListActivity) getActivity();
        }
        // The arguments are read before initRecordList, whose first refresh sends id and type;
        // missing keys fall back to 0, 2 and false.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            type = getArguments().getInt("type", 2);
            showTeacher = getArguments().getBoolean("isShowTeacher", false);
        }
        initRecordList();
    }
}
