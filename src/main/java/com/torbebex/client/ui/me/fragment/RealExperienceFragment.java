/*
 * Shows one kind of saved-item list in a single RecyclerView and routes taps on its rows to detail
 * screens, audio playback, copy or collect actions. initData reads the "strategy" argument, and
 * initAdapter maps it to a CollectAdapter item type, adding a four-way category radio group for
 * strategy 1. setupRefresh then starts an automatic pull-to-refresh. Every fetch goes through
 * loadByStrategy, which asks the presenter for the list matching the adapter's current item type;
 * results come back through onItemsLoaded or showFailure. Refresh, load-more and category switches
 * all share the adapter, loadMoreHelp and lastItemId, and initAdapter and setupRefresh use the
 * views found in bindViews, so those views must be bound before initData runs.
 */
package com.torbebex.client.ui.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorDetailListen;
import com.torbebex.client.entity.collector.CollectorHearData;
import com.torbebex.client.entity.collector.CollectorIELTS;
import com.torbebex.client.entity.collector.CollectorReadData;
import com.torbebex.client.entity.collector.CollectorSentData;
import com.torbebex.client.entity.collector.CollectorSpeakData;
import com.torbebex.client.entity.collector.CollectorTalkData;
import com.torbebex.client.entity.collector.CollectorWordData;
import com.torbebex.client.entity.collector.CollectorWriteData;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.detaillisten.activity.NewDetailListenContentActivity;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.lexicon.activity.WordDetailActivity;
import com.torbebex.client.ui.main.adapter.CollectAdapter;
import com.torbebex.client.ui.me.contract.RealExperienceContract;
import com.torbebex.client.ui.me.presenter.RealExperiencePresenter;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.utils.PlayAudioListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressLint("NonConstantResourceId")
public class RealExperienceFragment extends BaseFragment<RealExperiencePresenter> implements RealExperienceContract.View {

    /**
     * The four category buttons are only used for strategy 1; selectCategory maps each one to item
     * types 0 to 3.
     */
    public RadioButton forecastRb1;
    public RadioButton forecastRb2;
    public RadioButton forecastRb3;
    public RadioButton forecastRb4;
    public RadioGroup radioGroup;
    public PtrClassicFrameLayout ptrFrameLayout;
    public RecyclerView recyclerView;
    public TextView showTranTextView;
    /**
     * The adapter's item type, not strategy, decides which presenter call loadByStrategy makes and
     * how onItemClick and onItemChildClick route a tap.
     */
    public CollectAdapter adapter;
    /**
     * Holds the page index and page size sent with every request. It is created at the end of
     * initAdapter, so callbacks that arrive before that find it null.
     */
    public LoadMoreHelp loadMoreHelp;

    /**
     * Read from the "strategy" argument in initData and kept at 1 when there are no arguments.
     * Besides choosing the item type, value 7 makes loaded talk items start out marked as
     * collected.
     */
    public int strategy = 1;
    /**
     * Tracks which state the show-all-translations label is in; the list starts with translations
     * hidden.
     */
    public boolean showAllTran = false;
    
    // Talk items are paged by the id of the last loaded item
    public int lastItemId = 0;

    /**
     * Stores strategy in the arguments bundle, so it is kept when Android re-creates the fragment
     * and is read back in initData.
     */
    public static RealExperienceFragment newInstance(int strategy) {

        Bundle args = new Bundle();
        args.putInt("strategy", strategy);
        RealExperienceFragment fragment = new RealExperienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakexp1;
    }

    /**
     * Left empty because the first load comes from the delayed auto-refresh scheduled in
     * setupRefresh.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initData(View rootView) {
        if (getArguments() != null) {
            strategy = getArguments().getInt("strategy", 1);
        }
        // Must come before setupRefresh, because the refresh handler and the auto-refresh use the
        // adapter and loadMoreHelp that initAdapter creates.
        initAdapter();
        setupRefresh();
    }

    @Override
    public void bindViews(View rootView) {
        forecastRb1 = rootView.findViewById(R.id.forecast_rb1);
        forecastRb2 = rootView.findViewById(R.id.forecast_rb2);
        forecastRb3 = rootView.findViewById(R.id.forecast_rb3);
        forecastRb4 = rootView.findViewById(R.id.forecast_rb4);
        radioGroup = rootView.findViewById(R.id.radio_gp);
        ptrFrameLayout = rootView.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        showTranTextView = rootView.findViewById(R.id.tv_show_tran_all);
    }

    @Override
    public void onItemProgressUpdated(BaseData data, int action, int position) {
        // Only action 0 removes the row. A position that ArrayListUtil rejects for the current
        // list is ignored, so a stale position changes nothing.
        if (action == 0 && adapter != null) {
            if (ArrayListUtil.isUseful(adapter.getData(), position)) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public RealExperiencePresenter createPresenter() {
        return new RealExperiencePresenter(this);
    }

    @Override
    public void onItemsLoaded(List<MultiItemEntity> items) {
        hideLoading();
        if (loadMoreHelp == null) {
            return;
        }

        // The refresh header is closed only for the first page; load-more pages leave it
        // untouched.
        if (ptrFrameLayout != null && loadMoreHelp.getPageIndex() == 1) {
            ptrFrameLayout.refreshComplete();
        }

        // Hands the item count plus both a replacing action and an appending action to
        // LoadMoreHelp, which picks between them from its own paging state.
        loadMoreHelp.onRequestComplete(
                items.size(),
                () -> replaceList(items),
                () -> appendList(items)
        );
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }

    @Override
    public void showFailure(String message) {
        // Closes both the pull-to-refresh state and the load-more state, so neither stays stuck
        // loading after an error.
        hideLoading();
        showToast(message);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (loadMoreHelp != null) {
            loadMoreHelp.onRequestFaild();
        }
    }

    @Override
    public void onItemUpdated(BaseData result, int index) {
        // The bounds check skips an index that no longer fits the list, for example after a
        // refresh shrank it; the toast is shown either way.
        if (index >= 0 && index < adapter.getData().size()) {
            adapter.remove(index);
        }
        showToast(getString(R.string.shadow_reading_result_toast_2));
    }

    /**
     * For strategy 7, every talk item is marked as collected before it is shown. An item that
     * arrives with isCollect 0 is therefore shown as 1, and the first collect tap in
     * onItemChildClick sends 0.
     */
    public final Unit replaceList(List<MultiItemEntity> items) {
        if (strategy == 7) {
            for (MultiItemEntity item : items) {
                if (item instanceof CollectorTalkData.DataBean) {
                    ((CollectorTalkData.DataBean) item).setIsCollect(1);
                }
            }
        }
        adapter.replaceData(items);
        return null;
    }

    /**
     * Applies the same collected marking as replaceList, but adds the items after the rows already
     * shown, for later pages.
     */
    public final Unit appendList(List<MultiItemEntity> items) {
        if (strategy == 7) {
            for (MultiItemEntity item : items) {
                if (item instanceof CollectorTalkData.DataBean) {
                    ((CollectorTalkData.DataBean) item).setIsCollect(1);
                }
            }
        }
        adapter.addData(items);
        return null;
    }

    /**
     * Triggers the pull-to-refresh programmatically, which leads into onRefreshBegin of the
     * handler set in setupRefresh.
     */
    public final void startAutoRefresh() {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.autoRefresh();
        }
    }

    public final void onCategoryCheckedChange(RadioGroup group, int checkedId) {
        selectCategory(checkedId);
    }

    /**
     * Casts every row to a word item, so it only works on lists of item type 7; it is wired up
     * only when strategy is 5. One shared flag drives all rows, which overrides rows that were
     * toggled one by one.
     */
    public final void toggleTranslation(View v) {
        if (showAllTran) {
            showAllTran = false;
            showTranTextView.setText("显示释义");
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectorWordData.DataBean item = (CollectorWordData.DataBean) adapter.getData().get(i);
                item.setShowTran(false);
            }
        } else {
            showAllTran = true;
            showTranTextView.setText("隐藏释义");
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectorWordData.DataBean item = (CollectorWordData.DataBean) adapter.getData().get(i);
                item.setShowTran(true);
            }
        }
        // Rebinds every row, because the translation visibility of every row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the type and item from the field rather than from the parameter. Only word rows (type
     * 7) and talk rows (type 8) have child actions; taps in other rows do nothing here.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        int itemType = RealExperienceFragment.this.adapter.getDefItemViewType(pos);
        if (itemType == 7) {
            CollectorWordData.DataBean item = (CollectorWordData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_collect:
                    collectWord(item, pos);
                    break;
                case R.id.iv_play_ca:
                    // A missing audio URL gives a toast instead of starting playback; the tapped
                    // ImageView is handed over so PlayAudioListener can animate it.
                    if (!TextUtils.isEmpty(item.getAudioAm())) {
                        AudioData audioData = new AudioData(item.getAudioAm());
                        PlayAudioListener.getInstance().updateData(audioData, (ImageView) view, R.drawable.anim_word_play, R.drawable.voice1);
                    } else {
                        showToast(getString(R.string.word_audio_empty));
                    }
                    break;
                case R.id.iv_play_en:
                    if (!TextUtils.isEmpty(item.getAudio())) {
                        AudioData audioData = new AudioData(item.getAudio());
                        PlayAudioListener.getInstance().updateData(audioData, (ImageView) view, R.drawable.anim_word_play, R.drawable.voice1);
                    } else {
                        showToast(getString(R.string.word_audio_empty));
                    }
                    break;
                case R.id.tv_show_tran:
                    // Flips only this row and redraws only that position, leaving showAllTran and
                    // the label unchanged.
                    item.setShowTran(!item.isShowTran());
                    RealExperienceFragment.this.adapter.notifyItemChanged(pos);
                    break;
            }
        } else if (RealExperienceFragment.this.adapter.getDefItemViewType(pos) == 8) {
            CollectorTalkData.DataBean item = (CollectorTalkData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.mPlay:
                    AnimUtils.getInstance().startPlayAnim((ImageView) view, R.drawable.anim_play_ai_talk, item.getAudioUrl(), R.drawable.talk_c);
                    break;
                case R.id.mCopy:
                    CopyStringUtils.CopyString(getContext(), item.getContent(), "复制成功");
                    break;
                case R.id.mCollect:
                    if (presenter != null) {
                        // Requests the opposite of the current state: isCollect 1 sends 0, and any
                        // other value sends 1.
                        presenter.requestAiTalk(pos, item.getContent(), item.getIsCollect() == 1 ? 0 : 1);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the detail screen that fits the row's item type; a row whose item is null does
     * nothing.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        switch (RealExperienceFragment.this.adapter.getDefItemViewType(pos)) {
            case 0:
                CollectorSpeakData.DataBean speakData = (CollectorSpeakData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (speakData == null) {
                    return;
                }
                // Only the id and the exam flag come from the item; all other arguments are fixed
                // values.
                SpeakSentListActivity.startChecked(getContext(),
                        speakData.getId(),
                        0,
                        speakData.getIsExamed(),
                        0,
                        0,
                        -1,
                        "");
                break;
            case 1:
                CollectorWriteData.DataBean writeData = (CollectorWriteData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (writeData == null) {
                    return;
                }
                WriteExpDetailActivity.startWithSource(getActivity(), writeData.getId(), 1);
                break;
            case 2:
                CollectorHearData.DataBean hearData = (CollectorHearData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (hearData == null) {
                    return;
                }
                // Heard items and read items both open SectionActivity and differ only in topic
                // type, 1 for heard and 3 for read.
                SectionPageBody hearBody = new SectionPageBody();
                hearBody.setCurrentId(hearData.getId());
                hearBody.setTopicType(1);
                SectionActivity.startSectionActivity(getContext(), hearBody);
                break;
            case 3:
                CollectorReadData.DataBean readData = (CollectorReadData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (readData == null) {
                    return;
                }
                SectionPageBody readBody = new SectionPageBody();
                readBody.setCurrentId(readData.getId());
                readBody.setTopicType(3);
                SectionActivity.startSectionActivity(getContext(), readBody);
                break;
            case 4:
                CollectorDetailListen.DataBean listenData = (CollectorDetailListen.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (listenData == null) {
                    return;
                }
                NewDetailListenContentActivity.launchDetail(getContext(), listenData.getId(), -1, -1, listenData.getType());
                break;
            case 5:
                CollectorIELTS.DataBean ieltsData = (CollectorIELTS.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (ieltsData == null) {
                    return;
                }
                // IELTS items of type 2 open the writing detail screen. Any other type opens
                // SectionActivity, with the item's type passed as the topic type.
                if (ieltsData.getType() == 2) {
                    IeltsWritingDetailActivity.launchWithSource(context, ieltsData.getId(), 1);
                } else {
                    SectionPageBody ieltsBody = new SectionPageBody();
                    ieltsBody.setCurrentId(ieltsData.getId());
                    ieltsBody.setTopicType(ieltsData.getType());
                    SectionActivity.startSectionActivity(getContext(), ieltsBody);
                }
                break;
            case 6:
                CollectorSentData.DataBean sentData = (CollectorSentData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (sentData == null) {
                    return;
                }
                // Valid sentence items open the listening detail using fid as the main id and
                // their own id as the third argument. Invalid items show a toast instead.
                if (sentData.isIsValid()) {
                    NewDetailListenContentActivity.launchDetail(getContext(),
                            sentData.getFid(), -1,
                            sentData.getId(), sentData.getType());
                } else {
                    showToast("这篇文章已下架");
                }
                break;
            case 7:
                CollectorWordData.DataBean wordData = (CollectorWordData.DataBean) RealExperienceFragment.this.adapter.getItem(pos);
                if (wordData == null) {
                    return;
                }
                WordDetailActivity.start(getContext(), wordData.getWord());
                break;
        }
    }

    /**
     * Load-more action given to LoadMoreHelp; it fetches with whatever page index LoadMoreHelp
     * holds at that moment.
     */
    public final Unit loadMore() {
        loadByStrategy();
        return null;
    }

    /**
     * Used by selectCategory. Clearing first keeps rows of the previous category from mixing with
     * the new one. It does not reset lastItemId, which only type 8 uses, and type 8 never shows
     * the radio group.
     */
    public final Unit resetAndLoad() {
        RealExperienceFragment.this.adapter.replaceData(new ArrayList<>());
        loadByStrategy();
        return null;
    }

    private void loadByStrategy() {
        // Switches on the adapter's current item type, so after a category change in strategy 1
        // the newly chosen type is fetched.
        switch (RealExperienceFragment.this.adapter.getItemType()) {
            case 0:
                presenter.loadSpeakData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 1:
                presenter.loadWriteData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 2:
                presenter.loadHearData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 3:
                presenter.loadReadData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 4:
                presenter.loadDetailListen(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 5:
                presenter.loadIeltsData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 6:
                presenter.loadSentData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 7:
                // Word items request the page LoadMoreHelp is on, like the other types.
                presenter.loadWordData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
                break;
            case 8:
                // Talk pages use the id of the last row as a cursor. If the last row has id 42,
                // lastItemId becomes 42 and is sent with the page. On an empty list the previous
                // value is kept, which is 0 right after a refresh.
                if (ArrayListUtil.isNotEmpty(adapter.getData())){
                    int lastIndex = adapter.getItemCount() - 1;
                    CollectorTalkData.DataBean dataBean = (CollectorTalkData.DataBean) adapter.getItem(lastIndex);
                    if (dataBean!=null){
                        lastItemId=dataBean.getId();
                    }
                }
                presenter.loadTalkData(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize(),lastItemId);
                break;
        }
    }

    private void setupRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull-down only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs through LoadMoreHelp.onRefresh. The callback zeroes the talk cursor and
                // clears the rows, so the fetch starts from an empty list.
                loadMoreHelp.onRefresh(() -> {
                            lastItemId = 0;
                            adapter.replaceData(new ArrayList<>());
                            loadByStrategy();
                            return null;
                        }
                );
            }
        });

        // Starts the first load 100 ms later, through the same path as a manual pull.
        ptrFrameLayout.postDelayed(this::startAutoRefresh, 100);
    }

    private void initAdapter() {
        // Type 0 stays in place for strategy 1 and for any value without its own case, such as 6;
        // those other values get no radio group.
        int itemType = 0;
        switch (strategy) {
            case 1:
                radioGroup.setVisibility(View.VISIBLE);
                // The button is checked before the listener is set, so this initial check does not
                // call selectCategory, and the first load comes only from the auto-refresh.
                forecastRb1.setChecked(true);
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    onCategoryCheckedChange(group, checkedId);
                });
                break;
            case 2:
                itemType = 4;
                break;
            case 3:
                itemType = 5;
                break;
            case 4:
                itemType = 6;
                break;
            case 5:
                showTranTextView.setVisibility(View.VISIBLE);
                showTranTextView.setOnClickListener(v -> {
                    toggleTranslation(v);
                });
                itemType = 7;
                break;
            case 7:
                itemType = 8;
                break;
        }

        // The adapter starts empty; rows arrive only through replaceList and appendList.
        adapter = new CollectAdapter(new ArrayList<>(), itemType);

        adapter.setEmptyView(getEmptyView());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            onItemChildClick(adapter, view, pos);
        });

        adapter.setOnItemClickListener((adapter, view, pos) -> {
            onItemClick(adapter, view, pos);
        });

        // Created last, after the adapter is attached to the RecyclerView, with loadMore as its
        // load-more action.
        loadMoreHelp = new LoadMoreHelp();
        loadMoreHelp.init(recyclerView, adapter, () -> {
            loadMore();
            return null;
        });
    }

    /**
     * type is a radio button id, not an item type. An id outside the four buttons keeps the
     * current item type but still triggers a reload.
     */
    public final void selectCategory(int type) {
        LogUtil.d(tag, "changeRbBold:" + type);
        switch (type) {
            case R.id.forecast_rb1:
                adapter.setItemType(0);
                break;
            case R.id.forecast_rb2:
                adapter.setItemType(1);
                break;
            case R.id.forecast_rb3:
                adapter.setItemType(2);
                break;
            case R.id.forecast_rb4:
                adapter.setItemType(3);
                break;
        }
        // Shows the loading state before the reload; it is hidden again in onItemsLoaded or
        // showFailure.
        showLoading();
        loadMoreHelp.onRefresh(() -> resetAndLoad());
    }

    /**
     * Sends a body that holds a single word, with the first CollectWordBody argument fixed at 0.
     * Nothing is sent when there is no presenter.
     */
    public final void collectWord(CollectorWordData.DataBean wordItem, int position) {
        if (presenter != null) {
            List<String> list = new ArrayList<>();
            list.add(wordItem.getWord());
            CollectWordBody wordBody = new CollectWordBody(0, list);
            presenter.collectWord(wordBody, position);
        }
    }

    @Override
    public void onPause() {
        // Stops any word audio started through PlayAudioListener when the fragment leaves the
        // foreground.
        super.onPause();
        PlayAudioListener.getInstance().stopPlayRecord();
    }
}
