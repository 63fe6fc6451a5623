/*
 * Binds each homework question row of a RecyclerView. It first hides every optional view, then
 * shows and fills only the ones that the question's type and the adapter's mode call for. The mode
 * field, set through updateState, splits behavior: modes 1, 2 and 6 show reference answers and
 * written content and ignore option taps, while modes 0 and 3 show answer-format buttons, the text
 * box and file delete buttons. Options, files and assignment entries each get a new nested adapter
 * on every bind, and file lists are built by the static setupFileList. Text edits, option taps and
 * file deletions write into the row's bean and post an UpdateHomeworkCommitBtnEvent on the default
 * EventBus.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateHomeworkCommitBtnEvent;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * 答题问题adapter
 */
public class HomeworkQuestionAdapter extends BaseQuickAdapter<UserWorkDetailData.DataBean.WorkQueryListBean, BaseViewHolder> {

    /**
     * Display mode read throughout binding. Modes 1, 2 and 6 show answers and ignore option taps;
     * modes 0 and 3 show inputs and delete buttons. A change takes effect only after a rebind,
     * which updateState triggers.
     */
    public int mode;
    /**
     * Stored together with mode by updateState.
     */
    public String ownerId;
    public String ownerName;

    /**
     * Every row inflates the same item layout, and the list becomes the base adapter's backing
     * data.
     */
    public HomeworkQuestionAdapter(List<UserWorkDetailData.DataBean.WorkQueryListBean> data) {
        super(R.layout.item_homework_question, data);
    }

    /**
     * Empties TextView's private mListeners list through reflection, which drops every TextWatcher
     * on the field at once. Any reflection failure is printed and swallowed, and the watchers then
     * stay in place. convert calls this before adding its own watcher, so a recycled EditText does
     * not keep watchers from rows bound earlier.
     */
    public final void clearTextListeners(EditText editText) {
        try {
            Class<?> c = Class.forName("android.widget.TextView");
            Field mListeners = c.getDeclaredField("mListeners");
            mListeners.setAccessible(true);
            ArrayList list = (ArrayList) mListeners.get(editText);
            if (list != null) {
                list.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every row bind, including rebinds from refreshItem's notifyItemChanged and
     * updateState's notifyDataSetChanged, so it must rebuild the whole row from the bean each
     * time.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder,
                        UserWorkDetailData.DataBean.WorkQueryListBean bean) {
        TextView tvQuestion = holder.getView(R.id.mTvQuestion);
        NestedRecyclerView rvQuestionFiles = holder.getView(R.id.mRvQuestionFiles);
        NestedRecyclerView rvOption = holder.getView(R.id.mRvOption);
        NestedRecyclerView rvContentFile = holder.getView(R.id.mRvContentFile);
        NestedRecyclerView rvAnswerFile = holder.getView(R.id.mRvAnswerFile);
        NestedRecyclerView rvCheckContentFile = holder.getView(R.id.mRvCheckContentFile);
        NestedRecyclerView rvAssign = holder.getView(R.id.mRvAssign);
        NestedRecyclerView rvAssignCheck = holder.getView(R.id.mRvAssignCheck);
        ShadowConstraintLayout sclEtBg = holder.getView(R.id.mSclEtBg);
        TextView btImage = holder.getView(R.id.mBtImage);
        TextView btVideo = holder.getView(R.id.mBtVideo);
        TextView btVoice = holder.getView(R.id.mBtVoice);
        TextView btFile = holder.getView(R.id.mBtFile);
        TextView tvContent = holder.getView(R.id.mTvContent);
        TextView tvAnswerContent = holder.getView(R.id.mTvAnswerContent);
        TextView tvCheckContentTip = holder.getView(R.id.mTvCheckContentTip);
        TextView tvCheckContent = holder.getView(R.id.mTvCheckContent);
        ShadowConstraintLayout sclTimeKeeping = holder.getView(R.id.mSclTimeKeeping);
        TextView tvReserveName = holder.getView(R.id.mTvReserveName);
        TextView tvProgress = holder.getView(R.id.mTvProgress);
        TextView tvTimeGo = holder.getView(R.id.mTvTimeGo);
        TextView tvTxCount = holder.getView(R.id.mTvTxCount);
        EditText etSuggest = holder.getView(R.id.mEtSuggest);
        TextView btAssign = holder.getView(R.id.mBtAssign);
        View vContentLine = holder.getView(R.id.mVContentLine);
        View vAnswerContentLine = holder.getView(R.id.mVAnswerContentLine);
        View mVCheckContentLine = holder.getView(R.id.mVCheckContentLine);
        TextView tvAnswerTip = holder.getView(R.id.mTvAnswerTip);
        View vAnswerTipLine = holder.getView(R.id.mVAnswerTipLine);
        TextView tvUploadFileCount = holder.getView(R.id.mTvUploadFileCount);


        // Rows are recycled, so every optional view is reset to GONE first, and each later block
        // turns on only what this bean needs. Without this reset, views from a previously bound
        // question would stay visible in this one.
        rvQuestionFiles.setVisibility(View.GONE);
        rvOption.setVisibility(View.GONE);
        rvContentFile.setVisibility(View.GONE);
        rvAnswerFile.setVisibility(View.GONE);
        rvCheckContentFile.setVisibility(View.GONE);
        rvAssign.setVisibility(View.GONE);
        sclEtBg.setVisibility(View.GONE);
        btImage.setVisibility(View.GONE);
        btVoice.setVisibility(View.GONE);
        btFile.setVisibility(View.GONE);
        btVideo.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        vContentLine.setVisibility(View.GONE);
        tvAnswerContent.setVisibility(View.GONE);
        vAnswerContentLine.setVisibility(View.GONE);
        tvCheckContentTip.setVisibility(View.GONE);
        mVCheckContentLine.setVisibility(View.GONE);
        tvCheckContent.setVisibility(View.GONE);
        sclTimeKeeping.setVisibility(View.GONE);
        btAssign.setVisibility(View.GONE);
        rvAssignCheck.setVisibility(View.GONE);
        tvAnswerTip.setVisibility(View.GONE);
        vAnswerTipLine.setVisibility(View.GONE);
        tvUploadFileCount.setVisibility(View.GONE);

        // Question attachments are display-only: canEdit is false, so no delete buttons appear.
        if (!bean.getQuestionFileChildList().isEmpty()) {
            rvQuestionFiles.setVisibility(View.VISIBLE);
            setupFileList(rvQuestionFiles, bean.getQuestionFileChildList(), false, bean, tvUploadFileCount);
        }

        // The name is cleared explicitly when empty, so a recycled row does not keep another
        // question's name.
        if (!TextUtils.isEmpty(bean.getReserveName())) {
            tvReserveName.setText(bean.getReserveName());
        } else {
            tvReserveName.setText("");
        }
        // This stays null unless a choice question has options, and the option list is wired only
        // when it is set.
        BaseQuickAdapter questionAdapter = null;

        // Options show only when the list is non-empty and the type is a choice type. The switch
        // below checks this visibility before it creates the option adapter.
        if (!bean.getOptions().isEmpty()) {
            if ("SINGLE_CHOICE".equals(bean.getQuestionType()) || "MULTIPLE_CHOICE".equals(bean.getQuestionType())) {
                rvOption.setVisibility(View.VISIBLE);
            }
        }

        // The number comes from the adapter position: position 0 gives "1.". The type label and
        // question text are appended later.
        String title = (holder.getAdapterPosition() + 1) + ".";

        // Reference answer text and files appear only in modes 1, 2 and 6, and only when the
        // bean's isShowAnswer flag is on.
        if (mode == 1 || mode == 2 || mode == 6) {
            if (bean.isShowAnswer() && !TextUtils.isEmpty(bean.getAnswerContent())) {
                tvAnswerContent.setVisibility(View.VISIBLE);
                vAnswerContentLine.setVisibility(View.VISIBLE);
                tvAnswerContent.setText(SpannableUtil.changeTextColor(Color.parseColor("#6B68F1"),
                        mContext.getString(R.string.homework_item_q_tip_13, bean.getAnswerContent()),
                        mContext.getString(R.string.homework_item_q_tip_14)
                ));
            }

            if (bean.isShowAnswer() && !bean.getAnswerFileChildList().isEmpty()) {
                rvAnswerFile.setVisibility(View.VISIBLE);
                setupFileList(rvAnswerFile, bean.getAnswerFileChildList(), false, bean, tvUploadFileCount);
            }
        }

        // The check header and divider appear when there is check text, check files or both, so
        // each block turns them on independently.
        if (!TextUtils.isEmpty(bean.getCheckContent())) {
            tvCheckContentTip.setVisibility(View.VISIBLE);
            mVCheckContentLine.setVisibility(View.VISIBLE);
            tvCheckContent.setVisibility(View.VISIBLE);
            tvCheckContent.setText(bean.getCheckContent());
        }
        if (!bean.getCheckContentFileChildList().isEmpty()) {
            tvCheckContentTip.setVisibility(View.VISIBLE);
            mVCheckContentLine.setVisibility(View.VISIBLE);
            rvCheckContentFile.setVisibility(View.VISIBLE);
            setupFileList(rvCheckContentFile, bean.getCheckContentFileChildList(), false, bean, tvUploadFileCount);
        }

        // A null question type falls to default, which adds no label and leaves every
        // type-specific view hidden.
        switch (bean.getQuestionType() != null ? bean.getQuestionType() : "") {
            case "SINGLE_CHOICE":
                // 单选
                title += mContext.getString(R.string.homework_item_q_tip_1);
                if (rvOption.getVisibility() == View.VISIBLE) {
                    // The third argument is true exactly in modes 1, 2 and 6.
                    questionAdapter = new HomeworkOptionAdapter(bean.getOptions(), R.layout.item_survey_option_single,
                            mode == 1 || mode == 2 || mode == 6);
                }
                break;
            case "MULTIPLE_CHOICE":
                // 多选
                title += mContext.getString(R.string.homework_item_q_tip_2);
                if (rvOption.getVisibility() == View.VISIBLE) {
                    questionAdapter = new HomeworkOptionAdapter(bean.getOptions(), R.layout.item_survey_option_multiple,
                            mode == 1 || mode == 2 || mode == 6);
                }
                break;
            case "SHORT_ANSWER":
                // 简答
                title += mContext.getString(R.string.homework_item_q_tip_3);
                // In these modes the written answer is shown as text. A null content is first
                // normalized to "" so the formatted string never contains null.
                if (mode == 1 || mode == 2 || mode == 6) {
                    tvContent.setVisibility(View.VISIBLE);
                    vContentLine.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.getContent())) {
                        bean.setContent("");
                    }
                    tvContent.setText(SpannableUtil.changeTextColor(Color.parseColor("#ffff6589"),
                            mContext.getString(R.string.homework_item_q_tip_11, bean.getContent()),
                            mContext.getString(R.string.homework_item_q_tip_12)
                    ));
                }
                // The count text is set even while it stays hidden, and the same TextView goes to
                // setupFileList so that deletions keep it in sync.
                if (!(bean.getContentFileChildList().isEmpty())) {
                    rvContentFile.setVisibility(View.VISIBLE);
                    // Only modes 0 and 3 show the count, and setupFileList also receives canEdit
                    // true only in these modes.
                    if (mode == 0 || mode == 3) {
                        tvUploadFileCount.setVisibility(View.VISIBLE);
                    }
                    tvUploadFileCount.setText(mContext.getString(R.string.homework_item_q_tip_17, bean.getContentFileChildList().size()));
                    setupFileList(rvContentFile, bean.getContentFileChildList(),
                            mode == 0 || mode == 3,
                            bean, tvUploadFileCount
                    );
                }
                // Outside modes 0 and 3 the answer-format controls are not built, so this case
                // ends here.
                if (mode != 0 && mode != 3) {
                    break;
                }
                // showFileTip collects the document-type formats and showTip collects every
                // format; both are joined with "/".
                String showFileTip = "";
                String showTip = "";
                if (!bean.getAnswerFormat().isEmpty()) {
                    // Each format turns on its own control: "文字" shows the text box, "图片", "视频"
                    // and "语音" show their buttons, and the four document types share the file
                    // button. A format not listed here only adds to showTip.
                    for (String s : bean.getAnswerFormat()) {
                        if ("文字".equals(s)) {
                            sclEtBg.setVisibility(View.VISIBLE);
                        } else if ("图片".equals(s)) {
                            btImage.setVisibility(View.VISIBLE);
                        } else if ("视频".equals(s)) {
                            btVideo.setVisibility(View.VISIBLE);
                        } else if ("语音".equals(s)) {
                            btVoice.setVisibility(View.VISIBLE);
                        } else if ("word".equals(s) || "excel".equals(s) || "ppt".equals(s) || "pdf".equals(s)) {
                            btFile.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(showFileTip)) {
                                showFileTip = s;
                            } else {
                                showFileTip += "/" + s;
                            }
                        }
                        if (TextUtils.isEmpty(showTip)) {
                            showTip = s;
                        } else {
                            showTip += "/" + s;
                        }
                    }
                }
                // Worked example: formats ["文字", "word", "pdf"] put "(word/pdf)" on the file
                // button and make showTip "文字/word/pdf" followed by "文件".
                if (!TextUtils.isEmpty(showFileTip)) {
                    btFile.setVisibility(View.VISIBLE);
                    showFileTip = String.format("(%s)", showFileTip);
                    btFile.setText(showFileTip);
                }
                if (!TextUtils.isEmpty(showTip)) {
                    if (!TextUtils.isEmpty(showFileTip)) {
                        showTip += "文件";
                    }
                    tvAnswerTip.setText(mContext.getString(R.string.homework_item_q_tip_16, showTip));
                } else {
                    tvAnswerTip.setText("");
                }
                // The tip line and its divider appear only when the text box stays hidden, that
                // is, when "文字" was not among the formats.
                if (sclEtBg.getVisibility() == View.GONE) {
                    tvAnswerTip.setVisibility(View.VISIBLE);
                    vAnswerTipLine.setVisibility(View.VISIBLE);
                }
                break;
            case "ASSIGN":
                // 布置
                btAssign.setVisibility(View.VISIBLE);
                // isDone(1) decides whether the assign button is disabled with one label or
                // enabled with another.
                if (bean.isDone(1)) {
                    btAssign.setEnabled(false);
                    btAssign.setText(R.string.homework_item_q_tip_4);
                } else {
                    btAssign.setEnabled(true);
                    btAssign.setText(R.string.homework_item_q_tip_5);
                }
                title += mContext.getString(R.string.homework_item_q_tip_6);
                if (!bean.getUserWorkReserveList().isEmpty()) {
                    rvAssign.setVisibility(View.VISIBLE);
                    // checks gathers the entries that carry check text or check files. setSort(i)
                    // stamps each entry with its index in the full list before filtering, so
                    // filtered entries keep their original position.
                    List<UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData> checks = new ArrayList<>();
                    for (int i = 0; i < bean.getUserWorkReserveList().size(); i++) {
                        UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData assignData = bean.getUserWorkReserveList().get(i);
                        assignData.setSort(i);
                        if (!TextUtils.isEmpty(assignData.getCheckContent()) || !assignData.getCheckContentFileChildList().isEmpty()) {
                            checks.add(assignData);
                        }
                    }
                    // The checked-entries list is built only when at least one entry has check
                    // data. The full list below is always built whenever entries exist.
                    if (!checks.isEmpty()) {
                        rvAssignCheck.setVisibility(View.VISIBLE);
                        HomeworkAssignAdapter assignAdapter = new HomeworkAssignAdapter(checks, true);
                        assignAdapter.setOnItemClickListener(this::onAssignItemClick);
                        rvAssignCheck.setAdapter(assignAdapter);
                        rvAssignCheck.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                    HomeworkAssignAdapter assignAdapter = new HomeworkAssignAdapter(bean.getUserWorkReserveList(), false);
                    assignAdapter.setOnItemClickListener(this::onAssignCheckItemClick);
                    rvAssign.setAdapter(assignAdapter);
                    rvAssign.setLayoutManager(new LinearLayoutManager(mContext));
                }
                break;
            case "TIMEKEEPING":
                // 计时
                title += mContext.getString(R.string.homework_item_q_tip_6);
                sclTimeKeeping.setVisibility(View.VISIBLE);
                // Seconds are shown as whole minutes by integer division: 150 recorded and 600
                // required give 2 and 10.
                tvProgress.setText(mContext.getString(R.string.homework_item_q_tip_9,
                        bean.getRecordSecond() / 60, bean.getFinishSecond() / 60));
                // The goal counts as reached only when a positive target exists and is met. A
                // finish of 600 with a record of 600 is reached, while a finish of 0 is never
                // reached whatever the record.
                if (bean.getFinishSecond() > 0 && bean.getRecordSecond() >= bean.getFinishSecond()) {
                    // 已达到
                    tvTimeGo.setText(R.string.homework_item_q_tip_7);
                    tvTimeGo.setTextColor(Color.parseColor("#51D46F"));
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvTimeGo, R.mipmap.ic_homework_yzd);
                } else {
                    // 未达到
                    tvTimeGo.setText(R.string.homework_item_q_tip_8);
                    tvTimeGo.setTextColor(Color.parseColor("#ffff8e5d"));
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvTimeGo, -1);
                }
                break;
            case "COUNT":
                // 计次
                title += mContext.getString(R.string.homework_item_q_tip_6);
                sclTimeKeeping.setVisibility(View.VISIBLE);
                // Counts are passed as they are, for example 3 of 5. Reaching the goal uses the
                // same positive-target rule as timekeeping.
                tvProgress.setText(mContext.getString(R.string.homework_item_q_tip_10,
                        bean.getRecordCount(), bean.getFinishCount()));
                if (bean.getFinishCount() > 0 && bean.getRecordCount() >= bean.getFinishCount()) {
                    // 已达到
                    tvTimeGo.setText(R.string.homework_item_q_tip_7);
                    tvTimeGo.setTextColor(Color.parseColor("#51D46F"));
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvTimeGo, R.mipmap.ic_homework_yzd);
                } else {
                    // 未达到
                    tvTimeGo.setText(R.string.homework_item_q_tip_8);
                    tvTimeGo.setTextColor(Color.parseColor("#ffff8e5d"));
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvTimeGo, -1);
                }
                break;
            default:
                break;
        }
        // The question text follows the numbered, type-labelled title; when the text is empty, the
        // title stands alone.
        if (!TextUtils.isEmpty(bean.getQuestion())) {
            tvQuestion.setText(title + bean.getQuestion());
        } else {
            tvQuestion.setText(title);
        }
        // 题目选项
        if (questionAdapter != null) {
            // The click lambda captures this bean, list and holder, so onOptionClick updates the
            // right question and rebinds its row.
            rvOption.setLayoutManager(new LinearLayoutManager(mContext));
            rvOption.setAdapter(questionAdapter);
            questionAdapter.setOnItemClickListener((quickAdapter, view, position) ->
                    onOptionClick(bean, rvOption, holder, quickAdapter, view, position));
        }
        // 重置
        clearTextListeners(etSuggest);
        etSuggest.setTag(null);
        etSuggest.clearFocus();
        // 如果当前是文本时
        if (sclEtBg.getVisibility() == View.VISIBLE) {
            // The tag pairs the view with the bean bound now, and the watcher compares it with the
            // bean it captured.
            etSuggest.setTag(bean);
            // Input is capped at 2000 characters, matching the "n/2000" counter.
            etSuggest.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            etSuggest.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null tag means the view has been reset, so the change is ignored.
                    UserWorkDetailData.DataBean.WorkQueryListBean mBean = (UserWorkDetailData.DataBean.WorkQueryListBean) etSuggest.getTag();
                    if (mBean == null) {
                        return;
                    }
                    LogUtil.d(getLogTag(), "afterTextChanged：" + mBean.getId() + "/" + bean.getId() + "/" + s.toString());
                    // Different ids mean the tag and the captured bean are different questions, so
                    // the change is logged and dropped.
                    if (mBean.getId() != bean.getId()) {
                        LogUtil.d(getWarnTag(), "问题id不一致：" + bean.getId());
                        return;
                    }
                    String content = "";
                    if (!TextUtils.isEmpty(s.toString())) {
                        content = s.toString();
                    }
                    // Both references are updated. They share an id, and when they are the same
                    // object this is a single write.
                    bean.setContent(content);
                    mBean.setContent(content);

                    // The counter shows the current length: 15 characters give "15/2000".
                    tvTxCount.setText(String.format("%s/2000", s.toString().length()));
                    EventBus.getDefault().post(new UpdateHomeworkCommitBtnEvent(mBean));
                }
            });
            // Setting the text after the watcher is attached runs afterTextChanged once. That call
            // writes the content back, refreshes the counter and posts the commit-button event,
            // even for the initial value.
            if (!TextUtils.isEmpty(bean.getContent())) {
                etSuggest.setText(bean.getContent());
            } else {
                etSuggest.setText("");
            }
        }
        // Registers the four answer buttons as child-click targets, so their taps reach the outer
        // adapter's item-child click listener with this row's position.
        holder.addOnClickListener(R.id.mBtImage, R.id.mBtVideo, R.id.mBtVoice, R.id.mBtFile);
    }

    /**
     * Looks up the tapped reserve entry, fills its answerId and extId into the link and opens it
     * through AppUtils.openWeb. A null item does nothing. convert attaches this handler to the
     * checked-entries list.
     */
    public final void onAssignItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData data =
                (UserWorkDetailData.DataBean.WorkQueryListBean
                        .UserWorkReserveData) quickAdapter.getItem(position);
        if (data == null) {
            return;
        }
        String uri = String.format("exampleapp://open/assign_homework?answerId=%s&wpId=%s",
                data.getAnswerId(), data.getExtId());
        AppUtils.openWeb(mContext, uri);
    }

    /**
     * Builds the same link from the tapped entry. convert attaches this handler to the full entry
     * list.
     */
    public final void onAssignCheckItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData data =
                (UserWorkDetailData.DataBean.WorkQueryListBean
                        .UserWorkReserveData) quickAdapter.getItem(position);
        if (data == null) {
            return;
        }
        String uri = String.format("exampleapp://open/assign_homework?answerId=%s&wpId=%s",
                data.getAnswerId(), data.getExtId());
        AppUtils.openWeb(mContext, uri);
    }

    /**
     * Rebinds only this row, which reruns convert with the updated bean.
     */
    public final void refreshItem(BaseViewHolder holder) {
        this.notifyItemChanged(holder.getAdapterPosition());
    }


    public final void onOptionClick(UserWorkDetailData.DataBean.WorkQueryListBean bean,
                                    NestedRecyclerView recyclerView, BaseViewHolder holder,
                                    BaseQuickAdapter quickAdapter, View view, int position
    ) {
        // Hides the keyboard first so an open text box does not stay over the list. The cast
        // requires the context to be an Activity.
        SoftKeyboardUtil.hideSoftInput((Activity) mContext);
        SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean data =
                (SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean) quickAdapter.getItem(position);
        if (data == null) {
            return;
        }
        // 仅在可作答时记录选择
        if (mode != 1 && mode != 2 && mode != 6) {
            // setCurrentSelect receives the tapped option's index, and the event lets the screen
            // re-evaluate its commit button.
            bean.setCurrentSelect(position);
            EventBus.getDefault().post(new UpdateHomeworkCommitBtnEvent(bean));
            // notifyItemChanged is posted to the list instead of running inside the click
            // callback, so the rebind happens after the current touch handling finishes.
            recyclerView.post(() -> this.refreshItem(holder));
        }
    }

    /**
     * Replaces mode and the owner fields, then rebinds every row, because convert reads mode for
     * most visibility decisions.
     */
    public void updateState(int state, String ownerId, String ownerName) {
        this.mode = state;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.notifyDataSetChanged();
    }

    /**
     * Static so it does not depend on an adapter instance. It reads the current activity from
     * MyActivityManager for the layout manager and the dp conversion, so an activity must be
     * current when it runs.
     */
    public static void setupFileList(NestedRecyclerView rv, List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean> list,
                                     boolean canEdit, UserWorkDetailData.DataBean.WorkQueryListBean bean, TextView tvUploadFileCount
    ) {
        // Four columns, matching setColumnCount(4) and the span lookup below.
        rv.setLayoutManager(
                new GridLayoutManager(MyActivityManager.getInstance().getCurrentActivity(), 4)
        );
        HomeworkFileAdapter adapter = new HomeworkFileAdapter(list, false);

        // 删除监听
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the delete button reacts; taps on other child views are ignored.
            if (view.getId() != R.id.mDelBtn) {
                return;
            }
            UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean data = adapter.getItem(position);
            if (data == null) {
                return;
            }
            // The file leaves the adapter first, so the count read next already excludes it: 3
            // files become 2, and the count view hides at 0.
            adapter.remove(position);
            if (tvUploadFileCount != null) {
                tvUploadFileCount.setText(BaseApplication.getContext().getString(
                        R.string.homework_item_q_tip_17, adapter.getItemCount()));
                if (adapter.getItemCount() <= 0) {
                    tvUploadFileCount.setVisibility(View.GONE);
                }
            }
            // bean may be null, and then only the visible list changes.
            if (bean != null) {
                bean.removeFile(data);
                EventBus.getDefault().post(new UpdateHomeworkCommitBtnEvent(bean));
            }
        });

        // 84dp, converted to pixels for the current activity, is passed as the adapter's
        // horizontal padding.
        adapter.setHorizontalPadding(
                DensityUtil.dip2px(MyActivityManager.getInstance().getCurrentActivity(), 84.0F)
        );
        adapter.setColumnCount(4);
        adapter.setDeleteVisible(canEdit);

        // Item types 0 and 1 take one of the four columns. Any other type, or a null item, spans
        // the whole row of 4.
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getData().get(i);
            if (item != null) {
                switch (item.getItemType()) {
                    case 0:
                    case 1:
                        return 1;
                    default:
                        return 4;
                }
            }
            return 4;
        });
        rv.setAdapter(adapter);
    }

    /**
     * Both tags resolve to BaseQuickAdapter's TAG and are used by the text-change logs in convert.
     */
    public static String getLogTag() {
        return BaseQuickAdapter.TAG;
    }

    public static String getWarnTag() {
        return BaseQuickAdapter.TAG;
    }
}
