/*
 * A screen for submitting a writing homework in one of two modes, chosen by the "pageType" extra.
 * Mode 1 submits English text typed into an editor; any other value submits one picked Word
 * document, which is first uploaded to cloud storage. On each resume the presenter fetches the
 * user's remaining submission count and notes, and showExplainInfo stores the count in
 * residueCount and restyles the submit button. The submit button's path depends on residueCount
 * and pageType: with a count left it validates and calls presenter.submitWork, otherwise it sends
 * the user to another screen. Results come back through the contract's View callbacks, which
 * re-enable the button.
 */
package com.torbebex.client.ui.homework;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.SubmitExplainBean;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class WriteHomeworkCommitActivity extends BaseActivity<WriteHomeworkCommitPresenter> implements WriteHomeworkCommitContract.View {
    public CustomActionbar actionbar;
    public RoundedImageView avatarImage;
    public TextView nameText;
    public TextView countText;
    public TextView countTipText;
    public TextView okText;
    public TextView noticeText;
    public TextView fileNameText;
    public ShadowRelativeLayout redDotLayout;
    public ShadowLinearLayout uploadLayout;
    public Group fileGroup;
    public Group teacherGroup;
    public Group aiGroup;
    public ImageView bgImage;
    public ShadowRelativeLayout okLayout;
    public EditText contentEdit;
    public TextView wordCountText;
    /**
     * Remaining submissions. It is set only in showExplainInfo, so it stays 0 until the first
     * response arrives, and while it is 0 a tap on submit takes the no-count branch.
     */
    public int residueCount;
    /**
     * Request code for the document chooser; onActivityResult ignores results with any other code,
     * such as the 1 used for the all-files-access settings page.
     */
    public static final int pickRequestCode = 128;
    /**
     * Path of the chosen Word file; null or empty means no file is selected, and the upload button
     * checks this to allow only one file at a time.
     */
    public String filePath;
    public DialogCurrency confirmDialog;
    /**
     * 1 selects text mode; any other value selects file mode, including the default 0 when the
     * extra is absent.
     */
    public int pageType;
    public String articleText;
    public String writingId;
    public String writingType;

    /**
     * Opens the screen in the given mode with no article, writing id or type, so those fields stay
     * null and null ids are passed on submit.
     */
    public static void startWithPageType(Context context, int pageType) {
        Intent intent = new Intent(context, WriteHomeworkCommitActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * Always opens text mode (pageType 1), with the article prefilled in the editor and the
     * writing id and type sent along on submit.
     */
    public static void startWithArticle(Context context, String article,String writingId,String writingType) {
        Intent intent = new Intent(context, WriteHomeworkCommitActivity.class);
        intent.putExtra("pageType", 1);
        intent.putExtra("article", article);
        intent.putExtra("writingId", writingId);
        intent.putExtra("writingType", writingType);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        // These five buttons share onViewClicked, which dispatches on the view id; the back button
        // is wired separately in initView.
        findViewById(R.id.mBtCommitRecord).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtUpload).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtMore).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtOk).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtFileDelete).setOnClickListener(this::onViewClicked);
    }

    /**
     * Uploads the selected file and submits the returned path. The caller disables okLayout first;
     * the failure paths here re-enable it, and after a submit the presenter's callbacks do.
     */
    public void uploadFile() {
        File file = new File(filePath);
        if (!file.exists()) {
            okLayout.setEnabled(true);
            showToast("文件不存在");
            return;
        }

        // Prefixing the current time in milliseconds keeps two uploads of the same file name from
        // sharing a remote key, e.g. "12345/essay.docx".
        String filename = System.currentTimeMillis() + "/" + file.getName();
        Log.d(TAG, "filename:" + filename);
        // Loading stays visible through both the upload and the submit; it is hidden by the
        // presenter's submit handlers or by onError below.
        showLoading();
        TencentUploadManager.upload(filePath, "", filename, new TencentUploadManager.UploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String path) {
                if (presenter != null) {
                    Log.d(TAG, "path:" + path);
                    // The uploaded file's remote path, not its text, is sent as the content.
                    presenter.submitWork(path, pageType,writingId,writingType);
                }
            }

            @Override
            public void onError(String error) {
                okLayout.setEnabled(true);
                hideLoading();
                showToast(error);
            }
        }, false);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void checkPermissionAndPickFile() {
        // Permission is requested against whichever activity the manager reports as current; on
        // grant the chooser opens, and on denial nothing happens.
        PermissionHelper.runOnPermissionGranted((BaseActivity) MyActivityManager.getInstance().getCurrentActivity(),
                this::openFileChooser,
                WriteHomeworkCommitActivity::onPermissionDenied,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void onPermissionDenied() {
    }

    @Override
    public WriteHomeworkCommitPresenter createPresenter() {
        return new WriteHomeworkCommitPresenter(this);
    }

    public final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        startActivityForResult(Intent.createChooser(intent, null), pickRequestCode);
    }


    @Override
    public void showSubmitError(String error) {
        // Re-enabling the button lets the user retry after a failed submit.
        okLayout.setEnabled(true);
        showToast(error);
    }

    /**
     * The dialog is built once and reused. Confirming disables okLayout before uploadFile so a
     * second tap can't start another upload; cancelling only closes it.
     */
    public final void showConfirmDialog() {
        if (confirmDialog == null) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_detail_listen_done_tip, null);
            TextView titleText = inflate.findViewById(R.id.tv_title);
            TextView tipText = inflate.findViewById(R.id.tv_tip);
            titleText.setVisibility(View.GONE);
            tipText.setText("本次提交将消耗1次精批次数，确认提交作文吗？");
            confirmDialog = new DialogCurrency.Builder(context)
                    .withCustomView(inflate)
                    .withOkText("确认提交")
                    .withCancelText("取消提交")
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            okLayout.setEnabled(false);
                            uploadFile();
                        }
                    })
                    .build();
        }
        confirmDialog.show();
    }

    @Override
    public void showExplainInfo(SubmitExplainBean explainBean) {
        // Runs on every resume. The whole block is skipped when the bean or its data is null,
        // which leaves the previous display in place.
        if (explainBean != null && explainBean.getData() != null) {
            if (!TextUtils.isEmpty(explainBean.getData().getNickName())) {
                nameText.setText(explainBean.getData().getNickName());
            } else {
                nameText.setText("");
            }
            ImageLoader.getInstance().loadImage(avatarImage, explainBean.getData().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
            if (pageType == 1) {
                // Text mode counts VIP and free uses together, e.g. 2 + 1 = 3; file mode uses the
                // single residueDegree value.
                residueCount = explainBean.getData().getVipTimes() + explainBean.getData().getFreeTimes();
            } else {
                residueCount = explainBean.getData().getResidueDegree();
            }
            countText.setText(String.valueOf(residueCount));
            noticeText.setText(explainBean.getData().getMattersNeedAttention());
            if (explainBean.getData().getHaveUpdate() == 1) {
                redDotLayout.setVisibility(View.VISIBLE);
            } else {
                redDotLayout.setVisibility(View.GONE);
            }

            // The button is first reset to its default white style, so a VIP restyle from an
            // earlier response doesn't linger once the count is above zero again.
            okText.setTextColor(Color.WHITE);
            okLayout.setBackgroundResource(R.drawable.bt_commit);
            bgImage.setVisibility(View.GONE);
            TextViewDrawableUtils.setTextViewRightDrawable(getContext(), okText, Color.WHITE);
            TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), okText, Color.WHITE);
            if (residueCount > 0) {
                okText.setText(R.string.write_homework_surplus_commit_bt_go);
            } else {
                // With no count left, text mode gets the VIP look with the background image, and
                // file mode gets an arrow drawable; onViewClicked sends each to a different
                // screen.
                if (pageType == 1) {
                    okText.setTextColor(Color.parseColor("#ffffd7a4"));
                    okLayout.setBackgroundResource(R.drawable.bg_vip_shape);
                    bgImage.setVisibility(View.VISIBLE);
                    TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), okText, R.mipmap.bt_vip_logo_2);
                    okText.setText(R.string.write_homework_surplus_commit_bt_ai);
                } else {
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), okText, R.mipmap.ic_homework_jinru_w);
                    okText.setText(R.string.write_homework_surplus_commit_bt);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the all-files-access settings page (code 1) also end up here and are
        // dropped by the request-code check.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == pickRequestCode && data != null) {
            Uri uri = data.getData();
            // The content URI is resolved to a file path; an empty result or a missing file is
            // ignored without a message.
            String realPathFromUri = FileUtils.getRealPathFromUri(BaseApplication.getAppContext(), uri);
            if (!TextUtils.isEmpty(realPathFromUri)) {
                File file = new File(realPathFromUri);
                if (!file.exists()) {
                    return;
                }
                try {
                    // Only files under 100 MB are accepted
                    long fileSizes = FileUtils.getFileSizes(file);
                    // 100 * 1048576 = 104,857,600 bytes, so a file of exactly 100 MB is rejected
                    // and one byte less is accepted.
                    if (fileSizes >= 100 * 1048576) {
                        showToast("抱歉，仅支持100M以内的文件上传～");
                        return;
                    }
                    // Only all-lowercase or all-uppercase endings match, e.g. "essay.docx" and
                    // "ESSAY.DOC" pass, while a mixed-case ending is rejected with a toast.
                    if (realPathFromUri.endsWith("docx") || realPathFromUri.endsWith("DOCX")
                            || realPathFromUri.endsWith("doc") || realPathFromUri.endsWith("DOC")) {
                        filePath = realPathFromUri;
                    } else {
                        showToast("抱歉，仅支持word文档上传！");
                        return;
                    }
                    Log.d(TAG, "filePath:" + filePath);
                    // The file row is shown only after both checks pass, and it is hidden again by
                    // the delete button or by a successful submit.
                    if (fileGroup != null)
                        fileGroup.setVisibility(View.VISIBLE);
                    if (fileNameText != null) {
                        if (!TextUtils.isEmpty(new File(realPathFromUri).getName())) {
                            fileNameText.setText(new File(realPathFromUri).getName());
                        } else {
                            fileNameText.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The record directory is cleared when the screen is destroyed, as it also is after a
        // successful submit.
        FileUtils.deleteFile(Constants.getRecordDir());
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Refreshing on every resume means that coming back from the privilege center or the
            // record screen shows the current count and button state.
            presenter.getSubmitExplain();
        }
    }

    public void onViewClicked(View v) {
        String content = "";
        switch (v.getId()) {
            case R.id.mBtCommitRecord:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_submit_record").build());
                launchActivity(WriteHomeworkRecordActivity.class);
                break;
            case R.id.mBtFileDelete:
                // Clearing the path lets the upload button accept a new file again.
                filePath = "";
                if (fileGroup != null)
                    fileGroup.setVisibility(View.GONE);
                break;
            case R.id.mBtMore:
                if (BaseApplication.checkLogin(getContext())) {
                    launchActivity(NewestPrivilegeCenterActivity.class);
                }

                break;
            case R.id.mBtOk:
                // The count is the one last shown, so the server decides whether the submit
                // succeeds.
                if (residueCount > 0) {
                    if (pageType == 1) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_submit").setClickNickName("AI批改").build());
                        // Text checks run in order: empty text first, then any Chinese characters,
                        // each with its own toast.
                        if (contentEdit.getText() != null) {
                            content = contentEdit.getText().toString();
                        }

                        if (TextUtils.isEmpty(content)) {
                            showToast("请输入您的雅思作文");
                            return;
                        }
                        if (StringUtils.containsChinese(content)) {
                            showToast("只能输入英语作文哦~");
                            return;
                        }

                        if (presenter != null) {
                            Log.d(TAG, "content1:" + content);
                            // The button stays disabled until onSubmitSuccess or showSubmitError
                            // runs.
                            okLayout.setEnabled(false);
                            presenter.submitWork(content, pageType,writingId,writingType);
                        }
                    } else {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_submit").setClickNickName("老师精批").build());
                        // File mode needs a selected file; the actual upload waits for the confirm
                        // dialog.
                        if (TextUtils.isEmpty(filePath)) {
                            showToast("请选择要上传的文件");
                            return;
                        }
                        showConfirmDialog();
                    }

                } else {
                    // No count left: text mode opens the privilege center for logged-in users, and
                    // file mode hands off to another page and closes this screen.
                    if (pageType == 1) {
                        if (BaseApplication.checkLogin(getContext())) {
                            launchActivity(NewestPrivilegeCenterActivity.class);
                        }
                    } else {
                        SimpleUtils.onAvClick(new WebData("exampleapp://open/writehomework?index=1"));
                        finish();
                    }

                }

                break;
            case R.id.mBtUpload:
                if (!TextUtils.isEmpty(filePath)) {
                    showToast("最多支持1个文件");
                    return;
                }

                // From Android 11 (API 30) on, all-files access must be granted on the settings
                // page first; this tap only opens that page, and the user taps upload again
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        checkPermissionAndPickFile();
                    } else {
                        showToast("为了更好的使用，请允许APP访问所有文件");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        PackageInfo packageInfo = AppUtils.getPackageInfo(getContext());
                        // This throws NullPointerException if no package info is returned, before
                        // the settings page opens.
                        Objects.requireNonNull(packageInfo);
                        intent.setData(Uri.parse("package:" + packageInfo.packageName));
                        startActivityForResult(intent, 1);
                    }
                } else {
                    checkPermissionAndPickFile();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_homework_commit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Each field is overwritten only when its extra is present; otherwise it keeps its default
        // (0 or null).
        if (getIntent().hasExtra("pageType")) {
            pageType = getIntent().getIntExtra("pageType", 0);
        }
        if (getIntent().hasExtra("article")) {
            articleText = getIntent().getStringExtra("article");
        }
        if (getIntent().hasExtra("writingId")) {
            writingId = getIntent().getStringExtra("writingId");
        }
        if (getIntent().hasExtra("writingType")) {
            writingType = getIntent().getStringExtra("writingType");
        }

    }

    @Override
    public void onSubmitSuccess() {
        // The cached user detail is updated locally rather than refetched: free uses are spent
        // first, e.g. free 1 and VIP "3" becomes free 0, and then free 0 and VIP "3" becomes VIP
        // "2".
        okLayout.setEnabled(true);
        if (pageType == 1) {
            contentEdit.setText("");
            UserDetailData.UserDetailBean userDetailBean = Constants.User.userDetail;
            if (userDetailBean != null) {
                if (userDetailBean.getFreeTimes() > 0) {
                    userDetailBean.setFreeTimes(userDetailBean.getFreeTimes() - 1);
                } else {
                    userDetailBean.setVipTimes(String.valueOf(Integer.parseInt(userDetailBean.getVipTimes()) - 1));
                }
            }
        } else {
            showToast("已提交，待老师批改");
            filePath = "";
            if (fileGroup != null)
                fileGroup.setVisibility(View.GONE);
        }
        // After either mode succeeds, the record screen opens on top of this one.
        FileUtils.deleteFile(Constants.getRecordDir());
        launchActivity(WriteHomeworkRecordActivity.class);
    }

    @Override
    public void initView() {

        // Users who are not logged in leave at once, before any view is set up.
        if (!BaseApplication.checkLogin(getContext())) {
            finish();
            return;
        }

        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        // Cached nickname and icon show until showExplainInfo replaces them with the server's
        // values.
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            nameText.setText(Constants.User.nickName);
        } else {
            nameText.setText("");
        }
        ImageLoader.getInstance().loadImage(avatarImage, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
        if (pageType == 1) {
            aiGroup.setVisibility(View.VISIBLE);
            actionbar.setCenterText(R.string.write_homework_surplus_commit_title_ai);
            countTipText.setText(R.string.write_homework_surplus_count_ai);
            // The prefilled article puts the cursor at its end and sets the word count at once,
            // since the watcher is added only afterwards.
            if (!TextUtils.isEmpty(articleText)) {
                contentEdit.setText(articleText);
                contentEdit.setSelection(articleText.length());

                wordCountText.setText(String.valueOf(StringUtils.countWords(articleText)));
            }
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The word count is recomputed from the full text after each edit.
                    wordCountText.setText(String.valueOf(StringUtils.countWords(s.toString())));

                }
            });
        } else {
            teacherGroup.setVisibility(View.VISIBLE);
            actionbar.setCenterText(R.string.write_homework_surplus_commit_title);
            countTipText.setText(R.string.write_homework_surplus_count);

        }

    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        avatarImage = (RoundedImageView) findViewById(R.id.mIvAvatar);
        nameText = (TextView) findViewById(R.id.mTvName);
        countText = (TextView) findViewById(R.id.mTvCount);
        countTipText = (TextView) findViewById(R.id.mTvCountTip);
        okText = (TextView) findViewById(R.id.mTvOk);
        noticeText = (TextView) findViewById(R.id.mTvNotice);
        fileNameText = (TextView) findViewById(R.id.mTvFileName);
        redDotLayout = (ShadowRelativeLayout) findViewById(R.id.mRedPoint);
        // uploadLayout and okLayout share ids with the mBtUpload and mBtOk click targets set in
        // initListener.
        uploadLayout = (ShadowLinearLayout) findViewById(R.id.mBtUpload);
        fileGroup = findViewById(R.id.mGFile);
        teacherGroup = findViewById(R.id.mGroupTeacher);
        aiGroup = findViewById(R.id.mGroupAi);
        bgImage = (ImageView) findViewById(R.id.mBtBg);
        okLayout = (ShadowRelativeLayout) findViewById(R.id.mBtOk);
        contentEdit = (EditText) findViewById(R.id.mEtAi);
        wordCountText = (TextView) findViewById(R.id.mTvWordCountAi);

    }
}
