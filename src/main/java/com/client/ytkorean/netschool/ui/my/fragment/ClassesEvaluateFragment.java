/*
 * Fills a course evaluation tab with a header and a paged list. The header holds an avatar,
 * project name, learner count and two percentages. A LoadMoreHelp instance holds the page index
 * and size. Pull-to-refresh runs through its onRefresh, and load-more through the callback
 * registered in initRecyclerView. Both end in loadEvaluations, which requests header info and the
 * current page together. The list result goes back to the helper, which decides between replacing
 * and appending adapter data. Setup posts an autoRefresh, so the first fetch starts through the
 * pull-to-refresh path; loadData does nothing.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.CourseEvaluateAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesEvaluatePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Shows summary statistics for one course and a paged list of evaluations. Pull-to-refresh and
 * load-more both fetch through loadEvaluations.
 */
public class ClassesEvaluateFragment extends BaseFragment implements ClassesEvaluateContract.View {
  @BindView(R.id.rv_evaluate) RecyclerView rv_evaluate;
  @BindView(R.id.tv_learn_count) TextView tv_learn_count;
  @BindView(R.id.tv_course_praise) TextView tv_course_praise;
  @BindView(R.id.tv_teaching_assistant) TextView tv_teaching_assistant;
  @BindView(R.id.iv_avatar) RoundedImageView iv_avatar;
  @BindView(R.id.tv_domain) TextView tv_domain;
  @BindView(R.id.mPtrClassicFrameLayout) PtrClassicFrameLayout mPtrClassicFrameLayout;
  private CourseEvaluateAdapter adapter;
  /**
   * Stays -1 when the fragment has no arguments.
   */
  private long courseId = -1;
  private LoadMoreHelp loadMoreHelper;

  public ClassesEvaluateFragment() {
  }

  public static ClassesEvaluateFragment newInstance(long courseId) {
    Bundle args = new Bundle();
    args.putLong(ClassesCourseActivity.COURSE_ID, courseId);
    ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int onFirstInvisible() {
    return R.layout.fragment_classes_evaluate;
  }

  @Override public void initViews(View view) {
    if (getArguments() != null) {
      courseId = getArguments().getLong(ClassesCourseActivity.COURSE_ID);
    }
    // Must exist before initRecyclerView, which registers the list and adapter with it.
    loadMoreHelper = new LoadMoreHelp();
    initRecyclerView();
    initPtrFrame();
  }

  private void initRecyclerView() {
    rv_evaluate.setLayoutManager(new LinearLayoutManager(mvpActivity));
    adapter = new CourseEvaluateAdapter(mvpActivity, new ArrayList<>());
    rv_evaluate.setAdapter(adapter);
    loadMoreHelper.init(rv_evaluate, adapter, this::onLoadMore);
  }

  /**
   * Typed to return Unit so it can be passed to LoadMoreHelp as a Kotlin function; null is
   * returned as the value.
   */
  private Unit onLoadMore() {
    loadEvaluations();
    return null;
  }

  private void initPtrFrame() {
    mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Checks rv_evaluate rather than the passed content view, so a pull starts only when the
        // evaluation list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv_evaluate, view1);
      }

      @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Routed through the helper so it can adjust paging before refreshData fetches.
        loadMoreHelper.onRefresh(this::refreshData);
      }

      private Unit refreshData() {
        loadEvaluations();
        return null;
      }
    });
    if (mPtrClassicFrameLayout != null) {
      // Triggers autoRefresh 100 ms after setup, which begins the first header and list fetch.
      mPtrClassicFrameLayout.postDelayed(this::stopRefreshDelayed, 100);
    }
  }

  private void stopRefreshDelayed() {
    if (mPtrClassicFrameLayout != null) {
      mPtrClassicFrameLayout.autoRefresh();
    }
  }

  @Override public void loadData() {

  }

  /**
   * Both requests use the same courseId, so the header info is fetched again for every page,
   * load-more pages included.
   */
  private void loadEvaluations() {
    ((ClassesEvaluatePresenter) presenter).getEvaluateInfo(courseId);
    ((ClassesEvaluatePresenter) presenter).getEvaluateList(courseId, loadMoreHelper.getPageIndex(),
        loadMoreHelper.getPageSize());
  }

  /**
   * Posts an autoRefresh 100 ms later, which reloads the header and list. Unlike setup, this does
   * not null-check the frame before posting.
   */
  public void scheduleStopRefresh() {
    mPtrClassicFrameLayout.postDelayed(this::stopRefresh, 100);
  }

  private void stopRefresh() {
    if (mPtrClassicFrameLayout != null) {
      mPtrClassicFrameLayout.autoRefresh();
    }
  }

  @Override
  public ClassesEvaluatePresenter createPresenter() {
    return new ClassesEvaluatePresenter(this);
  }

  @Override public void showEvaluateList(CourseEvaluateBean courseEvaluateBean) {
    // Only a first-page response ends the pull animation; load-more pages leave it alone.
    if (loadMoreHelper.getPageIndex() == 1) {
      mPtrClassicFrameLayout.refreshComplete();
    }
    // Passes the returned page size to the helper, which picks replaceList or addList. getData and
    // getDataList are dereferenced without null checks.
    loadMoreHelper.onRequestComplete(courseEvaluateBean.getData().getDataList().size(),
        () -> replaceList(courseEvaluateBean),
        () -> addList(courseEvaluateBean));

    // The list is hidden whenever the adapter ends up holding no items, for example after a first
    // page that returns nothing.
    if (adapter.getData() != null && adapter.getData().size() > 0) {
      rv_evaluate.setVisibility(View.VISIBLE);
    } else {
      rv_evaluate.setVisibility(View.GONE);
    }
  }

  private Unit replaceList(CourseEvaluateBean courseEvaluateBean) {
    adapter.replaceData(courseEvaluateBean.getData().getDataList());
    return null;
  }

  private Unit addList(CourseEvaluateBean courseEvaluateBean) {
    adapter.addData(courseEvaluateBean.getData().getDataList());
    return null;
  }

  /**
   * Any failed page ends the pull animation and tells the helper that the request failed.
   */
  @Override public void showEvaluateListError(String msg) {
    showToast(msg);
    mPtrClassicFrameLayout.refreshComplete();
    loadMoreHelper.onRequestFaild();
  }

  @Override public void showEvaluateInfo(CourseEvaluateInfoBean courseEvaluateInfoBean) {
    // A null response or null data leaves every header field as it was.
    if (courseEvaluateInfoBean != null && courseEvaluateInfoBean.getData() != null) {
      if (!TextUtils.isEmpty(courseEvaluateInfoBean.getData().getIcon())) {
        ImageLoader.getInstance()
            .loadCircleImage(iv_avatar, courseEvaluateInfoBean.getData().getIcon());
      } else {
        iv_avatar.setImageResource(R.drawable.ic_launcher);
      }
      if (!TextUtils.isEmpty(courseEvaluateInfoBean.getData().getProjectName())) {
        tv_domain.setText(courseEvaluateInfoBean.getData().getProjectName());
      } else {
        tv_domain.setText("");
      }
      String learnCount = "";
      long studyNum = courseEvaluateInfoBean.getData().getStudyNum();
      // Picks a format by size. For example, 12000 goes to numFormatToWan with "w", 1500 goes to
      // numFormatToThousand with "k", and 999 is shown as "999".
      if (studyNum >= 10000) {
        learnCount = FormatUtils.numFormatToWan(studyNum, "w");
      } else if (studyNum >= 1000) {
        learnCount = FormatUtils.numFormatToThousand(studyNum, "k");
      } else {
        learnCount = String.valueOf(studyNum);
      }
      tv_learn_count.setText(learnCount);
      if (!TextUtils.isEmpty(courseEvaluateInfoBean.getData().getGoodReputatio())) {
        // Appends "%" to the server string as given, so "95" shows as "95%"; an empty value shows
        // "0%".
        tv_course_praise.setText(courseEvaluateInfoBean.getData().getGoodReputatio().concat("%"));
      } else {
        tv_course_praise.setText("0%");
      }
      //teaching assistant
      if (!TextUtils.isEmpty(courseEvaluateInfoBean.getData().getHotSale())) {
        tv_teaching_assistant.setText(courseEvaluateInfoBean.getData().getHotSale().concat("%"));
      } else {
        tv_teaching_assistant.setText("0%");
      }
    }
  }

  @Override public void showError(String msg) {
    showToast(msg);
  }

}
