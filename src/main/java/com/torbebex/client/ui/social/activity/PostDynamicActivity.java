/*
 * Composes a social post from text, either pictures or one video, and one chosen topic. Topic
 * types are loaded through the presenter and shown as tags, and the selected one is tracked as an
 * index in topType. Media arrive through an EventBus event or through activity results and are
 * kept in images, with picker records in mPhotoInfos. A chosen video is compressed in the
 * background while isRun blocks publishing; pictures are compressed only at publish time and then
 * sent with the text through the presenter, while a video is handed off in an UploadVideoEvent and
 * the screen closes. initView uses the view fields, so findViews must fill them first.
 */
package com.torbebex.client.ui.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.VideoBean;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.ui.clock.activity.GambitTypeMoreActivity;
import com.torbebex.client.ui.clock.adapter.GambitTypeAdapter;
import com.torbebex.client.ui.clock.adapter.GambitTypeListAdapter;
import com.torbebex.client.ui.social.adapter.ImagePickerAdapter1;
import com.torbebex.client.ui.social.contract.PostDynamicContract;
import com.torbebex.client.ui.social.presenter.PostDynamicPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PostDynamicActivity extends BaseActivity<PostDynamicPresenter> implements ImagePickerAdapter1.OnRecyclerViewItemClickListener, TagFlowLayout.OnTagClickListener, PostDynamicContract.View {

    public TextView mBtMore;
    public TagFlowLayout mTabList;
    public TextView mTvWordCount;
    public VideoView mPlayer;
    public ProgressBar mProgress;
    public ShadowRelativeLayout mVideo;
    public ImageView mStart;
    public ImageView mDel;
    public EditText mDyEt;
    public CustomActionbar mCustomActionbar;
    public RecyclerView mImageRV;

    public LayoutInflater mInflater;

    public GambitTypeAdapter mTypeAdapter;
    public GambitTypeListAdapter mTypesAdapter;

    /**
     * Picker records for the chosen media. editIcon appends to this list and rebuilds images from
     * all of it, while results from the preview and picker screens replace it.
     */
    public List<PhotoInfo> mPhotoInfos = new ArrayList<>();
    /**
     * Files sent with a picture post. publish fills it with the chosen paths, then swaps them for
     * the compressed outputs before postDynamic reads it.
     */
    public List<File> files = new ArrayList<>();
    /**
     * Media currently attached, shared with mAdapter: picture items, or one item whose mime type
     * contains "video", which publish treats as a video post.
     */
    public List<ImageItem> images = new ArrayList<>();
    /**
     * Index of the selected topic in mTypesAdapter's data, or -1 while none is chosen;
     * onPostClicked reads the topic id at this index.
     */
    public int topType = -1;
    public GambitTypeData mGambitTypeData;
    /**
     * Topic id passed in the "typeId" extra. onGambitTypesLoaded preselects the loaded type with
     * this id, and -1 means no preference.
     */
    public int mType = -1;

    public String TAG = "PostDynamicActivity";
    /**
     * True from the start of video compression until it succeeds or fails; publish refuses to post
     * while it is set.
     */
    public boolean isRun = false;
    public long startTime;
    /**
     * Target path of the compressed video, a timestamped .mp4 in the video directory; it is copied
     * into videoBean only when compression succeeds.
     */
    public String videoUrl;
    /**
     * The running compression task, kept so onDestroy and onDeleteClicked can cancel it.
     */
    public VideoCompress.VideoCompressTask mTask;
    /**
     * Metadata of the chosen video from buildVideoBean, sent along in UploadVideoEvent.
     */
    public VideoBean videoBean;
    /**
     * Filled from the server reply in onPostDynamicSuccess just before the screen finishes.
     */
    public int postId = 0;
    public String userName;

    /**
     * Releases the video player and cancels a compression that is still running, before the base
     * teardown runs.
     */
    @Override
    public void onDestroy() {
        if (mPlayer != null)
            GSYVideoManager.releaseAllVideos();
        if (null != mTask && mTask.getStatus() == AsyncTask.Status.RUNNING)
            mTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Pauses video playback once the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null)
            GSYVideoManager.onPause();
    }

    public class NameLengthFilter implements InputFilter {
        public int maxLength;
        public String pattern2 = "[\\u4e00-\\u9fa5]";

        public NameLengthFilter(int nMaxLength) {
            this.maxLength = nMaxLength;
        }

        /**
         * The pattern has no groups, so groupCount() is 0 and the inner loop adds exactly one per
         * matched character; "a中b文" gives 2.
         */
        public final int countChinese(String str) {
            Pattern p1 = Pattern.compile(this.pattern2);
            Matcher m1 = p1.matcher(str);
            int iRawLen = 0;
            while (m1.find()) {
                for (int i = 0; i <= m1.groupCount(); i++) {
                    iRawLen++;
                }
            }
            return iRawLen;
        }

        /**
         * True only for a single character in the range, because Pattern.matches needs the whole
         * string to match.
         */
        public final boolean isChinese(String dddd) {
            if (Pattern.matches(this.pattern2, dddd)) {
                return true;
            }
            return false;
        }

        /**
         * When the weight of the existing text plus the insert exceeds maxLength, the insert is
         * cut to what fits, taking characters from the front of source; a character worth 2 is
         * kept only while at least 2 units remain. With max 3000 and existing weight 2998,
         * inserting "中a" (weight 3) starts with a = 2, keeps "中" and ends, giving "中". With
         * existing weight 2999, a starts at 1, "中" does not fit, and the empty string blocks the
         * insert.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count1 = dest.toString().length() + countChinese(dest.toString());
            int count2 = source.toString().length() + countChinese(source.toString());
            if (count1 + count2 > this.maxLength) {
                String str = "";
                for (int a = this.maxLength - count1; a > 0; a--) {
                    if (isChinese("" + source.charAt(dindex))) {
                        if (a >= 2) {
                            str = str + source.charAt(dindex);
                        }
                        a--;
                    } else {
                        str = str + source.charAt(dindex);
                    }
                    dindex++;
                }
                return str;
            }
            return source;
        }
    }

    public static int countWords(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            // 大于 0xff 的字符（如汉字）计为 2
            if ((s.charAt(i)) > 0xff) {
                count += 2;
            } else {
                count += 1;
            }
        }
        return count;
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Publishing needs at least one media item or non-empty text, and a selected topic; the id of
     * the topic at topType is passed to publish. When topType is not a valid index in
     * mTypesAdapter's data, nothing is sent and no toast is shown.
     */
    private void onPostClicked(View view) {
        if ((images != null && images.size() > 0) || !"".equals(mDyEt.getText().toString())) {
            if (topType != -1) {
                if (mTypesAdapter.getData().size() > (topType))
                    publish(mTypesAdapter.getItem(topType).getId());
            } else
                showToast("请至少选择一个话题");
        } else {
            showToast("请至少添加一些文字");
        }
    }

    /**
     * Moves the selection flag from the old topic to the tapped one and refreshes both rows, so
     * this adapter marks a single item.
     */
    private void onGambitItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (topType != -1) {
            mTypesAdapter.getData().get(topType).setIsSelection(0);
            mTypesAdapter.notifyItemChanged(topType);
        }
        mTypesAdapter.getData().get(position).setIsSelection(1);
        mTypesAdapter.notifyItemChanged(position);
        topType = position;
    }

    /**
     * Resumes playback and hides the start button; onVideoCompletion shows the button again when
     * playback ends.
     */
    private void onStartClicked(View view) {
        mPlayer.start();
        mStart.setVisibility(View.GONE);
    }

    /**
     * Cancels any running compression and clears isRun so publishing works again. It hides the
     * video area and returns to an empty picture grid. The view argument is not read, so editIcon
     * calls this with null.
     */
    private void onDeleteClicked(View view) {
        if (null != mTask && mTask.getStatus() == AsyncTask.Status.RUNNING)
            mTask.cancel(true);
        isRun = false;
        mVideo.setVisibility(View.GONE);
        mPlayer.stopPlayback();
        mStart.setVisibility(View.GONE);
        mDel.setVisibility(View.GONE);
        mImageRV.setVisibility(View.VISIBLE);
        images.clear();
        mPhotoInfos.clear();
        mAdapter.updateImages(images);
    }

    /**
     * Only the "more topics" button is wired here; the other listeners are set in initView.
     */
    @Override
    public void bindListeners() {
        findViewById(R.id.tv_moreTopic).setOnClickListener(this::onViewClicked);
    }

    /**
     * The topic types come back asynchronously in onGambitTypesLoaded.
     */
    private void requestGambitData() {
        if (mPresenter != null) {
            mPresenter.loadGambitTypes();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // Back closes the screen; the right action-bar button posts through onPostClicked.
        mCustomActionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        mCustomActionbar.getTvActionbarRight().setOnClickListener(this::onPostClicked);
        mInflater = getLayoutInflater();
        // "typeId" defaults to -1, so no topic is preselected without it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("typeId", -1);
        }
        MobclickAgent.onEvent(this, "Dynamic_release_plus_sign_button");
        // Both topic adapters start empty and are filled in onGambitTypesLoaded. Child clicks in
        // mTypesAdapter move the selection, and mTypeAdapter feeds the tag layout.
        mTypesAdapter = new GambitTypeListAdapter(new ArrayList<>());
        mTypesAdapter.setOnItemChildClickListener(this::onGambitItemClicked);
        mTabList.setOnTagClickListener(this);
        mTypeAdapter = new GambitTypeAdapter(getActivity(), new ArrayList<>());
        mTabList.setAdapter(mTypeAdapter);
        // The picker grid shares the images list with the adapter and shows it in three columns;
        // item clicks come back to onItemClick.
        mAdapter = new ImagePickerAdapter1(this, images, 3);
        mAdapter.setOnItemClickListener(this);
        mImageRV.setLayoutManager(new GridLayoutManager(this, 3));
        mImageRV.setAdapter(mAdapter);
        mPlayer.setOnCompletionListener(this::onVideoCompletion);
        mStart.setOnClickListener(this::onStartClicked);
        mDel.setOnClickListener(this::onDeleteClicked);
        // Caps the text at a weight of 3000, in which characters in NameLengthFilter's range count
        // 2.
        InputFilter[] filters = {new NameLengthFilter(3000)};
        mDyEt.setFilters(filters);
        mDyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the countWords weight of the full current text on every change.
                mTvWordCount.setText(getString(R.string.post_exp_tip_8, countWords(s.toString())));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs last, after both topic adapters exist, because the load result updates them.
        requestGambitData();
    }

    /**
     * Looks up every view field. initView dereferences these fields, so it depends on this having
     * run first.
     */
    @Override
    public void findViews() {
        mBtMore = findViewById(R.id.tv_moreTopic);
        mTabList = findViewById(R.id.tabList);
        mTvWordCount = findViewById(R.id.tv_wordCount);
        mPlayer = findViewById(R.id.mPlayer);
        mProgress = findViewById(R.id.mProgress);
        mVideo = findViewById(R.id.rl_Video);
        mStart = findViewById(R.id.mStart);
        mDel = findViewById(R.id.mDel);
        mDyEt = findViewById(R.id.dy_et);
        mCustomActionbar = findViewById(R.id.mCustomActionbar);
        mImageRV = findViewById(R.id.dy_rv);
    }

    @Override
    public PostDynamicPresenter createPresenter() {
        return new PostDynamicPresenter(this);
    }

    @Override
    public void onError(String e) {
        showToast(e);
    }

    /**
     * Opens the full topic list with request code 1 and type 2, after clearing the selection flag
     * of the entry at topType. The pick comes back in onActivityResult under RESULT_OK.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_moreTopic:
                GambitTypeData data = mGambitTypeData;
                if (topType != -1)
                    data.getData().get(topType).setIsSelection(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putInt("type", 2);
                openActivityForResult(GambitTypeMoreActivity.class, 1, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }

    /**
     * Marks one loaded topic as selected and shows the tags. With a typeId, the entry with that id
     * becomes topType: for ids 3, 7, 9 and typeId 7, topType is 1. Without a typeId the first
     * entry is chosen, and topType also falls back to 0 when no id matched. More than six types
     * shows the "more" button and only the first six as tags; otherwise all types are shown. Empty
     * or missing data leaves the screen unchanged.
     */
    @Override
    public void onGambitTypesLoaded(GambitTypeData gambitTypeData) {
        mGambitTypeData = gambitTypeData;
        if (mGambitTypeData != null && mGambitTypeData.getData() != null && mGambitTypeData.getData().size() > 0) {
            if (mType != -1) {
                for (int i = 0; i < mGambitTypeData.getData().size(); i++) {
                    if (mType == mGambitTypeData.getData().get(i).getId()) {
                        mGambitTypeData.getData().get(i).setIsSelection(1);
                        topType = i;
                    }
                }
            } else {
                mGambitTypeData.getData().get(0).setIsSelection(1);
                topType = 0;
            }
            if (mGambitTypeData.getData().size() > 6) {
                mBtMore.setVisibility(View.VISIBLE);
                List<GambitTypeData.DataBean> dataBeans = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    if (topType == -1 && i == 0) {
                        mGambitTypeData.getData().get(i).setIsSelection(1);
                        topType = 0;
                        dataBeans.add(mGambitTypeData.getData().get(i));
                    } else {
                        dataBeans.add(mGambitTypeData.getData().get(i));
                    }
                }
                mTypeAdapter.updateTags(dataBeans);
                mTypeAdapter.setSelectedPosition(topType);
                // The tag layout and the list rows get the same list, so a position from either
                // one indexes the same topic.
                mTypesAdapter.replaceData(dataBeans);
            } else {
                mBtMore.setVisibility(View.INVISIBLE);
                if (topType == -1) {
                    mGambitTypeData.getData().get(0).setIsSelection(1);
                    topType = 0;
                }
                mTypeAdapter.updateTags(mGambitTypeData.getData());
                mTypeAdapter.setSelectedPosition(topType);
                mTypesAdapter.replaceData(mGambitTypeData.getData());
            }
        }
    }

    /**
     * A null reply is ignored and the screen stays open. Otherwise the new post's id and author
     * name are kept, an analytics event is logged, and the screen closes.
     */
    @Override
    public void onPostDynamicSuccess(PostSocialBackData backData) {

        if (backData == null) return;

        postId = backData.getData().getId();

        userName = backData.getData().getUserName();

        MobclickAgent.onEvent(this, "dongtaifabu");

        finish();
    }

    /**
     * Receives picked media on the main thread. If the first item's mime type contains "video",
     * only that item is kept, the player is shown and sized, and compression into a new
     * timestamped file starts. Otherwise the picture grid is shown, and the new picks are appended
     * to mPhotoInfos. images is then rebuilt from that whole list, so picks from earlier events
     * stay attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        List<PhotoInfo> photoInfos = event.getPhotoInfos();
        images.clear();
        if (photoInfos != null) {
            mPhotoInfos.addAll(photoInfos);
            if (photoInfos.size() > 0 && !TextUtils.isEmpty(photoInfos.get(0).getMineType()) && photoInfos.get(0).getMineType().contains("video")) {
                ImageItem item = new ImageItem();
                item.mimeType = photoInfos.get(0).getMineType();
                item.height = photoInfos.get(0).getHeight();
                item.width = photoInfos.get(0).getWidth();
                item.path = photoInfos.get(0).getPhotoPath();
                images.add(item);
                mImageRV.setVisibility(View.GONE);
                mVideo.setVisibility(View.VISIBLE);
                String videoPath = photoInfos.get(0).getPhotoPath();
                mPlayer.setVideoPath(videoPath);
                try {
                    videoBean = buildVideoBean(videoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable video is dropped as if its delete button had been tapped.
                    onDeleteClicked(null);
                    return;
                }
                // Landscape videos take the full screen width. Portrait or square ones are fixed
                // at 190dp wide, and the height follows the content.
                if (videoBean.getWidth() > videoBean.getHeight()) {
                    ViewGroup.LayoutParams params = mPlayer.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(getActivity());
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mPlayer.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = mPlayer.getLayoutParams();
                    params.width = DensityUtil.dip2px(getActivity(), 190);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mPlayer.setLayoutParams(params);
                }
                // The output name uses the current time in milliseconds, so each pick writes a new
                // file.
                videoUrl = HttpUrl.ensureVideoDir() + System.currentTimeMillis() + ".mp4";
                compressVideo(videoPath, videoUrl);
            } else {
                mImageRV.setVisibility(View.VISIBLE);
                mVideo.setVisibility(View.GONE);
                // images was cleared above, so this rebuild runs whenever the event brought at
                // least one item. One earlier photo plus two new ones gives three items.
                if (photoInfos.size() > 0 && mPhotoInfos.size() != images.size()) {
                    for (int i = 0; i < mPhotoInfos.size(); i++) {
                        ImageItem item = new ImageItem();
                        item.mimeType = mPhotoInfos.get(i).getMineType();
                        item.height = mPhotoInfos.get(i).getHeight();
                        item.width = mPhotoInfos.get(i).getWidth();
                        item.path = mPhotoInfos.get(i).getPhotoPath();
                        images.add(item);
                    }
                    mAdapter.updateImages(images);
                }
            }
        }
    }

    /**
     * Shows the start button again so the video can be replayed.
     */
    public final void onVideoCompletion(MediaPlayer mp) {
        mStart.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the text, the topic id and the current files through the presenter. Success arrives in
     * onPostDynamicSuccess and failures in onError.
     */
    public void postDynamic(int id) {
        if (mPresenter != null)
            mPresenter.postDynamic(id, mDyEt.getText().toString(), files);
    }

    /**
     * Blocked while a video is being compressed. A single video item is not uploaded here.
     * Instead, an UploadVideoEvent carries the original path, the text, the topic id and
     * videoBean, and the screen closes at once. videoBean's url is the compressed file after a
     * successful compression and the source path otherwise. Pictures are compressed first, and the
     * post goes out from the compression callback.
     */
    public final void publish(int id) {
        MobclickAgent.onEvent(this, "Dynamic_immediate_release_button");
        if (isRun) {
            showToast("视频正在处理中.....请稍后");
            return;
        }
        if (images.size() != 0) {
            if (images.size() == 1 && images.get(0).mimeType != null && images.get(0).mimeType.contains("video")) {
                EventBus.getDefault().post(new UploadVideoEvent(images.get(0).path, mDyEt.getText().toString(), id, videoBean));
                this.finish();
            } else {
                files.clear();
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).path));
                }
                // Compresses at quality 35 with sampling kept. On success the output paths replace
                // the originals in files, in the order returned, before posting. On failure only a
                // toast is shown and nothing is posted.
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.isKeepSampling = true;
                options.quality = 35;
                Tiny.getInstance().source(files.toArray(new File[0])).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        if (isSuccess) {
                            files.clear();
                            for (String path : outfile)
                                files.add(new File(path));
                            postDynamic(id);
                        } else {
                            showToast("图片压缩失败");
                        }
                    }
                });
            }
        } else {
            // With no media, only the text is posted, with no files.
            files.clear();
            postDynamic(id);
        }
    }

    /**
     * Starts medium-quality compression from resPath to tarPath and keeps the task in mTask. isRun
     * is set when compression starts and cleared on success or failure. On success playback begins
     * and videoBean points at the compressed file; on failure the target file is deleted.
     */
    public final void compressVideo(String resPath, String tarPath) {

        mTask = VideoCompress.compressVideoMedium(resPath, tarPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                mProgress.setVisibility(View.VISIBLE);
                mDel.setVisibility(View.VISIBLE);
                isRun = true;
            }

            @Override
            public void onSuccess() {
                mProgress.setVisibility(View.GONE);
                mDel.setVisibility(View.VISIBLE);
                if (mPlayer != null)
                    mPlayer.start();
                videoBean.setUrl(videoUrl);
                isRun = false;
            }

            @Override
            public void onFail() {
                isRun = false;
                FileUtils.deleteFile(tarPath);
                mProgress.setVisibility(View.GONE);
            }


            @Override
            public void onProgress(float percent) {
                // Progress is only logged; the progress bar is just shown when compression starts
                // and hidden when it ends.
                Log.i(TAG, "onProgress: " + percent);
            }
        });
    }

    /**
     * Reads the width, height, duration and rotation of the file at the given path, plus its
     * formatted file size, into a new VideoBean whose url starts as that path. The retriever is
     * released in every case, and an IOException from release is rethrown unchecked. A failure to
     * read the file size is only printed, and the size is then not set.
     */
    public final VideoBean buildVideoBean(String avatarUrl) {
        VideoBean bean = new VideoBean();
        bean.setUrl(avatarUrl);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(avatarUrl);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Long.valueOf throws NumberFormatException when the duration key is absent. Both
            // callers catch this.
            long time = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Width and height are swapped when the rotation string is "90" or "270". This
            // makes the landscape/portrait check in the callers follow the displayed orientation.
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                String mWidth;
                mWidth = width;
                width = height;
                height = mWidth;
            }
            bean.setWidth(width);
            bean.setHeight(height);
            bean.setDuration(time);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            bean.setFileSize(FileUtils.FormetFileSize(FileUtils.getFileSizes(new File(avatarUrl))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Grid adapter over images, created in initView.
     */
    public ImagePickerAdapter1 mAdapter;
    public ArrayList<ImageItem> selImageList = null; //当前选择的所有图片

    /**
     * Position -1 is the add cell: it opens the photo dialog with the remaining count 3 -
     * images.size() and a flag that is true only when nothing is attached yet. Any other position
     * opens the preview-delete screen with request code 101, which onActivityResult handles under
     * result code 1005.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {  //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getSelectedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        } else {
            ShowCommonDialogUtil.showTakePhoto(getActivity(), 3 - images.size(), images.size() <= 0);

        }
    }

    /**
     * Only moves topType to the tapped tag and reports the click as handled; the isSelection flags
     * are left unchanged.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        topType = position;
        return true;
    }

    /**
     * Handles four results. The preview-delete screen (1005/101) and the picker (1/100) each
     * replace the attached pictures with the returned list. A picked video Uri (RESULT_OK/121) is
     * checked and switches the screen to video mode. The topic list (RESULT_OK/1) replaces the
     * shown topics and the selection. Local lists named images shadow the field, hence
     * this.images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList = images;
                if (images == null) {
                    return;
                }
                this.images.clear();
                mPhotoInfos.clear();
                for (int i = 0; i < images.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setHeight(images.get(i).height);
                    photoInfo.setPhotoPath(images.get(i).path);
                    photoInfo.setWidth(images.get(i).width);
                    mPhotoInfos.add(photoInfo);
                }
                this.images.addAll(images);
                mAdapter.updateImages(this.images);
            }
        } else if (resultCode == 1) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList = images;
                if (images == null) {
                    return;
                }
                this.images.clear();
                mPhotoInfos.clear();
                for (int i = 0; i < images.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setHeight(images.get(i).height);
                    photoInfo.setPhotoPath(images.get(i).path);
                    photoInfo.setWidth(images.get(i).width);
                    mPhotoInfos.add(photoInfo);
                }
                this.images.addAll(images);
                mAdapter.updateImages(this.images);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == 121) {
                try {
                    Uri uri = data.getData();
                    String path = FileUtils.getFilePathByUri(BaseApplication.getContext(), uri);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        videoBean = buildVideoBean(path);
                        // 1000 * 60 * 20 = 1,200,000 ms (20 minutes), and 100 * 1024 * 1024 =
                        // 104,857,600 bytes. A video over either limit is refused with a toast,
                        // and the attached media stay as they were.
                        if (videoBean.getDuration() > 1000 * 60 * 20) {
                            showToast("不能选择超过20分钟的视频，请重新选择");
                            return;
                        }
                        if (FileUtils.getFileSizes(new File(path)) >= 100 * 1024 * 1024) {
                            showToast("抱歉，仅支持100M以内的视频上传～");
                            return;
                        }
                        images.clear();
                        mPhotoInfos.clear();
                        // Emptied so that no picture selection lingers alongside the video.
                        if (selImageList == null) {
                            selImageList = new ArrayList<>();
                        } else {
                            selImageList.clear();
                        }
                        ImageItem item = new ImageItem();
                        item.path = path;
                        // A bare "video" mime type is enough for publish, which only checks that
                        // the type contains "video".
                        item.mimeType = "video";
                        images.add(item);
                        mImageRV.setVisibility(View.GONE);
                        mVideo.setVisibility(View.VISIBLE);
                        mPlayer.setVideoPath(path);
                        if (videoBean.getWidth() > videoBean.getHeight()) {
                            ViewGroup.LayoutParams params = mPlayer.getLayoutParams();
                            params.width = ScreenUtils.getScreenWidth(getActivity());
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mPlayer.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = mPlayer.getLayoutParams();
                            params.width = DensityUtil.dip2px(getActivity(), 190);
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mPlayer.setLayoutParams(params);
                        }
                        videoUrl = HttpUrl.ensureVideoDir() + System.currentTimeMillis() + ".mp4";
                        compressVideo(path, videoUrl);
                    }
                } catch (Exception e) {
                    // Metadata is read before any media change, so a failure such as a file
                    // without duration is printed and the screen stays as it was.
                    e.printStackTrace();
                }
            } else if (data != null && requestCode == 1) {
                GambitTypeData gambitTypeData = (GambitTypeData) data.getExtras().getSerializable("gambitData");
                topType = data.getExtras().getInt("click");
                mTypeAdapter.updateTags(gambitTypeData.getData());
                // Selected positions above 5 fall back to the first topic.
                if (topType > 5)
                    topType = 0;
                mTypeAdapter.setSelectedPosition(topType);
                mTypesAdapter.replaceData(gambitTypeData.getData());
            }
        }
    }

}
