/*
 * Shows one section's question groups in a RecyclerView, either for answering or in answer-review
 * mode with a score header and a promotional footer. newInstance packs the question data and page
 * settings into the arguments. findViews binds the list, and initView then reads the arguments,
 * builds SectionDetailAdapter and fills it with the group list. Two EventBus subscribers act on
 * the list: one changes the text size of the laid-out rows, and one scrolls to the group that
 * holds a chosen sub-question. fontSize is shared by the font-size subscriber and the scroll
 * listener. The header's redo button opens a confirm dialog that posts SectionRedoEvent.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.eventbus.SectionLocationProblemEvent;
import com.torbebex.client.eventbus.SectionRedoEvent;
import com.torbebex.client.ui.ielts.category.adapter.SectionDetailAdapter;
import com.torbebex.client.widgets.CircularProgressView;
import com.torbebex.client.widgets.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：套题页面题目展示
 */
@SuppressLint("NonConstantResourceId")
public class ProblemFragment extends BaseFragment {

    public final String TAG = ProblemFragment.class.getSimpleName();
    public NestRecyclerView recyclerView;
    public SectionDetailAdapter adapter;
    public HeadHolder headHolder;
    /**
     * Read from the arguments in initView. When it is null, the list stays empty and the adapter's
     * VIP flag falls back to 1.
     */
    public SectionQuestionData.DataBean questionData;
    /**
     * Starts as an empty list so that replaceData gets a non-null list when no question data was
     * passed. Otherwise it is swapped for the data's own list.
     */
    public List<SectionQuestionData.DataBean.ThemeDomainListBean> themeDomainList = new ArrayList<>();
    public SectionPageBody pageBody;
    /**
     * Size passed to TextView.setTextSize(float), which treats the value as sp. It stays 16 until
     * a SectionChaneFontSizeEvent arrives.
     */
    public int fontSize = 16;
    public LinearLayoutManager layoutManager;
    /**
     * Built on the first redo click and reused after that. dismissDialog sets it back to null.
     */
    public DialogCurrency dialog;

    /**
     * The two keys must match the ones initView reads back. Both objects are stored as
     * Serializable.
     */
    public static ProblemFragment newInstance(SectionQuestionData.DataBean questionData, SectionPageBody pageBody) {
        Bundle args = new Bundle();
        args.putSerializable("questionData", questionData);
        args.putSerializable("sectionPageBody", pageBody);
        ProblemFragment fragment = new ProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.problem_fragment;
    }

    /**
     * Needs recyclerView to be set already, so findViews has to run before this method.
     */
    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            questionData = (SectionQuestionData.DataBean) getArguments().getSerializable("questionData");
            pageBody = (SectionPageBody) getArguments().getSerializable("sectionPageBody");
        }
        if (questionData != null) {
            themeDomainList = questionData.getThemeDomainList();
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionDetailAdapter(new ArrayList<>(), questionData != null ? questionData.getIsVip() : 1);
        // The header and footer exist only in answer-review mode, so the adapter gets a header
        // offset of one only then. Answer records are passed in both modes, with a null list when
        // there is no answer data.
        if (pageBody != null) {
            if (pageBody.isShowAnswer()) {
                adapter.setHeaderView(createHeaderView());
                adapter.setFooterView(createFooterView());
            }
            adapter.setAnswerRecords(pageBody.isShowAnswer(), pageBody.getAnswerData() != null ? pageBody.getAnswerData().getList() : null);
        }
        recyclerView.setAdapter(adapter);
        // The groups are loaded after the adapter is attached. In review mode the header stays at
        // adapter position 0.
        adapter.replaceData(themeDomainList);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Applies fontSize again to every laid-out child on each scroll callback, so rows
                // that come into view also take the chosen size.
                applyTextSize(ProblemFragment.this.recyclerView, fontSize);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.section_rv);
    }

    /**
     * Fills the score header from the answer data. For example, 7 correct out of 10 gives 7 /
     * 10.0f * 100 = 70, shown as "70%". A count of 0 makes the float division NaN, which the int
     * cast turns into 0, and the progress maximum is then left unchanged.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.item_section_problem_header, null);
        headHolder = new HeadHolder(headerView);
        if (questionData != null) {
            headHolder.titleText.setText(questionData.getSerialNumber());
        }
        if (pageBody != null && pageBody.getAnswerData() != null) {
            if (pageBody.getAnswerData().getCount() > 0) {
                headHolder.progressView.setMaxProgress(pageBody.getAnswerData().getCount());
            }
            headHolder.progressView.setProgress(pageBody.getAnswerData().getCorrectNum());
            String accuracy = (int) (pageBody.getAnswerData().getCorrectNum() / (pageBody.getAnswerData().getCount() * 1.0f) * 100) + "%";
            headHolder.accuracyText.setText(accuracy);
            headHolder.correctText.setText(String.format("答对%s/%s", pageBody.getAnswerData().getCorrectNum(), pageBody.getAnswerData().getCount()));
            headHolder.timeText.setText(String.format("答题用时%s", TimeUtil.getFormatHMSBySecond(pageBody.getAnswerData().getDuration())));
        }
        // Wired even when there is no answer data, so redo is always available in review mode.
        headHolder.redoButton.setOnClickListener(v -> showRedoDialog());
        return headerView;
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_section_problem_footer, null, false);
        // Passes a fixed label string to WxConfigUtils.onBackFlow on each tap.
        footerView.findViewById(R.id.mIvWx).setOnClickListener(v -> WxConfigUtils.onBackFlow("剑雅练习页面底部点击回流"));
        return footerView;
    }

    /**
     * Holds the header's views so createHeaderView can fill them right after inflating.
     */
    public class HeadHolder {
        public TextView correctText;
        public TextView accuracyText;
        public TextView timeText;
        public TextView titleText;
        public TextView redoButton;
        public CircularProgressView progressView;

        public HeadHolder(View itemView) {
            accuracyText = itemView.findViewById(R.id.mAccuracy);
            correctText = itemView.findViewById(R.id.mTvCorrect);
            timeText = itemView.findViewById(R.id.mTvTime);
            titleText = itemView.findViewById(R.id.section_title);
            redoButton = itemView.findViewById(R.id.bt_redo);
            progressView = itemView.findViewById(R.id.mCirclePro);
        }
    }

    /**
     * 更改字体大小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(SectionChaneFontSizeEvent event) {
        // Keeping the size in the field lets later scroll callbacks apply it to rows shown
        // afterwards.
        fontSize = event.getFontSize();
        applyTextSize(recyclerView, fontSize);
    }

    /**
     * 递归设置子视图的字体大小（从第二个子视图开始）
     *
     * @param vg       父布局
     * @param textSize 字体大小
     */
    public void applyTextSize(ViewGroup vg, int textSize) {
        if (vg == null) {
            return;
        }
        int iCount = vg.getChildCount();
        // Starting at index 1 skips the first child at every nesting level. For a row with
        // children [image, text, layout], the text is resized, and the layout is searched from its
        // own second child on. An EditText is a TextView, so the cast holds in both branches.
        for (int i = 1; i < iCount; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof TextView || child instanceof EditText) {
                ((TextView) child).setTextSize(textSize);
            } else if (child instanceof ViewGroup) {
                applyTextSize((ViewGroup) child, textSize);
            }
        }
    }


    /**
     * 滑动到特定位置
     *
     * @param event 定位的小题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(SectionLocationProblemEvent event) {
        // Searches every group's trunk list for a sub-question whose id and fid both match the
        // event's answer item. A null answer item or a null entry is skipped.
        SectionQuestionData.DataBean.AnswerRecordBean.ListBean answerItem = event.getAnswerItem();
        if (answerItem == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            SectionQuestionData.DataBean.ThemeDomainListBean item = (SectionQuestionData.DataBean.ThemeDomainListBean) adapter.getItem(i);
            if (item == null) continue;
            if (item.getTrunkList() != null && item.getTrunkList().size() > 0) {
                for (int j = 0; j < item.getTrunkList().size(); j++) {
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkItem = item.getTrunkList().get(j);
                    if (trunkItem == null) continue;
                    // The break ends only this group's inner loop. If a later group also matches,
                    // it posts its own scroll, and the last one posted runs last.
                    if (trunkItem.getId() == answerItem.getId() && trunkItem.getFid() == answerItem.getFid()) {
                        final int position = i;
                        final int index = j;
                        // Posting defers the scroll until after pending layout, when
                        // findViewByPosition is more likely to return the laid-out row.
                        recyclerView.post(() -> scrollToItemOffset(position, item, index));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 精确定位偏移量
     *
     * @param position 大题的位置
     * @param listBean 大题的数据
     * @param index    小题的位置
     */
    public final void scrollToItemOffset(int position, SectionQuestionData.DataBean.ThemeDomainListBean listBean, int index) {
        if (recyclerView != null) {
            int itemHeight = 0;
            // The header, added only in answer-review mode, shifts adapter positions by one.
            int adapterPosition = position + adapter.getHeaderLayoutCount();
            // A row that is not laid out gives height 0, so types 1 to 3 then scroll to the item's top.
            View itemView = layoutManager.findViewByPosition(adapterPosition);
            if (itemView != null) {
                itemHeight = itemView.getHeight();
            }
            int offsetWith = 0;
            // Picks how far past the row's top to scroll. Types 0 and 4 use the full row height,
            // so the row scrolls out and the next one starts at the top. Types 2 and 3, and type 1
            // with "[blank]", split the height evenly: a height of 600 with 3 sub-questions and
            // index 2 gives 200 * 2 = 400. Any other type keeps the offset at 0.
            switch (listBean.getItemType()) {
                case 0:
                    offsetWith = itemHeight;
                    break;
                case 1:
                    if (listBean.getTableValue().contains("[blank]")) {
                        if (itemHeight != 0) {
                            int averageHeight = itemHeight / listBean.getTrunkList().size();
                            offsetWith = averageHeight * index;
                        }
                    } else {
                        offsetWith = itemHeight;
                    }
                    break;
                case 2:
                case 3:
                    if (itemHeight != 0) {
                        int averageHeight = itemHeight / listBean.getTrunkList().size();
                        offsetWith = averageHeight * index;
                    }
                    break;
                case 4:
                    offsetWith = itemHeight;
                    break;
            }
            // The negative offset puts the row's top that many pixels above the list's top edge,
            // bringing the wanted part of the row into view.
            layoutManager.scrollToPositionWithOffset(adapterPosition, -offsetWith);
        }
    }


    /**
     * Reuses one dialog across clicks. Only the OK button does anything: it posts
     * SectionRedoEvent, and the redo itself is handled by that event's subscribers.
     */
    public final void showRedoDialog() {
        if (dialog == null) {
            dialog = new DialogCurrency.Builder(activity)
                    .withTipText(getString(R.string.shadow_reading_detail_dialog_tip_5))
                    .withCancelText(getString(R.string.shadow_reading_detail_dialog_bt_2))
                    .withOkText(getString(R.string.shadow_reading_detail_dialog_bt_3))
                    .withBlueTheme(true)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {

                        }

                        @Override
                        public void onBtOkClick(View view) {
                            EventBus.getDefault().post(new SectionRedoEvent());
                        }
                    }).build();
        }
        dialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing. It always drops the reference, so a later redo
     * click builds a new dialog.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open redo dialog so it does not outlive the fragment.
        dismissDialog();
    }

    /**
     * 是否显示答案
     */
    public boolean hasAdapterData() {
        // Reports whether the adapter shows answers. Returns false when the adapter does not exist
        // yet.
        if (adapter == null) {
            return false;
        }
        return adapter.isAnswerVisible();
    }
}
