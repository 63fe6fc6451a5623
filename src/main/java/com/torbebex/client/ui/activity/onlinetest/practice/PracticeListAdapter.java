/*
 * Renders each practice question as one row: choice, fill-blank and select-blank rows pass their
 * bean's questions and answer state to a new nested adapter, and sort rows show draggable options
 * themselves. For sort rows the adapter keeps the last-bound row's bean, option list, options
 * adapter and answer in fields, and each row's drag callback first points those fields back at its
 * own row. A sort row's answer is the original indexes of its options in their current order;
 * moveOption and the first bind of a row post it through EventBus as a SelectOptionEvent. Sort and
 * select-blank rows show the user's answer and the correct answer only when isError is not -1.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.dragview.adapter.MyItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one practice question per row, picking the layout by item type. Every bind builds a new
 * inner adapter for the nested mQuestion list. Sort rows also keep state in this adapter's own
 * fields, which a drag first points at its own row.
 */
public class PracticeListAdapter extends BaseMultiItemQuickAdapter {


    /**
     * The helper created by the most recent sort-row bind; each sort list keeps its own helper in
     * its view tag, so this field only holds the latest one.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Adapter of the sort row bound last or dragged last; moveOption notifies it of moves, so it
     * has to belong to the same row as sortOptions.
     */
    private SortOptionsAdapter sortOptionsAdapter;
    /**
     * Holds the single option that carries the joined answer string. It is replaced with a new
     * list on every sort bind and move rather than cleared, so a list already handed to a
     * UserAnswerBean is not emptied.
     */
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();
    /**
     * Option list of the current sort row; moveOption reorders it in place, so the bean's own
     * options list changes with it.
     */
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> sortOptions = new ArrayList<>();
    /**
     * Created on a sort row's first bind and then updated in place by moveOption, so it is null
     * until a sort row has been bound.
     */
    private UserAnswerBean userAnswer;
    /**
     * Last sort row bound or dragged; bindItem compares against it to tell a re-bind from a first
     * bind.
     */
    private PracticeQuestionBean.SortBeanClass sortBean;

    /**
     * Maps each item type to its layout, so every item must report 0, 1, 2 or 3 and bindItem must
     * have a matching case.
     */
    public PracticeListAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_question_choose);
        addItemType(1, R.layout.item_question_fill_blank);
        addItemType(3, R.layout.item_question_select_blank);
        addItemType(2, R.layout.item_question_sort);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        // Items must implement MultiItemEntity, and each must be the bean class its type's case
        // casts to.
        bindItem(holder, (MultiItemEntity) o);
    }

    protected void bindItem(@NonNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // Every case hides the title when it is empty and hides the play button when there is no
        // listen source, so recycled rows don't keep another question's title or button.
        switch (item.getItemType()) {
            case 0:
                PracticeQuestionBean.ChooseBeanClass chooseBeanClass = (PracticeQuestionBean.ChooseBeanClass) item;
                if (!TextUtils.isEmpty(chooseBeanClass.getBean().getTitle())) {
                    baseViewHolder.setText(R.id.mTitle, chooseBeanClass.getBean().getTitle());
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(chooseBeanClass.getBean().getListenVideo())) {
                    baseViewHolder.getView(R.id.mChoosePlay).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mChoosePlay).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(chooseBeanClass.getBean().getListenVideo())) {
                    // Audio animation starts only when a listen source exists; the sort case has
                    // no such call.
                    AnimUtils.getInstance().startPlayAnim((ImageView) baseViewHolder.getView(R.id.mChoosePlay), R.anim.anim_online_voice, chooseBeanClass.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                // A new nested adapter is made on every bind, so its state lasts only while the
                // row stays bound.
                ChooseQuestionAdapter chooseQuestionAdapter = new ChooseQuestionAdapter(chooseBeanClass.getBean().getQuestions());
                // The setter names differ from the bean getters: the checked index is the bean's
                // isError, the question id its option type, the exam id its id and the part id its
                // type.
                chooseQuestionAdapter.setCheckedIndex(chooseBeanClass.getBean().getIsError());
                chooseQuestionAdapter.setQuestionId(chooseBeanClass.getBean().getOptionType());
                chooseQuestionAdapter.setExamId(chooseBeanClass.getBean().getId());
                chooseQuestionAdapter.setPartId(chooseBeanClass.getBean().getType());
                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setAdapter(chooseQuestionAdapter);
                // Registers the play button as a child-click view so taps reach the adapter's item
                // child click listener instead of the row click.
                baseViewHolder.addOnClickListener(R.id.mChoosePlay);
                break;
            case 1:
                PracticeQuestionBean.FillBlankBeanClass fillBlankBeanClass = (PracticeQuestionBean.FillBlankBeanClass) item;
                if (!TextUtils.isEmpty(fillBlankBeanClass.getBean().getTitle())) {
                    baseViewHolder.setText(R.id.mTitle, fillBlankBeanClass.getBean().getTitle());
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fillBlankBeanClass.getBean().getListenVideo())) {
                    baseViewHolder.getView(R.id.mFillBlankPlay).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mFillBlankPlay).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fillBlankBeanClass.getBean().getListenVideo())) {
                    AnimUtils.getInstance().startPlayAnim((ImageView) baseViewHolder.getView(R.id.mFillBlankPlay), R.anim.anim_online_voice, fillBlankBeanClass.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                FillBlankQuestionAdapter fillBlankQuestionAdapter = new FillBlankQuestionAdapter(fillBlankBeanClass.getBean().getQuestions());
                // Same mapping as the choice row: isError becomes the user answer index, option
                // type the question id, id the exam id and type the part id.
                fillBlankQuestionAdapter.setUserAnswerIndex(fillBlankBeanClass.getBean().getIsError());
                fillBlankQuestionAdapter.setQuestionId(fillBlankBeanClass.getBean().getOptionType());
                fillBlankQuestionAdapter.setExamId(fillBlankBeanClass.getBean().getId());
                fillBlankQuestionAdapter.setPartId(fillBlankBeanClass.getBean().getType());
                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setAdapter(fillBlankQuestionAdapter);
                baseViewHolder.addOnClickListener(R.id.mFillBlankPlay);
                break;
            case 3:
                PracticeQuestionBean.SelectBlankBeanClass selectBlankBeanClass = (PracticeQuestionBean.SelectBlankBeanClass) item;
                if (!TextUtils.isEmpty(selectBlankBeanClass.getBean().getTitle())) {
                    baseViewHolder.setText(R.id.mTitle, selectBlankBeanClass.getBean().getTitle());
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(selectBlankBeanClass.getBean().getListenVideo())) {
                    baseViewHolder.getView(R.id.mSelectBlankPlay).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mSelectBlankPlay).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(selectBlankBeanClass.getBean().getListenVideo())) {
                    AnimUtils.getInstance().startPlayAnim((ImageView) baseViewHolder.getView(R.id.mSelectBlankPlay), R.anim.anim_online_voice, selectBlankBeanClass.getBean().getListenVideo(), R.drawable.ic_voice3_0422);
                }

                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));
                SelectBlankQuestionAdapter selectBlankQuestionAdapter = new SelectBlankQuestionAdapter(selectBlankBeanClass.getBean().getQuestions());
                // This adapter's setters match the bean getters one to one, unlike the other two
                // question types.
                selectBlankQuestionAdapter.setIsError(selectBlankBeanClass.getBean().getIsError());
                selectBlankQuestionAdapter.setOptionType(selectBlankBeanClass.getBean().getOptionType());
                selectBlankQuestionAdapter.setId(selectBlankBeanClass.getBean().getId());
                selectBlankQuestionAdapter.setType(selectBlankBeanClass.getBean().getType());
                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setAdapter(selectBlankQuestionAdapter);
                baseViewHolder.addOnClickListener(R.id.mSelectBlankPlay);
                break;
            case 2:
                PracticeQuestionBean.SortBeanClass sortBeanClass = (PracticeQuestionBean.SortBeanClass) item;
                // A row bound again (scrolled back or refreshed) posts no answer, so the order the
                // user dragged stays the answer.
                boolean rebound = sortBean == sortBeanClass;
                // Stored before anything else so the rebound check on the next bind sees this row.
                // Only the last-bound sort row counts: binding sort rows A, B and then A again
                // treats A as new and posts its answer again.
                sortBean = sortBeanClass;
                if (!TextUtils.isEmpty(sortBeanClass.getBean().getTitle())) {
                    baseViewHolder.setText(R.id.mTitle, sortBeanClass.getBean().getTitle());
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mTitle).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(sortBeanClass.getBean().getListenVideo())) {
                    baseViewHolder.getView(R.id.mSortPlay).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.mSortPlay).setVisibility(View.GONE);
                }
                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setLayoutManager(new LinearLayoutManager(mContext));

                // Uses the options of the first question only, so a sort bean needs a non-empty
                // questions list.
                sortOptions = sortBeanClass.getBean().getQuestions().get(0).getOptions();

                sortOptionsAdapter = new SortOptionsAdapter(sortOptions);
                // Each sort list gets its own ItemTouchHelper, so rows bound earlier stay
                // draggable. A helper left on a recycled list is detached first, and a drag
                // points the adapter's fields at its own row before moving.
                RecyclerView sortList = (RecyclerView) baseViewHolder.getView(R.id.mQuestion);
                // The helper is stored in the list view's own tag under R.id.mQuestion, so a
                // recycled view still carries the helper of the row it showed before.
                if (sortList.getTag(R.id.mQuestion) instanceof ItemTouchHelper) {
                    ((ItemTouchHelper) sortList.getTag(R.id.mQuestion)).attachToRecyclerView(null);
                }
                // Captured as a local so the callback restores this row's adapter even after later
                // binds have replaced the sortOptionsAdapter field.
                final SortOptionsAdapter rowAdapter = sortOptionsAdapter;
                // On each move the callback points sortBean, sortOptions and sortOptionsAdapter at
                // this row, then moveOption reorders and reposts; without that, dragging an older
                // row would change the row bound last.
                itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback((oldPosition, newPosition) -> {
                    sortBean = sortBeanClass;
                    sortOptions = sortBeanClass.getBean().getQuestions().get(0).getOptions();
                    sortOptionsAdapter = rowAdapter;
                    moveOption(oldPosition, newPosition);
                }));
                // Saved so the next bind of this view can detach the helper before attaching a new
                // one.
                sortList.setTag(R.id.mQuestion, itemTouchHelper);

                // A new list, so the answer list sent for an earlier row is left as it was.
                selectedOptions = new ArrayList<>();
                itemTouchHelper.attachToRecyclerView(((RecyclerView) baseViewHolder.getView(R.id.mQuestion)));
                ((RecyclerView) baseViewHolder.getView(R.id.mQuestion)).setAdapter(sortOptionsAdapter);
                // The answer is each option's original index in its current order, e.g. four
                // undragged options give "0123".
                // Digits are joined with no separator, so with ten or more options the entries run
                // together ("...8910").
                if (!rebound) {
                    String userAnswer = "";
                    // Reads indexes from sortOptions in their current order, so a row re-bound
                    // after drags posts the dragged order rather than the original one.
                    for (int j = 0; j < sortOptionsAdapter.getData().size(); j++) {
                        userAnswer = userAnswer + sortOptions.get(j).getOriginalIndex();
                    }

                    // The joined answer lives on the first option only, and that single option is
                    // the whole options list of the posted answer.
                    sortOptions.get(0).setUserAnswer(userAnswer);
                    selectedOptions.add(sortOptions.get(0));
                    this.userAnswer = new UserAnswerBean(sortBeanClass.getBean().getId(), sortBeanClass.getBean().getType(), sortBeanClass.getBean().getOptionType(), selectedOptions);
                    // Sent on the first bind of a sort row, so an undragged sort still has an answer.
                    EventBus.getDefault().post(new SelectOptionEvent(this.userAnswer));
                }
                // Any value other than -1 shows the user's and the correct answer; -1 hides both.
                if (sortBeanClass.getBean().getIsError() != -1) {
                    baseViewHolder.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
                    // Z marks an empty slot in the stored user answer; it is shown as a space.
                    SpannableString spanString1 = new SpannableString(String.format("你的答案：%s", sortBeanClass.getBean().getQuestions().get(0).getUserAnswer().replaceAll("Z", " ")));
                    // The user answer is highlighted in #36be90 when the correct answer text
                    // contains it, and in #fe1e1e otherwise.
                    if (!TextUtils.isEmpty(sortBeanClass.getBean().getQuestions().get(0).getAnswer()) && sortBeanClass.getBean().getQuestions().get(0).getAnswer().contains(sortBeanClass.getBean().getQuestions().get(0).getUserAnswer())) {
                        ((TextView) baseViewHolder.getView(R.id.mUserAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), spanString1, sortBeanClass.getBean().getQuestions().get(0).getUserAnswer().replaceAll("Z", " ")));
                    } else {
                        ((TextView) baseViewHolder.getView(R.id.mUserAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#fe1e1e"), spanString1, sortBeanClass.getBean().getQuestions().get(0).getUserAnswer().replaceAll("Z", " ")));
                    }
                    // The correct answer is always highlighted in #36be90.
                    SpannableString spanString = new SpannableString(String.format("正确答案：%s", sortBeanClass.getBean().getQuestions().get(0).getAnswer()));
                    ((TextView) baseViewHolder.getView(R.id.mAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), spanString, sortBeanClass.getBean().getQuestions().get(0).getAnswer()));
                } else {
                    baseViewHolder.getView(R.id.mUserAnswer).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.mAnswer).setVisibility(View.GONE);
                }
                // Registers the sort play button for child clicks even though its visibility was
                // set above.
                baseViewHolder.addOnClickListener(R.id.mSortPlay);
                break;
        }
    }

    /**
     * Reorders the current sort row and reposts its answer. Example: options with original indexes
     * 0,1,2,3 moved from 0 to 2 are removed at 0 giving 1,2,3, then inserted at 2 giving 1,2,0,3,
     * and the posted answer is "1203".
     */
    private void moveOption(int oldPosition, int newPosition) {
        if (sortOptions != null) {
            // Removing first and then inserting at newPosition shifts the items between the two
            // positions by one, matching what notifyItemMoved expects.
            sortOptions.add(newPosition, sortOptions.remove(oldPosition));
        }

        if (sortOptionsAdapter != null) {
            // notifyItemMoved only moves the existing row view, so the option views are not
            // rebound during a drag.
            sortOptionsAdapter.notifyItemMoved(oldPosition, newPosition);
        }
        selectedOptions = new ArrayList<>();
        String str = "";
        // Reads through sortBean rather than sortOptions; both hold the same list after the drag
        // callback has set them.
        for (int j = 0; j < sortBean.getBean().getQuestions().get(0).getOptions().size(); j++) {
            str = str + sortBean.getBean().getQuestions().get(0).getOptions().get(j).getOriginalIndex();
        }
        sortBean.getBean().getQuestions().get(0).getOptions().get(0).setUserAnswer(str);
        selectedOptions.add(sortBean.getBean().getQuestions().get(0).getOptions().get(0));


        // Reuses the UserAnswerBean from the latest first bind and overwrites its id, option type,
        // type and options with the dragged row's values.
        if (userAnswer != null) {
            userAnswer.setId(sortBean.getBean().getId());
            userAnswer.setOptionType(sortBean.getBean().getOptionType());
            userAnswer.setType(sortBean.getBean().getType());
            userAnswer.setOptions(selectedOptions);
        }

        // Logs the answer as JSON before posting it.
        Log.i(TAG, ": " + GsonUtil.toJson(userAnswer));
        // Posted on every single move, so listeners get one event for each step of a drag.
        EventBus.getDefault().post(new SelectOptionEvent(userAnswer));
    }
}
