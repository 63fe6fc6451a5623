/*
 * Lists writing points grouped by type, with a grid of type filters that can be shown above the
 * list inside a sticky scroll layout. initView wires the adapters and listeners, hides the filter
 * grid and requests every point; each type click requests again with that type's id and grid
 * position. showPointIndex puts an "all" entry at the head of the type list, marks the requested
 * position as selected, and flattens the groups into one list in which each group's first point is
 * tagged with the group name. Tapping the title toggles the filter grid, and the sticky listener
 * switches the title between a back-to-top label and the category label.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;
import com.torbebex.client.ui.experience.adapter.NumIndexListAdapter;
import com.torbebex.client.ui.experience.adapter.NumIndexTypeAdapter;
import com.torbebex.client.ui.experience.contract.WritePointIndexContract;
import com.torbebex.client.ui.experience.presenter.WritePointIndexPresenter;
import com.torbebex.client.utils.AnimUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 写作机经首页
 */
@SuppressLint("NonConstantResourceId")
public class WritePointIndexActivity extends BaseActivity<WritePointIndexPresenter> implements
        WritePointIndexContract.View{
    public ImageView closeIcon;
    public TextView titleText;
    public TextView peopleNum;
    public RecyclerView topView;
    public TextView tabText;
    public RecyclerView pointList;
    public StickyNestedScrollLayout scrollLayout;
    public ImageView arrowIcon;
    public NumIndexTypeAdapter typeAdapter;
    public NumIndexListAdapter pointAdapter;
    /**
     * Holds the last sticky state seen by onStickyChanged; toggleTypeList reads it to choose
     * between scrolling to the top and hiding the grid.
     */
    public Boolean expanded = false;



    @Override
    public int getLayoutId() {
        return R.layout.activity_write_point_index;
    }

    @Override
    public WritePointIndexPresenter createPresenter() {
        return new WritePointIndexPresenter(this);
    }


    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        closeIcon.setOnClickListener(this::onBackClicked);
        titleText.setOnClickListener(this::toggleTypeList);
        GridLayoutManager typeManager = new GridLayoutManager(getActivity(),4);
        topView.setLayoutManager(typeManager);
        pointList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointAdapter = new NumIndexListAdapter(new ArrayList<>());
        typeAdapter = new NumIndexTypeAdapter(new ArrayList<>());
        pointList.setAdapter(pointAdapter);
        topView.setAdapter(typeAdapter);
        pointAdapter.setOnItemChildClickListener(this::onPointClick);
        typeAdapter.setOnItemChildClickListener(this::onTypeClick);
        // INVISIBLE rather than GONE keeps the grid's space in the layout while it is hidden.
        topView.setVisibility(View.INVISIBLE);
        scrollLayout.setOnStickyChangeListener(this::onStickyChanged);
        // Type id 0 at position 0 matches the "all" entry that showPointIndex places at index 0.
        requestPoints(0, 0);
    }

    @Override
    public void initData() {
        
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void requestPoints(int typeId, int position){
        if (presenter != null){
            // The position is passed through the presenter and comes back as typePosition in
            // showPointIndex, which marks that grid cell as selected.
            presenter.loadPointIndex(typeId, 1, 100, position);
        }
    }

    public final void onTypeClick(BaseQuickAdapter adapter, View view, int i) {
        // 考点类型点击
        WritePointIndexBean.DataBean.TypeListBean value = typeAdapter.getItem(i);
        if (value == null){
            return;
        }
        // Tapping the prepended "all" entry sends the values it was built with, so it reloads the
        // full list.
        requestPoints(value.getId(), i);
    }

    @Override
    public void showPointIndex(WritePointIndexBean result, int typePosition) {
        // 返回考点数据回调
        if (result == null || result.getData() == null){
            return;
        }
        peopleNum.setText(getString(R.string.experience_write_point_tip_1, result.getData().getUserNum()));
        // The entry is added to each fresh response, so grid position 0 is always "all" and the
        // server's types start at 1; typePosition counts the same way.
        result.getData().getTypeList().add(0, new WritePointIndexBean.DataBean.TypeListBean(0, "全部"));
        typeAdapter.replaceData(result.getData().getTypeList());
        typeAdapter.setSelectedPosition(typePosition);
        List<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean> pointList = new ArrayList<>();
        // Groups with a null or empty point list are skipped. For the rest, the first point gets
        // the group name; for example, a group of three points adds all three, with the first
        // tagged by the group's name.
        for (int i = 0; i<result.getData().getViewPointList().size(); i++){
            if (result.getData().getViewPointList().get(i).getViewPointList() != null
                    && !result.getData().getViewPointList().get(i).getViewPointList().isEmpty()){
                result.getData().getViewPointList().get(i).getViewPointList().get(0).
                        setTypeName(result.getData().getViewPointList().get(i).getName());
               pointList.addAll(result.getData().getViewPointList().get(i).getViewPointList());

            }
        }
        pointAdapter.replaceData(pointList);
    }

    public final Unit onStickyChanged(Boolean isTrue) {
        // 吸顶开关改变
      if (expanded == isTrue){
          return null;
      }
      expanded = isTrue;
      // The back-to-top label appears only when the layout is stuck and the grid is visible; any
      // other change shows the category label.
      if (isTrue && topView.getVisibility() == View.VISIBLE){
          titleText.setText("回到顶部");
      }else {
          titleText.setText("全部分类");
      }
        return null;
    }

    private void toggleTypeList(View view) {
        // 隐藏或开启上部分类
      if (topView.getVisibility() == View.VISIBLE){
          // While stuck, a tap scrolls to the top and leaves the grid open; otherwise it hides the
          // grid and turns the arrow from 180 back to 0.
          if (expanded){
              scrollLayout.scrollToTop();
          }else {
              topView.setVisibility(View.INVISIBLE);
              AnimUtils.getInstance().startRotateAnimation(arrowIcon, 180, 0, 300);
          }
      }else {
          // Opening the grid first scrolls to the top, then turns the arrow from 0 to 180 and
          // shows the grid on a white background.
          scrollLayout.scrollToTop();
          AnimUtils.getInstance().startRotateAnimation(arrowIcon, 0, 180, 300);
          topView.setVisibility(View.VISIBLE);
          topView.setBackgroundColor(Color.WHITE);
      }
    }

    private void onPointClick(BaseQuickAdapter adapter, View view, int i) {
        // 具体考点点击
        if (BaseApplication.checkLogin(this)){
            WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean value = pointAdapter.getItem(i);
            if (value != null){
                // 保存点击的
                SharedPreferenceUtil.getInstance().put("writePointId", value.getId());
                pointAdapter.refreshSelectedPointId();
                Bundle bundle = new Bundle();
                bundle.putInt("id", value.getId());
                launchActivity(WritePointDetailActivity.class, bundle);
            }
            MobclickAgent.onEvent(getActivity(),"writePoint");
        }
    }



    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void findViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_title);
        peopleNum = (TextView) findViewById(R.id.tv_num_people);
        topView = (RecyclerView) findViewById(R.id.mTopView);
        tabText = (TextView) findViewById(R.id.mCustomSlidingTabLayout);
        pointList = (RecyclerView) findViewById(R.id.rv_write_point);
        scrollLayout = (StickyNestedScrollLayout) findViewById(R.id.mStickyNestedScrollLayout);
        arrowIcon = (ImageView) findViewById(R.id.iv_xiala);
    }
}
