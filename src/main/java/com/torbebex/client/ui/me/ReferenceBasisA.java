/*
 * Shows a titled screen with a radio group and a next button that stays disabled until any option
 * is picked, then opens the custom course screen and closes this one. initData counts the visit,
 * hides the back arrow, wires both listeners and paints the button in its unchecked state; each
 * radio change sets radioChecked and repaints the button.
 */
package com.torbebex.client.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.utils.CourseRefuelUtils;
import com.torbebex.client.widgets.XRadioGroup;
import com.umeng.analytics.MobclickAgent;

public class ReferenceBasisA extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_headback)
  TextView tvHeadback;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.head_all)
  LinearLayout headAll;
  @BindView(R.id.rg_ietls)
  XRadioGroup rgIetls;
  @BindView(R.id.tv_next)
  TextView tvNext;
  /**
   * Becomes true on the first radio change and never goes back to false; which option was chosen
   * is not stored.
   */
  private boolean radioChecked = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_reference_basis;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    CourseRefuelUtils.addCount();
    //头部
    ivLeft.setVisibility(View.GONE);
    tvTitle.setText("备考基础");

    // A view holds one click listener, so whichever of this call and the @OnClick binding runs
    // later decides what a tap on tvNext calls.
    tvNext.setOnClickListener(this::onOrderDialogClick);
    rgIetls.setOnCheckedChangeListener(this::onRadioChecked);
    // Must come after setOnClickListener, because setting a listener makes the view clickable
    // again; in the other order the button would be enabled before any choice.
    updateNextButton();
  }

  @Override
  public void initListeners() {

  }

  @Override
  public MvpPresenter createPresenter() {
    return null;
  }

  /**
   * 跳转到定制课界面
   */
  private void onOrderDialogClick(View view) {
    navigateToAndFinish(CustomCourseActivity.class);
    MobclickAgent.onEvent(this, "course_refuel_basics");
  }

  private void onRadioChecked(XRadioGroup group, int checkedId) {
    radioChecked = true;
    updateNextButton();
  }

  private void updateNextButton() {
    if (radioChecked) {
      tvNext.setBackgroundResource(R.drawable.shape_custom_btn_bg);
      tvNext.setClickable(true);
    } else {
      tvNext.setBackgroundResource(R.drawable.shape_custom_btn_uncheck_bg);
      tvNext.setClickable(false);
    }
  }


  @OnClick({R.id.iv_left, R.id.tv_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        break;
    }
  }
}
