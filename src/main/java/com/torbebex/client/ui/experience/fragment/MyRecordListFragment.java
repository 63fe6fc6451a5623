/*
 * Shows a paged list of the user's own recordings for one topic inside the sentence-speaking
 * screen. Pages are requested through the presenter, with the id of the last loaded record as the
 * cursor. The load-more helper then chooses whether to replace or append the rows. Taps on an item
 * play its audio in the shared player, share it, or open teacher comments or the teacher
 * demonstration. Each response also retitles the host activity's second tab, and updateFilter
 * resets the cursor and reloads from the start.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.torbebex.client.entity.speak.SpeakMyRecordData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.TeacherCommentsActivity;
import com.torbebex.client.ui.experience.adapter.RecordListAdapter;
import com.torbebex.client.ui.experience.contract.MyRecordListContract;
import com.torbebex.client.ui.experience.presenter.MyRecordListPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.NestRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressLint("NonConstantResourceId")
public class MyRecordListFragment extends BaseFragment<MyRecordListPresenter> implements MyRecordListContract.View {
    public NestRecyclerView recyclerView;
    public LoadMoreHelp loadMoreHelper;
    public RecordListAdapter adapter;
    public SpeakSentListActivity activity;
    /**
     * Read from the arguments in initView and set by updateFilter; the code shown uses it nowhere
     * else.
     */
    public int type = 2;
    public int id = 0;
    /**
     * Cursor for paging: 0 requests the first page, and afterwards it holds the id of the last
     * item of the latest non-empty page.
     */
    public int lastId;

    private View createFooterView() {
        // Inflated with no parent and left unattached; the adapter adds it as the list footer.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_speak_my_record_footer, null, false);
    }

    /**
     * The adapter must be on the RecyclerView before the helper's init wires load-more to it. The
     * refresh callback handed over last requests the first page.
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // The same size is sent with every request in loadRecords.
        loadMoreHelper.setPageSize(20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordListAdapter(new ArrayList<>());
        adapter.setEmptyView(createEmptyView(getString(R.string.audio_empty_tip), R.mipmap.null_course, 0, 48));
        adapter.setFooterView(createFooterView());
        recyclerView.setAdapter(adapter);
        loadMoreHelper.init(recyclerView, adapter, () -> onLoadMore());
        adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
        loadMoreHelper.setShowLoadMoreEnd(false);
        loadMoreHelper.onRefresh(() -> onRefreshData());
    }

    /**
     * Asks for the next page, which starts after lastId. It returns Unit because the helper's
     * callback lambda returns this value.
     */
    private kotlin.Unit onLoadMore() {
        loadRecords();
        return null;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads the row from the field adapter, not the callback parameter; a missing item ends
        // the click with no action.
        SpeakUserRecordData.DataBean.ListBean.AudiosBean val = this.adapter.getItem(i);
        if (val == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play:
                // The play icon, progress bar and remaining-time text are siblings in the clicked
                // view's parent, and that parent is cast to LinearLayout.
                ImageView imagePlayStatus = ((LinearLayout) view.getParent()).findViewById(R.id.iv_play);
                SeekBar seekBar = ((LinearLayout) view.getParent()).findViewById(R.id.sb_progress);
                TextView remainTime = ((LinearLayout) view.getParent()).findViewById(R.id.tv_remian_time);
                // Builds an AudioData from the record so the shared player can stream it and drive
                // those three views.
                AudioData temp = new AudioData();
                temp.setDownLoadUrl(val.getAudioUrl());
                temp.setAudioDuration(val.getAudioDuration());
                temp.setVoiceId(val.getId());
                PlayAudioListener.getInstance().updateData(temp, imagePlayStatus, remainTime, seekBar);
                break;
            case R.id.mBtShare:
                if (getActivity() != null && getActivity() instanceof SpeakSentListActivity) {
                    // Rows with item type -1 are shared by topic id with a null speak id; every
                    // other row is shared by its own record id.
                    if (val.getItemType() == -1) {
                        ((SpeakSentListActivity) getActivity()).submitSpeak(null, String.valueOf(val.getTopicId()));
                    } else {
                        ((SpeakSentListActivity) getActivity()).submitSpeak(String.valueOf(val.getId()), null);
                    }
                }
                break;
            default:
                // Any other child click opens teacher comments for a commented record, passing its
                // id and the record itself. For a type -1 row it opens the host activity's teacher
                // demonstration; any other row does nothing.
                if (val.isIsComment()) {
                    MobclickAgent.onEvent(getContext(), "teacher_xiangqing");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",val.getId());
                    bundle.putSerializable("data", val);
                    openActivity(TeacherCommentsActivity.class, bundle);
                }else if(val.getItemType()==-1) {
                    if (activity != null) {
                        activity.openTeacherDemonstration();
                    }
                }
                break;
        }
    }

    private kotlin.Unit onRefreshData() {
        loadRecords();
        return null;
    }

    /**
     * isShowTeacher is stored in the arguments, but initView reads back only id and type.
     */
    public static MyRecordListFragment newInstance(int type, int id, boolean isShowTeacher) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        args.putBoolean("isShowTeacher", isShowTeacher);
        MyRecordListFragment fragment = new MyRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyRecordListPresenter createPresenter() {
        return new MyRecordListPresenter(this);
    }

    /**
     * Nothing is requested when the presenter is null. Otherwise it sends the topic id, the lastId
     * cursor, the page size of 20, and null for the category.
     */
    public final void loadRecords() {
        if (presenter!=null) {
            presenter.loadMyRecords(id, lastId, loadMoreHelper.getPageSize(), null);
        }
    }

    /**
     * isShowTeacher is not used here. Playback stops before the rows are cleared, and the refresh
     * callback then loads from cursor 0.
     */
    public void updateFilter(int type, int id, boolean isShowTeacher) {
        this.type = type;
        this.id = id;
        // The list reloads from its first page
        lastId = 0;
        PlayAudioListener.getInstance().stopPlayRecord();
        adapter.replaceData(new ArrayList<>());
        loadMoreHelper.onRefresh(() -> this.onReload());
    }

    public final Unit onReload() {
        loadRecords();
        return null;
    }

    /**
     * Used by the helper for a fresh load: all rows are swapped for this page.
     */
    public final kotlin.Unit replaceRecords(List records) {
        adapter.replaceData(records);
        return null;
    }

    /**
     * Used by the helper for a later page: rows are added after the existing ones.
     */
    public final kotlin.Unit appendRecords(List records) {
        adapter.addData(records);
        return null;
    }

    @Override
    public void showMyRecords(SpeakMyRecordData data) {
        // A response that arrives before the views are set up is dropped.
        if (recyclerView == null || adapter == null) {
            return;
        }
        ArrayList<SpeakUserRecordData.DataBean.ListBean.AudiosBean> items = new ArrayList<>();
        int totalCount = 0;
        // The cursor moves only on a non-empty page. For example, a page whose last record has id
        // 120 sets lastId to 120, and the next request starts there; an empty page leaves lastId
        // unchanged.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            items.addAll(data.getData());
            // This is the size of the current page, not a running total. A first page of 20 shows
            // 20 on the tab, and a later page of 5 shows 5.
            totalCount = items.size();
            lastId=items.get(items.size()-1).getId();
        }
        // The host's tab at index 1 shows the count, or the no-records text when the page is
        // empty.
        if (getContext() instanceof SpeakSentListActivity) {
            TextView tab = ((SpeakSentListActivity) getContext()).getTabView(1);
            if (tab != null) {
                if (totalCount > 0) {
                    tab.setText(getString(R.string.experience_speak_tip_11, totalCount));
                } else {
                    tab.setText(getString(R.string.experience_speak_tip_13));
                }
            }
        }
        List safeItems = items;
        // The helper gets the item count together with both a replace and an append callback, and
        // decides which one applies to this response.
        loadMoreHelper.onRequestComplete(items.size(), () -> this.replaceRecords(safeItems), () -> this.appendRecords(safeItems));
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.rv_record);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userrecordlist;
    }

    @Override
    public void initView(View view) {
        LogUtil.d(TAG, "initView");
        if (getActivity() instanceof SpeakSentListActivity) {
            activity = (SpeakSentListActivity) getActivity();
        }
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            // Falls back to type 2 when the argument is absent.
            type = getArguments().getInt("type", 2);
        }
        initRecyclerView();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shared player whenever the fragment is no longer visible, so the audio does
        // not keep running behind other screens.
        PlayAudioListener.getInstance().stopPlayRecord();
    }
}
