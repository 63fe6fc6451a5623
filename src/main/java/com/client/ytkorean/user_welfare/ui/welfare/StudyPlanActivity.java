/*
 * Shows a paged questionnaire. The presenter fetches the questions, each question becomes one
 * ViewPager page with its options in a RecyclerView, and the next button on a page submits that
 * page's answer and slides to the following page. The last question's ID is remembered, so the
 * submit reply for it, success or failure, opens ReceiveDataActivity. Back presses are swallowed,
 * so the back key cannot leave this screen.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.NewQuestionBean;
import com.client.ytkorean.user_welfare.module.SubmitBackData;
import com.client.ytkorean.user_welfare.ui.welfare.old.OptionAdapter;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;

@Route(path = "/Welfare/StudyPlan")
public class StudyPlanActivity extends BaseActivity<StudyPlanPresenter> implements StudyPlanContract.View {
    public TextView titleText;
    public CustomViewPager viewPager;
    public HomeBannerIndicatorView bannerIndicator;

    /**
     * ID of the final question in the loaded list, compared with questionId in both submit
     * callbacks; it stays 0 until questions load.
     */
    public int lastQuestionId;

    /**
     * True from the first submit on the last page until that submit's reply arrives; earlier pages
     * have no such guard.
     */
    private boolean lastSubmitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_plan;
    }

    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    public void findViews() {
        titleText = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.mViewPager);
        bannerIndicator = findViewById(R.id.mIndicatorView);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(),true,0);
        ConstraintLayout.LayoutParams titleTextParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        // Offsets the title by the status bar height plus 15dp in pixels, so it sits below the
        // status bar area.
        titleTextParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 15f);
        titleText.setLayoutParams(titleTextParams);

        viewPager.setPageMargin(DensityUtil.dip2px(getActivity(), 15f));
    }

    @Override
    public void initData() {
        presenter.loadQuestions();
    }

    @Override
    public StudyPlanPresenter createPresenter() {
        return new StudyPlanPresenter(this);
    }

    @Override
    public void onQuestionsLoaded(NewQuestionBean result) {
        // An empty list leaves the pager without an adapter and shows nothing.
        if(ArrayListUtil.isNotEmpty(result.getData())){
            populateQuestions(result);
        }
    }

    public final void populateQuestions(NewQuestionBean result) {
        // Relies on the non-empty check in onQuestionsLoaded; for example, question IDs [11, 12,
        // 15] give 15.
        lastQuestionId = result.getData().get(result.getData().size() - 1).getId();

        // The anonymous adapter captures result, so the page count and content come straight from
        // that response; pages are built as the pager asks for them and removed again in
        // destroyItem.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return result.getData().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                NewQuestionBean.DataBean itemResult = result.getData().get(position);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_register_question, container, false);
                RecyclerView recyclerView = view.findViewById(R.id.mRecycleView);
                TextView question = view.findViewById(R.id.mQuestion);
                TextView questionNum = view.findViewById(R.id.mQuestionNum);
                ImageView next = view.findViewById(R.id.ivNext);

                question.setText(itemResult.getQuestion());
                questionNum.setText(String.valueOf(position + 1));

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                OptionAdapter optionAdapter = new OptionAdapter(itemResult.getAnswer(), itemResult.getMultiSelect());
                recyclerView.setAdapter(optionAdapter);
                // Each option tap updates the adapter's selection, then sets the next button to
                // one of two images depending on whether anything is selected.
                optionAdapter.setOnItemChildClickListener((adapter, view1, position1) -> {
                    optionAdapter.choose(position1);
                    if (optionAdapter.hasSelection()) {
                        next.setImageResource(R.mipmap.lanxyg_question);
                    } else {
                        next.setImageResource(R.mipmap.huixyg_question);
                    }
                });

                next.setOnClickListener(v -> {
                    // Taps with nothing selected are ignored.
                    if (!optionAdapter.hasSelection()) return;
                    String answer = "";
                    // A non-empty selections array is treated as multi-select: each option flagged
                    // 1 is appended with a trailing comma, so options A, B, C with flags [1, 0, 1]
                    // give "A,C,". Otherwise the single option at selectedPosition is sent as it
                    // is.
                    if (optionAdapter.selections != null && optionAdapter.selections.length > 0) {
                        // 多选：拼接所有选中项
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < optionAdapter.selections.length; i++) {
                            if (optionAdapter.selections[i] == 1) {
                                sb.append(optionAdapter.getItem(i).concat(","));
                            }
                        }
                        answer = sb.toString();
                    } else {
                        answer = optionAdapter.getItem(optionAdapter.selectedPosition);
                    }

                    if (presenter != null) {
                        // getCount is the adapter's own page count here. Only the last page sets
                        // the guard, and a second tap while it is set returns before submitting or
                        // paging.
                        if (position == getCount() - 1) {
                            if (lastSubmitting) return;
                            lastSubmitting = true;
                        }
                        presenter.submitAnswer(itemResult.getId(), answer);
                    }

                    // Paging does not wait for the submit reply and still happens when presenter
                    // is null; on the last page pageNext equals the count, so nothing moves.
                    int pageNext = position + 1;
                    if (pageNext < getCount()) {
                        if (null != viewPager) {
                            viewPager.setCurrentItem(pageNext, true);
                        }
                    }
                });

                // The page has to be attached here; the returned view is what isViewFromObject
                // matches and what destroyItem later removes.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // Attached after setAdapter, so the indicator gets a pager that already has its pages.
        bannerIndicator.setViewPager(viewPager);
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onSubmitSuccess(SubmitBackData result, int questionId) {
        // The global user level is updated whenever the reply carries data, for any question.
        if (result.getData() != null) {
            Constants.User.userLevel = result.getData().getUserLevel();
        }

        // For earlier questions a success only updates the level; the last one clears the guard
        // and moves on.
        if (questionId == lastQuestionId) {
            // 最后一题
            lastSubmitting = false;
            openActivity(ReceiveDataActivity.class);
        }
    }

    @Override
    public void onSubmitFailed(String errMsg, int questionId) {
        // A failed submit shows the error for any question; on the last question the flow still
        // continues to ReceiveDataActivity.
        showToast(errMsg);

        // 最后一题
        if (questionId == lastQuestionId) {
            lastSubmitting = false;
            openActivity(ReceiveDataActivity.class);
        }
    }
}
