/*
 * Screen for reporting an item named by the "id" and "type" intent extras. The user picks one
 * reason from a two-column grid, may type text and may attach one image. Publishing builds a
 * DynamicReportBody and sends it through the presenter; when an image is attached it is uploaded
 * first, so the returned URL can go into the body. The presenter answers with onPublishSuccess,
 * which closes the screen, or with showError, which keeps it open for another try.
 */
package com.torbebex.client.ui.report;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.torbebex.client.R;
import com.torbebex.client.entity.report.DynamicReportBody;
import com.torbebex.client.widgets.CustomActionbar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/Community/CommunityReport")
public class CommunityReportActivity extends BaseActivity<CommunityReportPresenter> implements CommunityReportContract.View, TextWatcher {

    public CustomActionbar actionBar;
    public RecyclerView reasonList;
    public ReportReasonAdapter reasonAdapter;
    public RoundedImageView photoView;
    public ImageView deleteView;
    public EditText contentEdit;
    public TextView countText;
    /**
     * Holds the one attached image, or null for none; with null, submitReport sends an empty image
     * URL.
     */
    public ImageItem selectedImage;
    public String reportId;
    public int reportType;
    public TextView publishButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_report;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        reportId = getIntent().getStringExtra("id");
        // Falls back to 1 when the starting intent has no "type" extra.
        reportType = getIntent().getIntExtra("type",1);
        LogUtil.d(TAG,"id"+reportId);
        LogUtil.d(TAG,"type"+reportType);
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        reasonList = findViewById(R.id.rv_reason);
        photoView = findViewById(R.id.iv_image);
        deleteView = findViewById(R.id.mDel);
        contentEdit = findViewById(R.id.et);
        countText = findViewById(R.id.tv_tx_count);
        publishButton = findViewById(R.id.bt_publish);
    }

    @Override
    public void bindClickListeners() {
        // All three click targets share onViewClicked, which dispatches on the view id.
        findViewById(R.id.bt_publish).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mDel).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_image).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initViews() {
        actionBar.getBtBackLeft().setOnClickListener(v -> onBackClicked(v));
        contentEdit.addTextChangedListener(this);
        // The counter starts at zero length before any text is typed.
        countText.setText(getString(R.string.community_publish_tx_count, 0, 100));
        initReasonList();
    }

    private void initReasonList() {
        // With two columns, the nine reasons fill five rows, and the last row has one cell.
        reasonList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // This local list shadows the field of the same name, which is why the adapter is attached
        // through this.reasonList below.
        List<String> reasonList = new ArrayList<>();
        reasonList.add(getString(R.string.community_report_reason_1));
        reasonList.add(getString(R.string.community_report_reason_2));
        reasonList.add(getString(R.string.community_report_reason_3));
        reasonList.add(getString(R.string.community_report_reason_4));
        reasonList.add(getString(R.string.community_report_reason_5));
        reasonList.add(getString(R.string.community_report_reason_6));
        reasonList.add(getString(R.string.community_report_reason_7));
        reasonList.add(getString(R.string.community_report_reason_8));
        reasonList.add(getString(R.string.community_report_reason_9));
        reasonAdapter = new ReportReasonAdapter(reasonList);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = reasonAdapter.getItem(position);
                // Tapping any row replaces the single selection; tapping the row that is already
                // selected leaves it selected.
                reasonAdapter.setSelectedReason(item);
            }
        });
        // The first reason is preselected, so the selected reason is already set when a report is
        // submitted without any tap.
        reasonAdapter.setSelectedReason(reasonList.get(0));
        this.reasonList.setAdapter(reasonAdapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showError(String msg) {
        // Used for both a non-success server message and a failed request; it also ends the
        // loading indicator.
        showToast(msg);
        dismissLoading();
    }

    @Override
    public CommunityReportPresenter createPresenter() {
        return new CommunityReportPresenter(this);
    }

    /**
     * With an image, the upload runs first and the body is built only in onFinish, so the report
     * waits for the uploaded URL. Without an image, the report is sent at once with an empty URL.
     * The loading dialog is made non-cancelable so it can't be dismissed while the work runs.
     */
    public final void submitReport() {
        showLoading();
        loadingDialog.setCancelable(false);
        if (selectedImage != null) {
            // The upload name is "cover", then the current time in milliseconds, then ".jpg"; for
            // example, 12345 gives cover12345.jpg.
            TencentUploadManager.upload(selectedImage.path, "", "cover" + System.currentTimeMillis() + ".jpg",
                    new TencentUploadManager.UploadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(String url) {
                            if (presenter != null) {
                                // Missing or empty text is sent as an empty string rather than
                                // null.
                                DynamicReportBody body = new DynamicReportBody(
                                        url,
                                        reasonAdapter.getSelectedReason(),
                                        !TextUtils.isEmpty(contentEdit.getText()) ? contentEdit.getText().toString() : "",
                                        reportId,
                                        reportType);
                                presenter.submitReport(body);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // An upload failure ends loading and shows the message, and no report
                            // is sent.
                            dismissLoading();
                            showToast(msg);
                        }
                    },true);
        } else {
            if (presenter != null) {
                DynamicReportBody body = new DynamicReportBody(
                        "",
                        reasonAdapter.getSelectedReason(),
                        !TextUtils.isEmpty(contentEdit.getText()) ? contentEdit.getText().toString() : "",
                        reportId,
                        reportType);
                presenter.submitReport(body);
            }
        }
    }

    @Override
    public void onPublishSuccess() {
        // On success: toast, end loading, then close the screen.
        showToast(getString(R.string.community_publish_toast_5));
        dismissLoading();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from the full text length on every change; for example, typing the twelfth
        // character passes 12 and 100 to the format string.
        countText.setText(getString(R.string.community_publish_tx_count, s.toString().length(), 100));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Receives picked photos on the main thread. Only the first PhotoInfo is used, and it is
     * copied into an ImageItem so that this path and the preview result share one selectedImage
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        List<PhotoInfo> resultList = event.getPhotoList();
        // Cleared before the check, so a null or empty list leaves no image selected.
        selectedImage = null;
        if (null != resultList && resultList.size() > 0) {
            ImageItem imageItem = new ImageItem();
            imageItem.mimeType = resultList.get(0).getMineType();
            imageItem.height = resultList.get(0).getHeight();
            imageItem.width = resultList.get(0).getWidth();
            imageItem.path = resultList.get(0).getPhotoPath();
            selectedImage = imageItem;
            deleteView.setVisibility(View.VISIBLE);
            String photoPath = resultList.get(0).getPhotoPath();
            // Shows the photo with corners rounded by 10 dp, converted to pixels.
            ImageLoader.getInstance().loadRoundImage(photoView, photoPath, DensityUtil.dip2px(getContext(), 10.0F));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, or a missing intent, leave the current selection unchanged.
        if (resultCode == 1005 && data != null) {
            if (requestCode == 101) {
                // Request code 101 is the preview started in onViewClicked; the list it returns
                // replaces the selection.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImage = null;
                // 选择图片
                if (images != null && images.size() > 0) {
                    selectedImage = images.get(0);
                }
                if (selectedImage == null) {
                    // An emptied list resets the placeholder image and hides the delete button.
                    photoView.setImageResource(R.drawable.more_pic);
                    deleteView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentEdit != null) {
            // Detaches this activity as the text watcher of the edit field.
            contentEdit.removeTextChangedListener(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_publish:
                showLoading();
                loadingDialog.setCancelable(false);
                submitReport();
                break;
            case R.id.mDel:
                // Delete resets the placeholder and clears the selection, so the next tap on the
                // image opens the take-photo dialog instead of the preview.
                photoView.setImageResource(R.drawable.more_pic);
                deleteView.setVisibility(View.GONE);
                selectedImage = null;
                break;
            case R.id.iv_image:
                if (selectedImage == null) {
                    ShowCommonDialogUtil.showTakePhoto(this);
                } else {
                    // With an image attached, the preview opens on a one-item list at position 0.
                    // Its result comes back to onActivityResult under request code 101.
                    Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                    ArrayList<ImageItem> selectedImages = new ArrayList<>();
                    selectedImages.add(selectedImage);
                    intent.putExtra("extra_image_items", selectedImages);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                }

                break;
            default:
                break;
        }
    }


}
