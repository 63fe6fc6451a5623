/*
 * Lets the user write up a recall of one exam sitting and post it. The user picks a date, then a
 * city and then an exam site through chained pickers, types free text, attaches up to three
 * images, and opens a separate screen for three part entries that are stored in SharedPreferences.
 * onResume reads those part entries back and relabels their rows, and isFormFilled is checked
 * again after each change to choose the submit button's background. Submitting gathers the filled
 * sections into HttpParams and posts them; on success it clears the draft keys, posts an EventBus
 * event and finishes. Leaving with content can save a draft that restoreDraft reads at the next
 * start.
 */
package com.torbebex.client.ui.activity.social;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.ExamAddressList;
import com.torbebex.client.entity.social.SavaPostExpData;
import com.torbebex.client.entity.social.SavePartData;
import com.torbebex.client.entity.social.SocialAdressData;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.MyEditView;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that builds the recall. It also listens for clicks on the image grid adapter: position -1
 * opens the photo source dialog and any other position opens the preview screen.
 */
public class PostExpActivity extends BaseActivity implements ItemClickListener, ImagePickerAdapter1.OnRecyclerViewItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.dy_rv)
    RecyclerView dyRv;
    @BindView(R.id.dy_et)
    MyEditView dyEt;
    /**
     * Stays null until the date picker is confirmed or a draft restores it. submitExperience calls
     * getTime on it once both indexes are set.
     */
    Date examDate = null;
    private int initialIndex = -1;
    /**
     * Parsed in initData from the inline JSON. cityIndex selects an entry in its address data
     * list, and examPointIndex selects a site within that city's list.
     */
    private ExamAddressList examAdressList;
    /**
     * -1 means no city has been chosen yet. isFormFilled and submitExperience both compare
     * cityIndex and examPointIndex with -1 to decide whether a location exists.
     */
    private int cityIndex = -1;
    private int examPointIndex = -1;
    private String examDateText;
    /**
     * Filled in initData in the same order as the address data list, so a city picker position can
     * be used directly as cityIndex.
     */
    List<String> cityList = new ArrayList<>();
    List<String> examPointList = new ArrayList<>();
    private String selectedCity;
    private String selectedExamPoint;
    @BindView(R.id.tv_wordCount)
    TextView tvWordCount;
    @BindView(R.id.postexp_btn)
    Button postexpBtn;
    @BindView(R.id.tv_part1_tag)
    TextView tvPart1Tag;
    @BindView(R.id.tv_part1_content)
    TextView tvPart1Content;
    @BindView(R.id.tv_part1_edit)
    TextView tvPart1Edit;
    @BindView(R.id.rl_part1)
    RelativeLayout rlPart1;
    @BindView(R.id.tv_part2_tag)
    TextView tvPart2Tag;
    /**
     * Each of these is parsed in onResume when its stored string is non-empty. submitExperience
     * reads their tag lists and texts to build the request.
     */
    private SavePartData part1Data;
    private SavePartData part2Data;
    private SavePartData writeData;
    @BindView(R.id.tv_part2_content)
    TextView tvPart2Content;
    @BindView(R.id.tv_part2_edit)
    TextView tvPart2Edit;
    @BindView(R.id.rl_part2)
    RelativeLayout rlPart2;
    @BindView(R.id.tv_write_tag)
    TextView tvWriteTag;
    @BindView(R.id.tv_write_content)
    TextView tvWriteContent;
    @BindView(R.id.tv_write_edit)
    TextView tvWriteEdit;
    @BindView(R.id.rl_write_all)
    RelativeLayout rlWriteAll;
    /**
     * Set from the response body of loadAdressData when that request succeeds.
     */
    private SocialAdressData socialAdressData;
    private LoadingDialog loadingDialog;

    /**
     * photoInfoList and imageItemList describe the same pictures (path, width, height) in two
     * library types. Every result handler rebuilds one list from the other so that they stay in
     * step.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    private List<ImageItem> imageItemList = new ArrayList<>();
    /**
     * Holds the original image files while compression is started. The compression callback
     * replaces them with the output files on success.
     */
    private List<File> compressedFileList = new ArrayList<>();
    private ImagePickerAdapter1 imagePickerAdapter;
    /**
     * Shared callback for both the camera and the album. Each result is appended to photoInfoList,
     * and imageItemList is rebuilt from all of photoInfoList, so earlier picks are kept. For
     * example, with one image already chosen, picking two more gives three entries in both lists.
     */
    GalleryFinal.OnHanlderResultCallback photoResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            imageItemList.clear();
            photoInfoList.addAll(resultList);
            // imageItemList was just cleared, so the size comparison holds whenever photoInfoList
            // has entries. The rebuild therefore runs for every non-empty result.
            if (resultList != null && resultList.size() > 0 && photoInfoList.size() != imageItemList.size()) {
                postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
                for (int i = 0; i < photoInfoList.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.height = photoInfoList.get(i).getHeight();
                    imageItem.width = photoInfoList.get(i).getWidth();
                    imageItem.path = photoInfoList.get(i).getPhotoPath();
                    imageItemList.add(imageItem);
                }
                // Hands the rebuilt list to the grid so it redraws its thumbnails.
                imagePickerAdapter.setImages(imageItemList);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error text after the fixed prefix.
            showToast("图片选取失败" + errorMsg);
        }
    };


    /**
     * The screen does not use a presenter.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_postexp;
    }


    /**
     * Steps are ordered. The address JSON must be parsed before restoreDraft, because restoreDraft
     * looks up the saved site name by index. The adapter is built after restoreDraft, because
     * restoreDraft replaces the imageItemList reference and the grid must receive the restored
     * list.
     */
    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(PostExpActivity.this);
        tvTitle.setText("考场回忆");
        // Inline JSON in which each entry is one city with its list of exam sites. A draft stores
        // positions in this list rather than names, so reordering or inserting entries changes
        // which city and site a saved draft restores.
        String adressDatas = "{\"adressDataList\":[{\"adress\":[\"中国农业大学\",\"北京外国语大学IELTS考试中心\",\"北京市教育考试指导中心\",\"北京语言大学\",\"首都经济贸易大学IELTS考试中心\",\"国试考试中心\",\"雅思北京机考中心\",\"对外贸易大学IELTS考试中心\",\"北京爱迪学校本校\",\"北京大学IELTS考试中心\",\"首都师范大学国际考试中心\"],\"city\":\"北京\"},{\"adress\":[\"吉林大学\"],\"city\":\"长春\"},{\"adress\":[\"湖南大众传媒学院\"],\"city\":\"长沙\"},{\"adress\":[\"四川大学\",\"电子科技大学\",\"西华大学\"],\"city\":\"成都\"},{\"adress\":[\"四川外国语大学\",\"重庆大学\",\"西南大学\",\"重庆机考中心\"],\"city\":\"重庆\"},{\"adress\":[\"辽宁师范大学\",\"大连教育学院雅思考试中心\"],\"city\":\"大连\"},{\"adress\":[\"福建师范大学\"],\"city\":\"福州\"},{\"adress\":[\"广州外语外贸大学\",\"广州雅思考试中心（仲恺农业工程学院）\",\"广州雅思考试中心（体育职业技术学院）\",\"雅思广州机考中心\"],\"city\":\"广州\"},{\"adress\":[\"贵州大学\"],\"city\":\"贵阳\"},{\"adress\":[\"安徽中澳科技职业学院\",\"合肥工业大学（翡翠湖校区）\"],\"city\":\"合肥\"},{\"adress\":[\"浙江教育考试服务中心（杭州）\",\"杭州电子科技大学\"],\"city\":\"杭州\"},{\"adress\":[\"内蒙古师范大学\"],\"city\":\"呼和浩特\"},{\"adress\":[\"哈尔滨工业大学IELTS考试中心\",\"黑龙江大学\",\"哈尔滨工程大学雅思考试中心\"],\"city\":\"哈尔滨\"},{\"adress\":[\"海南大学\"],\"city\":\"海口\"},{\"adress\":[\"济南IELTS考试中心\",\"山东大学\",\"齐鲁工业大学雅思考试中心\"],\"city\":\"济南\"},{\"adress\":[\"河南大学雅思考试中心\"],\"city\":\"开封\"},{\"adress\":[\"云南财经大学\"],\"city\":\"昆明\"},{\"adress\":[\"西北师范大学\"],\"city\":\"兰州\"},{\"adress\":[\"东南大学\",\"东南大学（九龙湖校区）\",\"南京理工大学\",\"南京财经大学（仙林校区）\"],\"city\":\"南京\"},{\"adress\":[\"广西大学\"],\"city\":\"南宁\"},{\"adress\":[\"南昌大学\"],\"city\":\"南昌\"},{\"adress\":[\"宁波大学\"],\"city\":\"宁波\"},{\"adress\":[\"中国海洋大学\"],\"city\":\"青岛\"},{\"adress\":[\"上海应用技术学院（徐汇校区）\",\"上海财经大学（武川路校区）\",\"华东师范大学（闵行校区）\",\"上海外国语大学\",\"东华大学\",\"上海对外经贸大学\",\"上海财经大学（ukvi）\",\"雅思上海机考中心\"],\"city\":\"上海\"},{\"adress\":[\"西交利物浦大学\",\"苏州大学\"],\"city\":\"苏州\"},{\"adress\":[\"沈阳师范大学\",\"辽宁大学\"],\"city\":\"沈阳\"},{\"adress\":[\"石家庄信息工程职业学院（北院）\"],\"city\":\"石家庄\"},{\"adress\":[\"深圳赛格人才培训中心\"],\"city\":\"深圳\"},{\"adress\":[\"天津外国语大学\",\"南开大学IELTS考试中心\",\"天津大学IELTS考试中心\"],\"city\":\"天津\"},{\"adress\":[\"太原理工大学\"],\"city\":\"太原\"},{\"adress\":[\"浙江教育考试服务中心（温州商学院）\"],\"city\":\"温州\"},{\"adress\":[\"新疆财经大学\"],\"city\":\"乌鲁木齐\"},{\"adress\":[\"湖北大学考场\",\"武外大学考场\",\"武外英中IELTS考场\",\"武昌实验中学IELTS考场\",\"中国地质大学（武汉）\"],\"city\":\"武汉\"},{\"adress\":[\"西安外国语大学\",\"西北工业大学雅思考试中心\",\"西安交通大学\",\"陕西师范大学\"],\"city\":\"西安\"},{\"adress\":[\"厦门大学\",\"厦门理工学院集美校区\",\"厦门理工学院\"],\"city\":\"厦门\"},{\"adress\":[\"郑州轻工业大学\",\"郑州航空工业管理学院IELTS考试中心\"],\"city\":\"郑州\"},{\"adress\":[\"中山职业技术学院\"],\"city\":\"中山\"},{\"adress\":[\"江苏师范大学\"],\"city\":\"徐州\"},{\"adress\":[\"扬州大学\"],\"city\":\"扬州\"},{\"adress\":[\"中国民用航空飞行学院\"],\"city\":\"德阳\"},{\"adress\":[\"常州大学\"],\"city\":\"常州\"},{\"adress\":[\"西南医科大学\"],\"city\":\"泸州\"},{\"adress\":[\"海外考场\"],\"city\":\"其他海外\"},{\"adress\":[\"香港考场\"],\"city\":\"中国香港\"},{\"adress\":[\"台湾考场\"],\"city\":\"中国台湾\"},{\"adress\":[\"新西兰考场\"],\"city\":\"新西兰\"},{\"adress\":[\"澳大利亚考场\"],\"city\":\"澳大利亚\"},{\"adress\":[\"北美考场\"],\"city\":\"北美\"}]}";
        examAdressList = GsonUtil.fromJson(adressDatas, ExamAddressList.class);
        for (int i = 0; i < examAdressList.getAddressDataList().size(); i++) {
            cityList.add(examAdressList.getAddressDataList().get(i).getCity());
        }
        // Restores editor text, location indexes, images and date from the saved draft, if one
        // exists.
        restoreDraft();
        loadAdressData();
        // The grid is capped at three images; openAlbum enforces the same cap with 3 -
        // imageItemList.size().
        imagePickerAdapter = new ImagePickerAdapter1(this, imageItemList, 3);
        imagePickerAdapter.setAddIconResId(R.drawable.more_pic);
        imagePickerAdapter.setOnItemClickListener(this);
        dyRv.setLayoutManager(new GridLayoutManager(this, 3));
        dyRv.setHasFixedSize(true);
        dyRv.setAdapter(imagePickerAdapter);

        // Caps input by a weighted length in which CJK ideographs count as two. For example, 1500
        // ideographs reach the 3000 limit.
        NameLengthFilter filter = new NameLengthFilter(3000);
        dyEt.setFilters(new NameLengthFilter[]{filter});
        dyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches end up in the same state: the button turns active exactly when
                // isFormFilled is true, and isFormFilled already checks the editor text itself.
                if (s.toString().length() > 0 && isFormFilled()) {
                    postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
                } else {
                    if (isFormFilled()) {
                        postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
                    } else {
                        postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
                    }
                }
                // The counter weights every character above code 255 as two, while the filter
                // weights only the ideograph range as two. A full-width comma therefore counts 2
                // here but 1 in the filter.
                int countcurrent = countCharWidth(s.toString());
                tvWordCount.setText(countcurrent + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows a year-month-day picker ranging from five years before now to the last day of the
     * current year. Confirming it stores both the Date and its formatted text, then opens the city
     * picker.
     */
    private void showTimePicker() {
        Date selectedDate = new Date(System.currentTimeMillis());
        Calendar selectedDate2 = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        startDate.setTime(selectedDate);
        startDate.add(Calendar.YEAR, -5);

        // Moves to the last day of the current year, keeping the time of day. In a leap year
        // getActualMaximum returns 366, which lands on the last day of December.
        selectedDate2.set(Calendar.DAY_OF_YEAR, selectedDate2.getActualMaximum(Calendar.DAY_OF_YEAR));

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                examDateText = formatExamDate(date);
                examDate = date;
                // The city picker preselects the current cityIndex; the second argument is not
                // read.
                showExamPicker(cityList, 0);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("下一步")
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setSubCalSize(13)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, selectedDate2)
                .isCenterLabel(false)
                .build();

        // When a date was picked before, the picker reopens on that date instead of on today.
        if (examDate != null) {
            Calendar calendar22 = Calendar.getInstance();
            calendar22.setTime(examDate);
            pvTime.setDate(calendar22);
        }
        pvTime.show();
    }

    /**
     * City step of the location flow. Confirming stores the city and its index, loads that city's
     * site list, and opens the site picker.
     */
    private void showExamPicker(List<String> cityList, int s) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                cityIndex = options1;
                // Resets the site index because the previous city's index may not exist in the new
                // list. For example, index 5 is valid among Beijing's 11 sites but not in
                // Changchun's single site.
                examPointIndex = 0;
                selectedCity = cityList.get(options1);

                // 进一步选择考点
                examPointList = examAdressList.getAddressDataList().get(cityIndex).getAddress();
                showExamPointPicker(examPointList, 0);
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("下一步")
                .setCancelText("上一步")
                .setTitleText("选择考点")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        // The picker shows cityList in address-list order, so its position maps straight to
        // cityIndex.
        pvOptions.setPicker(cityList);
        pvOptions.setSelectOptions(cityIndex);
        pvOptions.show();
    }

    /**
     * Site step of the location flow. Confirming stores examPointIndex and the site name, writes
     * the date and site into the location row in bold, and refreshes the button. If this picker is
     * closed without confirming, the cityIndex and examPointIndex of 0 set in the city step remain
     * in place.
     */
    private void showExamPointPicker(List<String> examPoints, int i) {
        OptionsPickerView2 pvExamPoint = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                examPointIndex = options1;
                selectedExamPoint = examPoints.get(options1);
                // The row text is the formatted date, three spaces, then the site name.
                // restoreDraft builds the same string.
                tvChooseAdress.setText(examDateText + "   " + selectedExamPoint);
                tvChooseAdress.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                if (isFormFilled()) {
                    postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);

                } else {
                    postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_uncommit);

                }
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确认")
                .setCancelText("上一步")
                .setTitleText("选择考点")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvExamPoint.setPicker(examPoints);
        pvExamPoint.setSelectOptions(examPointIndex);
        pvExamPoint.show();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Routes header, submit, part row and location row clicks. The part rows open AddPartActivity
     * with type 1, 2 or 3, and onResume reads back whatever that section stored.
     */
    @OnClick({R.id.iv_left, R.id.postexp_btn, R.id.rl_part1, R.id.rl_part2, R.id.rl_write_all, R.id.tv_choose_adress})
    public void onViewClicked(View view) {
        // Created on every click but only filled and used by the three part rows.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_choose_adress:
                showTimePicker();
                break;
            case R.id.iv_left:
                handleBackExit();
                break;
            case R.id.postexp_btn:
                submitExperience();
                break;
            case R.id.rl_part1:
                bundle.putInt("type", 1);
                navigateWithExtras(AddPartActivity.class, bundle);
                break;
            case R.id.rl_part2:
                bundle.putInt("type", 2);
                navigateWithExtras(AddPartActivity.class, bundle);
                break;
            case R.id.rl_write_all:
                bundle.putInt("type", 3);
                navigateWithExtras(AddPartActivity.class, bundle);
                break;
        }
    }

    /**
     * Posts to the hierarchy endpoint tagged with uuid. Only the success path is handled, and it
     * stores the parsed body.
     */
    private void loadAdressData() {
        PostRequest post = OkGo.post(HttpUrl.dynamicHierarchyUrl);
        post.tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                socialAdressData = GsonUtil.fromJson(response.body(), SocialAdressData.class);
            }
        });
    }

    /**
     * Position 0 of the dialog opens the camera and position 1 opens the album; both feed
     * photoResultCallback.
     */
    private void showPhotoSourceDialog() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        showSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        }, items);
    }

    /**
     * Shows the dialog only while the activity is not finishing, so that no window is attached to
     * a closing screen. The dialog is returned in either case.
     */
    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> item) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, item);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Reinitialises GalleryFinal before every opening, then allows multi-select up to the
     * remaining slots. With two images already chosen, only one more can be picked.
     */
    private void openAlbum() {
        GalleryFinal.init(new ImagePickerUtils().initPostImagePicker(getActivity()));
        GalleryFinal.openGalleryMuti(1, 3 - imageItemList.size(), photoResultCallback, false);

    }

    /**
     * Uses request code 2; the photo taken is appended through the same callback as album picks.
     */
    private void openCamera() {
        GalleryFinal.init(new ImagePickerUtils().initPostImagePicker(getActivity()));

        GalleryFinal.openCamera(2, photoResultCallback);
    }

    /**
     * Holds the last image list returned by the picker or by the preview screen.
     */
    ArrayList<ImageItem> selectedImageItems = null;

    /**
     * A tap on a thumbnail opens the preview-and-delete screen with request code 1003 and the full
     * list. Position -1 opens the photo source dialog instead.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 1003);
        } else {
            showPhotoSourceDialog();
        }
    }

    /**
     * Handles two returns. Result 1004 for request 100 carries a picked list, and result 1005 for
     * request 1003 carries the list left after deletions in the preview. Both replace
     * imageItemList and rebuild photoInfoList from it, so the two lists stay aligned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImageItems = images;

                if (selectedImageItems != null) {
                    postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
                    imageItemList.clear();
                    photoInfoList.clear();
                    for (int i = 0; i < selectedImageItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedImageItems.get(i).height);
                        photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                        photoInfo.setWidth(selectedImageItems.get(i).width);
                        photoInfoList.add(photoInfo);
                    }
                    imageItemList.addAll(selectedImageItems);
                    imagePickerAdapter.setImages(imageItemList);

                }
            }

        } else if (resultCode == 1005) {// 预览界面 删除图片返回
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImageItems = images;
                // With no images left and an empty editor, the header's right icon is switched to
                // the drawable for that state.
                if (selectedImageItems == null || (selectedImageItems != null && selectedImageItems.size() == 0)) {
                    if (dyEt.getText().toString().length() == 0) {
                        ivRight.setImageResource(R.drawable.release2_190603);
                    }
                }

                if (selectedImageItems != null) {
                    imageItemList.clear();
                    photoInfoList.clear();
                    for (int i = 0; i < selectedImageItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedImageItems.get(i).height);
                        photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                        photoInfo.setWidth(selectedImageItems.get(i).width);
                        photoInfoList.add(photoInfo);
                    }
                    imageItemList.addAll(selectedImageItems);
                    imagePickerAdapter.setImages(imageItemList);
                }
            }
        }
        // Runs for every result, including cancels and unmatched codes, so the button always
        // reflects the current state of the form.
        if (isFormFilled()) {
            postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
        } else {
            postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
        }

    }

    /**
     * Formats the date as year, month and day, each followed by its Chinese unit character, with
     * two-digit month and day.
     */
    public static String formatExamDate(Date date) {
        return TimeUtil.formatDate(date, "yyyy年MM月dd日");
    }

    /**
     * Weighted length used for the visible counter. For example, "ab中文" gives 1 + 1 + 2 + 2 = 6.
     */
    public static int countCharWidth(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c > 255) {  // 码值大于 255 的字符计为 2
                len += 2;
            } else {
                len++;
            }
        }
        return len;
    }

    /**
     * Input filter that weights text with ideographs counting two and other characters one. When
     * an insertion would push the total past maxLength, it cuts the insertion down.
     */
    class NameLengthFilter implements InputFilter {
        int maxLength = 0;
        String regChinese;

        public NameLengthFilter(int maxLength) {
            super();
            this.maxLength = maxLength;
            // Matches exactly one character in the U+4E00–U+9FA5 CJK ideograph range.
            regChinese = "[\\u4e00-\\u9fa5]";
        }

        /**
         * Weighs the whole current text, including any dstart..dend span about to be replaced, and
         * the whole source rather than only start..end. For example, with maxLength 3000, a
         * current weight of 2998 and pasted "ab中" (weight 4), the total is 3002, keep is 2, and
         * "ab" is returned.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String nowDest = dest.toString();
            int destCount = nowDest.length() + countContainChinese(nowDest);
            int sourceCount = source.toString().length()
                    + countContainChinese(source.toString());
            if (destCount + sourceCount > maxLength) {
                int keep = maxLength - (destCount);
                String str = "";
                for (int i = 0; keep > 0; i++) {
                    char tmp = source.charAt(i);
                    if (isChinese(tmp + "")) {
                        // An ideograph alone already weighs two, so this check passes whenever the
                        // source holds one. With keep at 1 and an ideograph next, the ideograph is
                        // still appended and keep drops to -1.
                        if (sourceCount >= 2)
                            str += tmp;
                        keep -= 2;
                    } else {
                        str += tmp;
                        keep -= 1;
                    }
                }
                // The returned text replaces the inserted text. Returning source at 543 accepts
                // the insertion unchanged.
                return str;
            } else {
                return source;
            }
        }

        /**
         * Each find adds groupCount() + 1. The pattern has no groups, so each ideograph counts
         * once; "中a文" gives 2.
         */
        private int countContainChinese(String tmp) {
            int chineseCount = 0;
            String str = regChinese;
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(tmp);
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    chineseCount += 1;
                }
            }
            return chineseCount;
        }

        /**
         * True only when the whole string is a single character in the ideograph range.
         */
        private boolean isChinese(String s) {
            return Pattern.matches(regChinese, s);
        }
    }

    /**
     * Rereads the three part entries on every return to this screen, for instance after
     * AddPartActivity. Each row shows either the stored theme or content with an edit label, or
     * the placeholder text. isFormFilled compares these labels with the placeholders.
     */
    @Override
    public void onResume() {
        super.onResume();
        String part1data = (String) SharedPreferenceUtil.getData("Part1Data", "");
        if (!TextUtils.isEmpty(part1data)) {
            part1Data = GsonUtil.fromJson(part1data, SavePartData.class);
            // Requires more than one tag because index 0 is skipped, both here for the theme and
            // in submitExperience's id loop.
            if (part1Data.getTagList() != null && part1Data.getTagList().size() > 1) {
                tvPart1Content.setText(part1Data.getTagList().get(1).getTheme());
                tvPart1Edit.setText("编辑");
            } else {
                tvPart1Content.setText("新增回忆/关联练习");
                tvPart1Edit.setText("");
            }
        } else {
            tvPart1Content.setText("新增回忆/关联练习");
            tvPart1Edit.setText("");
        }


        String part2data = (String) SharedPreferenceUtil.getData("Part2Data", "");
        if (!TextUtils.isEmpty(part2data)) {
            part2Data = GsonUtil.fromJson(part2data, SavePartData.class);
            if (part2Data.getTagList() != null && part2Data.getTagList().size() > 1) {
                tvPart2Content.setText(part2Data.getTagList().get(1).getTheme());
                tvPart2Edit.setText("编辑");
            } else {
                tvPart2Content.setText("新增回忆/关联练习");
                tvPart2Edit.setText("");
            }
        } else {
            tvPart2Content.setText("新增回忆/关联练习");
            tvPart2Edit.setText("");
        }

        String writedata = (String) SharedPreferenceUtil.getData("WriteData", "");
        if (!TextUtils.isEmpty(writedata)) {
            writeData = GsonUtil.fromJson(writedata, SavePartData.class);
            // The writing row shows the stored text itself rather than a tag theme.
            tvWriteContent.setText(writeData.getWirteContent());
            tvWriteEdit.setText("编辑");
        } else {
            tvWriteContent.setText("新增写作回忆");
            tvWriteEdit.setText("");
        }

        if (isFormFilled()) {
            postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_commit);
        } else {
            postexpBtn.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
        }
    }

    /**
     * True only when a city and a site are both set and at least one section holds content. A
     * section counts when a part label differs from its placeholder, the editor is non-empty or an
     * image is attached. A location with nothing else gives false, and content without a location
     * also gives false.
     */
    private boolean isFormFilled() {
        // A plain true/false of both indexes being set; b & true in each branch below equals b.
        boolean b = cityIndex != -1 && examPointIndex != -1 ? true : false;

        if (!"新增回忆/关联练习".equals(tvPart2Content.getText().toString())) {
            return b & true;
        } else if (!"新增回忆/关联练习".equals(tvPart1Content.getText().toString())) {
            return b & true;
        } else if (!"新增写作回忆".equals(tvWriteContent.getText().toString())) {
            return b & true;
        } else if (!TextUtils.isEmpty(dyEt.getText().toString())) {
            return b & true;
        } else if (imageItemList.size() > 0) {
            return b & true;
        }

        return false;
    }


    /**
     * Set to true by each section added to the request. It is reset to false only in the success
     * callback.
     */
    private boolean hasSubmitData = false;

    /**
     * Needs a city and a site, and shows a toast otherwise. It sends the exam time in milliseconds
     * and the site name looked up from the two indexes, then adds each filled section. The post is
     * sent only when at least one section was added.
     */
    private void submitExperience() {

        HttpParams httpParams = new HttpParams();
        if (cityIndex == -1 || examPointIndex == -1) {
            showToast("请选择考点信息");
        } else {
            httpParams.put("examTime", examDate.getTime());
            // The site name is resolved from the inline list at the current indexes, so the two
            // indexes must belong to that list's current order.
            httpParams.put("examName", examAdressList.getAddressDataList().get(cityIndex).getAddress().get(examPointIndex));
            if (!TextUtils.isEmpty(dyEt.getText().toString())) {
                httpParams.put("content", dyEt.getText().toString().trim());
                hasSubmitData = true;
            }
            if (part1Data != null && part1Data.getTagList().size() > 1) {
                httpParams.put("part1Explain", part1Data.getPart1Content().trim());
                String tags = "";
                // Joins tag ids from index 1 onward with commas and no trailing comma. For a tag
                // list of [first, id 5, id 9] this gives "5,9".
                for (int i = 1; i < part1Data.getTagList().size(); i++) {
                    if (i != part1Data.getTagList().size() - 1) {
                        tags += part1Data.getTagList().get(i).getId() + ",";
                    } else {
                        tags += part1Data.getTagList().get(i).getId();
                    }
                }
                httpParams.put("part1Ids", tags);
                hasSubmitData = true;
            }
            if (part2Data != null && part2Data.getTagList().size() > 1) {
                // The part 2 entry supplies the texts for both part 2 and part 3, and its tags are
                // sent as part23Ids.
                httpParams.put("part2Explain", part2Data.getPart2Content().trim());
                httpParams.put("part3Explain", part2Data.getPart3Content().trim());

                String tags = "";
                for (int i = 1; i < part2Data.getTagList().size(); i++) {
                    if (i != part2Data.getTagList().size() - 1) {
                        tags += part2Data.getTagList().get(i).getId() + ",";
                    } else {
                        tags += part2Data.getTagList().get(i).getId();
                    }
                }
                httpParams.put("part23Ids", tags);
                hasSubmitData = true;

            }
            if (writeData != null && !TextUtils.isEmpty(writeData.getWirteContent())) {
                httpParams.put("writeExplain", writeData.getWirteContent().trim());
                hasSubmitData = true;
            }
            if (imageItemList.size() != 0) {
                compressedFileList.clear();
                for (int i = 0; i < imageItemList.size(); i++) {
                    compressedFileList.add(new File(imageItemList.get(i).path));
                }
                // Compression keeps the original sampling and sets quality to 30.
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.isKeepSampling = true;
                options.quality = 30;
                // On success the list entries are replaced with the compressed output files; on
                // failure a toast is shown.
                Tiny.getInstance().source(compressedFileList.toArray(new File[0])).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        if (isSuccess) {
                            compressedFileList.clear();
                            for (int i = 0; i < outfile.length; i++) {
                                compressedFileList.add(new File(outfile[i]));
                            }
                        } else {
                            showToast("图片压缩失败");
                        }
                    }
                });
                httpParams.putFileParams("files", compressedFileList);
                hasSubmitData = true;
            }
            // The button is disabled and the loading dialog shown while the request runs; both
            // callbacks re-enable the button.
            if (hasSubmitData) {
                postexpBtn.setEnabled(false);
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                PostRequest post = OkGo.post(HttpUrl.saveRecallUrl);
                post.tag(uuid).params(httpParams).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hasSubmitData = false;
                        postexpBtn.setEnabled(true);
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Only a msg of "success" counts as saved. That path clears all draft
                        // keys, logs the analytics event, posts PostExpSuccess for subscribers and
                        // closes the screen. Otherwise the server's msg is shown.
                        if (baseData != null && "success".equals(baseData.getMsg())) {
                            clearDraftCache();
                            MobclickAgent.onEvent(PostExpActivity.this, "kaochanghuiyi");
                            EventBus.getDefault().post(new PostExpSuccess());
                            finish();
                        } else {
                            if (baseData != null) {
                                showToast(baseData.getMsg());
                            }
                        }
                        // Dismissed after finish() is requested, on both the success and the
                        // rejection paths.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        postexpBtn.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                });
            } else {
                showToast("请至少填写一项");
            }
        }
    }

    /**
     * Reads the draft saved by handleBackExit. An empty key means there is no draft. The location
     * row is filled only when the date and both indexes are all present.
     */
    private void restoreDraft() {
        String json = (String) SharedPreferenceUtil.getData("addexpjson", "");
        if (json == null || TextUtils.isEmpty(json)) {
            return;
        }
        SavaPostExpData exp = GsonUtil.fromJson(json, SavaPostExpData.class);

        // Concatenating with "" turns a null saved text into the four characters "null".
        dyEt.setText("" + exp.getExtraInput());
        cityIndex = exp.getWheel2();
        examPointIndex = exp.getWheel3();
        // Replaces the list reference itself, so this must run before the adapter is created in
        // initData.
        imageItemList = exp.getiData();
        for (int i = 0; i < imageItemList.size(); i++) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setHeight(imageItemList.get(i).height);
            photoInfo.setPhotoPath(imageItemList.get(i).path);
            photoInfo.setWidth(imageItemList.get(i).width);
            photoInfoList.add(photoInfo);
        }
        examDate = exp.getDate();
        // 只选了日期而未选考点时，不恢复考点显示
        if (examDate != null && cityIndex != -1 && examPointIndex != -1) {
            examDateText = formatExamDate(examDate);
            examPointList = examAdressList.getAddressDataList().get(cityIndex).getAddress();
            selectedExamPoint = examPointList.get(examPointIndex);
            tvChooseAdress.setText(examDateText + "   " + selectedExamPoint);
        }
    }

    /**
     * Finishes immediately when nothing has been entered; a chosen location alone does not count
     * as content. Otherwise it asks whether to keep the edit. Discarding clears every draft key;
     * keeping saves the editor text, indexes, date and images under addexpjson, while the part
     * entries remain in their own keys.
     */
    private void handleBackExit() {
        if (part1Data == null && part2Data == null && writeData == null && TextUtils.isEmpty(dyEt.getText().toString()) && imageItemList.size() <= 0) {
            finish();
            return;
        }
        ShowPopWinowUtil.showChooseDialog1(this, dyEt, "是否保留此次编辑", "保留", "不保留", "#0080ff", "#333333", new View.OnClickListener() {
            @Override
            public void onClick(View v) {//不保留
                clearDraftCache();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保留
                // Saves the same fields that restoreDraft reads back, in the constructor order
                // text, city index, site index, date and images.
                String json = GsonUtil.toJson(new SavaPostExpData(dyEt.getText().toString(), cityIndex, examPointIndex, examDate, imageItemList));
                SharedPreferenceUtil.putData("addexpjson", json);

                finish();
            }
        });
    }

    /**
     * Writes empty strings to all four keys. onResume and restoreDraft treat an empty string the
     * same as no saved data, through TextUtils.isEmpty.
     */
    private void clearDraftCache() {
        SharedPreferenceUtil.putData("Part1Data", "");
        SharedPreferenceUtil.putData("Part2Data", "");
        SharedPreferenceUtil.putData("WriteData", "");
        SharedPreferenceUtil.putData("addexpjson", "");
    }

}
