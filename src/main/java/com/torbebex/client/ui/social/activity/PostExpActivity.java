/*
 * Runs a screen for composing an exam-experience post: the user picks a date, then a city, then an
 * area through chained pickers, types text under a weighted length limit, and attaches images in a
 * grid built for three. On each resume, section summaries are read back from shared-preference
 * keys. Submission gathers whatever parts are present into one presenter call, and the presenter
 * answers through onPostExpSuccess or onPostExpMessage. Draft state lives in four
 * shared-preference keys. Leaving with content can save the form as JSON for restoreDraft to
 * reload, and success or discarding empties all four keys.
 */
package com.torbebex.client.ui.social.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.ExamAddressList;
import com.torbebex.client.entity.social.SavaPostExpData;
import com.torbebex.client.entity.social.SavePartData;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.ui.social.adapter.ImagePickerAdapter1;
import com.torbebex.client.ui.social.contract.PostExpContract;
import com.torbebex.client.ui.social.presenter.PostExpPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.MyEditView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the image grid's click listener and as the view the presenter reports to. cityIndex
 * and areaIndex hold -1 until a place is chosen, and canSubmit recomputes the submit button state
 * from the fields below after each edit, picker choice, image result and resume.
 */
@SuppressLint({"NonConstantResourceId"})
public class PostExpActivity extends BaseActivity<PostExpPresenter> implements
        ImagePickerAdapter1.OnRecyclerViewItemClickListener, PostExpContract.View {
    public CustomActionbar actionBar; //actionBar
    public TextView tvPart1Content; //文字
    public TextView tvPart1Edit; //编辑提示
    public TextView tvPart2Content; //文字
    public TextView tvPart2Edit; //编辑提示
    public MyEditView contentEdit; //输入框
    public TextView wordCountView; //字数统计
    public RecyclerView recyclerView; //图片
    public TextView submitButton; //提交
    public TextView addressView; //选择地点
    public TextView writeContentView; //文字
    public TextView writeEditView; //编辑提示

    // Holds formatted year-month-day text for the chosen date; it is joined with the area name to
    // build the address label.
    public String dateText;
    public Date date = null;
    // Index into addressList's city list; -1 means no city chosen yet, which blocks submitting.
    public int cityIndex = -1;
    // Index into the chosen city's area list; -1 means unset. Picking a city resets it to 0 before
    // the area picker opens.
    public int areaIndex = -1;
    public String selectedAddress;
    public ExamAddressList addressList;
    public List<String> cityNames = new ArrayList<>();
    public List<String> areaNames = new ArrayList<>();
    // Kept in step with imageItems as PhotoInfo copies carrying the same path, width and height,
    // rebuilt whenever the image list is replaced.
    public final List<PhotoInfo> photoInfos = new ArrayList<>();
    // Backing list for the image adapter; restoreDraft may swap in the draft's list before the
    // adapter is created.
    public List<ImageItem> imageItems = new ArrayList<>();
    // Files passed to the presenter; compression output replaces its contents when
    // onImagesCompressed succeeds.
    public final List<File> imageFiles = new ArrayList<>();
    public DialogCurrency exitDialog;
    public SavePartData part1Data;
    public SavePartData part2Data;
    public SavePartData writeData;
    public ImagePickerAdapter1 imageAdapter;
    public ArrayList<ImageItem> pickedItems = null;
    // Set by submitPost once any part of the post has content, and reset when the presenter
    // replies.
    public boolean needsSubmit = false;

    public PostExpActivity() {}

    @Override
    public void initListener() {
        this.findViewById(R.id.tv_choose_adress).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.postexp_btn).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.rl_part1).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.rl_part2).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.rl_write_all).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the adapter's add slot; any other position opens the preview for the
        // image at that index.
        if (position != -1) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList) imageAdapter.getSelectedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            // Request code 1003 is matched in onActivityResult, together with result code 1005, to
            // take back the list left after preview.
            startActivityForResult(intentPreview, 1003);
        } else {
            // Asks only for the slots still free, so with one image attached the picker is offered
            // 3 - 1 = 2 more.
            ShowCommonDialogUtil.showTakePhoto(this, 3 - imageItems.size(),
                    false);
        }
    }

    // Dismissing before dropping the reference keeps a showing dialog from outliving the destroyed
    // activity's window.
    private void releaseExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
    }


    // Returns whether both place indices are set, but only once some content exists. Content means
    // either section label differs from its placeholder, the writing label differs from its
    // placeholder, the typed text is non-empty, or an image is attached. With none of these the
    // result is false even when a place is chosen. The placeholder texts come from onResume, so
    // the label comparisons depend on onResume having run.
    public final boolean canSubmit() {
        boolean status = cityIndex != -1 && areaIndex != -1;
        if (!getString(R.string.post_exp_tip_3).equals(tvPart2Content.getText().toString())) {
            return status;
        }
        if (!getString(R.string.post_exp_tip_3).equals(tvPart1Content.getText().toString())) {
            return status;
        }
        if (!getString(R.string.post_exp_tip_5).equals(writeContentView.getText().toString())) {
            return status;
        }
        if (contentEdit.getText() != null) {
            if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                return status;
            }
        }
        if (imageItems.size() > 0) {
            return status;
        } else {
            return false;
        }
    }


    public static String formatDate(Date date) {
        // Formats the date with a four-digit year and two-digit month and day, each followed by
        // its Chinese unit character.
        return TimeUtil.dateToStr(
                date, "yyyy年MM月dd日");
    }

    // Second step of the place chain, reached after a date is picked. Confirming a city sets
    // cityIndex, resets areaIndex to 0 and opens the area picker on that city's area list.
    private void showCityPicker(List<String> cityNames) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                cityIndex = options1;
                areaIndex = 0;
                areaNames = addressList.getAddressDataList().get(cityIndex).getAddress();
                showAreaPicker(areaNames, 0);
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {}
        }).setTitleBgColor(-1).setSubmitText(getString(R.string.next)).setCancelText(getString(R.string.prev)).setTitleText(getString(R.string.post_exp_tip_1)).setTitleSize(15).setSubCalSize(13).setCancelColor(getResources().getColor(R.color.main)).setSubmitColor(getResources().getColor(R.color.main)).setTitleColor(Color.BLACK).build();
        pvOptions.setPicker(cityNames);
        // Preselects the previous city, so reopening the chain starts where the user left off.
        pvOptions.setSelectOptions(cityIndex);
        pvOptions.show();
    }

    // First step of the chain: the picker shows year, month and day only, and confirming it opens
    // the city picker.
    private void showTimePicker() {
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(currentDate);
        // Selectable range runs from five years before now to the last day of the current year.
        startDate.add(Calendar.YEAR, -5);
        // Moving endDate to the year's maximum day of year puts the range end at the last day of
        // this year.
        endDate.set(Calendar.DAY_OF_YEAR, endDate.getActualMaximum(Calendar.DAY_OF_YEAR));

        TimePickerBuilder pvTimeBuilder =
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date selectedDate, View v) {
                        dateText = formatDate(selectedDate);
                        date = selectedDate;
                        showCityPicker(cityNames);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.next)).setTitleSize(15).setTitleText(getString(R.string.post_exp_tip_9)).setSubCalSize(13).setCancelColor(getResources().getColor(R.color.main)).setSubmitColor(getResources().getColor(R.color.main)).setTitleColor(Color.BLACK).setOutSideCancelable(true).setTitleBgColor(-1).setDate(Calendar.getInstance()).setRangDate(startDate, endDate).isCenterLabel(false);
        TimePickerView pickerView = pvTimeBuilder.build();
        // When a date was already chosen or restored, the wheel opens on it instead of today.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pickerView.setDate(calendar);
        }
        pickerView.show();
    }

    private void onBackClicked(View view) {
        this.tryExit();
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // Built once and reused. Cancel discards every draft key and leaves; OK saves the
            // typed text, place indices, date and images as JSON under the draft key, then leaves.
            exitDialog = new DialogCurrency.Builder(context).setMessage(this.getString(R.string.community_dialog_save_1)).setCancelText(this.getString(R.string.community_dialog_save_bt_1)).setOkText(this.getString(R.string.community_dialog_save_bt_2)).setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                @Override
                public void onBtCancelClick(View v) {
                    clearDrafts();
                    finish();
                }

                @Override
                public void onBtOkClick(View v) {
                    // With no editable text nothing is saved and the dialog stays open.
                    if (contentEdit.getText() == null) {
                        return;
                    }
                    SavaPostExpData rawData = new SavaPostExpData(contentEdit.getText().toString(), cityIndex, areaIndex, date, imageItems);
                    // Only the main form is stored here; the three section keys keep whatever
                    // values they already held.
                    SharedPreferenceUtil.getInstance().putNotClear("AddExpJson", GsonUtil.toJson(rawData));
                    finish();
                }
            }).build();
        }
        exitDialog.show();
    }


    @Override
    public PostExpPresenter createPresenter() {
        return new PostExpPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        List<PhotoInfo> photoInfoList = event.getPhotoList();
        imageItems.clear();
        if (photoInfoList != null) {
            photoInfos.addAll(photoInfoList);
            if (photoInfoList.size() > 0 && photoInfos.size() != imageItems.size()) {
                submitButton.setEnabled(true);
                for (int i = 0; i < photoInfos.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.height = photoInfos.get(i).getHeight();
                    imageItem.width = photoInfos.get(i).getWidth();
                    imageItem.path = photoInfos.get(i).getPhotoPath();
                    imageItems.add(imageItem);
                }
                imageAdapter.updateImages(imageItems);
            }
        }
    }

    // Last step of the chain. The list named cityNames here is the area list passed by
    // showCityPicker. Confirming sets areaIndex, writes "date   area" into the address label in
    // bold, and rechecks the submit button.
    public final void showAreaPicker(List<String> cityNames, int initWheel3) {
        OptionsPickerView2 pvOptions =
                new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int wheel2, int wheel3, int i3, int i4, View v) {
                        areaIndex = wheel2;
                        selectedAddress = cityNames.get(wheel2);
                        addressView.setText(dateText + "   " + selectedAddress);
                        addressView.getPaint().setTypeface(Typeface.DEFAULT_BOLD); // 加粗
                        submitButton.setEnabled(canSubmit());
                    }

                    @Override
                    public void onOptionsSelect(int wheel2, int wheel3, int i3, int i4, int i5, View v) {}
                }).setTitleBgColor(-1).setSubmitText(getString(R.string.affirm)).setCancelText(getString(R.string.prev)).setTitleText(getString(R.string.post_exp_tip_1)).setTitleSize(15).setSubCalSize(13).setCancelColor(getResources().getColor(R.color.main)).setSubmitColor(getResources().getColor(R.color.main)).setTitleColor(Color.BLACK).build();
        pvOptions.setPicker(cityNames);
        // Preselects areaIndex, which is 0 right after a city pick.
        pvOptions.setSelectOptions(areaIndex);
        pvOptions.show();
    }

    public final void restoreDraft() {
        // An empty string is what clearDrafts writes, so it means no saved draft.
        String mDraftData = (String) SharedPreferenceUtil.getInstance().getNotClear("AddExpJson", "");
        if (mDraftData == null || TextUtils.isEmpty(mDraftData))
            return;
        SavaPostExpData rawData = GsonUtil.fromJson(mDraftData, SavaPostExpData.class);
        if (rawData == null) return;
        if (!TextUtils.isEmpty(rawData.getExtraInput())) {
            contentEdit.setText(rawData.getExtraInput());
        } else {
            contentEdit.setText("");
        }
        cityIndex = rawData.getWheel2();
        areaIndex = rawData.getWheel3();
        // The adapter is created after this call in initData, so swapping the list here is what
        // makes restored images appear.
        imageItems = rawData.getiData();
        for (int i = 0; i < imageItems.size(); i++) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setHeight(imageItems.get(i).height);
            photoInfo.setPhotoPath(imageItems.get(i).path);
            photoInfo.setWidth(imageItems.get(i).width);
            photoInfos.add(photoInfo);
        }
        date = rawData.getDate();
        // The location indices above are restored even when the draft has no date or place. The
        // address label is only rebuilt when a date and both indices exist.
        if (date == null || cityIndex == -1 || areaIndex == -1) return;
        dateText = formatDate(date);
        // Needs addressList, which initData loads before calling this method.
        areaNames = addressList.getAddressDataList().get(cityIndex).getAddress();
        selectedAddress = areaNames.get(areaIndex);
        addressView.setText(dateText + "   " + selectedAddress);
    }

    @Override
    public void onPostExpSuccess(BaseData data) {
        // Clears the pending flag and re-enables the button, then empties every draft key before
        // the screen closes, so a later visit starts blank.
        needsSubmit = false;
        submitButton.setEnabled(true);
        clearDrafts();
        MobclickAgent.onEvent(this,"kaochanghuiyi");
        // Broadcasts success so other subscribers can react before this screen finishes.
        EventBus.getDefault().post(new PostExpSuccess());
        finish();
    }

    @Override
    public void onPostExpMessage(String msg) {
        // On a failure message the form stays as it is and the button is re-enabled for another
        // try.
        needsSubmit = false;
        submitButton.setEnabled(true);
        showMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_exp;
    }

    @Override
    public void initData() {
        actionBar.getBtBackLeft().setOnClickListener(v -> onBackClicked(v));

        // City names are filled in list order, so a picker index maps directly to addressList's
        // city list and its area list.
        addressList = GsonUtil.fromJson(Constants.EXAM_ADDRESS_JSON,
                ExamAddressList.class);
        if (addressList != null) {
            for (int i = 0; i < addressList.getAddressDataList().size(); i++) {
                cityNames.add(addressList.getAddressDataList().get(i).getCity());
            }
        }

        // Must run after the address list loads and before the adapter is built, because it may
        // replace imageItems and needs the area names.
        restoreDraft();

        //图片适配器
        imageAdapter = new ImagePickerAdapter1(this, imageItems,
                3);
        //设置图片的 加号 资源
        imageAdapter.setAddImageResId(R.drawable.more_pic);
        imageAdapter.setOnItemClickListener(this);

        //设置图片列表 布局格式
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //设置图片列表 固定大小
        recyclerView.setHasFixedSize(true);
        //设置图片列表 适配器
        recyclerView.setAdapter(imageAdapter);


        //限制输入的文字最大数量
        NameLengthFilter[] filters = {new NameLengthFilter(3000)};
        // The filter weights each character in the U+4E00–U+9FA5 range as 2 and other characters
        // as 1, with a total of 3000.
        contentEdit.setFilters(filters);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Rechecks the submit state on each change and shows the length from
                // StringUtils.getTextLength in the counter.
                submitButton.setEnabled(canSubmit());
                int len = StringUtils.getTextLength(s.toString());
                wordCountView.setText(getString(R.string.post_exp_tip_8,
                        len));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void initViews() {
        actionBar=findViewById(R.id.mCustomActionbar);
        tvPart1Content=findViewById(R.id.tv_part1_content);
        tvPart1Edit=findViewById(R.id.tv_part1_edit);
        tvPart2Content=findViewById(R.id.tv_part2_content);
        tvPart2Edit=findViewById(R.id.tv_part2_edit);
        contentEdit=findViewById(R.id.dy_et);
        wordCountView=findViewById(R.id.tv_wordCount);
        recyclerView=findViewById(R.id.dy_rv);
        submitButton=findViewById(R.id.postexp_btn);
        addressView=findViewById(R.id.tv_choose_adress);
        writeContentView=findViewById(R.id.tv_write_content);
        writeEditView=findViewById(R.id.tv_write_edit);

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 with request 100 carries the picker's chosen items; result 1005 with request
        // 1003 carries what is left after preview deletions. In both cases imageItems and
        // photoInfos are rebuilt from the returned list.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedItems != null) {
                    submitButton.setEnabled(true);
                    imageItems.clear();
                    photoInfos.clear();
                    for (int i = 0; i < pickedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(pickedItems.get(i).height);
                        photoInfo.setPhotoPath(pickedItems.get(i).path);
                        photoInfo.setWidth(pickedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    imageItems.addAll(pickedItems);
                    imageAdapter.updateImages(imageItems);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 1003) {
                //预览图片返回
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (pickedItems != null) {
                    imageItems.clear();
                    photoInfos.clear();
                    for (int i = 0; i < pickedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(pickedItems.get(i).height);
                        photoInfo.setPhotoPath(pickedItems.get(i).path);
                        photoInfo.setWidth(pickedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    imageItems.addAll(pickedItems);
                    imageAdapter.updateImages(imageItems);
                }
            }
        }
        // Runs for every result, so it overrides the unconditional enable in the picker branch
        // with the real submit state.
        submitButton.setEnabled(canSubmit());
    }

    @Override
    public void initView() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each section shows the theme of its tag list's second entry when the list has more than
        // one entry; otherwise it shows the placeholder that canSubmit treats as empty.
        String mData1 = (String) SharedPreferenceUtil.getInstance().getNotClear("Part1Data", "");
        if (!TextUtils.isEmpty(mData1)) {
            part1Data = GsonUtil.fromJson(mData1, SavePartData.class);
            if (part1Data.getTagList() != null && part1Data.getTagList().size() > 1) {
                tvPart1Content.setText(part1Data.getTagList().get(1).getTheme());
                tvPart1Edit.setText(R.string.bt_edit);
            } else {
                tvPart1Content.setText(R.string.post_exp_tip_3);
                tvPart1Edit.setText("");
            }
        } else {
            tvPart1Content.setText(R.string.post_exp_tip_3);
            tvPart1Edit.setText("");
        }
        String mData2 = (String) SharedPreferenceUtil.getInstance().getNotClear("Part2Data", "");
        if (!TextUtils.isEmpty(mData2)) {
            part2Data = GsonUtil.fromJson(mData2, SavePartData.class);
            if (part2Data.getTagList() != null && part2Data.getTagList().size() > 1) {
                tvPart2Content.setText(part2Data.getTagList().get(1).getTheme());
                tvPart2Edit.setText(R.string.bt_edit);
            } else {
                tvPart2Content.setText(R.string.post_exp_tip_3);
                tvPart2Edit.setText("");
            }
        } else {
            tvPart2Content.setText(R.string.post_exp_tip_3);
            tvPart2Edit.setText("");
        }
        // The writing section shows its stored text when its key is non-empty, otherwise its
        // placeholder.
        String mData3 = (String) SharedPreferenceUtil.getInstance().getNotClear("WriteData", "");
        if (!TextUtils.isEmpty(mData3)) {
            writeData = GsonUtil.fromJson(mData3, SavePartData.class);
            writeContentView.setText(writeData.getWirteContent());
            writeEditView.setText(R.string.bt_edit);
        } else {
            writeContentView.setText(R.string.post_exp_tip_5);
            writeEditView.setText("");
        }
        submitButton.setEnabled(canSubmit());
    }

    // The address label starts the date, city, area chain. The three section rows open
    // AddPartActivity with type 1, 2 or 3, and the submit button posts.
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_choose_adress:
                showTimePicker();
                break;
            case R.id.rl_part1:
                bundle.putInt("type", 1);
                openActivity(AddPartActivity.class, bundle);
                break;
            case R.id.rl_part2:
                bundle.putInt("type", 2);
                openActivity(AddPartActivity.class, bundle);
                break;
            case R.id.rl_write_all:
                bundle.putInt("type", 3);
                openActivity(AddPartActivity.class, bundle);
                break;
            case R.id.postexp_btn:
                submitPost();
                break;
        }
    }

    public void tryExit() {
        // Offers to save only when some section was loaded, text was typed or an image is
        // attached; otherwise it closes at once.
        if (part1Data != null || part2Data != null || writeData != null || !(contentEdit.getText() == null || TextUtils.isEmpty(contentEdit.getText().toString())) || imageItems.size() > 0) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public final void clearDrafts() {
        // Empty strings are what restoreDraft and onResume read as no draft.
        SharedPreferenceUtil.getInstance().putNotClear("Part1Data", "");
        SharedPreferenceUtil.getInstance().putNotClear("Part2Data", "");
        SharedPreferenceUtil.getInstance().putNotClear("WriteData", "");
        SharedPreferenceUtil.getInstance().putNotClear("AddExpJson", "");
    }

    public final void submitPost() {
        // The place indices are checked first; the date read below is assumed set along with them.
        if (cityIndex == -1 || areaIndex == -1) {
            showToastResId(R.string.post_exp_toast_1);
            return;
        }

        long timestamp = date.getTime();
        String address = addressList.getAddressDataList().get(cityIndex).getAddress().get(areaIndex);

        String content0 = null;
        if (!(contentEdit.getText() == null || TextUtils.isEmpty(contentEdit.getText().toString().trim()))) {
            content0 = contentEdit.getText().toString().trim();
            needsSubmit = true;
        }
        String content1 = null;
        String Phase1 = null;
        // A tag list needs more than one entry to count. Entry 0 is skipped and the rest are
        // joined by commas, so four entries with ids 7, 8, 9 at positions 1 to 3 give "7,8,9".
        if (part1Data != null && part1Data.getTagList().size() > 1) {
            content1 = part1Data.getPart1Content().trim();
            Phase1 = "";
            for (int i = 1; i < part1Data.getTagList().size(); i++) {
                if (i != part1Data.getTagList().size() - 1) {
                    Phase1 = Phase1 + part1Data.getTagList().get(i).getId() + ",";
                } else {
                    Phase1 = Phase1 + part1Data.getTagList().get(i).getId();
                }
            }
            needsSubmit = true;
        }
        String content2 = null;
        String content3 = null;
        String Phase2 = null;
        // The second section contributes two texts and its own comma-joined tag ids, built the
        // same way as Phase1.
        if (part2Data != null && part2Data.getTagList().size() > 1) {
            content2 = part2Data.getPart2Content().trim();
            content3 = part2Data.getPart3Content().trim();
            Phase2 = "";
            for (int i = 1; i < part2Data.getTagList().size(); i++) {
                if (i != part2Data.getTagList().size() - 1) {
                    Phase2 = Phase2 + part2Data.getTagList().get(i).getId() + ",";
                } else {
                    Phase2 = Phase2 + part2Data.getTagList().get(i).getId();
                }
            }
            needsSubmit = true;
        }
        String writeContent = null;
        if (writeData != null && !TextUtils.isEmpty(writeData.getWirteContent())) {
            writeContent = writeData.getWirteContent().trim();
            needsSubmit = true;
        }

        // Each image path becomes a file and is compressed at quality 30 while keeping sampling;
        // the callback replaces imageFiles with the output paths.
        if (imageItems.size() != 0) {
            imageFiles.clear();
            for (int i = 0; i < imageItems.size(); i++) {
                imageFiles.add(new File(imageItems.get(i).path));
            }
            Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
            fileCompressOptions.isKeepSampling = true;
            fileCompressOptions.quality = 30;
            Tiny.getInstance().source(imageFiles.toArray(new File[0])).batchAsFile().withOptions(fileCompressOptions).batchCompress((isSuccess, outfile) -> onImagesCompressed(isSuccess, outfile));
            needsSubmit = true;
        }
        // Disables the button while the request is in flight; a reply from the presenter
        // re-enables it.
        if (needsSubmit) {
            submitButton.setEnabled(false);
            if (presenter != null) {
                presenter.publishExp(timestamp, address, content0, content1, Phase1, content2, content3, Phase2, writeContent, imageFiles);
            }
        } else {
            showToastResId(R.string.post_exp_toast_3);
        }
    }

    public final void onImagesCompressed(boolean isSuccess, String[] outfile) {
        // On failure imageFiles keeps the source files, and a toast reports the error.
        if (isSuccess) {
            imageFiles.clear();
            for (String out : outfile) {
                imageFiles.add(new File(out));
            }
        } else {
            showToastResId(R.string.post_exp_toast_2);
        }
    }

    // Limits input by a weighted length where each character in the U+4E00–U+9FA5 range counts as
    // 2 and any other character as 1.
    public class NameLengthFilter implements InputFilter {
        public String regEx = "[\\u4e00-\\u9fa5]"; // unicode编码,判断是否为汉字
        public int maxLen;

        public NameLengthFilter(int v) {
            maxLen = v;
        }

        /**
         * The pattern has no groups, so groupCount is 0 and each match adds exactly 1: the result
         * is the number of characters in the range.
         */
        public final int countChinese(String temp) {
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(temp);
            int count = 0;
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    count = count + 1;
                }
            }
            return count;
        }

        /**
         * True only when the string is a single character in the range, since matches requires the
         * whole string to fit the one-character pattern.
         */
        public final boolean isStrChinese(String name) {
            Pattern pattern = Pattern.compile(regEx);
            if (pattern.matcher(name).matches()) {
                return true;
            }
            return false;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Weighted length is the plain length plus one extra per character in the range, so
            // "ab中" weighs 3 + 1 = 4.
            int destCount = dest.toString().length() + countChinese
                    (dest.toString());
            int sourceCount = source.toString().length() + countChinese
                    (source.toString());
            if (destCount + sourceCount > maxLen) {
                // Keeps a prefix of the inserted text that fits the room left. With dest weighing
                // 2998 and source "abcd", keep is 2 and "ab" is returned. When keep is 0 or less
                // the loop never runs and "" rejects the input. The loop cannot run past the end
                // of source, because source's total weight exceeds keep.
                int keep = maxLen - destCount;
                int temp = 0;
                int count = 0;
                String tempStr = "";
                while (temp < keep) {
                    if (isStrChinese("" + source.charAt(count))) {
                        if (sourceCount >= 2)
                            tempStr = tempStr + source.charAt(count);
                        temp = temp + 2;
                        count++;
                    } else {
                        tempStr = tempStr + source.charAt(count);
                        temp = temp + 1;
                        count++;
                    }
                }
                return tempStr;
            } else {
                return source;
            }
        }
    }
}
