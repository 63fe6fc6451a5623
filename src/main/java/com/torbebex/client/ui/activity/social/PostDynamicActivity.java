/*
 * A screen for composing and publishing a short post made of text, a topic pick, and either up to
 * three images or one video. initData wires the views and starts loadGambitTypes, which fills the
 * topic tags and preselects one. The picker callbacks and onActivityResult keep imageItems and
 * photoInfos in step, and a picked video is compressed in the background while the compressing
 * flag is set. Pressing the release icon checks the content and topic and calls submitPost.
 * submitPost uploads text or images over a multipart POST, or hands a video off through EventBus.
 * On success, shareAndFinish opens the share links the checkboxes ask for and closes the screen.
 */
package com.torbebex.client.ui.activity.social;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.VideoBean;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.eventbus.ShareMixTypeEvent;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.ui.activity.clock.Adapter.GambitTypeListAdapter;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.torbebex.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 发布新的动态
 */

public class PostDynamicActivity extends BaseActivity implements ImagePickerAdapter1.OnRecyclerViewItemClickListener, TagFlowLayout.OnTagClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    /**
     * Together with ivShareWeChat and ivShareQQ, this box is read only after a successful upload,
     * in shareAndFinish, to pick which share links to open.
     */
    @BindView(R.id.iv_shareFriend)
    CheckBox ivShareFriend;
    @BindView(R.id.iv_shareWeChat)
    CheckBox ivShareWeChat;
    @BindView(R.id.iv_shareQQ)
    CheckBox ivShareQQ;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.postaction_btn)
    Button postactionBtn;
    @BindView(R.id.dy_et)
    EditText dyEt;
    @BindView(R.id.dy_rv)
    RecyclerView dyRv;
    @BindView(R.id.tabList)
    TagFlowLayout tabList;
    @BindView(R.id.ll_moreTopic)
    LinearLayout llMoreTopic;
    @BindView(R.id.tv_moreTopic)
    TextView tvMoreTopic;
    /**
     * Previews the picked video from its original path, not the compressed copy. It is shown only
     * while rlVideo is visible and dyRv is hidden.
     */
    @BindView(R.id.mPlayer)
    VideoView mPlayer;
    @BindView(R.id.mStart)
    ImageView mStart;
    @BindView(R.id.mDel)
    ImageView mDel;
    /**
     * Shown from the compressor's onStart until onSuccess or onFail hides it.
     */
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    /**
     * Holds the video preview. Each video branch swaps its visibility with dyRv, so only one of
     * the image grid and the video is shown at a time.
     */
    @BindView(R.id.rl_Video)
    ShadowRelativeLayout rlVideo;
    @BindView(R.id.tv_wordCount)
    TextView tvWordCount;
    @BindView(R.id.head_all)
    LinearLayout headAll;

    private LayoutInflater inflater;

    private LoadingDialog loadingDialog;

    private ImagePickerAdapter1 imagePickerAdapter;

    /**
     * Kept in step with imageItems. The gallery callback appends each pick here and then rebuilds
     * imageItems from the whole list, so this list carries the images across repeated picks.
     */
    private List<PhotoInfo> photoInfos = new ArrayList<>();

    /**
     * Reusable buffer of upload parts. submitPost clears it, fills it with the original image
     * files, and then replaces them with the compressed outputs.
     */
    private List<File> files = new ArrayList<>();

    /**
     * The attachment list shared with imagePickerAdapter and read by submitPost. It holds either
     * up to three images or a single item whose mimeType contains "video".
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    private int mediaCount = 0;
    private int imageCount = 0;
    private int videoCount = 0;
    /**
     * Set from the server reply after a successful post.
     */
    private String userName;
    /**
     * Index into the list of topics currently shown, or -1 for none. The tag layout, the list
     * adapter's click listener, loadGambitTypes and the more-topics result all write it.
     */
    private int selectedTopicIndex = -1;

    private TagAdapter tagAdapter;
    private GambitTypeListAdapter gambitListAdapter;
    /**
     * The full topic reply from the server. It is kept so the more-topics screen can be given
     * every topic, not only the six shown here.
     */
    private GambitTypeData gambitData;

    private String logTag = "PostDynamicActivity";

    /**
     * Topic id passed in the launching intent's extras. loadGambitTypes preselects the topic with
     * this id, and -1 means the first topic is used.
     */
    private int typeId = -1;

    /**
     * Id of the newly created post from the server reply. It is appended to every share link.
     */
    private int postId = 0;

    /**
     * 统计字数，非 Latin-1 字符按 2 计
     */
    public static int getWordCount(String s) {
        int wordCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if ((int) s.charAt(i) > 255) {
                wordCount = wordCount + 2;
            } else {
                wordCount = wordCount + 1;
            }
        }
        return wordCount;
    }

    /**
     * 限制输入长度，汉字按 2 计
     */
    class NameLengthFilter implements InputFilter {
        int maxLength;

        public NameLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Matches exactly one char in the CJK unified ideograph range U+4E00 to U+9FA5.
         * isChineseChar and countWeightedLength both use it.
         */
        String charPattern = "[\\u4e00-\\u9fa5]";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The weight is the plain length plus one extra per ideograph, so each ideograph
            // counts 2. dest is the whole current text, including any range this edit replaces.
            int destLength = dest.toString().length() + countWeightedLength(dest.toString());
            int sourceLength = source.toString().length() + countWeightedLength(source.toString());
            int maxLength = this.maxLength;
            if (destLength + sourceLength > maxLength) {
                // 超出时只保留还能放下的部分
                int remaining = maxLength - destLength;
                String result = "";
                int index = 0;
                while (remaining > 0) {
                    char c = source.charAt(index);
                    if (isChineseChar("" + c)) {
                        if (remaining >= 2) {
                            result = result + c;
                        }
                        // An ideograph always costs 2 here, even when it was not kept. A skipped
                        // one therefore ends the loop instead of letting a later one-unit char
                        // through.
                        remaining -= 2;
                    } else {
                        result = result + c;
                        remaining--;
                    }
                    index++;
                }
                return result;
            }
            return source;
        }


        /**
         * Each find adds groupCount() + 1. The pattern has no capture groups, so groupCount() is 0
         * and every matched ideograph adds exactly 1.
         */
        private int countWeightedLength(String str) {
            Pattern p = Pattern.compile(charPattern);
            Matcher m = p.matcher(str);
            int weightedLength = 0;
            while (m.find()) {
                for (int j = 0; j <= m.groupCount(); j++) {
                    weightedLength += 1;
                }
            }
            return weightedLength;
        }

        private boolean isChineseChar(String str) {
            return Pattern.matches(charPattern, str);
        }

    }

    /**
     * Builds a new TagAdapter on each call and shows each topic as "#name#". The new adapter
     * carries no selection, so every caller follows with setSelectedList. It needs inflater, which
     * initData sets first.
     */
    private void showTopicTags(final List<GambitTypeData.DataBean> tags) {
        tagAdapter = new TagAdapter<GambitTypeData.DataBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, GambitTypeData.DataBean t) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_tv_gambit_check,
                        tabList, false);
                tv.setText("#" + t.getGambit() + "#");
                return tv;
            }
        };
        tabList.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Handle to the running compression. The delete button and onDestroy cancel it when its status
     * is RUNNING.
     */
    private VideoCompress.VideoCompressTask compressTask;
    private VideoBean videoBean;
    /**
     * True from the compressor's onStart until onSuccess or onFail, and cleared by the delete
     * button. While it is true, submitPost refuses to post.
     */
    private boolean compressing;
    /**
     * Output path of the compressed copy. onSuccess copies it into videoBean's url, which replaces
     * the original path set by getVideoInfo.
     */
    private String videoUrl;
    /**
     * Recorded when compression starts.
     */
    private long startTime;

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used. Network calls are made directly with OkGo in this class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }

    @Override
    public void initData() {
        inflater = getLayoutInflater();
        if (null != getIntent() && null != getIntent().getExtras()) {
            typeId = getIntent().getExtras().getInt("typeId", -1);
        }
        // Records an analytics event each time the screen opens.
        MobclickAgent.onEvent(this, "Dynamic_release_plus_sign_button");
        tvTitle.setText("发布动态");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.release2_190603);
        // Keeps a single selection: it clears the old item's isSelection, marks the new one with
        // 1, and refreshes only those two rows.
        gambitListAdapter = new GambitTypeListAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 之前有选择过
                if (selectedTopicIndex != -1) {
                    gambitListAdapter.getData().get(selectedTopicIndex).setIsSelection(0);
                    gambitListAdapter.notifyItemChanged(selectedTopicIndex);
                }
                gambitListAdapter.getData().get(position).setIsSelection(1);
                gambitListAdapter.notifyItemChanged(position);
                selectedTopicIndex = position;
            }
        });
        tabList.setOnTagClickListener(this);

        // The adapter shows imageItems with at most three slots, laid out in a three-column grid.
        imagePickerAdapter = new ImagePickerAdapter1(this, imageItems, 3);
        imagePickerAdapter.setOnItemClickListener(this);
        dyRv.setLayoutManager(new GridLayoutManager(this, 3));
        dyRv.setAdapter(imagePickerAdapter);


        // When playback ends, the start button returns so the preview can be replayed.
        mPlayer.setOnCompletionListener(this::onPlaybackCompleted);

        mStart.setOnClickListener(this::playVideo);

        // The delete icon on the video preview discards the video and returns to the empty image
        // grid.
        mDel.setOnClickListener(this::onOrderDialogClick);

        // Limits the text to 3000 weighted units, where each ideograph counts 2.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new NameLengthFilter(3000);
        dyEt.setFilters(filters);

        dyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text makes the release icon active. When the text empties, the icon greys only
                // if no image is attached, so an image-only post keeps it active.
                if (s.toString().length() > 0) {
                    ivRight.setImageResource(R.drawable.release190603);
                } else {
                    if (imagePickerAdapter.getImages() == null) {
                        ivRight.setImageResource(R.drawable.release2_190603);
                    } else if (imagePickerAdapter.getImages() != null && imagePickerAdapter.getImages().size() == 0) {
                        ivRight.setImageResource(R.drawable.release2_190603);
                    }
                }
                // Shows the weighted count against the limit, for example "12/3000".
                tvWordCount.setText(getWordCount(s.toString()) + "/" + 3000);
                int wordCount = getWordCount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        loadGambitTypes();

    }

    /**
     * Called by the VideoView when playback ends.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        mStart.setVisibility(View.VISIBLE);
    }

    private void playVideo(View v) {
        mPlayer.start();
        mStart.setVisibility(View.GONE);
    }

    /**
     * Cancels a running compression and clears compressing itself, so submitPost is not blocked.
     * It then stops the preview, empties both attachment lists and shows the image grid again.
     */
    private void onOrderDialogClick(View v) {
        if (null != compressTask && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
            compressTask.cancel(true);
        }
        compressing = false;
        rlVideo.setVisibility(View.GONE);
        mPlayer.stopPlayback();
        mStart.setVisibility(View.GONE);
        mDel.setVisibility(View.GONE);
        dyRv.setVisibility(View.VISIBLE);
        imageItems.clear();
        photoInfos.clear();
        imagePickerAdapter.setImages(imageItems);

    }

    @Override
    public void initListeners() {

    }

    /**
     * Handles the back arrow, the release icon and the more-topics link.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ll_moreTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // A new loading dialog is built on every press, and the upload callbacks dismiss
                // this same instance.
                loadingDialog = ShowPopWinowUtil.initDialog(this);
                // Posting needs at least one attachment or non-empty text, and then a selected
                // topic. Each failed check shows a toast instead.
                if ((imageItems != null && imageItems.size() > 0) || !"".equals(dyEt.getText().toString())) {
                    loadingDialog.show();

                    if (selectedTopicIndex != -1) {
                        // Guards against an index past the end of the list currently shown.
                        if (gambitListAdapter.getData().size() > selectedTopicIndex) {
                            int selectedTopicId = gambitListAdapter.getItem(selectedTopicIndex).getId();
                            submitPost(selectedTopicId);
                        }
                    } else {
                        showToast("请至少选择一个话题");
                        loadingDialog.dismiss();
                    }
                } else {
                    showToast("请至少添加一些文字或者图片");
                }
                break;
            case R.id.ll_moreTopic:
                GambitTypeData gambitData = new GambitTypeData();
                // The new object is replaced at once by the field, so the bundle carries the full
                // topic list from loadGambitTypes. The current pick's mark is cleared on that
                // shared list first. The result comes back under request code 1.
                gambitData = this.gambitData;
                if (selectedTopicIndex != -1) {
                    gambitData.getData().get(selectedTopicIndex).setIsSelection(0);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", gambitData);
                bundle.putInt("type", 2);
                navigateForResult(GambitTypeMoreActivity.class, 1, bundle);
                break;
        }
    }

    /**
     * Positions 0, 1 and 2 map to camera, gallery and video, in the order of the names list.
     */
    private void showSelectDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        names.add("视频");
        createSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickImages();
                        break;
                    case 2:
                        pickVideo();
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    /**
     * The dialog is built either way but shown only while the activity is not finishing.
     */
    private SelectDialog createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Asks only for the free slots: with one image already attached, up to 3 - 1 = 2 more can be
     * picked. The call with the extra false argument is used only when images already exist.
     */
    private void pickImages() {
        ImagePickerUtils imagePickerUtils = new ImagePickerUtils();
        GalleryFinal.init(imagePickerUtils.initPostImagePicker(getActivity()));
        if (imageItems.size() > 0) {
            GalleryFinal.openGalleryMuti(1, 3 - imageItems.size(), resultCallback, false);
        } else {
            GalleryFinal.openGalleryMuti(1, 3 - imageItems.size(), resultCallback);
        }

    }

    /**
     * The camera and the gallery share resultCallback, so a photo goes through the same rebuild of
     * imageItems.
     */
    private void takePhoto() {
        ImagePickerUtils imagePickerUtils = new ImagePickerUtils();
        GalleryFinal.init(imagePickerUtils.initPostImagePicker(getActivity()));
        GalleryFinal.openCamera(2, resultCallback);
    }

    /**
     * Opens the system chooser for any video. The pick comes back in onActivityResult under
     * request code 121.
     */
    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(
                Intent.createChooser(intent, null),
                121);

    }

    /**
     * Shared by camera and gallery. A result whose first item has a video MIME type becomes the
     * single video attachment, and otherwise the images are appended.
     */
    GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // imageItems is emptied and rebuilt from photoInfos, which keeps earlier picks. With
            // two images attached and one new pick, photoInfos holds 3 and imageItems is rebuilt
            // to 3.
            imageItems.clear();
            photoInfos.addAll(resultList);
            if (resultList != null && resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getMineType()) && resultList.get(0).getMineType().contains("video")) {
                ImageItem imageItem1 = new ImageItem();
                imageItem1.mimeType = resultList.get(0).getMineType();
                imageItem1.height = resultList.get(0).getHeight();
                imageItem1.width = resultList.get(0).getWidth();
                imageItem1.path = resultList.get(0).getPhotoPath();
                imageItems.add(imageItem1);
                dyRv.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                String path = resultList.get(0).getPhotoPath();
                mPlayer.setVideoPath(path);
                try {
                    // If reading the metadata fails, the pick is dropped and the screen returns to
                    // the image grid.
                    videoBean = getVideoInfo(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("视频读取失败，请重新选择");
                    mPlayer.stopPlayback();
                    imageItems.clear();
                    photoInfos.clear();
                    imagePickerAdapter.setImages(imageItems);
                    rlVideo.setVisibility(View.GONE);
                    dyRv.setVisibility(View.VISIBLE);
                    return;
                }
                // Width and height are metadata strings. A landscape video fills the screen width,
                // and any other shape is shown 190 dp wide.
                if (Integer.valueOf(videoBean.getWidth()) > Integer.valueOf(videoBean.getHeight())) {
                    ViewGroup.LayoutParams layoutParams = mPlayer.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mPlayer.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mPlayer.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(getActivity(), 190);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mPlayer.setLayoutParams(layoutParams);
                }
                // Names the compressed output by the current time in milliseconds inside the video
                // directory.
                videoUrl = HttpUrl.ensureVideoDir() + System.currentTimeMillis() + ".mp4";
                compressVideo(path, videoUrl);

            } else {
                dyRv.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                // imageItems was just cleared, so the sizes differ whenever photoInfos is
                // non-empty, and the grid is rebuilt.
                if (resultList != null && resultList.size() > 0 && photoInfos.size() != imageItems.size()) {
                    ivRight.setImageResource(R.drawable.release190603);
                    for (int i = 0; i < photoInfos.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.mimeType = photoInfos.get(i).getMineType();
                        imageItem.height = photoInfos.get(i).getHeight();
                        imageItem.width = photoInfos.get(i).getWidth();
                        imageItem.path = photoInfos.get(i).getPhotoPath();
                        imageItems.add(imageItem);
                    }

                    imagePickerAdapter.setImages(imageItems);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast("图片选取失败" + errorMsg);
        }
    };

    /**
     * Position -1 is the add slot and opens the source chooser. Any other position opens the
     * preview-and-delete screen under request code 101, and its result returns with result code
     * 1005.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (position != -1) {
            Intent intent = new Intent(PostDynamicActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {
            showSelectDialog();
        }

    }

    /**
     * Latest list returned by the picker or preview screen. It is also reset when a video is
     * picked.
     */
    ArrayList<ImageItem> selectedImageItems = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data != null && requestCode == 121) {
                    try {
                        Uri uri = data.getData();
                        // Turns the returned content Uri into a file path. If that fails or the
                        // file is missing, the pick is ignored.
                        String videoPath = FileUtils.getRealPathFromUri(BaseApplication.getContext(), uri);
                        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                            return;
                        }
                        // Limits are 20 × 60 × 1000 = 1,200,000 ms and 100 × 1024 × 1024 =
                        // 104,857,600 bytes. A file of exactly that size is already rejected.
                        videoBean = getVideoInfo(videoPath);
                        long duration2 = videoBean.getDuration();
                        if (duration2 > 20 * 60 * 1000) {
                            showToast("不能选择超过20分钟的视频，请重新选择");
                            return;
                        } else if (FileUtils.getFileSizes(new File(videoPath)) >= 100 * 1024 * 1024l) {
                            showToast("抱歉，仅支持100M以内的视频上传～");
                            return;
                        }
                        // width and height are parsed from metadata strings. A missing value
                        // throws here, before any state is touched, and the catch below drops the
                        // whole pick.
                        boolean landscape = Integer.valueOf(videoBean.getWidth()) > Integer.valueOf(videoBean.getHeight());
                        // A video replaces any images, since only one kind of attachment can be
                        // posted at a time.
                        imageItems.clear();
                        photoInfos.clear();
                        if (selectedImageItems == null) {
                            selectedImageItems = new ArrayList<>();
                        } else selectedImageItems.clear();
                        ImageItem imageItem1 = new ImageItem();
                        imageItem1.path = videoPath;
                        // The literal "video" passes submitPost's mimeType.contains("video")
                        // check, which routes this item to the video hand-off.
                        imageItem1.mimeType = "video";
                        imageItems.add(imageItem1);
                        dyRv.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                        mPlayer.setVideoPath(videoPath);
                        if (landscape) {
                            ViewGroup.LayoutParams layoutParams = mPlayer.getLayoutParams();
                            layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mPlayer.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = mPlayer.getLayoutParams();
                            layoutParams.width = DensityUtil.dip2px(getActivity(), 190);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mPlayer.setLayoutParams(layoutParams);
                        }
                        videoUrl = HttpUrl.ensureVideoDir() + System.currentTimeMillis() + ".mp4";
                        compressVideo(videoPath, videoUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("视频读取失败，请重新选择");
                    }
                } else if (data != null && requestCode == 1) {
                    // The topic list's result carries a "gambitData" extra and a "click" extra.
                    GambitTypeData gambitData = (GambitTypeData) data.getExtras().getSerializable("gambitData");
                    // The index refers to the list just returned, which also becomes the list of
                    // tags shown.
                    selectedTopicIndex = data.getExtras().getInt("click");
                    showTopicTags(gambitData.getData());
                    // Only indexes 0–5 are kept. GambitTypeMoreActivity returns six topics and moves
                    // a pick from index 6 on to the front, so a larger returned index means topic 0.
                    if (selectedTopicIndex > 5) {
                        selectedTopicIndex = 0;
                    }
                    tagAdapter.setSelectedList(new int[]{selectedTopicIndex});
                    gambitListAdapter.update(gambitData.getData());
                }
                break;
            case 1: //添加图片返回

                if (data != null && requestCode == 100) {
                    // Replaces both attachment lists with the returned items. photoInfos is
                    // rebuilt from their paths and sizes only.
                    selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImageItems != null) {
                        ivRight.setImageResource(R.drawable.release190603);
                        imageItems.clear();
                        photoInfos.clear();
                        for (int i = 0; i < selectedImageItems.size(); i++) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setHeight(selectedImageItems.get(i).height);
                            photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                            photoInfo.setWidth(selectedImageItems.get(i).width);
                            photoInfos.add(photoInfo);
                        }
                        imageItems.addAll(selectedImageItems);
                        imagePickerAdapter.setImages(imageItems);
                    }
                }
                break;
            case 1005: //预览图片返回
                if (data != null && requestCode == 101) {
                    selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    // If the preview returns with nothing left and the text is empty, the release
                    // icon greys out.
                    if ((selectedImageItems == null || (selectedImageItems != null && selectedImageItems.size() == 0)) && dyEt.getText().toString().length() == 0) {
                        ivRight.setImageResource(R.drawable.release2_190603);
                    }
                    if (selectedImageItems != null) {
                        imageItems.clear();
                        photoInfos.clear();
                        for (int i = 0; i < selectedImageItems.size(); i++) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setHeight(selectedImageItems.get(i).height);
                            photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                            photoInfo.setWidth(selectedImageItems.get(i).width);
                            photoInfos.add(photoInfo);
                        }
                        imageItems.addAll(selectedImageItems);
                        imagePickerAdapter.setImages(imageItems);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitPost(int gambitId) {

        MobclickAgent.onEvent(this, "Dynamic_immediate_release_button");
        // A post made now would catch the video in the middle of compression, so it is refused
        // until compressing clears.
        if (compressing) {
            showToast("视频正在处理中.....请稍后");
            loadingDialog.dismiss();
            return;
        }
        files.clear();
        if (imageItems.size() == 0) {


            // The text-only post is still multipart, with an empty "file" part list, the topic id
            // and the content.
            PostRequest<String> volgBitmap = OkGo.<String>post(HttpUrl.saveClockDynamicUrl)
                    .tag(uuid)
                    .isMultipart(true)
                    .params("gambitId", gambitId)
                    .params("content", dyEt.getText().toString())
                    .addFileParams("file", files);

            volgBitmap
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag, "onSuccess: " + response.body());
                            PostSocialBackData postBackData = GsonUtil.fromJson(response.body(), PostSocialBackData.class);
                            if (null == postBackData) {
                                loadingDialog.dismiss();
                                return;
                            }
                            // Success only counts when msg is exactly "success". Any other reply
                            // just closes the dialog and leaves the screen open.
                            if ("success".equals(postBackData.getMsg())) {
                                postId = postBackData.getData().getId();
                                userName = postBackData.getData().getUserName();
                                MobclickAgent.onEvent(PostDynamicActivity.this, "dongtaifabu");
                                shareAndFinish();
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            MobclickAgent.onEvent(getActivity(), "net_error");
                            loadingDialog.dismiss();
                        }
                    });
        } else if (imageItems.size() == 1 && imageItems.get(0).mimeType != null && imageItems.get(0).mimeType.contains("video")) {
            // The event carries the picked file's path and videoBean, whose url onSuccess has set
            // to the compressed copy. Another component handles the actual upload, and this screen
            // closes at once.
            EventBus.getDefault().post(new UploadVideoEvent(imageItems.get(0).path, dyEt.getText().toString(), gambitId,videoBean));
            loadingDialog.dismiss();
            finish();
        } else {
            for (int i = 0; i < imageItems.size(); i++) {
                files.add(new File(imageItems.get(i).path));
            }

            // Quality 35 on a 0–100 scale, with sampling kept. The callback receives one output
            // path per input file.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.isKeepSampling = true;
            options.quality = 35;
            Tiny.getInstance().source(files.toArray(new File[]{})).
                    batchAsFile()
                    .withOptions(options)
                    .batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile) {
                            if (isSuccess) {
                                // The originals are swapped for the compressed outputs, in the
                                // order Tiny returns them.
                                files.clear();

                                for (int j = 0; j < outfile.length; j++) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                    String time = sdf.format(new Date(System.currentTimeMillis()));
                                    files.add(new File(outfile[j]));
                                }


                                // Images go under the part name "files", while the text-only path
                                // uses "file".
                                PostRequest<String> volgBitmap = OkGo.<String>post(HttpUrl.saveClockDynamicUrl)
                                        .tag(uuid)
                                        .isMultipart(true)
                                        .params("gambitId", gambitId)
                                        .params("content", dyEt.getText().toString())
                                        .addFileParams("files", files);

                                volgBitmap.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i(logTag, "onSuccess: " + response.body());
                                        PostSocialBackData postBackData = GsonUtil.fromJson(response.body(), PostSocialBackData.class);
                                        if (null == postBackData) {
                                            loadingDialog.dismiss();
                                            return;
                                        }
                                        if ("success".equals(postBackData.getMsg())) {
                                            postId = postBackData.getData().getId();
                                            userName = postBackData.getData().getUserName();
                                            MobclickAgent.onEvent(PostDynamicActivity.this, "dongtaifabu");
                                            shareAndFinish();
                                        }
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        MobclickAgent.onEvent(getActivity(), "net_error");
                                        loadingDialog.dismiss();
                                    }
                                });

                            } else {
                                // If compression fails, nothing is uploaded and the attachments
                                // stay in place for another try.
                                showToast("图片压缩失败");
                                loadingDialog.dismiss();
                            }
                        }
                    });


        }
    }

    /**
     * Fetches the topics and preselects one: the topic whose id equals typeId, or else the first.
     * More than six topics shows only the first six plus the more-topics link. A null or
     * non-"success" reply leaves the tags empty.
     */
    private void loadGambitTypes() {

        OkGo.<String>get(HttpUrl.gambitsUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gambitData = GsonUtil.fromJson(response.body(), GambitTypeData.class);
                        if (null == gambitData) {
                            return;
                        }
                        if ("success".equals(gambitData.getMsg())) {
                            if (gambitData.getData() != null && gambitData.getData().size() > 0) {
                                if (typeId != -1) {
                                    for (int i = 0; i < gambitData.getData().size(); i++) {
                                        // Every topic whose id matches is marked, and the last
                                        // match decides selectedTopicIndex. If none matches, the
                                        // index keeps its earlier value, and the branches below
                                        // fall back to 0 when that value is -1.
                                        if (typeId == gambitData.getData().get(i).getId()) {
                                            gambitData.getData().get(i).setIsSelection(1);
                                            selectedTopicIndex = i;
                                        }
                                    }
                                } else {
                                    gambitData.getData().get(0).setIsSelection(1);
                                    selectedTopicIndex = 0;
                                }

                                // Example: 10 topics show indexes 0 to 5 here. The full ten stay
                                // in gambitData for the more-topics screen.
                                if (gambitData.getData().size() > 6) {
                                    llMoreTopic.setVisibility(View.VISIBLE);
                                    List<GambitTypeData.DataBean> data = new ArrayList<>();
                                    for (int i = 0; i < 6; i++) {
                                        if (selectedTopicIndex == -1 && i == 0) {
                                            gambitData.getData().get(i).setIsSelection(1);
                                            selectedTopicIndex = 0;
                                            data.add(gambitData.getData().get(i));
                                        } else {
                                            data.add(gambitData.getData().get(i));
                                        }
                                    }
                                    showTopicTags(data);
                                    tagAdapter.setSelectedList(new int[]{selectedTopicIndex});
                                    gambitListAdapter.update(data);
                                } else {
                                    llMoreTopic.setVisibility(View.INVISIBLE);
                                    if (selectedTopicIndex == -1) {
                                        gambitData.getData().get(0).setIsSelection(1);
                                        selectedTopicIndex = 0;
                                    }
                                    showTopicTags(gambitData.getData());
                                    tagAdapter.setSelectedList(new int[]{selectedTopicIndex});
                                    gambitListAdapter.update(gambitData.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }

    /**
     * Records the tapped tag. Returning true tells the flow layout the tap was handled.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        selectedTopicIndex = position;
        return true;
    }


    /**
     * Runs after a successful post. With WeChat checked, it stores the QQ and friend choices as 1
     * or 0 in HttpUrl's static fields and opens only the WeChat share, without finishing.
     * Otherwise it opens the friend and QQ shares as checked and closes the screen.
     */
    private void shareAndFinish() {
        if (ivShareWeChat.isChecked()) {

            if (ivShareQQ.isChecked()) {
                HttpUrl.shareQQ = 1;
            } else {
                HttpUrl.shareQQ = 0;
            }

            if (ivShareFriend.isChecked()) {
                HttpUrl.shareFriend = 1;
            } else {
                HttpUrl.shareFriend = 0;
            }

            // Debug builds share a link on the development host, and release builds share the
            // production host.
            if(AppContext.isDebug){
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 2, 2);
            }else {
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 2, 2);
            }
        } else {
            if (ivShareFriend.isChecked()) {
                if(AppContext.isDebug){
                    ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                            "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                            Constants.User.nickName + "在星河学习社区更新了一条动态。",
                            "近期备考热点，大家都在这里围观...", 3, 2);
                }else {
                    ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                            "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                            Constants.User.nickName + "在星河学习社区更新了一条动态。",
                            "近期备考热点，大家都在这里围观...", 3, 2);
                }
            }
            if (ivShareQQ.isChecked()) {
                if(AppContext.isDebug){
                    ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                            "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                            Constants.User.nickName + "在星河学习社区更新了一条动态。",
                            "近期备考热点，大家都在这里围观...", 1, 2);
                }else {
                    ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                            "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                            Constants.User.nickName + "在星河学习社区更新了一条动态。",
                            "近期备考热点，大家都在这里围观...", 1, 2);
                }

                finish();
            } else finish();
        }
    }

    /**
     * Handled on the main thread. mixType 2 opens the share with code 1, the same code the QQ
     * checkbox uses, and then finishes. mixType 1 opens the share with code 3, the one the friend
     * checkbox uses, and does not finish. Any other value just finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShareStep(ShareMixTypeEvent event) {
        if (event.mixType == 2) {

            if(AppContext.isDebug){
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 1, 2);
            }else {
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 1, 2);
            }
            finish();

        } else if (event.mixType == 1) {

            if(AppContext.isDebug){
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 3, 2);
            }else {
                ShowPopWinowUtil.showShareLink(PostDynamicActivity.this,
                        "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + postId,
                        Constants.User.nickName + "在星河学习社区更新了一条动态。",
                        "近期备考热点，大家都在这里围观...", 3, 2);
            }
        } else {
            finish();
        }
    }


    /**
     * Starts a medium-quality compression from videoPath to videoUrl and keeps the task in
     * compressTask. The listener drives the progress bar, the compressing flag and videoBean's
     * url.
     */
    private void compressVideo(String videoPath, String videoUrl) {
        compressTask = VideoCompress.compressVideoMedium(videoPath, videoUrl, new VideoCompress.CompressListener() {
            // 开始压缩
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                mProgress.setVisibility(View.VISIBLE);
                mDel.setVisibility(View.VISIBLE);
                compressing = true;
            }

            // 压缩完成
            @Override
            public void onSuccess() {
                mProgress.setVisibility(View.GONE);
                mDel.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.release190603);
                // Playback starts on its own once the compressed copy is ready.
                if (null != mPlayer)mPlayer.start();
                // Reads the field, not the parameter. Both callers set the field to the same path
                // just before calling.
                videoBean.setUrl(PostDynamicActivity.this.videoUrl);
                compressing = false;
            }

            // 压缩失败，删除输出文件
            @Override
            public void onFail() {
                compressing = false;
                // Only the output copy is removed. The preview and the attachment stay, so a later
                // post hands off videoBean with its original path.
                FileUtils.deleteFile(videoUrl);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float percent) {
                Log.i(logTag, "onProgress: " + percent);
            }
        });
    }

    /**
     * Reads width, height, duration and rotation with MediaMetadataRetriever and releases it in
     * finally even on error. The file size is added afterwards, and a failure there is only
     * logged. Any other Throwable is rethrown unchecked, so callers must catch Exception.
     */
    private VideoBean getVideoInfo(String filePath) {
        try {
            VideoBean videoBean = new VideoBean();
            videoBean.setUrl(filePath);
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(filePath);
                // Dimensions arrive as strings. A 90° or 270° rotation swaps them so the stored
                // values match what is displayed.
                String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Long.valueOf throws NumberFormatException when the duration key is missing and
                // null comes back. The retriever is still released, and the error reaches the
                // caller.
                long duration = Long.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                String oritendation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if ("90".equals(oritendation) || "270".equals(oritendation)) { // 视频旋转了90度，高宽调换
                    String temp = height;
                    height = width;
                    width = temp;
                }
                videoBean.setWidth(width);
                videoBean.setHeight(height);
                videoBean.setDuration(duration);
            } finally {
                retr.release();
            }
            try {
                videoBean.setFileSize(FileUtils.FormetFileSize(FileUtils.getFileSizes(new File(filePath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return videoBean;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        // 释放播放器
        if (mPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
        if (null != compressTask && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
            compressTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {

        super.onStop();
        if (mPlayer != null) {
            GSYVideoManager.onPause();
        }

    }
}
