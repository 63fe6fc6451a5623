/*
 * Binds a list of practice questions and picks one of four layouts by item type. Choose,
 * fill-blank and select-blank rows each get a nested list driven by their own child adapter, while
 * sort rows are handled here. A sort row's options are reordered by dragging through an
 * ItemTouchHelper whose callback points the shared fields sortBean, options and sortAdapter at
 * that row and then calls onItemMove. A new bind of a sort row and each later move join the
 * options' original indices into one answer string, store it on the first option and post it as a
 * SelectOptionEvent on the default EventBus. In review mode (isError not -1) a sort row also shows
 * the user's answer and the correct one.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.widgets.dragview.adapter.MyItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Renders one practice question per row and picks the layout by item type. The sort type also
 * keeps its drag state in the fields below, which a drag first points at its own row.
 */
public class PracticeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Option adapter of the sort row bound or dragged most recently; onItemMove notifies this
     * adapter of the move.
     */
    public SortOptionsAdapter sortAdapter;
    /**
     * Helper created for the most recent sort bind; each sort list keeps its own helper in its
     * view tag, so this field is only the latest one.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Options of the first question of the current sort item; onItemMove reorders this list in
     * place.
     */
    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> options;
    /**
     * Sort item that onItemMove reads the answer from; reassigned on each sort bind and again by
     * each drag callback.
     */
    public PracticeQuestionBean.SortBeanClass sortBean;
    /**
     * Holds just the first option, which carries the joined answer string; it is replaced with a
     * new list before each answer is built.
     */
    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();
    /**
     * Answer object posted on the EventBus for sort rows; created when a sort item is bound that
     * differs from the last one, and rewritten in place by onItemMove.
     */
    public UserAnswerBean userAnswer;

    /**
     * Each type number must match the item's getItemType(), because convert casts the item to the
     * bean class for that number and a mismatch fails with ClassCastException.
     */
    public PracticeListAdapter(List<MultiItemEntity> data) {
        super(data);
        options = new ArrayList<>();  // 初始化选项列表
        addItemType(0, R.layout.item_question_choose);
        addItemType(1, R.layout.item_question_fill_blank);
        addItemType(3, R.layout.item_question_select_blank);
        addItemType(2, R.layout.item_question_sort);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // 0 is choose, 1 fill-blank, 3 select-blank and 2 sort; each case sets the title, the play
        // button and a nested list built from the bean's questions.
        switch (item.getItemType()) {
            case 0:
                PracticeQuestionBean.ChooseBeanClass chooseBean = (PracticeQuestionBean.ChooseBeanClass) item;
                // The title view is hidden rather than left with recycled text when the bean has
                // no title.
                if (!TextUtils.isEmpty(chooseBean.getBean().getTitle())) {
                    helper.setText(R.id.mTitle, chooseBean.getBean().getTitle());
                    helper.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                // The play button appears only when the bean has a listen audio path, and only
                // then is it handed to AnimUtils with that path and the idle icon.
                if (!TextUtils.isEmpty(chooseBean.getBean().getListenVideo())) {
                    helper.getView(R.id.mChoosePlay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mChoosePlay).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(chooseBean.getBean().getListenVideo())) {
                    AnimUtils.getInstance()
                            .startPlayAnim((ImageView) helper.getView(R.id.mChoosePlay),
                                    R.anim.anim_online_voice,
                                    chooseBean.getBean().getListenVideo(),
                                    R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) helper.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                // A new child adapter is made on every bind; isError becomes its answer mode, and
                // optionType, id and type are passed as question, test and part ids.
                ChooseQuestionAdapter questionAdapter =
                        new ChooseQuestionAdapter(chooseBean.getBean().getQuestions());
                questionAdapter.setAnswerMode(chooseBean.getBean().getIsError());
                questionAdapter.setQuestionId(chooseBean.getBean().getOptionType());
                questionAdapter.setTestId(chooseBean.getBean().getId());
                questionAdapter.setPartId(chooseBean.getBean().getType());
                ((RecyclerView) helper.getView(R.id.mQuestion)).setAdapter(questionAdapter);
                // Registers the play button as a child view so taps reach the item-child click
                // listener of this outer adapter.
                helper.addOnClickListener(R.id.mChoosePlay);
                break;
            case 1:
                // Same steps as the choose case, using the fill-blank layout's play button and
                // child adapter.
                PracticeQuestionBean.FillBlankBeanClass fillBlankBean = (PracticeQuestionBean.FillBlankBeanClass) item;
                if (!TextUtils.isEmpty(fillBlankBean.getBean().getTitle())) {
                    helper.setText(R.id.mTitle, fillBlankBean.getBean().getTitle());
                    helper.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fillBlankBean.getBean().getListenVideo())) {
                    helper.getView(R.id.mFillBlankPlay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mFillBlankPlay).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(fillBlankBean.getBean().getListenVideo())) {
                    AnimUtils.getInstance()
                            .startPlayAnim((ImageView) helper.getView(R.id.mFillBlankPlay),
                                    R.anim.anim_online_voice,
                                    fillBlankBean.getBean().getListenVideo(),
                                    R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) helper.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                FillBlankQuestionAdapter fillBlankQuestionAdapter =
                        new FillBlankQuestionAdapter(fillBlankBean.getBean().getQuestions());
                fillBlankQuestionAdapter.setAnswerMode(fillBlankBean.getBean().getIsError());
                fillBlankQuestionAdapter.setQuestionId(fillBlankBean.getBean().getOptionType());
                fillBlankQuestionAdapter.setTestId(fillBlankBean.getBean().getId());
                fillBlankQuestionAdapter.setPartId(fillBlankBean.getBean().getType());
                ((RecyclerView) helper.getView(R.id.mQuestion)).setAdapter(fillBlankQuestionAdapter);
                helper.addOnClickListener(R.id.mFillBlankPlay);
                break;
            case 3:
                // Same steps again; this child adapter takes the four values through setters named
                // after the bean's own fields.
                PracticeQuestionBean.SelectBlankBeanClass selectBlankBean = (PracticeQuestionBean.SelectBlankBeanClass) item;
                if (!TextUtils.isEmpty(selectBlankBean.getBean().getTitle())) {
                    helper.setText(R.id.mTitle, selectBlankBean.getBean().getTitle());
                    helper.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(selectBlankBean.getBean().getListenVideo())) {
                    helper.getView(R.id.mSelectBlankPlay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mSelectBlankPlay).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(selectBlankBean.getBean().getListenVideo())) {
                    AnimUtils.getInstance()
                            .startPlayAnim((ImageView) helper.getView(R.id.mSelectBlankPlay),
                                    R.anim.anim_online_voice,
                                    selectBlankBean.getBean().getListenVideo(),
                                    R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) helper.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                SelectBlankQuestionAdapter selectBlankAdapter =
                        new SelectBlankQuestionAdapter(selectBlankBean.getBean().getQuestions());
                selectBlankAdapter.setIsError(selectBlankBean.getBean().getIsError());
                selectBlankAdapter.setOptionType(selectBlankBean.getBean().getOptionType());
                selectBlankAdapter.setId(selectBlankBean.getBean().getId());
                selectBlankAdapter.setType(selectBlankBean.getBean().getType());
                ((RecyclerView) helper.getView(R.id.mQuestion)).setAdapter(selectBlankAdapter);
                helper.addOnClickListener(R.id.mSelectBlankPlay);
                break;
            case 2:
                // The local variable shadows the field of the same name; the field is set from it
                // on the next lines.
                PracticeQuestionBean.SortBeanClass sortBean = (PracticeQuestionBean.SortBeanClass) item;
                // True when the same sort item is bound twice in a row; the starting answer is
                // then not built or posted again, so only a different item triggers a fresh post.
                boolean rebound = this.sortBean == sortBean;
                this.sortBean = sortBean;
                if (!TextUtils.isEmpty(sortBean.getBean().getTitle())) {
                    helper.setText(R.id.mTitle, sortBean.getBean().getTitle());
                    helper.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(sortBean.getBean().getListenVideo())) {
                    helper.getView(R.id.mSortPlay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mSortPlay).setVisibility(View.GONE);
                }

                ((RecyclerView) helper.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                // Only the first question's options are sorted; a sort bean without questions
                // throws IndexOutOfBoundsException here.
                options = sortBean.getBean().getQuestions().get(0).getOptions();
                sortAdapter = new SortOptionsAdapter(options);
                // Each sort list gets its own ItemTouchHelper, so rows bound earlier stay
                // draggable. A helper left on a recycled list is detached first, and a drag
                // points the fields at its own row before moving.
                RecyclerView sortList = helper.getView(R.id.mQuestion);
                // The tag keyed by R.id.mQuestion holds the helper from an earlier bind of this
                // recycled list; detaching it stops two helpers from handling the same drags.
                if (sortList.getTag(R.id.mQuestion) instanceof ItemTouchHelper) {
                    ((ItemTouchHelper) sortList.getTag(R.id.mQuestion)).attachToRecyclerView(null);
                }
                // Captured so the drag callback restores this row's adapter, not the one of
                // whichever sort row was bound last.
                final SortOptionsAdapter rowAdapter = sortAdapter;
                // The callback runs on every move, receiving the from and to positions within this
                // row's option list.
                itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback((from, to) -> {
                    this.sortBean = sortBean;
                    options = sortBean.getBean().getQuestions().get(0).getOptions();
                    sortAdapter = rowAdapter;
                    onItemMove(from, to);
                }));
                // Stored so a later bind of this same view can find and detach this helper.
                sortList.setTag(R.id.mQuestion, itemTouchHelper);
                // A fresh list, so an answer posted earlier keeps its own list instead of the one
                // about to be filled.
                selectedOptions = new ArrayList<>();
                itemTouchHelper.attachToRecyclerView(((RecyclerView) helper.getView(R.id.mQuestion)));
                ((RecyclerView) helper.getView(R.id.mQuestion)).setAdapter(sortAdapter);

                //初始化答案
                if (!rebound) {
                    String answer = "";
                    // The answer is each option's original index in its current order: four
                    // undragged options give "0123". It is posted at once, so an order is reported
                    // even before any drag.
                    for (int i = 0; i < sortAdapter.getData().size(); i++) {
                        answer += options.get(i).getOriginalIndex();
                    }

                    // The joined string is stored on the first option, which is the only entry
                    // placed in selectedOptions and thus the only option the posted answer
                    // carries.
                    options.get(0).setUserAnswer(answer);
                    selectedOptions.add(options.get(0));
                    userAnswer = new UserAnswerBean(sortBean.getBean().getId(),
                            sortBean.getBean().getType(),
                            sortBean.getBean().getOptionType(),
                            selectedOptions);
                    EventBus.getDefault().post(new SelectOptionEvent(userAnswer));
                }

                // Any isError other than -1 means review mode, showing both answer lines; -1 hides
                // them.
                if (sortBean.getBean().getIsError() != -1) {
                    helper.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
                    String userAnswer = sortBean.getBean()
                            .getQuestions()
                            .get(0)
                            .getUserAnswer();
                    // The placeholder is only for display; the colour test below still reads the
                    // raw, empty answer, so an unanswered question is shown in red.
                    if (TextUtils.isEmpty(userAnswer)) {
                        userAnswer = "未作答";
                    }
                    // "Z" marks in the stored answer are shown as spaces.
                    SpannableString originText = new SpannableString(String.format("我的答案：%s",
                            userAnswer.replaceAll("Z", " ")));
                    // Red when either answer is empty or the user's answer is not a substring of
                    // the correct one, green otherwise; with correct answer "0123", a user answer
                    // "12" counts as green because contains() matches substrings.
                    if (TextUtils.isEmpty(sortBean.getBean().getQuestions().get(0).getAnswer())
                            || TextUtils.isEmpty(sortBean.getBean()
                            .getQuestions()
                            .get(0)
                            .getUserAnswer()) || !sortBean.getBean()
                            .getQuestions()
                            .get(0)
                            .getAnswer()
                            .contains(sortBean.getBean().getQuestions().get(0).getUserAnswer())) {
                        ((TextView) helper.getView(R.id.mUserAnswer))
                                .setText(SpannableUtil.changeTextColor(Color.parseColor("#fe1e1e"),
                                        originText,
                                        userAnswer.replaceAll("Z", " ")));
                    } else {
                        ((TextView) helper.getView(R.id.mUserAnswer))
                                .setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"),
                                        originText,
                                        userAnswer.replaceAll("Z", " ")));
                    }

                    // The correct answer line is green in every case.
                    SpannableString originText1 = new SpannableString(String.format("正确答案：%s",
                            sortBean.getBean().getQuestions().get(0).getAnswer()));
                    ((TextView) helper.getView(R.id.mAnswer))
                            .setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"),
                                    originText1,
                                    sortBean.getBean().getQuestions().get(0).getAnswer()));
                } else {
                    helper.getView(R.id.mUserAnswer).setVisibility(View.GONE);
                    helper.getView(R.id.mAnswer).setVisibility(View.GONE);
                }

                // Registers the sort play button for child clicks, then falls through to the
                // default break.
                helper.addOnClickListener(R.id.mSortPlay);
            default:
                break;
        }
    }

    // 处理条目移动后的逻辑
    public final void onItemMove(int fromPosition, int toPosition) {
        // 更新适配器数据列表
        if (options != null) {
            // 获取被拖动的项并重新插入至目标位置
            QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean movedItem = options.remove(fromPosition);
            // Remove then insert moves one element: original indices [0,1,2,3] dragged from 0 to 2
            // become [1,2,0,3].
            options.add(toPosition, movedItem);
        }

        // 通知 RecyclerView 条目移动
        if (sortAdapter != null) {
            // notifyItemMoved animates the row without rebinding, and SortOptionsAdapter only
            // records an index while an option is unindexed, so each option keeps its original
            // index through a drag.
            sortAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        // 这里可以做一些用户操作结束后的逻辑，比如存储新的顺序
        selectedOptions = new ArrayList<>();
        // Built from the sortBean's first question, which is the same list the callback put in
        // options, so the example above gives "1203".
        String answer = "";
        for (int i = 0; i < sortBean.getBean()
                .getQuestions()
                .get(0)
                .getOptions()
                .size(); i++) {
            answer += sortBean.getBean().getQuestions().get(0).getOptions().get(i).getOriginalIndex();
        }

        sortBean.getBean().getQuestions().get(0).getOptions().get(0).setUserAnswer(answer);
        selectedOptions.add(sortBean.getBean().getQuestions().get(0).getOptions().get(0));
        // One shared answer object exists for all sort rows, so its id, option type and type are
        // rewritten to name the row that was dragged.
        if (userAnswer != null) {
            userAnswer.setId(sortBean.getBean().getId());
            userAnswer.setOptionType(sortBean.getBean().getOptionType());
            userAnswer.setType(sortBean.getBean().getType());
            userAnswer.setOptions(selectedOptions);
        }

        // Logs the answer as JSON under the library adapter's tag.
        Log.i(BaseQuickAdapter.TAG, ": " + GsonUtil.toJson(userAnswer));

        // Posted after every move, so listeners always receive the latest order.
        EventBus.getDefault().post(new SelectOptionEvent(userAnswer));
    }
}
