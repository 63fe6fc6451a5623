/*
 * Lists a user's recordings for one scene in a paged RecyclerView, and deletes a row when it is
 * clicked. initViews reads the scene id and the isFrist flag from the arguments, sets up the list
 * and calls loadUserAudios, which fetches up to 20 rows after the lastId cursor; onLoadMore
 * repeats that call. When isFrist is set, each loaded page posts message 1637, whose handler
 * downloads every audio of that page, and downloadAudio writes the file path and duration back
 * into the matching adapter row. Message 1638 inserts a row at the top, and the shared audioData
 * field gates both messages.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyUserAudioData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.hearhot.adapter.SceneVpListAdapter;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScenePracticeBottomFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener {
    private static String logTag = "ScenePracticeBottomFragment";

    @BindView(R.id.scene_vp_rv)
    OptimumRecyclerView sceneVpRv;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.scene_bottom_tv)
    TextView sceneBottomTv;

    private SceneVpListAdapter adapter;
    /**
     * Holds the most recently fetched page; message 1637 reads its rows and size, and both
     * messages do nothing while it is null.
     */
    private FrequencyUserAudioData audioData;
    private List<String> audioUrls = new ArrayList<>();
    /**
     * Paging cursor sent as the id parameter: 0 requests the first page, otherwise it is the id of
     * the last row of the previous page.
     */
    private int lastId = 0;
    private int sceneId = 0;
    /**
     * Copied from the isFrist argument; only when it is true does each loaded page trigger the
     * audio downloads.
     */
    private boolean isFrist = false;

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.scene_vp_item;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Runs only when the first row of the page has no AudioData yet, so a page whose audio
            // is already attached is not downloaded again.
            case 1637:
                if (audioData != null) {
                    if (audioData.getData() != null && audioData.getData().size() > 0 && audioData.getData().get(0).getAudioData() == null) {
                        // With 40 rows in the adapter after a 20-row page was appended, j = 0 maps
                        // to position 20 and j = 19 to position 39, which matches only while that
                        // page is still the last block of the adapter.
                        for (int j = 0; j < audioData.getData().size(); j++) {
                            // The local file name is the part of the URL after its last slash, so
                            // a URL ending in /rec.mp3 is saved as rec.mp3.
                            String fileName = audioData.getData().get(j).getAudioUrl().substring(audioData.getData().get(j).getAudioUrl().lastIndexOf("/") + 1, audioData.getData().get(j).getAudioUrl().length());
                            // The page's offset in the adapter plus j is passed as the adapter
                            // position that the finished download is written back to.
                            downloadAudio(audioData.getData().get(j).getAudioUrl(), adapter.getData().size() - audioData.getData().size() + j, fileName);
                        }

                    }
                }

                break;

            case 1638:
                if (audioData != null) {
                    if (audioData.getData() != null) {
                        // msg.obj must be a FrequencyUserAudioData.DataBean, or this cast throws
                        // ClassCastException.
                        FrequencyUserAudioData.DataBean dataBean = (FrequencyUserAudioData.DataBean) msg.obj;
                        if (sceneVpRv != null) {
                            sceneVpRv.setVisibility(View.VISIBLE);

                        }
                        // Position 0 puts the new row at the top of the list, ahead of all rows
                        // fetched from the server.
                        adapter.insert(dataBean, 0);
                    }
                }

                break;
        }
    }

    @Override
    public void initViews(View rootView) {
        // The id argument is stored as a string and parsed here, so an absent or non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        sceneId = Integer.parseInt(getArguments().getString("id"));
        isFrist = getArguments().getBoolean("isFrist");

        adapter = new SceneVpListAdapter(this, this);
        sceneVpRv.setAdapter(adapter);//加载适配器
        sceneVpRv.setLayoutManager(new LinearLayoutManager(context));//给RecycleView配置线性布局
        // Load-more does not fire on its own; onLoadMore below decides whether another page is
        // fetched.
        sceneVpRv.getLoadMoreContainer().setAutoLoadMore(false);
        sceneVpRv.setNumberBeforeMoreIsCalled(1);
        sceneVpRv.setLoadMoreHandler(this);
        //加载数据
        loadUserAudios();
    }

    private void loadUserAudios() {//分页获取用户录音

        // Each request is tagged with the fragment's uuid and asks for up to 20 rows of scene
        // sceneId that come after lastId.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.userAudioUrl)
                .tag(uuid)
                .params("qid", sceneId)
                .params("id", lastId)
                .params("size", 20);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                audioData = GsonUtil.fromJson(response.body(), FrequencyUserAudioData.class);
                if (audioData != null && audioData.getData() != null && audioData.getData().size() > 0) {
                    // lastId is still 0 only on the first load, so that page replaces the adapter
                    // contents, while later pages are appended.
                    if (lastId != 0) {
                        adapter.addAll(audioData.getData());
                    } else {
                        adapter.update(audioData.getData());
                    }
                    // The cursor advances to the id of the page's last row; for example, a page
                    // ending with id 57 makes the next request send id=57.
                    lastId = audioData.getData().get(audioData.getData().size() - 1).getId();
                    // A last id of 0 is treated as the end of the data and is passed to
                    // loadMoreFinish with false as its second argument.
                    if (lastId != 0) {
                        if (sceneVpRv != null)
                            sceneVpRv.loadMoreFinish(false, true);
                    } else {
                        if (sceneVpRv != null)
                            sceneVpRv.loadMoreFinish(false, false);
                    }
                    // The downloads are started through the handler, in onHandleMessage, and not
                    // from this callback.
                    if (isFrist) {
                        handler.sendEmptyMessage(1637);
                    }
                } else {
                    // An empty or unparsable reply finishes load-more if rows are already shown,
                    // and sets the empty state if none are.
                    if (sceneVpRv != null) {
                        if (adapter.getData().size() > 0)
                            sceneVpRv.loadMoreFinish(false, false);
                        else
                            sceneVpRv.setEmptyType(2147483632);
                    }
                }


            }

        });
    }


    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Another page is fetched only when the row count is a positive multiple of 10: 20 or 40
        // rows fetch again, while 0 or 23 rows finish without a request.
        if (adapter.getData().size() > 0 && adapter.getData().size() % 10 == 0) {
            loadUserAudios();
        } else {
            if (sceneVpRv != null)
                sceneVpRv.loadMoreFinish(false, false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The id is captured now, and the row with that id is looked up again when the delete
        // reply arrives.
        deleteItem(adapter.getData().get(position).getId());
    }


    /**
     * Downloads one file into the frequency storage directory under fileName and, on success,
     * opens it with a MediaPlayer only to read its length. The resulting AudioData (path and whole
     * seconds) is stored on the adapter row at position and that row is redrawn. An empty URL does
     * nothing, and a failed download is only logged.
     */
    private void downloadAudio(String ossPath, int position, String fileName) {
        if (!TextUtils.isEmpty(ossPath)) {
            OkGo.<File>get(ossPath)
                    //filecallback方式,就是将文件自动下载到指定的目录
                    .execute(new FileCallback(FileUtil.customLocalStoragePath("frequency"), fileName) {
                        @Override
                        public void onSuccess(Response<File> response) {

                            MediaPlayer mMediaPlayer = new MediaPlayer();
                            try {
                                mMediaPlayer.setDataSource(response.body().getPath());
                                mMediaPlayer.prepare();
                                // getDuration returns milliseconds and integer division truncates,
                                // so 4,750 ms is stored as 4 seconds.
                                AudioData audioData = new AudioData(response.body().getPath(), mMediaPlayer.getDuration() / 1000);
                                adapter.getData().get(position).setAudioData(audioData);
                                adapter.notifyItemChanged(position);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The player is released in finally, whether or not prepare
                                // succeeded, because it is used only to read the duration.
                                mMediaPlayer.release();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            Log.i(logTag, "onError: " + response.body());
                        }
                    });
        }
    }

    /**
     * 删除已经录制过的语音
     */
    private void deleteItem(int id) {
        // The id is sent to the delete endpoint, and the list changes only after the server
        // replies.
        GetRequest<String> tagRequest = OkGo.<String>get(HttpUrl.delUserAudioUrl)
                .tag(uuid)
                .params("id", id);
        tagRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                // The row is removed only when the reply's msg is exactly success. It is found
                // again by id because rows may have been inserted or removed while the request was
                // pending, and a row that is already gone is ignored.
                if (baseData.getMsg().equals("success")) {
                    int index = -1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == id) {
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) {
                        return;
                    }
                    adapter.remove(index);
                    // Removing the last row reports an empty list through loadMoreFinish(true,
                    // false).
                    if (adapter.getData().size() == 0) {
                        if (sceneVpRv != null)
                            sceneVpRv.loadMoreFinish(true, false);
                    }
                }
            }
        });
    }
}
