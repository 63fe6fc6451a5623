package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseSubAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a recommendation card: its courses, styled after the card's type.
 */
public class RecommendCourseSubFragment extends BaseFragment<BasePresenter> {
    private List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videos;
    private int type;

    public RecommendCourseSubFragment() {
    }

    public RecommendCourseSubFragment(List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videos, int type) {
        // In the arguments, which the system hands back to a page it makes again through the
        // constructor above (after a rotation or a restored process)
        Bundle args = new Bundle();
        args.putSerializable("videos", new ArrayList<>(videos));
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_course_sub;
    }

    @Override
    protected void initViews(View view) {
        videos = (List<CourseRecommendBean.DataBean.DataSubBean.VideoBean>) getArguments().getSerializable("videos");
        type = getArguments().getInt("type");
        RecyclerView list = view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        RecommendCourseSubAdapter adapter = new RecommendCourseSubAdapter(getContext(), videos);
        adapter.setStyleType(type);
        list.setAdapter(adapter);
    }
}
