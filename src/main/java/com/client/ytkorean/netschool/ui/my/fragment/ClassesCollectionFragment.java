/*
 * Lists a course's collected lessons and lets the user play one, rate one, or remove it from the
 * collection. The adapter reports button taps and long presses back to this fragment. The fragment
 * stores the tapped lesson and its position in fields, then opens a dialog whose callbacks read
 * those fields to build presenter requests. Presenter results come back through the view methods.
 * These update the adapter row, or tell the host activity, reached by casting context, to change
 * its collect or evaluate state. loadData uses the course id that initViews reads from the
 * arguments.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesCollectionAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCollectionPresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.library_base.widgets.DialogCurrency;

import java.util.ArrayList;

public class ClassesCollectionFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemLongClickListener,
    ClassesCollectionAdapter.OnCourseButtonClickListener, ClassesCollectionContract.View {
  @BindView(R.id.rv_collection) RecyclerView rv_collection;
  private EvaluateDialog evaluateDialog;
  private DialogCurrency cancelDialog;
  private ClassesCollectionAdapter adapter;
  private long courseId;
  private int itemPosition = 0;
  /**
   * Shared by the evaluate and cancel flows: whichever lesson was tapped or long-pressed last is
   * the one a dialog acts on.
   */
  private CollectLessonsBean.DataBean selectedLesson;
  /**
   * Data index of the row being rated; hideRefresh uses it to mark that row as evaluated.
   */
  private int evaluatePosition;

  public ClassesCollectionFragment() {

  }

  /**
   * Puts the course id in the arguments bundle under ClassesCourseActivity.COURSE_ID, where
   * initViews reads it back.
   */
  public static ClassesCollectionFragment newInstance(long courseId) {
    Bundle args = new Bundle();
    ClassesCollectionFragment fragment = new ClassesCollectionFragment();
    args.putLong(ClassesCourseActivity.COURSE_ID, courseId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int onFirstInvisible() {
    return R.layout.fragment_classes_collection;
  }

  @Override public void initViews(View view) {
    if (getArguments() != null) {
      // Without arguments courseId keeps its default of 0, and loadData requests lessons for 0.
      courseId = getArguments().getLong(ClassesCourseActivity.COURSE_ID);
    }
    initRecyclerView();
  }

  private void initRecyclerView() {
    rv_collection.setLayoutManager(new LinearLayoutManager(mvpActivity));
    adapter = new ClassesCollectionAdapter(new ArrayList<>());
    adapter.setOnCourseButtonClickListener(this);
    adapter.setOnItemLongClickListener(this);
    rv_collection.setAdapter(adapter);
  }

  /**
   * Only forwards the id once initRecyclerView has created the adapter; a call made before that is
   * dropped.
   */
  public void updateCollect(long courseId) {
    if (adapter != null) {
      adapter.setSelectedId(courseId);
    }
  }

  @Override
  public void loadData() {
    ((ClassesCollectionPresenter) presenter).loadCollectLessons(courseId);
  }

  @Override
  public ClassesCollectionPresenter createPresenter() {
    return new ClassesCollectionPresenter(this);
  }

  @Override public void showCollectLessons(CollectLessonsBean collectLessonsBean) {
    // A null response or null data list leaves the shown list as it was instead of clearing it.
    if (collectLessonsBean != null && collectLessonsBean.getData() != null) {
      adapter.replaceData(collectLessonsBean.getData());
    }
  }

  @Override public void showTip(String msg) {
    showToast(msg);
  }

  /**
   * Runs after an evaluation succeeds. It sets the stored lesson's evaluate flag to "1" and
   * redraws only that row. getItem takes a data index, but notifyItemChanged takes an adapter
   * position that counts headers, so the header count is added. For example, with one header and
   * evaluatePosition 2, adapter position 3 is redrawn.
   */
  @Override public void hideRefresh() {
    showToast(getString(R.string.evaluate_success));
    if (adapter != null) {
      adapter.getItem(evaluatePosition).setEvaluate("1");
      adapter.notifyItemChanged(evaluatePosition + adapter.getHeaderLayoutCount());
    }
    ((ClassesCourseActivity) context).updateEvaluateState(true);
  }

  @Override public void showErrorMessage(String msg) {
    showToast(msg);
  }

  /**
   * Any base-data response sets the host activity's collect state to false; the list here is not
   * changed.
   */
  @Override public void showBaseData(BaseData baseData) {
    ((ClassesCourseActivity) context).updateCollectState(false);
  }

  @Override public void showToast4(String msg) {
    showToast(msg);
  }

  /**
   * Converts the collected lesson into the detail bean the player takes. Numeric ids become
   * strings, and the lesson is marked collected with "1". The bean is then passed to the host
   * activity. Returns before building anything when the fragment has no context.
   */
  @Override public void onPlayClick(CollectLessonsBean.DataBean dataBean, int itemPosition) {
    this.itemPosition = itemPosition;
    if (context == null) return;
    MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subBean =
        new MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean();
    subBean.setIsCollect("1");
    subBean.setSubTitle(dataBean.getSubTitle());
    subBean.setLessonsIndex(dataBean.getLessonsIndex());
    subBean.setSectionId(String.valueOf(dataBean.getSectionId()));
    subBean.setId(String.valueOf(dataBean.getId()));
    subBean.setCourseId(String.valueOf(dataBean.getCourseId()));
    subBean.setRecordUrl(dataBean.getRecordUrl());
    ((ClassesCourseActivity) context).playLesson(subBean);
  }

  @Override public void onEvaluateClick(CollectLessonsBean.DataBean dataBean, int itemPosition) {
    selectedLesson = dataBean;
    evaluatePosition = itemPosition;
    showEvaluateDialog();
  }

  /**
   * The dialog and its listener are built once and reused. reset clears earlier input before each
   * show. The listener reads selectedLesson at submit time, so it rates the lesson from the most
   * recent tap.
   */
  private void showEvaluateDialog() {
    if (evaluateDialog == null) {
      evaluateDialog = new EvaluateDialog(context);
      evaluateDialog.setOnEvaluateDialogClickListener(new EvaluateDialog.OnEvaluateDialogClickListener() {
        @Override public void onEvaluateSubmit(String rate, String content) {
          if (selectedLesson != null && presenter != null) {
            ((ClassesCollectionPresenter) presenter).submitEvaluate(
                new EvaluateBody(content, (int) selectedLesson.getId(), Integer.parseInt(rate)));
          }
          // Closes and drops both dialogs, so the next evaluate tap builds a fresh evaluate
          // dialog.
          dismissDialogs();
        }
      });
    }
    evaluateDialog.reset();
    evaluateDialog.show();
  }

  /**
   * Nulling each field after dismissing makes the next show method rebuild that dialog.
   */
  private void dismissDialogs() {
    if (evaluateDialog != null) {
      if (evaluateDialog.isShowing()) {
        evaluateDialog.dismiss();
      }
      evaluateDialog = null;
    }
    if (cancelDialog != null) {
      if (cancelDialog.isShowing()) {
        cancelDialog.dismiss();
      }
      cancelDialog = null;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    dismissDialogs();
  }

  @Override public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view,
      int position) {
    // Reads the item from the adapter's data list by position, so the position must be a data
    // index.
    selectedLesson = (CollectLessonsBean.DataBean) baseQuickAdapter.getData().get(position);
    if (selectedLesson == null) {
      return false;
    }
    showCancelDialog();
    // Returns false in every case, so the long press is not reported as consumed.
    return false;
  }

  private void showCancelDialog() {
    if (cancelDialog == null) {
      // Built once; onConfirm reads selectedLesson when pressed, so it removes the lesson
      // long-pressed most recently. onCancel does nothing beyond the dialog's own handling.
      cancelDialog = new DialogCurrency.Builder(mvpActivity).setMessage(getString(R.string.collect_cancel_dialog))
          .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
            @Override public void onCancel(View v) {

            }

            @Override public void onConfirm(View v) {
              if (selectedLesson != null) {
                ((ClassesCollectionPresenter) presenter).cancelCollect(selectedLesson.getId(),
                    selectedLesson.getCourseId(), selectedLesson.getLessonsIndex());
              }
            }
          }).create();
    }
    cancelDialog.show();
  }
}
