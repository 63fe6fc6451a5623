/*
 * Shows the reference material for one writing point: a header with references, new words and a
 * guide image, followed by a list of exercises. initParams reads the point id, initView sets up
 * the list and asks the presenter for the content, and showPointDetail inserts a header built from
 * the result and loads the exercises. Tapping an exercise opens WriteExpDetailActivity with the
 * ids of all listed exercises, so the next screen receives the whole sequence. UpdatePL,
 * subscribed to UpdatePLEvent, rebuilds the model-essay text on the action bar's right side, and
 * onResume posts that event each time the screen comes back to the front.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointContentBean;
import com.torbebex.client.ui.experience.adapter.WriteContentTopAdapter;
import com.torbebex.client.ui.experience.adapter.WriteContentWordAdapter;
import com.torbebex.client.ui.experience.adapter.WritePointDetailAdapter;
import com.torbebex.client.ui.experience.contract.WritePointDetailContract;
import com.torbebex.client.ui.experience.presenter.WritePointDetailPresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写作机经参考范文
 */
@SuppressLint("NonConstantResourceId")
public class WritePointDetailActivity extends BaseActivity<WritePointDetailPresenter> implements
        WritePointDetailContract.View {
    public CustomActionbar actionBar;
    public RecyclerView contentList;
    /**
     * Read from the "id" extra in initParams, before initView issues the request; 0 when the extra
     * is missing.
     */
    public int pointId;
    /**
     * Starts empty. Rows come only from showPointDetail, and the header is built from the same
     * response.
     */
    public WritePointDetailAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_point_content;
    }

    @Override
    public WritePointDetailPresenter createPresenter() {
        return new WritePointDetailPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        pointId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        actionBar.setCenterText(getString(R.string.experience_write_point_detail_title));
        setupList();
        // The request is made after setupList, so the adapter is already attached when the answer
        // arrives; initData is left empty.
        requestContent();
        actionBar.getTvActionbarRight().setOnClickListener(this::onVipButtonClick);
    }

    @Override
    public void initData() {

    }

    private void setupList(){
        contentAdapter = new WritePointDetailAdapter(new ArrayList<>());
        contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentList.setAdapter(contentAdapter);
        contentAdapter.setOnItemChildClickListener(this::onExerciseClick);
    }

    /**
     * Builds a new header for each call. Each section is hidden when its list is null or empty.
     */
    public final View buildHeaderView(WritePointContentBean result){
        View headView = View.inflate(getActivity(), R.layout.item_write_content_head, null);
        RecyclerView topList = headView.findViewById(R.id.rv_write_top);
        RecyclerView wordList = headView.findViewById(R.id.rv_write_word);
        final ImageView guideImage = headView.findViewById(R.id.iv_guide);
        TextView topSignText = headView.findViewById(R.id.tv_top_sign);
        TextView wordSignText = headView.findViewById(R.id.tv_mid_sign);
        LinearLayout contentSignText = headView.findViewById(R.id.rl_content_sign);
        topList.setLayoutManager(new LinearLayoutManager(getActivity()));
        wordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The guide is made visible only while the "writeGuide" preference is 0. Tapping it stores
        // 1, so later headers no longer make it visible.
        int flag = (int) SharedPreferenceUtil.getInstance().get("writeGuide", 0);
        if (flag==0){
            guideImage.setVisibility(View.VISIBLE);
        }
        guideImage.setOnClickListener(v -> {
            SharedPreferenceUtil.getInstance().put("writeGuide",1);
            guideImage.setVisibility(View.GONE);
        });

        if (result.getData().getRefereneceList() != null && result.getData().getRefereneceList().size()>0){
            WriteContentTopAdapter topAdapter = new WriteContentTopAdapter(result.getData().getRefereneceList());
            topList.setAdapter(topAdapter);
        }else {
            topList.setVisibility(View.GONE);
            topSignText.setVisibility(View.GONE);
        }
        if (result.getData().getNewWordList() != null && result.getData().getNewWordList().size()>0){
            WriteContentWordAdapter wordAdapter = new WriteContentWordAdapter(result.getData().getNewWordList());
            wordList.setAdapter(wordAdapter);
        }else {
            wordSignText.setVisibility(View.GONE);
            wordList.setVisibility(View.GONE);
        }
        // The exercise heading depends only on whether the exercise list has items; the exercises
        // themselves go into the adapter rows, not into this header.
        if (result.getData().getExerciseList() != null && result.getData().getExerciseList().size()>0){
            contentSignText.setVisibility(View.VISIBLE);
        }else {
            contentSignText.setVisibility(View.GONE);
        }
        return headView;
    }

    public final void requestContent(){
        if (presenter != null){
            presenter.loadPointDetail(pointId);
        }
    }

    private void onExerciseClick(BaseQuickAdapter adapter, View view, int i) {
        // 题目内容点击
      WritePointContentBean.DataBean.ExerciseListBean value = contentAdapter.getItem(i);
        if (value == null){
            return;
        }
        // Collects every listed exercise id in adapter order and passes the list with the tapped
        // position i, so the detail screen receives the whole sequence.
        ArrayList<Integer> listId = new ArrayList<>();
        for (int j = 0;j<contentAdapter.getData().size();j++){
            listId.add(contentAdapter.getData().get(j).getId());
        }
        WriteExpDetailActivity.startWithIdList(getActivity(),value.getId(),2,"大作文","",i,
                listId);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void showPointDetail(WritePointContentBean result) {
        if (result==null || result.getData()==null){
            return;
        }
        // Each successful response adds a header. The exercise rows are replaced only when the
        // list is non-null; otherwise the rows stay as they were.
        contentAdapter.addHeaderView(buildHeaderView(result));
        if (result.getData().getExerciseList() != null){
            contentAdapter.replaceData(result.getData().getExerciseList());
        }

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting here makes UpdatePL refresh the right-hand text whenever the screen returns, for
        // example after coming back from the privilege center.
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent updatePL) {
        if (actionBar != null) {
            int model_essay_coins = 0;
            // The map entry is checked for null before it is unboxed; a missing entry keeps the
            // count at 0.
            if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.MODEL_ESSAY) != null) {
                model_essay_coins = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.MODEL_ESSAY);
            }
            // The count text shows only for users with vipLevel 0 or below and a positive coin
            // count. For example, vipLevel 0 with 3 coins shows the count string formatted with 3,
            // while any positive vipLevel or 0 coins shows the other tip.
            if (Constants.User.vipLevel <= 0 && model_essay_coins > 0) {
                actionBar.setRightText(getString(R.string.ielts_main_model_essay_count, model_essay_coins));
            } else {
                actionBar.setRightText(getString(R.string.ielts_main_count_zero_tip_2));
            }
        }
    }
    /**
     * Logs a statistics click event first, then opens the privilege center only if checkLogin
     * passes.
     */
    private void onVipButtonClick(View view) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_ENERGY_CLICK)
                .setExtendString("vip体力按钮点击").setClickNickName("写作机经参考范文").build());
        if (BaseApplication.checkLogin(getActivity())) {
            launchActivity(NewestPrivilegeCenterActivity.class);
        }
    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mActionbar);
        contentList = (RecyclerView) findViewById(R.id.rv_write_point_content);
    }
}
