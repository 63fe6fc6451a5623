/*
 * Shows the videos of one content type, split into family tabs. initData reads the type id from
 * the intent and builds the title and one radio button per family from a JSON copy cached in
 * shared preferences under "videoTypeList" plus that id. It then sets up the list and requests the
 * type's videos from the server. When the response arrives, and again whenever a tab is checked,
 * filterVideosByFamily narrows the fetched list to one family, hands it to the adapter, and
 * highlights and scrolls to the video whose id came in as "videoId". onNewIntent only moves that
 * highlight within the list already shown, and tapping a child view of a row opens
 * PublicClassesActivity for that video.
 */
package com.torbebex.client.ui.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.torbebex.client.ui.activity.webview.adapter.VideoTypeListAdapter;
import com.torbebex.client.utils.CenterLayoutManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity without a presenter; its view fields are assigned by PublicAllTypeActivity_ViewBinding
 * from the R.id values in their annotations.
 */
public class PublicAllTypeActivity extends BaseActivity {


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
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CenterLayoutManager layoutManager;
    /**
     * Content type id from the "id" extra, 0 when missing; it keys both the cached tab data and
     * the server request.
     */
    private int typeId;
    /**
     * Cached type description; null when there is no cache entry or it fails to parse, in which
     * case no tabs are built and no filtering ever runs.
     */
    private ClassesVideoBean.DataBean typeData;
    /**
     * Full, unfiltered server response for the type; filterVideosByFamily always filters from
     * this, never from the adapter's current list.
     */
    private ClassesVideoListBean videoList;
    /**
     * Video id to highlight, from the "videoId" extra; 0 means nothing is highlighted.
     */
    private int selectedVideoId;
    private VideoTypeListAdapter typeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_all_type;
    }

    @Override
    public void initData() {
        typeId = getIntent().getIntExtra("id", 0);

        ivLeft.setOnClickListener(v -> onOrderDialogClick(v));
        // The empty default makes a missing cache entry skip the whole tab setup.
        String strDatas = (String) SharedPreferenceUtil.get("videoTypeList" + typeId, "");
        if (!TextUtils.isEmpty(strDatas)) {
            //如果存在缓存数据
            typeData = GsonUtil.fromJson(strDatas, ClassesVideoBean.DataBean.class);
            if (typeData != null && !TextUtils.isEmpty(typeData.getTitle())) {
                tvTitle.setText(typeData.getTitle());
            }
            if (typeData != null && typeData.getFamilys() != null && typeData.getFamilys().size() > 0) {
                for (int i = 0; i < typeData.getFamilys().size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setBackgroundResource(R.drawable.selector_video_tag_tyoe);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.selector_video_type_color));
                    radioButton.setButtonDrawable(null);
                    radioButton.setGravity(Gravity.CENTER);
                    radioButton.setPadding(DensityUtil.dip2px(getActivity(), 12.0F), 0, DensityUtil.dip2px(getActivity(), 12.0F), 0);
                    radioButton.setText(typeData.getFamilys().get(i).getName());
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getActivity(), 32.0F));
                    // The first tab is checked to match loadVideoList, which filters by the first
                    // family; it also gets a 12dp left margin so the row starts inset.
                    if (i == 0) {
                        radioButton.setChecked(true);
                        params.setMargins(DensityUtil.dip2px(getActivity(), 12.0F), 0, DensityUtil.dip2px(getActivity(), 15.0F), 0);
                    } else {
                        params.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 15.0F), 0);
                    }
                    // The id equals the family's index, so onTypeChecked can use checkedId
                    // directly as an index, e.g. the third tab has id 2 and selects
                    // getFamilys().get(2).
                    radioButton.setId(i);
                    radioButton.setLayoutParams(params);
                    mRadioGroup.addView(radioButton);
                }
            }
        }
        // Attached after the buttons are added, so checking the first one during setup triggers no
        // filtering; the first filter happens in loadVideoList's callback instead.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTypeChecked(group, checkedId));
        selectedVideoId = getIntent().getIntExtra("videoId", 0);
        // Creates typeAdapter, which onTypeChecked and the request callback use without a null
        // check.
        initRecyclerView();
    }

    @Override
    public void initListeners() {

    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    private void onTypeChecked(RadioGroup group, int checkedId) {
        // Clears the highlight before the list is replaced so an old index does not mark a
        // different row; filterVideosByFamily sets it again if the selected video is in the new
        // family.
        typeAdapter.setSelectedPosition(-1);
        if (typeData == null) return;
        if (typeData.getFamilys() == null) return;
        // Guards against a checked id outside the family list.
        if (typeData.getFamilys().size() > checkedId) {
            filterVideosByFamily(typeData.getFamilys().get(checkedId).getId());
        }
    }

    private void initRecyclerView() {
        layoutManager = new CenterLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        typeAdapter = new VideoTypeListAdapter(new ArrayList<>());
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mRecyclerView.setAdapter(typeAdapter);
        loadVideoList();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (typeAdapter == null) return;
        // Checks the position against the data size before the item is read and cast.
        if (typeAdapter.getData().size() <= position) return;
        ClassesVideoListBean.DataBean item = (ClassesVideoListBean.DataBean) typeAdapter.getItem(position);
        if (item == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", item.getId());
        navigateWithExtras(PublicClassesActivity.class,bundle);
    }

    private void loadVideoList() {
        // Requests every video of the type by contentTypeId; only success is handled, so a failed
        // request leaves the list empty, and without typeData the response is stored but nothing
        // is shown.
        OkGo.<String>get(HttpUrl.listWithFamilyUrl)
                .tag(uuid)
                .params("contentTypeId", typeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        videoList = GsonUtil.fromJson(response.body(), ClassesVideoListBean.class);
                        typeAdapter.setSelectedPosition(-1);
                        if (typeData == null) return;
                        if (typeData.getFamilys() == null) return;
                        if (typeData.getFamilys().size() > 0) {
                            filterVideosByFamily(typeData.getFamilys().get(0).getId());
                        }
                    }
                });

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new id is searched in the adapter's current, already filtered data rather than
        // videoList, so a video outside the checked family is not highlighted and the tab does not
        // change.
        selectedVideoId = intent.getIntExtra("videoId", 0);
        if (videoList == null) return;
        if (videoList.getData() == null) return;
        if (videoList.getData().size() > 0) {
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                if (selectedVideoId == ((ClassesVideoListBean.DataBean) typeAdapter.getData().get(i)).getId()) {
                    typeAdapter.setSelectedPosition(i);
                    //滑动定位
                    layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRadioGroup != null) {
            // Removes the tab buttons added in initData and drops the reference.
            mRadioGroup.removeAllViewsInLayout();
            mRadioGroup = null;
        }
    }

    /**
     * Callers have already checked that typeData and its family list are non-null. With a single
     * family every fetched video is shown; otherwise a video is kept when one of its own families
     * has familyId, e.g. with tabs 5 and 7 a video whose families are [7] appears only under tab
     * 7.
     */
    private void filterVideosByFamily(int familyId) {
        List<ClassesVideoListBean.DataBean> firstDatas = new ArrayList<>();
        //默认只有一个分类需要全部展示
        if (typeData.getFamilys().size() == 1) {
            if (videoList != null && videoList.getData() != null) {
                firstDatas.addAll(videoList.getData());
            }
        } else {
            if (videoList != null && videoList.getData() != null) {
                //筛选出familyId在fumilys中的数据
                for (int i = 0; i <videoList.getData().size(); i++) {
                    if (videoList.getData().get(i).getFamilys() == null) continue;
                    for (int j = 0; j < videoList.getData().get(i).getFamilys().size(); j++) {
                        if (familyId == videoList.getData().get(i).getFamilys().get(j).getId()) {
                            firstDatas.add(videoList.getData().get(i));
                        }
                    }
                }
            }
        }
        // The list is replaced before selection so the index found below refers to the new rows;
        // if several rows share selectedVideoId, the last match stays selected.
        typeAdapter.replaceData(firstDatas);
        if (firstDatas.size() > 0) {
            if (selectedVideoId != 0) {
                for (int i = 0; i < firstDatas.size(); i++) {
                    if (selectedVideoId == firstDatas.get(i).getId()) {
                        typeAdapter.setSelectedPosition(i);
                        layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), i);
                    }
                }
            }
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used.
        return null;
    }

}
