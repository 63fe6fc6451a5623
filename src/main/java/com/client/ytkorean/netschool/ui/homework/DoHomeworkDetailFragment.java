/*
 * Shows one homework assignment as a list of questions, lets the student attach images, videos,
 * voice recordings and office documents to a question, and submits the work. Detail data arrives
 * from a sticky RefreshDoHomeworkDetailEvent, which triggers presenter.loadWorkDetail, and then
 * from showWorkDetail, which stores it in workDetail and restores cached answers. An attachment
 * goes from onItemChildClick (limits and permissions) to a picker or the recorder, then through
 * onActivityResult (copy, size check, optional compression) to addAnswerFile. addAnswerFile
 * appends the file to the question tapped last and posts UpdateHomeworkCommitBtnEvent, whose
 * handler caches the answer and recomputes the commit button. Submitting uploads every local file,
 * rewrites its URL and then calls presenter.saveUserWork; on each layout pass the fragment also
 * resizes its host pager to fit the list.
 */
package com.client.ytkorean.netschool.ui.homework;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.MyRecordUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkDetailEvent;
import com.client.ytkorean.netschool.event.UpdateHomeworkCommitBtnEvent;
import com.client.ytkorean.netschool.event.UpdateHomeworkStatusEvent;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.ui.homework.adapter.HomeworkQuestionAdapter;
import com.client.ytkorean.netschool.ui.my.ClassesHomeworkFragment;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment view for the homework detail page; it also listens for global layout so it can size the
 * pager that hosts it, and its presenter reports load and submit results back through the
 * contract's View methods.
 */
public class DoHomeworkDetailFragment extends BaseFragment<DoHomeworkDetailPresenter> implements DoHomeworkDetailContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    public TextView titleView;
    public ImageView classIconView;
    public TextView classNameView;
    public TextView timeView;
    public TextView rejectRemarkView;
    public NestedRecyclerView recyclerView;
    public Group blurGroup;
    public TextView blurTextView;
    public ImageView blurImageView;
    public TextView commitButton;

    public HomeworkQuestionAdapter questionAdapter;

    /**
     * Detail of the assignment on screen. It is null until showWorkDetail succeeds, and updateData
     * and onBackClick reset it to null; most handlers return early while it is null.
     */
    public UserWorkDetailData.DataBean workDetail;

    /**
     * Built lazily on first use and reused afterwards, so its title keeps the homework type that
     * was current when it was first built.
     */
    public DialogCurrency submitDialog;

    /**
     * Adapter position of the question whose attach button was tapped last; results from pickers,
     * compression and the recorder are all added to this question.
     */
    public int currentItemPosition;
    /**
     * Written by updateHomeworkCommitBtn and read by the footer's commit click to choose the
     * dialog tip.
     */
    public int doneQuestionCount;

    /**
     * Per-type attachment counts for the tapped question, reset and recounted on every child
     * click; they enforce the per-question limits.
     */
    public int imageCount = 0;
    public int videoCount = 0;
    public int voiceCount = 0;
    public int wordCount = 0;
    public int excelCount = 0;
    public int pptCount = 0;
    public int pdfCount = 0;
    public int recordSeconds;//录制秒数
    public int maxRecordSeconds = 600;//录音最长时间
    public Dialog recordDialog;
    public TextView recordTimeView;
    public LottieAnimationView recordWaveView;

    /**
     * Value 2 selects the homework_type_2 label, and any other value selects homework_type_1; it
     * also decides how strictly completion is checked before submit.
     */
    public int homeworkType = 1;
    /**
     * Flat list of every answer file across all questions, rebuilt each time the submit dialog's
     * OK is pressed and consumed by uploadPendingFiles.
     */
    public final List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean> pendingFiles = new ArrayList<>();
    /**
     * Counts files that are finished (already remote or just uploaded); saveUserWork runs when it
     * equals pendingFiles.size().
     */
    public int uploadedCount;
    public boolean uploadCancelled;//是否取消上传
    /**
     * Mirrors the last setUserVisibleHint value; the commit-button handler and the layout listener
     * do nothing while it is false.
     */
    public boolean visibleToUser;
    public boolean wasPaused;//是否执行过onPause
    /**
     * Identifies this page instance so updateData can ignore refresh events that carry another
     * page's id.
     */
    public String pageId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_do_homework_detail;
    }

    @Override
    public void initView(View rootView) {
        LogUtil.d(tag, "initView");
        // Arguments are optional; without them pageId stays null, and only events that carry no
        // page id are then accepted.
        if (getArguments() != null) {
            pageId = getArguments().getString("pageId");
        }
        titleView = (TextView) rootView.findViewById(R.id.mTvTitle);
        classIconView = (ImageView) rootView.findViewById(R.id.mIvClassName);
        classNameView = (TextView) rootView.findViewById(R.id.mTvClassName);
        timeView = (TextView) rootView.findViewById(R.id.mTvTime);
        rejectRemarkView = (TextView) rootView.findViewById(R.id.mTvRejectRemark);
        recyclerView = (NestedRecyclerView) rootView.findViewById(R.id.mRecyclerView);
        blurGroup = (Group) rootView.findViewById(R.id.mGBlur);
        blurTextView = (TextView) rootView.findViewById(R.id.mTvBlur);
        blurImageView = (ImageView) rootView.findViewById(R.id.mBlur);

        //返回
        titleView.setOnClickListener(this::onBackClick);
        classNameView.setOnClickListener(this::onCourseClick);
        // initRecyclerView needs recyclerView bound above, because it registers the layout
        // listener on its view tree observer.
        initRecyclerView();
    }

    /**
     * Stores the page id in the arguments so initView can read it back after the fragment is
     * recreated.
     */
    public static DoHomeworkDetailFragment newInstance(String pageId) {
        Bundle args = new Bundle();
        args.putString("pageId", pageId);
        DoHomeworkDetailFragment fragment = new DoHomeworkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the adapter with an empty list; rows appear only when showWorkDetail calls
     * replaceData.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        questionAdapter = new HomeworkQuestionAdapter(new ArrayList<>());
        // The footer holds the commit button, so commitButton is assigned here as a side effect of
        // building the adapter.
        questionAdapter.setFooterView(createFooterView());
        questionAdapter.setOnItemChildClickListener(this::onItemChildClick);
        questionAdapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(questionAdapter);
        // Registered here and removed in onDestroyView; each layout pass then calls
        // onGlobalLayout.
        addLayoutListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView's dragging state. Only the attached child rows are
                // searched, so an EditText with id mEtSuggest in a row that has scrolled off
                // screen keeps its focus.
                if (newState == 1) {//拖动时收起键盘并清除输入框焦点
                    SoftKeyboardUtil.hideSoftInput(getActivity());
                    for (int i = 0; i < DoHomeworkDetailFragment.this.recyclerView.getChildCount(); i++) {
                        View view = DoHomeworkDetailFragment.this.recyclerView.getChildAt(i);
                        EditText editText = (EditText) view.findViewById(R.id.mEtSuggest);
                        if (editText != null && editText.isFocused()) {
                            editText.clearFocus();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the footer and its commit button; the click only opens the confirmation dialog, and
     * the real submit happens in that dialog's OK handler.
     */
    public final View createFooterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_do_homework_detail_footer, null, false);
        commitButton = (TextView) view.findViewById(R.id.mBtCommit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded detail there is no question list to count, so the click is
                // ignored.
                if (workDetail == null) {
                    return;
                }
                String type;
                if (homeworkType != 2) {
                    type = getString(R.string.homework_type_1);
                } else {
                    type = getString(R.string.homework_type_2);
                }
                String tip;
                // For example, with 4 questions and doneQuestionCount 4 the tip_3 text is shown;
                // with 3 of 4, or with 0 questions, tip_2 is used, and the type label fills both
                // of its slots.
                if (doneQuestionCount > 0 && doneQuestionCount == workDetail.getWorkQuestionList().size()) {
                    tip = getString(R.string.homework_dialog_tip_3, type);
                } else {
                    tip = getString(R.string.homework_dialog_tip_2, type, type);
                }
                showSubmitDialog(tip);
            }
        });
        return view;
    }

    @Override
    public DoHomeworkDetailPresenter createPresenter() {
        return new DoHomeworkDetailPresenter(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Receives results from the image picker (129), the video picker (121) and the document
     * chooser (128); any other request code that returns OK, such as the settings screen opened
     * with 1, is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading indicator was shown before the picker opened, so it has to be hidden on any
        // result other than OK or it would stay on screen.
        if (resultCode != Activity.RESULT_OK) {//文件选择取消
            hideLoading();
            return;
        }
        // The picked content is copied into a local directory, so its path stays readable until
        // the upload at submit time.
        if (requestCode == 128 || requestCode == 121 || requestCode == 129) {
            Uri uri = data.getData();
            String saveDir = Constants.getFileDir();
            // Files go into a per-assignment directory when the detail is known, and that
            // directory is deleted after a successful submit or when the status no longer allows
            // edits.
            if (workDetail != null) {
                saveDir = Constants.getWorkFileDir(workDetail.getId());
            }
            // If the URI resolves to a real path the file is copied from that path; otherwise the
            // copy is read through the URI itself.
            String filePath = FileUtils.getFilePathByUri(context, uri);
            if (!TextUtils.isEmpty(filePath)) {
                filePath = FileUtils.saveFile(saveDir, filePath);
            } else {
                filePath = FileUtils.saveFile(saveDir, uri);
            }
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                try {
                    long fileSize = FileUtils.getFileSizes(new File(filePath));
                    String sizeTip = getString(R.string.homework_detail_toast_4);
                    // Worked example: a 25 MiB image is over the 20971520-byte limit and is
                    // rejected with toast_4. For a video the limit is 314572800 bytes (300 MiB),
                    // so a 25 MiB video is added directly, while a 350 MiB video is sent to
                    // compression instead of being rejected.
                    long maxLength = 20971520;//20M
                    // Only videos get the larger limit and the compression path; images and
                    // documents keep the 20 MiB cap.
                    if (requestCode == 121) {
                        maxLength = 300 * 1024 * 1024;//300M
                        sizeTip = getString(R.string.homework_detail_toast_5);
                        if (fileSize >= maxLength) {
                            compressAndAddVideo(requestCode, filePath, saveDir + "compress_" + FileUtils.getFileName(filePath), fileSize);
                            return;
                        }
                    }
                    // Non-video files at or over the limit, checked with >=, are refused with the
                    // type's size message.
                    if (fileSize >= maxLength) {
                        showToast(sizeTip);
                        hideLoading();
                        return;
                    }
                    //添加到答案中
                    addAnswerFile(requestCode, filePath, FileUtils.getFileName(filePath), fileSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    showToast(getString(R.string.homework_detail_toast_6));
                }
            } else {
                hideLoading();
                showToast(getString(R.string.homework_detail_toast_6));
            }
        }
    }

    /**
     * Handles the attach buttons inside a question row. It recounts that question's existing
     * attachments by type, enforces the limits, then asks for the needed permissions before
     * opening a picker or the recorder.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserWorkDetailData.DataBean.WorkQueryListBean workBean = questionAdapter.getItem(position);
        if (workBean == null) {
            return;
        }
        currentItemPosition = position;
        // The counts are fields, so they must be cleared here or totals from an earlier question
        // would add up.
        imageCount = 0;
        videoCount = 0;
        voiceCount = 0;
        wordCount = 0;
        excelCount = 0;
        pptCount = 0;
        pdfCount = 0;
        if (workBean.getContentFile().size() > 0) {
            for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean bean : workBean.getContentFile()) {
                if ("video".equals(bean.getType())) {
                    videoCount += bean.getFileData().size();
                } else if ("img".equals(bean.getType())) {
                    imageCount += bean.getFileData().size();
                } else if ("voice".equals(bean.getType())) {
                    voiceCount += bean.getFileData().size();
                } else if ("word".equals(bean.getType())) {
                    wordCount += bean.getFileData().size();
                } else if ("excel".equals(bean.getType())) {
                    excelCount += bean.getFileData().size();
                } else if ("ppt".equals(bean.getType())) {
                    pptCount += bean.getFileData().size();
                } else if ("pdf".equals(bean.getType())) {
                    pdfCount += bean.getFileData().size();
                }
            }
        }
        // Images and videos share one limit: 2 images plus 1 video makes 3, so a fourth of either
        // kind is refused with toast_1.
        if (view.getId() == R.id.mBtImage) {//图片
            if (videoCount + imageCount >= 3) {
                showToast(getString(R.string.homework_detail_toast_1));
                return;
            }
            String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            // On Android 13 and later only the granular media permission is requested; older
            // versions ask for write and read external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
            }
            PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(), this::openImagePicker, this::onImagePermissionDenied, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{storagePermission}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermission});
        } else if (view.getId() == R.id.mBtVideo) {//视频
            if (videoCount + imageCount >= 3) {
                showToast(getString(R.string.homework_detail_toast_1));
                return;
            }
            String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.READ_MEDIA_VIDEO;
            }
            PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(), this::openVideoPicker, this::onVideoPermissionDenied, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{storagePermission}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermission});
        } else if (view.getId() == R.id.mBtVoice) {//语音
            // Voice clips have their own limit of 5 per question.
            if (voiceCount >= 5) {
                showToast(getString(R.string.homework_detail_toast_9));
                return;
            }
            String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.READ_MEDIA_AUDIO;
            }
            PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(), this::showRecordDialog, this::onAudioPermissionDenied, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{storagePermission, Manifest.permission.RECORD_AUDIO}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermission, Manifest.permission.RECORD_AUDIO});
        } else if (view.getId() == R.id.mBtFile) {//文件
            // Word, Excel, PowerPoint and PDF files together are limited to 3 per question.
            if ((wordCount + excelCount + pptCount + pdfCount) >= 3) {
                showToast(getString(R.string.homework_detail_toast_2));
                return;
            }
            try {
                // On Android 11 and later without all-files access, the user is sent to the
                // settings screen and no chooser opens on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    showToast(getString(R.string.homework_detail_toast_3));
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + Objects.requireNonNull(AppUtils.getPackageInfo(context)).packageName));
                    startActivityForResult(intent, 1);
                } else {
                    PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(), () -> openFileChooserForFile(workBean), this::onFileStoragePermissionDenied, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                // If the storage-manager check throws (for example when package info is missing),
                // the plain storage permission request is used instead.
                PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(), () -> openFileChooserForAnswer(workBean), this::onFilePermissionDenied, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Row taps only act on two question kinds: ASSIGN opens a web page for the question's id, and
     * COUNT or TIMEKEEPING opens the practice list route.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserWorkDetailData.DataBean.WorkQueryListBean workBean = questionAdapter.getItem(position);
        if (workBean == null) {
            return;
        }
        if ("ASSIGN".equals(workBean.getQuestionType())) {//布置作业
            // The question id fills the answerId query parameter of the deep link.
            String url = String.format("exampleapp://open.example/assign_homework?answerId=%s", workBean.getId());
            AppUtils.openWeb(getContext(), url);
        } else if ("COUNT".equals(workBean.getQuestionType()) || "TIMEKEEPING".equals(workBean.getQuestionType())) {
            // The practice route is only used when the running app's package name equals a fixed
            // value; other builds show toast_10 instead.
            if ("com.ytedu.client".equals(Objects.requireNonNull(AppUtils.getPackageInfo(getContext())).packageName)) {
                Bundle bundle = new Bundle();
                ARouter.getInstance()
                        .build("/practice/PracticeTypeList").with(bundle).navigation();
            } else {
                showToast(getString(R.string.homework_detail_toast_10));
            }
        }
    }

    /**
     * Opens the document chooser limited to the formats this question accepts.
     */
    public final void openFileChooserForAnswer(UserWorkDetailData.DataBean.WorkQueryListBean workBean) {
        openFileChooser(workBean.getAnswerFormat());
    }

    public final void onImagePermissionDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    /**
     * Loading is shown before the picker opens and is cleared again in onActivityResult or
     * addAnswerFile.
     */
    public final void openImagePicker() {
        showLoading();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 129);
    }

    public final void onVideoPermissionDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    public final void openVideoPicker() {
        showLoading();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 121);
    }

    public final void onAudioPermissionDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    public final void onFilePermissionDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    public final void openFileChooserForFile(UserWorkDetailData.DataBean.WorkQueryListBean workBean) {
        openFileChooser(workBean.getAnswerFormat());
    }

    /**
     * The chooser result returns with request code 128, which onActivityResult and addAnswerFile
     * treat as a document.
     */
    public final void openFileChooser(List<String> answerFormat) {
        showLoading();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        List<String> mimeTypes = toMimeTypes(answerFormat);
        //所有的mimeType都使用通配符*/*
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type lets the chooser start, and this extra narrows the selectable files to
        // the mapped MIME types; addAnswerFile still checks the file extension afterwards.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        Intent intentChooser = Intent.createChooser(intent, null);
        startActivityForResult(intentChooser, 128);
    }

    @NonNull
    public static List<String> toMimeTypes(List<String> answerFormat) {
        List<String> mimeTypes = new ArrayList<>();
        //设置类型
        for (String format : answerFormat) {
            if ("word".equals(format)) {
                mimeTypes.add("application/msword");
                mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            } else if ("excel".equals(format)) {
                mimeTypes.add("application/vnd.ms-excel");
                mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            } else if ("ppt".equals(format)) {
                mimeTypes.add("application/vnd.ms-powerpoint");
                mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
            } else if ("pdf".equals(format)) {
                mimeTypes.add("application/pdf");
            }
        }
        return mimeTypes;
    }

    public final void onFileStoragePermissionDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    /**
     * Shows progress and runs the compression off the main thread; the result is added later
     * through the progress listener.
     */
    public final void compressAndAddVideo(int requestCode, String srcFile, String outFile, long fileSize) {
        setLoadingText(getString(R.string.homework_detail_load_1));
        showProgress();
        ThreadManager.executeOnSubThread(() -> {
            compressVideo(srcFile, outFile, requestCode, fileSize);
        });
    }

    /**
     * Runs on a worker thread. On success nothing is added here; only the listener's final
     * progress callback adds the file, and on an exception loading is cleared on the main thread.
     */
    public final void compressVideo(String srcFile, String outFile, int requestCode, long fileSize) {
        try {
            VideoProcessor.processor(getContext())
                    .input(srcFile)
                    .output(outFile)
                    .progressListener(new VideoProgressListener() {
                        @Override
                        public void onProgress(float progress) {
                            // Only a progress of exactly 1 counts as complete. The add is then
                            // posted to the main handler with a 2000 ms delay, so the adapter
                            // update runs on the main thread.
                            if (progress == 1) {
                                //延迟发送
                                ThreadManager.getMainHandler().postDelayed(() -> {
                                    //压缩完成
                                    onCompressedFile(requestCode, outFile, fileSize);
                                }, 2000);
                            }
                        }

                        private void onCompressedFile(int requestCode, String filePath, long fileSize) {
                            //添加到答案中
                            addAnswerFile(requestCode, filePath, FileUtils.getFileName(filePath), fileSize);
                        }
                    })
                    .process();
        } catch (Exception e) {
            e.printStackTrace();
            ThreadManager.getMainHandler().post(this::hideLoading);
        }
    }

    /**
     * The dialog and its listeners are created only once; later calls just show it again, and the
     * show listener restarts recording each time.
     */
    public void showRecordDialog() {
        if (recordDialog == null) {
            recordDialog = new Dialog(getContext(), R.style.BaseDialogStyle1);
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_split_record, null);
            recordDialog.setContentView(rootView);
            recordTimeView = (TextView) rootView.findViewById(R.id.mRecordTime);
            recordWaveView = (LottieAnimationView) rootView.findViewById(R.id.mRecordLine);
            recordWaveView.setAnimation("lottie_work_waves.json");
            TextView cancelView = (TextView) rootView.findViewById(R.id.mCancel);
            TextView timeTipView = (TextView) rootView.findViewById(R.id.mSuggestTime);
            timeTipView.setVisibility(View.GONE);
            Window dialogWindow = recordDialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // FLAG_NOT_TOUCH_MODAL lets touches outside the bottom-anchored dialog reach the
            // windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            recordDialog.setCanceledOnTouchOutside(true);
            if (cancelView != null) {
                cancelView.setOnClickListener(this::onRecordCancelClick);
            }
            // Cancelling (back press or a tap outside) discards the recording, while a plain
            // dismiss only pauses the animation.
            recordDialog.setOnCancelListener(dialog -> MyRecordUtil.getInstance().cancelRecord());
            recordDialog.setOnDismissListener(this::onRecordDialogDismiss);
            // Recording starts from the show callback, so each showing begins a new file.
            recordDialog.setOnShowListener(this::onRecordDialogShow);
            recordWaveView.setOnClickListener(this::onRecordLineClick);
        }
        recordDialog.show();
    }

    /**
     * Becoming visible reloads the current assignment, which needs workDetail already set;
     * becoming hidden stops any media playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        LogUtil.d(tag, "setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            loadWorkDetail();
        } else {
            MyMediaPlayerUtil.getInstance().clearPlayer();
        }
    }

    /**
     * Tapping the waveform finishes the clip and adds it to the tapped question.
     */
    public final void onRecordLineClick(View v) {
        recordDialog.dismiss();
        stopRecordingAndAdd();
    }

    public final void onRecordCancelClick(View v) {
        cancelRecording();
    }

    /**
     * Only the animation is paused here; stopping or cancelling the recorder is done by the click
     * and cancel handlers.
     */
    public final void onRecordDialogDismiss(DialogInterface dialog) {
        if (recordWaveView != null && recordWaveView.isAnimating()) {
            recordWaveView.pauseAnimation();
        }
    }

    public final void onRecordDialogShow(DialogInterface dialog) {
        if (recordWaveView != null) {
            recordWaveView.playAnimation();
        }
        startRecording();
    }

    /**
     * Resets the timer, schedules the once-per-second tick message 68 that handleMessage repeats,
     * then starts an AAC recording capped at maxRecordSeconds.
     */
    public final void startRecording() {
        recordSeconds = 0;
        if (recordTimeView != null) {
            recordTimeView.setText(getString(R.string.homework_detail_tip_4, TimeUtil.secondToSecondAndMin(recordSeconds)));
        }
        // A pending tick from an earlier recording is removed first, so only one tick chain runs.
        if (handler != null) {
            if (handler.hasMessages(68)) {
                handler.removeMessages(68);
            }
            handler.sendEmptyMessageDelayed(68, 1000);
        }
        //start recording
        String saveDir = Constants.getFileDir();
        if (workDetail != null) {
            saveDir = Constants.getWorkFileDir(workDetail.getId());
        }
        // The file name is "rcd_" plus the current date and time down to milliseconds plus ".aac",
        // placed in the same directory as picked files.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS");
        String fileName = "rcd_" + simpleDateFormat.format(new Date()) + ".aac";
        String path = saveDir + fileName;
        MyRecordUtil.getInstance().startAACRecord(maxRecordSeconds, path, this::onRecordProgress);
    }

    /**
     * When the recorder callback reports a time of exactly 800, the clip is stopped, added and the
     * dialog dismissed, the same as a tap on the waveform.
     */
    public final void onRecordProgress(MediaRecorder recorder, int time, int maxAmplitude) {
        if (time == 800) {
            stopRecordingAndAdd();
            recordDialog.dismiss();
        }
    }

    /**
     * Discards the recorder's output and closes the dialog if it is showing.
     */
    public final void cancelRecording() {
        MyRecordUtil.getInstance().cancelRecord();
        dismissRecordDialog();
    }

    private void dismissRecordDialog() {
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    /**
     * The path comes back from the recorder. Request code 130 is the voice branch in
     * addAnswerFile; if reading the size throws, the clip is not added and only the stack trace is
     * printed.
     */
    public final void stopRecordingAndAdd() {
        String path = MyRecordUtil.getInstance().stopRecord();
        try {
            //添加到答案中
            addAnswerFile(130, path, FileUtils.getFileName(path), FileUtils.getFileSizes(new File(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加答案
     */
    public final void addAnswerFile(int requestCode, String path, String name, long size) {
        // Routes the file by request code to the question at currentItemPosition. The request
        // codes match the pickers (121 video, 129 image, 128 document) and the recorder (130).
        if (questionAdapter != null) {
            UserWorkDetailData.DataBean.WorkQueryListBean item = questionAdapter.getItem(currentItemPosition);
            if (item == null) {
                return;
            }
            // The number passed next to each type name is stored on the file bean as its item
            // type.
            if (requestCode == 121) {//视频
                addFileToAnswer(item, 0, "video", path, name, size);
            } else if (requestCode == 129) {//图片
                addFileToAnswer(item, 1, "img", path, name, size);
            } else if (requestCode == 130) {//语音
                addFileToAnswer(item, 2, "voice", path, name, size);
            } else if (requestCode == 128) {//文件
                // A document must match both by extension and by the question's formats; the
                // format list is tested through its toString text. For example "report.docx" with
                // formats [word, pdf] is added as word, while "notes.pdf" with formats [word]
                // shows toast_7.
                if (name.toLowerCase().endsWith("pdf") && item.getAnswerFormat().toString().contains("pdf")) {
                    addFileToAnswer(item, 7, "pdf", path, name, size);
                } else if ((name.toLowerCase().endsWith("xls") || name.toLowerCase().endsWith("xlsx")) && item.getAnswerFormat().toString().contains("excel")) {
                    addFileToAnswer(item, 5, "excel", path, name, size);
                } else if ((name.toLowerCase().endsWith("ppt") || name.toLowerCase().endsWith("pptx")) && item.getAnswerFormat().toString().contains("ppt")) {
                    addFileToAnswer(item, 6, "ppt", path, name, size);
                } else if ((name.toLowerCase().endsWith("doc") || name.toLowerCase().endsWith("docx")) && item.getAnswerFormat().toString().contains("word")) {
                    addFileToAnswer(item, 4, "word", path, name, size);
                } else {
                    showToast(getString(R.string.homework_detail_toast_7));
                }
            } else {
                showToast(getString(R.string.homework_detail_toast_7));
            }

            // Redraws the row even when the file was refused, and hideLoading below runs in every
            // case.
            questionAdapter.notifyItemChanged(currentItemPosition);
            // updateHomeworkCommitBtn subscribes to this event, caches the updated question and
            // recomputes the commit button.
            EventBus.getDefault().post(new UpdateHomeworkCommitBtnEvent(item));
        }
        hideLoading();
    }

    /**
     * Appends the file to the question's bucket for its type, creating the bucket on first use.
     * The creation time set here is later used to find the same file again after upload.
     */
    public final void addFileToAnswer(UserWorkDetailData.DataBean.WorkQueryListBean item, int itemType, String type, String path, String name, long length) {
        UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean fileBean = new UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean();
        fileBean.setItemType(itemType);
        fileBean.setUrl(path);
        fileBean.setName(name);
        fileBean.setCreateTime(System.currentTimeMillis());
        fileBean.setSize(length);
        // Voice clips take their duration from the seconds counted by handleMessage during
        // recording.
        if (type.equals("voice")) {
            fileBean.setDuration(recordSeconds);
        }
        boolean hasType = false;
        // The file is added to every bucket whose type matches, so a question holding two buckets
        // of one type would receive it twice.
        for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean bean : item.getContentFile()) {
            if (type.equals(bean.getType())) {
                hasType = true;
                //已经存在该类型的文件了
                bean.getFileData().add(fileBean);
            }
        }
        // With no matching bucket a new one is created holding just this file, and a null list is
        // replaced by a new one first.
        if (!hasType) {
            //不存在该类型的文件
            List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean> existFileList = item.getContentFile();
            if (existFileList == null) {
                existFileList = new ArrayList<>();
            }
            List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean> dataBeans = new ArrayList<>();
            dataBeans.add(fileBean);
            UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean answerFileBean = new UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean(type, dataBeans);
            existFileList.add(answerFileBean);
            item.setContentFile(existFileList);
        }
    }

    /**
     * Sticky, so a refresh posted before this fragment registered is still delivered. Events for
     * another page id are dropped; an event with an empty page id is accepted by every page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateData(RefreshDoHomeworkDetailEvent event) {
        LogUtil.d(tag, "updateData1");
        if (!TextUtils.isEmpty(event.getPageId())) {
            if (!event.getPageId().equals(pageId)) {
                LogUtil.d(tag, "非当前页面:" + event.getPageId() + "/" + pageId);
                return;
            }
        }
        if (event.getWork() == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        LogUtil.d(tag, "updateData2");
        homeworkType = event.getType();
        // The old detail is cleared so that handlers do not act on the previous assignment while
        // the new one loads.
        workDetail = null;
        // A planned assignment only shows the blurred overlay with its name; no detail is
        // requested, so workDetail stays null.
        if (event.getWork().isPlan()) {
            recyclerView.setVisibility(View.GONE);
            blurGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getWork().getWorkName())) {
                titleView.setText(event.getWork().getWorkName());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setText("");
                titleView.setVisibility(View.GONE);
            }
            String type;
            if (homeworkType != 2) {
                type = getString(R.string.homework_type_1);
            } else {
                type = getString(R.string.homework_type_2);
            }
            blurTextView.setText(getString(R.string.homework_detail_tip_7, type));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            blurGroup.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            // The detail request is sent here and its answer arrives in showWorkDetail, while the
            // header is filled at once from the event.
            if (presenter != null) {
                presenter.loadWorkDetail(event.getWork().getUserWorkId());
            }
            showWorkHeader(event.getWork().getWorkName(), event.getWork().getLessonName(), event.getWork().getCourseName(), event.getWork().getDeadline(), event.getWork().getStatus());
            // The list is emptied until the loaded questions arrive.
            questionAdapter.replaceData(new ArrayList<>());
        }
        // When disabled, the title can no longer be used to go back, and its left icon is removed.
        if (event.isTitleDisabled()) {
            titleView.setEnabled(false);
            TextViewDrawableUtils.setTextViewLeftDrawable(context, titleView, -1);
        } else {
            titleView.setEnabled(true);
            TextViewDrawableUtils.setTextViewLeftDrawable(context, titleView, R.mipmap.ic_homework_jinru);
        }
    }

    /**
     * 更新提交按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeworkCommitBtn(UpdateHomeworkCommitBtnEvent event) {
        // Hidden pages ignore the event, so only the page on screen saves answers and updates its
        // button.
        if (!visibleToUser) {
            return;
        }
        // The button is only recomputed for status 0 or 3, the same statuses for which
        // showWorkDetail restores cached answers.
        if (commitButton == null || workDetail == null || (workDetail.getStatus() != 0 && workDetail.getStatus() != 3)) {
            return;
        }
        //保存答案
        if (event.getWorkQuestion() != null) {
            // The answer is stored under a key made of the answer prefix and the question id, the
            // key showWorkDetail reads back.
            SharedPreferenceUtil.getInstance().putNotClear(Constants.SP.HOMEWORK_ANSWER + event.getWorkQuestion().getId(), GsonUtil.toJson(event.getWorkQuestion()));
        }
        boolean enable = false;
        doneQuestionCount = 0;
        if (workDetail != null) {
            for (UserWorkDetailData.DataBean.WorkQueryListBean item : workDetail.getWorkQuestionList()) {
                // isDone is asked with homeworkType when the work is marked submit and with 2
                // otherwise. Example: 4 questions with 3 done; for type 1 with isSubmit true the
                // button stays disabled, while for type 2, or when isSubmit is false, it is
                // enabled.
                if (item.isDone(workDetail.isSubmit() ? homeworkType : 2)) {
                    doneQuestionCount++;
                }
            }
            // Only a non-2 type with isSubmit set needs every question done; every other case
            // needs at least one.
            if (homeworkType != 2 && workDetail.isSubmit()) {
                enable = doneQuestionCount == workDetail.getWorkQuestionList().size();
            } else {
                enable = doneQuestionCount > 0;
            }
        }
        if (enable) {
            commitButton.setText(getString(R.string.homework_detail_bt_3, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
        } else {
            commitButton.setText(getString(R.string.homework_detail_bt_4, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
        }
        commitButton.setEnabled(enable);
    }

    /**
     * Playback stops whenever the page is paused, and the flag lets the next resume reload.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(tag, "onPause");
        MyMediaPlayerUtil.getInstance().clearPlayer();
        wasPaused = true;
    }

    /**
     * The reload only happens after an earlier pause, so the first resume does not load twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            loadWorkDetail();
        }
    }

    /**
     * Needs both a presenter and a loaded detail, so it does nothing before the first successful
     * load or after the detail was cleared.
     */
    private void loadWorkDetail() {
        if (presenter != null && workDetail != null) {
            presenter.loadWorkDetail(workDetail.getId());
        }
    }

    /**
     * Only works inside DoHomeworkActivity; clearing workDetail stops later reloads of this
     * assignment before the host switches back to the list page.
     */
    private void onBackClick(View view) {
        if (activity == null || !(activity instanceof DoHomeworkActivity)) {
            return;
        }
        workDetail = null;
        ((DoHomeworkActivity) activity).showListPageAt();
    }

    /**
     * Opens the course page for the loaded course; the lesson id becomes -1 when empty. The right
     * arrow icon set in showWorkDetail appears under the same conditions checked here.
     */
    private void onCourseClick(View view) {
        if (!(activity instanceof DoHomeworkActivity)) {
            return;
        }
        if (workDetail == null || TextUtils.isEmpty(workDetail.getCourseId())) {
            return;
        }
        ClassesCourseActivity.start(MyActivityManager.getInstance().getCurrentActivity(), !TextUtils.isEmpty(workDetail.getCourseId()) ? Integer.parseInt(workDetail.getCourseId()) : -1, !TextUtils.isEmpty(workDetail.getLessonId()) ? Integer.parseInt(workDetail.getLessonId()) : -1);
    }

    /**
     * 提交弹窗
     */
    public final void showSubmitDialog(String tip) {
        // Pressing OK gathers every attached file; if all are already absent, the work is saved at
        // once, otherwise uploads run first and the save follows once the last one finishes.
        if (submitDialog == null) {
            submitDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withTitleText(getString(R.string.homework_dialog_tip_1, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            if (workDetail == null) {
                                return;
                            }
                            showLoading();
                            // Cleared first so files from an earlier attempt are not uploaded
                            // twice.
                            pendingFiles.clear();
                            if (!workDetail.getWorkQuestionList().isEmpty()) {
                                for (UserWorkDetailData.DataBean.WorkQueryListBean beanList : workDetail.getWorkQuestionList()) {
                                    if (!beanList.getContentFile().isEmpty()) {
                                        pendingFiles.addAll(beanList.getContentFileChildList());
                                    }
                                }
                            }
                            //将图片文件/音频文件逐一上传
                            if (!pendingFiles.isEmpty()) {
                                // uploadPendingFiles calls saveUserWork itself once every file is
                                // done.
                                uploadPendingFiles();
                            } else {
                                if (presenter != null) {
                                    presenter.saveUserWork(workDetail);
                                }
                            }
                        }
                    })
                    .build();
        }

        submitDialog.show();
        // The tip is updated on each show, so the reused dialog always reflects the current
        // completion state.
        submitDialog.showTip(tip);
    }

    /**
     * Starts one upload per local file and finishes with saveUserWork when uploadedCount equals
     * pendingFiles.size(). Example: 3 files where one is already an http URL; the counter starts
     * at 1, and the save runs when the second of the two uploads finishes.
     */
    public final void uploadPendingFiles() {
        if (workDetail == null || pendingFiles.size() <= 0) {
            return;
        }
        //如果有文件上传，则在文件上传结束后执行提交逻辑
        uploadedCount = 0;
        uploadCancelled = false;
        LogUtil.d(tag, "mFileList：" + pendingFiles.size());
        for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean fileBean : pendingFiles) {
            // Stops launching further uploads only if an error arrived before the loop reached
            // this file.
            if (uploadCancelled) {
                return;
            }
            // Empty paths and URLs starting with http need no upload and count as done at once; if
            // every file is like that, the save runs inside this loop.
            if (TextUtils.isEmpty(fileBean.getUrl()) || fileBean.getUrl().startsWith("http")) {
                uploadedCount++;
                if (uploadedCount == pendingFiles.size()) {
                    LogUtil.d(tag, "上传完成");
                    if (presenter != null) {
                        presenter.saveUserWork(workDetail);
                    }
                }
                continue;
            }
            // The listener callbacks update the shared counter and workDetail, and the last
            // completion triggers the submit.
            TencentUploadManager.upload(fileBean.getUrl(), "", fileBean.getName(), new TencentUploadManager.UploadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(String url) {
                    // The pending bean gets the remote URL; the loop below also writes it into the
                    // matching file inside workDetail, found by question id, type and creation
                    // time.
                    fileBean.setUrl(url);
                    uploadedCount++;
                    LogUtil.d(tag, "uploadFileCount：" + uploadedCount);
                    // Each matching question is cached again with the new URL, so a reload before
                    // submit does not bring back a local path.
                    for (UserWorkDetailData.DataBean.WorkQueryListBean item : workDetail.getWorkQuestionList()) {
                        if (item.getId() == fileBean.getqId()) {
                            for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean bean : item.getContentFile()) {
                                if (TextUtils.isEmpty(bean.getType())) {
                                    continue;
                                }
                                if (bean.getType().equals(fileBean.getType())) {
                                    for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean answerFileBean : bean.getFileData()) {
                                        if (answerFileBean.getCreateTime() == fileBean.getCreateTime()) {
                                            answerFileBean.setUrl(url);
                                            //保存答案
                                            SharedPreferenceUtil.getInstance().putNotClear(Constants.SP.HOMEWORK_ANSWER + item.getId(), GsonUtil.toJson(item));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Whichever upload finishes last triggers the save, whatever order the uploads
                    // complete in.
                    if (uploadedCount == pendingFiles.size()) {
                        LogUtil.d(tag, "上传完成");
                        if (presenter != null) {
                            presenter.saveUserWork(workDetail);
                        }
                    }
                }

                // An error shows the message, blocks the remaining launches in the loop and clears
                // loading; the counter can then no longer reach the total, so no save happens on
                // this attempt.
                @Override
                public void onError(String errMsg) {
                    showToast(errMsg);
                    uploadCancelled = true;
                    hideLoading();
                }
            }, false);
        }
    }

    /**
     * Presenter callback for a loaded detail. It stores the detail, restores or discards local
     * answers according to status, sets the commit button text by status and fills the list.
     */
    @Override
    public void showWorkDetail(UserWorkDetailData data) {
        LogUtil.d(tag, "findUserWorkDetailsSuccess");
        if (data != null && data.getData() != null) {
            workDetail = data.getData();
            homeworkType = data.getData().getType();
            // The right arrow beside the class name only shows when the course page can open,
            // matching the checks in onCourseClick.
            if (!(activity instanceof DoHomeworkActivity) || TextUtils.isEmpty(data.getData().getCourseId())) {
                TextViewDrawableUtils.setTextViewRightDrawable(context, classNameView, -1);
            } else {
                TextViewDrawableUtils.setTextViewRightDrawable(context, classNameView, R.mipmap.ic_homework_s_g_go);
            }
            showWorkHeader(data.getData().getWorkName(), data.getData().getLessonName(), data.getData().getCourseName(), data.getData().getDeadline(), data.getData().getStatus());
            if (data.getData().getWorkQuestionList().size() > 0) {
                // For status 0 or 3, each question is replaced by its cached JSON copy. The list
                // being changed is the one workDetail holds, so later counts see the restored
                // answers.
                if (data.getData().getStatus() == 0 || data.getData().getStatus() == 3) {

                    //读取保存的答案
                    for (int i = 0; i < data.getData().getWorkQuestionList().size(); i++) {
                        UserWorkDetailData.DataBean.WorkQueryListBean beanList = data.getData().getWorkQuestionList().get(i);
                        String answerStr = (String) SharedPreferenceUtil.getInstance().getNotClear(Constants.SP.HOMEWORK_ANSWER + beanList.getId(), "");
                        if (!TextUtils.isEmpty(answerStr)) {
                            data.getData().getWorkQuestionList().set(i, GsonUtil.fromJson(answerStr, UserWorkDetailData.DataBean.WorkQueryListBean.class));
                        }
                    }
                } else {//其他状态不需要缓存
                    // For any other status, local copies of picked and recorded files for this
                    // assignment are deleted.
                    FileUtils.deleteFile(Constants.getWorkFileDir(workDetail.getId()));
                }
                // The adapter is told the status, course and work id before it receives the new
                // rows.
                questionAdapter.updateState(data.getData().getStatus(), data.getData().getCourseId(), workDetail.getId());
                // The button starts disabled; statuses 1, 2 and 6 only get their own label, and
                // every other status is recomputed from the answers.
                if (commitButton != null) {
                    commitButton.setEnabled(false);
                    if (data.getData().getStatus() == 1) {
                        commitButton.setText(getString(R.string.homework_detail_bt_1, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
                    } else if (data.getData().getStatus() == 2) {
                        commitButton.setText(getString(R.string.homework_detail_bt_2, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
                    } else if (data.getData().getStatus() == 6) {
                        commitButton.setText(getString(R.string.homework_detail_bt_6, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
                    } else {
                        commitButton.setText(getString(R.string.homework_detail_bt_4, getString(homeworkType != 2 ? R.string.homework_type_1 : R.string.homework_type_2)));
                        // Passing null skips caching and only recounts done questions; this still
                        // needs the page to be visible.
                        updateHomeworkCommitBtn(new UpdateHomeworkCommitBtnEvent(null));
                    }
                }
                if (!TextUtils.isEmpty(data.getData().getRejectRemark())) {
                    rejectRemarkView.setVisibility(View.VISIBLE);
                    // The reject remark text is shown with part of it colored orange.
                    rejectRemarkView.setText(SpannableUtil.changeTextColor(Color.parseColor("#FF9B19"), getString(R.string.homework_detail_tip_5, data.getData().getRejectRemark()), getString(R.string.homework_detail_tip_6)));
                } else {
                    rejectRemarkView.setVisibility(View.GONE);
                }
                // With an empty question list, none of the steps above run, so the previous rows
                // and button state remain.
                questionAdapter.replaceData(data.getData().getWorkQuestionList());
            }
            // Stops any playback started for the previous rows.
            MyMediaPlayerUtil.getInstance().clearPlayer();
        }
    }

    /**
     * Fills the title, the course line and the deadline line, and is called both from the refresh
     * event and from the loaded detail.
     */
    public final void showWorkHeader(String workName, String lessonName, String courseName, String deadline, int status) {
        if (!TextUtils.isEmpty(workName)) {
            titleView.setText(workName);
        } else {
            titleView.setText("");
        }
        //显示课程章节
        if (!TextUtils.isEmpty(lessonName)) {
            // A lesson name takes priority over a course name; with neither, a generic label is
            // shown with the course icon.
            classIconView.setImageResource(R.mipmap.ic_homework_zhangjie);
            classNameView.setText(getString(R.string.homework_detail_tip_10, lessonName));
        } else if (!TextUtils.isEmpty(courseName)) {
            classIconView.setImageResource(R.mipmap.ic_homework_kecheng);
            classNameView.setText(getString(R.string.homework_detail_tip_1, courseName));
        } else {
            classIconView.setImageResource(R.mipmap.ic_homework_kecheng);
            classNameView.setText(getString(R.string.homework_detail_tip_11));
        }
        //显示截止时间
        String time = context.getString(R.string.homework_detail_tip_3);
        // Without a deadline the no-deadline text is used; with one, status 6 also appends an
        // extra note.
        if (!TextUtils.isEmpty(deadline)) {
            time = context.getString(R.string.homework_detail_tip_2, deadline);
            if (status == 6) {
                time = time + context.getString(R.string.homework_detail_tip_12);
            }
        }
        timeView.setText(time);
    }

    @Override
    public void showDetailError(String error) {
        LogUtil.d(tag, "findUserWorkDetailsFail");
        showToast(error);
    }

    /**
     * After a successful save the local file copies are deleted, the list page is told to refresh,
     * and the detail is reloaded to show the new status.
     */
    @Override
    public void showSubmitSuccess() {
        LogUtil.d(tag, "saveUserWorkSuccess");
        if (workDetail != null) {
            FileUtils.deleteFile(Constants.getWorkFileDir(workDetail.getId()));
        }
        //更新作业列表状态
        EventBus.getDefault().post(new UpdateHomeworkStatusEvent());
        loadWorkDetail();
    }

    @Override
    public void showSubmitError(String error) {
        LogUtil.d(tag, "saveUserWorkFail");
        showToast(error);
    }

    /**
     * Message 68 is the recording tick. It shows the current seconds and then increments them, so
     * after three ticks the label has shown 0, 1 and 2 seconds and recordSeconds is 3.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 68) {
            if (recordTimeView != null) {
                recordTimeView.setText(getString(R.string.homework_detail_tip_4, TimeUtil.secondToSecondAndMin(recordSeconds)));
            }
            recordSeconds++;
            if (handler != null && handler.hasMessages(68)) {
                handler.removeMessages(68);
            }
            // The tick reschedules itself only while the dialog is showing, so dismissing the
            // dialog ends the chain.
            if (recordDialog != null && recordDialog.isShowing()) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(68, 1000);
                }
            }
        }
    }

    /**
     * Runs on every layout pass. When this page is the current pager page, the host pager's height
     * is set to the content height plus 300 dp, for example 1200 px plus 900 px at a density of 3,
     * giving 2100 px.
     */
    @Override
    public void onGlobalLayout() {
        LogUtil.d(tag, "onGlobalLayout");
        if (!visibleToUser || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (recyclerView == null || blurImageView == null) {
            return;
        }

        int viewHeight = recyclerView.getHeight();
        // When the blur overlay is showing, its height is used instead of the list's height.
        if (blurImageView.getVisibility() == View.VISIBLE) {
            viewHeight = blurImageView.getHeight();
        }

        if (getActivity() != null && getActivity() instanceof DoHomeworkActivity) {
            LogUtil.d(tag, "detail onGlobalLayout:" + ((DoHomeworkActivity) getActivity()).getCurrentPagerIndex() + " viewHeight:" + viewHeight);
            // Inside DoHomeworkActivity this page is pager index 1; only then is the height
            // applied.
            if (((DoHomeworkActivity) getActivity()).getCurrentPagerIndex() == 1) {
                ((DoHomeworkActivity) getActivity()).setPagerHeight(viewHeight + DensityUtil.dip2px(context, 300));
            }
        } else if (getParentFragment() != null && getParentFragment() instanceof ClassesHomeworkFragment) {
            LogUtil.d(tag, "detail onGlobalLayout:" + ((ClassesHomeworkFragment) getParentFragment()).getCurrentPage());
            // Inside ClassesHomeworkFragment this page is page 0 of its view pager.
            if (((ClassesHomeworkFragment) getParentFragment()).getCurrentPage() == 0) {
                ((ClassesHomeworkFragment) getParentFragment()).setViewPagerHeight(viewHeight + DensityUtil.dip2px(context, 300));
            }
        }
    }

    /**
     * Add container ViewTree listener
     */
    public void addLayoutListener() {
        // Nothing is registered if the list has not been created yet.
        if (recyclerView != null) {
            if (recyclerView.getViewTreeObserver() != null) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * Remove container ViewTree listener
     */
    public void removeLayoutListener() {
        if (recyclerView != null) {
            if (recyclerView.getViewTreeObserver() != null) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // This removes the listener added in initRecyclerView, so layout callbacks stop once the
        // view is destroyed.
        removeLayoutListener();
        super.onDestroyView();
    }
}
