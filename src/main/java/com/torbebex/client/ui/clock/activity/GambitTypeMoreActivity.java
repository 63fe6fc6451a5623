/*
 * Shows topic types, taken from a GambitTypeData passed in the intent, as tags in a TagFlowLayout,
 * and handles a tap in one of two modes chosen by the "type" extra. With type 1 it opens
 * ClockGambitTypeActivity for the tapped type's id. In the other mode it marks the tapped item,
 * cuts the list to at most six entries, returns it as a result and finishes. It has no presenter
 * and loads nothing by itself; all of its data comes from the extras that initView reads.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.ui.clock.adapter.GambitTypeAdapter;
import com.torbebex.client.widgets.CustomActionbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:全部类型
 */

@SuppressLint("NonConstantResourceId")
public class GambitTypeMoreActivity extends BaseActivity implements TagFlowLayout.OnTagClickListener {

    public CustomActionbar actionbar;
    public TagFlowLayout labelList;
    public GambitTypeAdapter adapter;
    public LayoutInflater inflater;
    public int listType = 0;// 1为跳转至该类型页面，其他为选择类型后返回

    /**
     * Null when the "data" extra is missing; in that case no adapter is set and taps are ignored.
     */
    public GambitTypeData mData;


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(activity,true,0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) actionbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity);
        actionbar.setLayoutParams(layoutParams);

        inflater = getLayoutInflater();
        // Defaults to 1, so the opener must pass some other value in "type" to get the
        // pick-and-return mode.
        listType = getIntent().getExtras().getInt("type",1);
        mData = (GambitTypeData) getIntent().getExtras().getSerializable("data");
        // The listener is registered before the null check, so taps still reach onTagClick, which
        // returns early when there is no data.
        labelList.setOnTagClickListener(this);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        if (mData == null){
            return;
        }
        adapter = new GambitTypeAdapter(getActivity(), mData.getData());
        labelList.setAdapter(adapter);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        labelList = findViewById(R.id.labelList);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (mData == null || mData.getData() == null){
            // Returning true marks the tap as handled even when there is nothing to act on.
            return true;
        }
        if (listType == 1){//跳转该类型页面
            Bundle bundle = new Bundle();
            // The id of the tapped item is sent under "typeId".
            bundle.putInt("typeId",mData.getData().get(position).getId());
            launchActivity(ClockGambitTypeActivity.class,bundle);
        }else {//选择完类型返回
            Intent intent = new Intent();
            // The returned list has at most six entries. A pick at position 6 or later goes first,
            // followed by items 0–4; clicking 8 gives [8,0,1,2,3,4]. Any other pick keeps items
            // 0–5 (or as many as exist) with the picked one marked. mData's own
            // list is replaced, so the full list is lost here.
            if (position >= 6){//选中类型不在前六个里，放到首位
                List<GambitTypeData.DataBean> list = new ArrayList<>();
                mData.getData().get(position).setIsSelection(1);
                list.add(mData.getData().get(position));
                for (int i = 0; i < 5; i++) {
                    list.add(mData.getData().get(i));
                }
                mData.setData(list);
                intent.putExtra("gambitData",mData);
            }else{//不管怎样都要返回选中数据，都是根据点击的position来设置选中类型
                List<GambitTypeData.DataBean> list = new ArrayList<>();
                mData.getData().get(position).setIsSelection(1);
                for (int i = 0; i < 6 && i < mData.getData().size(); i++) {
                    list.add(mData.getData().get(i));
                }
                mData.setData(list);
                intent.putExtra("gambitData",mData);
            }
            // "click" carries the tapped position in the full list, not its index in the cut list;
            // clicking 8 sends 8, although that item now sits at index 0.
            intent.putExtra("click",position);
            // The caller gets RESULT_OK with "gambitData" and "click" in the returned intent.
            setResult(RESULT_OK,intent);
            finish();
        }
        return true;
    }
}
