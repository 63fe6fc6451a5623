/*
 * Shows a list of classes to pick from, posts the pick to other screens as an EventBus
 * ChangeCourseEvent, and then closes itself. The list comes from the launching intent's "data"
 * extra when that has items. If userClassList is still null when initData runs, the presenter
 * fetches the list: the homework class request when a DoHomeworkActivity is alive in
 * MyActivityManager, and the work class request otherwise. The "selectType" extra names the
 * current class; it titles the screen and marks the row whose name matches it. After each fill,
 * two background views are stretched to the list's content height.
 */
package com.client.ytkorean.netschool.ui.works.chooseCourse;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.ChangeCourseEvent;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkActivity;
import com.client.ytkorean.netschool.ui.works.adapter.ChooseClassAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCourseActivity extends BaseActivity<ChooseCoursePresenter> implements ChooseCourseContract.View {

    public ImageView topImage;
    public TextView classNameView;
    public RecyclerView recyclerView;
    public View recycleGround;
    public ConstraintLayout itemAllLayout;
    public ImageView contentImage;
    public String selectType;
    public ChooseClassAdapter adapter;
    public UserClassList userClassList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_course;
    }

    @Override
    public void bindViews() {
        topImage = findViewById(R.id.mIvTop);
        classNameView = findViewById(R.id.mClassName);
        recyclerView = findViewById(R.id.mRecycle);
        recycleGround = findViewById(R.id.mRecycleGround);
        itemAllLayout = findViewById(R.id.item_all);
        contentImage = findViewById(R.id.mImageView);

    }

    @Override
    public void initData() {
        // userClassList is filled from the intent in initView, so whether a request goes out here
        // depends on whether that has already run.
        if (userClassList == null) {
            if (MyActivityManager.getInstance().getActivity(DoHomeworkActivity.class) != null) {
                presenter.loadHomeworkClasses();
            } else {
                presenter.loadWorkClasses();
            }
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivityContext());
        StatusBarUtil.setMode(getActivityContext(), true, 0);

        // Pushes the title below the status bar, because immersion mode lets content draw under
        // it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) classNameView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivityContext());
        classNameView.setLayoutParams(layoutParams);
        selectType = getIntent().getStringExtra("selectType");
        userClassList = (UserClassList) getIntent().getSerializableExtra("data");
        // A fallback title is shown when no selectType was passed.
        if (!TextUtils.isEmpty(selectType)){
            classNameView.setText(selectType);
        }else {
            classNameView.setText("暂无班级");
        }
        initRecyclerView();
        // With no intent data the rows stay empty and the top image is hidden; showUserClassList
        // fills the rows later but does not change this image.
        if (userClassList != null && ArrayListUtil.isNotEmpty(userClassList.getData())) {
            setClassList(userClassList.getData());
        } else {
            topImage.setVisibility(View.INVISIBLE);
        }
        // Tapping the activity-level item_all layout closes the screen without posting any event.
        itemAllLayout.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter starts empty; setClassList replaces its data later.
        adapter = new ChooseClassAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UserClassList.DataBean dataBean=adapter.getItem(position);
        // A null item for the clicked position is ignored, and the screen stays open.
        if (dataBean!=null){
            // The event is posted before the screen finishes, so subscribers receive the chosen
            // class even though this activity closes.
            EventBus.getDefault().post(new ChangeCourseEvent(dataBean));
            adapter.setSelectedPosition(position);
            if (!TextUtils.isEmpty(dataBean.getName())){
                classNameView.setText(dataBean.getName());
            }else {
                classNameView.setText("");
            }
            // Finishing 300 ms later leaves the new highlight and title on screen briefly before
            // the activity closes.
            classNameView.postDelayed(this::finish, 300);
        }
    }

    @Override
    public ChooseCoursePresenter createPresenter() {
        return new ChooseCoursePresenter(this);
    }

    @Override
    public void showUserClassList(UserClassList data) {
        // An empty list is ignored, and the current rows and userClassList are kept.
        if (ArrayListUtil.isNotEmpty(data.getData())) {
            userClassList = data;
            setClassList(data.getData());
        }
    }

    public final void setClassList(List<UserClassList.DataBean> data) {
        adapter.replaceData(data);
        // index stays -1 when selectType is empty or matches no name, so no row is highlighted.
        // With selectType "B" and names A, B, C, the loop stops at i = 1.
        int index = -1;
        if (!TextUtils.isEmpty(selectType)) {
            for (int i = 0; i < data.size(); i++) {
                if (selectType.equals(data.get(i).getName())) {
                    index = i;
                    break;
                }
            }
        }
        adapter.setSelectedPosition(index);
        // Size the background views to the list's content height once it is laid out
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) recycleGround.getLayoutParams();
                // The background is the list's full scroll range plus 85dp, and the image below
                // gets plus 80dp, so the image is 5dp shorter than the background.
                param.height = recyclerView.computeVerticalScrollRange() + DensityUtil.dip2px(getActivityContext(), 85);
                recycleGround.setLayoutParams(param);

                ConstraintLayout.LayoutParams param2 = (ConstraintLayout.LayoutParams) contentImage.getLayoutParams();
                param2.height = recyclerView.computeVerticalScrollRange() + DensityUtil.dip2px(getActivityContext(), 80);
                contentImage.setLayoutParams(param2);
                // Each setClassList call adds a fresh listener, so removing it here makes the
                // sizing run once per fill instead of on every later layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

}
