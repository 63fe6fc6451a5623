/*
 * Shows a paged list of learners' audio recordings for one target, fetched from one of two
 * endpoints chosen by the type argument: type 3 uses the user-record endpoint with an expId, and
 * any other type uses the topic audio endpoint with the id in the path. newInstance stores type
 * and id as arguments, initViews reads them, builds the adapter and requests page 1, and
 * onLoadMore requests later pages through the same loadRecords method. The shared page counter
 * only advances when a reply holds a full page of 20. Row taps send a like request, start playback
 * through a ClickPlayAudioListener whose row views are kept in fields, or open the comment screen.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.activity.newspeak.adapter.RecordListAdapter;
import com.torbebex.client.ui.activity.newspeak.adapter.RightAudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class UserRecordListFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener {
    /**
     * type falls back to 2 and id to 0 until initViews reads the arguments. page is 1-based and is
     * sent as pageNum or page depending on the endpoint.
     */
    private int type = 2, id = 0;
    private int page = 1;
    @BindView(R.id.tv_record_num)
    TextView tvRecordNum;
    @BindView(R.id.rv_record)
    OptimumRecyclerView rvRecord;
    @BindView(R.id.rl_record_num)
    LinearLayout rlRecordNum;

    private RecordListAdapter adapter;
    private String logTag = "UserRecordListFragment";
    private SpeakUserRecordData recordData;
    /**
     * Filled only by page-1 replies, which may merge two groups. Later pages go straight into the
     * adapter through addAll.
     */
    private List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> audioList = new ArrayList<>();
    /**
     * Public so the host can read it. It is set just before the host's handler is messaged, after
     * the first layout of a non-empty page 1 from the topic endpoint.
     */
    public View firstVisibleView;
    /**
     * Its handler receives the fixed message code 281428 after page 1 of the topic list is shown
     * or found empty, and after any failed list request.
     */
    private MvpBaseActivity hostActivity;
    private ClickPlayAudioListener playAudioListener;
    /**
     * The next three fields hold the views of the row now playing, so they can be reset when a
     * different row starts.
     */
    private ImageView playIcon;
    private SeekBar progressBar;
    private TextView remainTimeView;
    /**
     * A value of -1 means nothing has been played yet. Once set it is only moved to another row
     * and is never set back to -1 here.
     */
    private int playingPosition = -1;
    /**
     * Gates the setup in initViews. loadRecords leaves it equal to page != 1, so it is false after
     * a page-1 request and true once a later page is requested.
     */
    private boolean initialLoad = true;
    @BindView(R.id.tv_num_line)
    TextView tvNumLine;

    public UserRecordListFragment() {
    }

    /**
     * Creates the fragment with its arguments already set. initViews reads them with getArguments,
     * so other ways of creating it leave the arguments null.
     */
    public static UserRecordListFragment newInstance(int type, int targetId) {
        final Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", targetId);
        UserRecordListFragment fragment = new UserRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userrecordlist;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; every request in this fragment goes straight through OkGo.
        return null;
    }

    @Override
    public void initViews(View view) {
        // The host must be an MvpBaseActivity, or this cast throws. Its handler is used from the
        // request callbacks.
        hostActivity = (MvpBaseActivity) getActivity();
        id = getArguments().getInt("id");
        type = getArguments().getInt("type", 2);
        if (initialLoad) {
            adapter = new RecordListAdapter(this, this);
            rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
            rvRecord.setAdapter(adapter);
            // With auto load off, the container only calls onLoadMore through this handler. The
            // next page is then requested one item before the end.
            rvRecord.getLoadMoreContainer().setAutoLoadMore(false);
            rvRecord.setNumberBeforeMoreIsCalled(1);
            rvRecord.setLoadMoreHandler(this);
            loadRecords();
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadRecords();
    }

    @Override
    public void onItemClick(View root, int position) {
        // Dispatches on the id of the tapped child view. Any id other than like or play opens the
        // detail screen.
        switch (root.getId()) {
            case R.id.iv_like:
                likeRecord(adapter.getItem(position).getId(), position);
                break;
            case R.id.iv_play:
                // First play in this fragment: builds a listener for the tapped row and remembers
                // that row's views and position.
                if (playingPosition == -1) {
                    // The play icon, seek bar and remaining-time text are looked up in the tapped
                    // view's parent LinearLayout, so the row layout must keep them together there.
                    ImageView playAudioView = ((LinearLayout) root.getParent()).findViewById(R.id.iv_play);
                    SeekBar audioSeekBar = ((LinearLayout) root.getParent()).findViewById(R.id.sb_progress);
                    TextView remianTimeView = ((LinearLayout) root.getParent()).findViewById(R.id.tv_remian_time);
                    AudioData audioData = new AudioData();
                    audioData.setDownLoadUrl(adapter.getItem(position).getAudioUrl());
                    audioData.setAudioDuration(adapter.getItem(position).getAudioDuration());
                    audioData.setVoiceId(adapter.getItem(position).getId());
                    // Each new listener gets its own AudioData holding the item's URL, duration
                    // and id.
                    playAudioListener = new ClickPlayAudioListener(getContext(), audioData, playAudioView,
                            audioSeekBar, remianTimeView, UserRecordListFragment.this, false);
                    playAudioListener.playAudio();
                    playIcon = playAudioView;
                    progressBar = audioSeekBar;
                    remainTimeView = remianTimeView;
                    playingPosition = position;
                } else {
                    // A different row was tapped. The previous row's bar, time text and icon are
                    // put back to their idle state before the new row starts.
                    if (playingPosition != position) {
                        if (playIcon != null) {
                            progressBar.setProgress(0);
                            // The duration is treated as milliseconds and printed as mm:ss in UTC,
                            // so no local offset shifts the minutes. For example, 75000 gives
                            // 01:15. Because mm is the minute of the hour, lengths of an hour or
                            // more wrap.
                            Date date = new Date(adapter.getItem(playingPosition).getAudioDuration());
                            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String dateText = format.format(date);
                            remainTimeView.setText(dateText);
                            playIcon.setImageResource(R.drawable.tingli_play_190524);
                        }
                        ImageView playAudioView = ((LinearLayout) root.getParent()).findViewById(R.id.iv_play);
                        SeekBar audioSeekBar = ((LinearLayout) root.getParent()).findViewById(R.id.sb_progress);
                        TextView remianTimeView = ((LinearLayout) root.getParent()).findViewById(R.id.tv_remian_time);
                        AudioData audioData = new AudioData();
                        audioData.setDownLoadUrl(adapter.getItem(position).getAudioUrl());
                        audioData.setAudioDuration(adapter.getItem(position).getAudioDuration());
                        audioData.setVoiceId(adapter.getItem(position).getId());
                        playAudioListener = new ClickPlayAudioListener(getContext(), audioData, playAudioView,
                                audioSeekBar, remianTimeView, UserRecordListFragment.this, false);
                        playAudioListener.playAudio();
                        playIcon = playAudioView;
                        progressBar = audioSeekBar;
                        remainTimeView = remianTimeView;
                        playingPosition = position;
                    } else {
                        // The same row was tapped again, so the tap goes to its existing listener
                        // instead of building a new one.
                        playAudioListener.playAudio();
                    }
                }

                break;
            default:
                // Only items flagged as commented open SpeakRecordCommentActivity, which receives
                // the item id and the serialized item. Other items ignore the tap.
                if (adapter.getItem(position).isIsComment()) {
                    MobclickAgent.onEvent(getContext(), "teacher_xiangqing");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", adapter.getItem(position).getId());
                    bundle.putSerializable("data", adapter.getItem(position));
                    navigateWithExtras(SpeakRecordCommentActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Builds the query for the current page and fills the list from the reply.
     */
    private void loadRecords() {
        HttpParams params = new HttpParams();
        // The two blocks below always leave initialLoad equal to page != 1. For example, with the
        // flag false and page 2, the first block sets it true and the second keeps it true.
        if (!initialLoad && page != 1) {
            initialLoad = true;
        }
        if (initialLoad){
            if (page == 1) {
                initialLoad = false;
            }else {
                initialLoad = true;
            }
        }
        // Type 3 pages by pageNum and pageSize and reads groups from View2. Other types use the
        // topic endpoint further down.
        if (type == 3) {
            params.put("pageSize", 20);
            params.put("pageNum", page);
            params.put("expId", id);

            // Tagging with uuid puts all of the fragment's requests under one OkGo tag, so they
            // can be cancelled together.
            GetRequest<String> request = OkGo.get(HttpUrl.userRecordUrl);
            request.tag(uuid).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // rvRecord is nulled by unbind, so a reply that arrives after the views are
                    // gone is dropped here.
                    if (rvRecord == null) return;
                    LogUtil.printJson(logTag, response.body(), "");
                    recordData = GsonUtil.fromJson(response.body(), SpeakUserRecordData.class);
                    // On page 1 the header, the group list and the paging state are all set up.
                    // Later pages only append.
                    if (page == 1) {
                        if (recordData != null && recordData.getData() != null) {
                            if (recordData.getData().getView2() != null) {
                                if (tvRecordNum != null) {
                                    // A total of zero hides both the header text and its divider
                                    // line.
                                    if (recordData.getData().getTotal() != 0) {
                                        tvRecordNum.setText("学员录音(" + recordData.getData().getTotal() + ")");
                                        tvRecordNum.setVisibility(View.VISIBLE);
                                        tvNumLine.setVisibility(View.VISIBLE);
                                    } else {
                                        tvRecordNum.setVisibility(View.GONE);
                                        tvNumLine.setVisibility(View.GONE);
                                    }
                                }
                                if (recordData.getData().getView2().size()>0){
                                    for (int i=0;i<recordData.getData().getView2().size();i++){
                                        // Groups whose frameRecordings are null are skipped, so
                                        // only non-null groups add to the combined list.
                                        if (recordData.getData().getView2().get(i).getFrameRecordings() != null) audioList.addAll(recordData.getData().getView2().get(i).getFrameRecordings());
                                    }
                                    // The first entry also seeds the adapter separately from the
                                    // combined list.
                                    adapter.setRecordFromBean(recordData.getData().getView2().get(0));
                                }
                                if (audioList.size() > 0) {
                                    if (rlRecordNum !=null){rlRecordNum.setVisibility(View.VISIBLE);}
                                    adapter.update(audioList);
                                    // The full-page test on page 1 looks at the second group, and
                                    // fails when View2 holds fewer than two entries.
                                    if (recordData.getData().getView2().size() > 1 && recordData.getData().getView2().get(1).getFrameRecordings() != null && recordData.getData().getView2().get(1).getFrameRecordings().size() == 20) {//可加载更多
                                        // page only moves on when a full page of 20, matching
                                        // pageSize, came back. A shorter page marks the end of the
                                        // list.
                                        page++;
                                        // Following the inline notes, the first argument marks an
                                        // empty result and the second says whether more may
                                        // follow.
                                        rvRecord.loadMoreFinish(false, true);
                                    } else {//不可加载更多
                                        if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                                    }
                                } else {//暂无录音
                                    if (rvRecord != null) rvRecord.loadMoreFinish(true, false);
                                    if (rlRecordNum !=null){rlRecordNum.setVisibility(View.GONE);}
                                }
                            } else {//暂无录音
                                if (rvRecord != null) rvRecord.loadMoreFinish(true, false);
                                if (rlRecordNum !=null){rlRecordNum.setVisibility(View.GONE);}
                            }
                        } else {//暂无录音
                            if (rvRecord != null) rvRecord.loadMoreFinish(true, false);
                            if (rlRecordNum !=null){rlRecordNum.setVisibility(View.GONE);}
                        }
                    } else {
                        // Later pages only read the first group of View2 and append its
                        // recordings.
                        if (recordData.getData() != null && recordData.getData().getView2() != null && recordData.getData().getView2().size() > 0) {
                            adapter.addAll(recordData.getData().getView2().get(0).getFrameRecordings());
                            if (recordData.getData().getView2().get(0).getFrameRecordings() != null && recordData.getData().getView2().get(0).getFrameRecordings().size() == 20) {//可加载更多
                                page++;
                                rvRecord.loadMoreFinish(false, true);
                            } else {//不可加载更多
                                if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                            }
                        } else {
                            if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed request still notifies the host, using the same message code as a
                    // loaded list.
                    Message.obtain(hostActivity.handler, 281428).sendToTarget();
                }
            });
        } else {
            // The topic endpoint pages with perPage and page, and takes the id as a suffix of its
            // URL.
            params.put("perPage", 20);
            params.put("page", page);
            params.put("type", type);

            GetRequest<String> request = OkGo.get(HttpUrl.audiosByTopicPrefixUrl + id);
            request.tag(uuid).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // As in the other branch, a reply that arrives after unbind is dropped.
                    if (rvRecord == null) return;
                    LogUtil.printJson(logTag, response.body(), "");
                    recordData = GsonUtil.fromJson(response.body(), SpeakUserRecordData.class);
                    if (page == 1) {
                        if (recordData != null && recordData.getData() != null && recordData.getData().getList() != null) {
                            if (tvRecordNum != null) {
                                // count plays the role that total plays in the type 3 reply: zero
                                // hides the header and divider.
                                if (recordData.getData().getCount() != 0) {
                                    tvRecordNum.setText("学员录音(" + recordData.getData().getCount() + ")");
                                    tvRecordNum.setVisibility(View.VISIBLE);
                                    tvNumLine.setVisibility(View.VISIBLE);
                                } else {
                                    tvRecordNum.setVisibility(View.GONE);
                                    tvNumLine.setVisibility(View.GONE);
                                }
                            }
                            // Page 1 reads up to two list entries. The first, when present, is also passed
                            // to the adapter as the selected group.
                            if (recordData.getData().getList().size() > 0) {
                                audioList.addAll(recordData.getData().getList().get(0).getAudios());
                                adapter.setSelectedList(recordData.getData().getList().get(0));
                            }
                            // The second group is appended after the first, so its audios follow
                            // the first group's in the list.
                            if (recordData.getData().getList().size() > 1) audioList.addAll(recordData.getData().getList().get(1).getAudios());
                            if (audioList.size() > 0) {
                                if (rlRecordNum !=null){rlRecordNum.setVisibility(View.VISIBLE);}

                                adapter.update(audioList);
                                // The full-page test uses the second group's audios, matched
                                // against the perPage of 20.
                                if (recordData.getData().getList().size() > 1 && recordData.getData().getList().get(1).getAudios() != null && recordData.getData().getList().get(1).getAudios().size() == 20) {//可加载更多
                                    page++;
                                    rvRecord.loadMoreFinish(false, true);
                                } else {//不可加载更多
                                    if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                                }
                                // Waits for the rows to be laid out before taking the first
                                // visible child and messaging the host, because views do not exist
                                // until layout.
                                rvRecord.getViewTreeObserver().addOnGlobalLayoutListener(
                                        new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                if (rvRecord != null) {
                                                    if (rvRecord.getLayoutManager() != null) {
                                                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvRecord.getLayoutManager();
                                                        if (layoutManager != null) {
                                                            firstVisibleView = layoutManager.getChildAt(layoutManager.findFirstVisibleItemPosition());
                                                            Message.obtain(hostActivity.handler, 281428).sendToTarget();
                                                        }
                                                        // Removed after the first pass that finds a layout
                                                        // manager, so the capture and the message happen
                                                        // once per page-1 load.
                                                        rvRecord.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                    }

                                                }
                                            }
                                        });
                            } else {//暂无录音
                                if (rvRecord != null) rvRecord.loadMoreFinish(true, false);
                                rlRecordNum.setVisibility(View.GONE);
                                // An empty page 1 also messages the host. On the topic endpoint,
                                // every page-1 outcome therefore reaches the handler.
                                Message.obtain(hostActivity.handler, 281428).sendToTarget();
                            }
                        } else {//暂无录音
                            if (rvRecord != null) {
                                rvRecord.loadMoreFinish(true, false);
                                rlRecordNum.setVisibility(View.GONE);
                            }
                            Message.obtain(hostActivity.handler, 281428).sendToTarget();
                        }
                    } else {
                        // Later pages read only the first list entry and test it for a full page
                        // of 20.
                        if (recordData.getData() != null && recordData.getData().getList() != null && recordData.getData().getList().size() > 0) {
                            adapter.addAll(recordData.getData().getList().get(0).getAudios());
                            if (recordData.getData().getList().get(0).getAudios() != null && recordData.getData().getList().get(0).getAudios().size() == 20) {//可加载更多
                                page++;
                                rvRecord.loadMoreFinish(false, true);
                            } else {//不可加载更多
                                if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                            }
                        } else {
                            if (rvRecord != null) rvRecord.loadMoreFinish(false, false);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Message.obtain(hostActivity.handler, 281428).sendToTarget();
                }
            });
        }
    }

    /**
     * The item at the position is captured when the request is made, and the reply updates that
     * item wherever it sits when it arrives.
     */
    private void likeRecord(int id, int position) {
        // Sends a GET to the like URL for the given id. The reply carries the resulting like state
        // and count.
        Log.i(logTag, "postRecordLike: " + id);
        final SpeakUserRecordData.DataBean.ListBean.AudiosBean item = adapter.getItem(position);
        GetRequest<String> request = OkGo.get(HttpUrl.userAudioLikePrefixUrl + id);
        request.tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "onSuccess: " + response.body());
                RecordLikeData data = GsonUtil.fromJson(response.body(), RecordLikeData.class);
                if (data != null && data.getData() != null) {
                    // A toast is shown only when the reply reports the item as liked. An unlike
                    // updates the item silently.
                    if (data.getData().isIsLike()) {
                        item.setIsLike(true);
                        showToast("点赞成功");
                    } else {
                        item.setIsLike(false);
                    }
                    item.setLikeNum(data.getData().getLikeNum());
                    // Redraws the whole list so the captured item's new state is shown, whatever
                    // position it now holds.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 停止播放
     */
    public void stopPlayingAudio() {
        // Only reaches the listener of the first entry in the adapter's audio adapters, cast to
        // RightAudioAdapter. The nested checks skip an empty list, a null entry and a missing
        // listener.
        if (adapter.getAudioAdapters() != null && adapter.getAudioAdapters().size() > 0) {
            if (adapter.getAudioAdapters().get(0) != null) {
                if (((RightAudioAdapter) adapter.getAudioAdapters().get(0)).getPlayAudioListener() != null) {
                    ((RightAudioAdapter) adapter.getAudioAdapters().get(0)).getPlayAudioListener().stopPlayback();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback from the adapter's first audio adapter stops whenever the fragment leaves the
        // foreground.
        stopPlayingAudio();
    }

    @Override
    protected void releaseResources() {
        // A row's play button plays through the fragment's own listener, which
        // stopPlayingAudio does not reach; it stops when the fragment is destroyed.
        if (playAudioListener != null) {
            playAudioListener.stopPlayback();
        }
    }
}
