/*
 * Shows a course introduction as a vertical list of bitmaps taken from one long picture. initViews
 * starts a LoadLongPicAsyncTask for the URL from the arguments. The result arrives on the main
 * thread as a LoadLongPicEvent, which refills the bitmaps list the adapter reads from. onDestroy
 * recycles every bitmap held.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.asy.LoadLongPicAsyncTask;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.LoadLongPicEvent;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesIntroducePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassesIntroduceFragment extends BaseFragment implements ClassesIntroduceContract.View {

  @BindView(R.id.rv_image) RecyclerView rv_image;
  /**
   * Includes the class name so the key cannot clash with other argument keys.
   */
  public static final String ARG_PIC_URL = "PIC_URL_" + ClassesIntroduceFragment.class.getName();
  /**
   * The adapter is given this same list, so refilling it and notifying updates the display without
   * a new adapter.
   */
  private ArrayList<Bitmap> bitmaps = new ArrayList<>();
  private SuperviseImageListAdapter adapter;
  private String imageUrl;

  public ClassesIntroduceFragment() {
  }

  public static ClassesIntroduceFragment newInstance(String picUrl) {
    Bundle args = new Bundle();
    ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
    args.putString(ARG_PIC_URL, picUrl);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int onFirstInvisible() {
    return R.layout.fragment_classes_introduce;
  }

  @Override public void initViews(View view) {
    // The adapter is created before the task starts, so it exists when the event handler notifies
    // it.
    initRecyclerView();
    if (getArguments() != null) {
      imageUrl = getArguments().getString(ARG_PIC_URL);
      // With a missing or empty URL, no loading indicator is shown and no task runs.
      if (!TextUtils.isEmpty(imageUrl)) {
        showLoading();
        new LoadLongPicAsyncTask().execute(imageUrl);
      }
    }
  }

  private void initRecyclerView() {
    adapter = new SuperviseImageListAdapter(this.bitmaps);
    rv_image.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_image.setAdapter(adapter);
  }

  @Override public void loadData() {

  }

  @Override
  public ClassesIntroducePresenter createPresenter() {
    return new ClassesIntroducePresenter(this);
  }

  @Override public void showCourseIntroduce(CourseIntroduceBean courseIntroduceBean) {
  }

  @Override public void showTip(String msg) {
    showToast(msg);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (bitmaps != null) {
      for (Bitmap bitmap : bitmaps) {
        // Frees each bitmap's pixel memory; a recycled bitmap can no longer be drawn.
        bitmap.recycle();
      }
    }
    System.gc();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loadLongPic(LoadLongPicEvent event) {
    // Hides the loading indicator even when the activity is gone, then ignores the event in that
    // case.
    hideLoading();
    LogUtil.d("ClassTime", "updateClassTime");
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    // Replaces rather than appends, so a repeated event does not duplicate the images.
    bitmaps.clear();
    bitmaps.addAll(event.getBitmaps());
    adapter.notifyDataSetChanged();
  }

}
