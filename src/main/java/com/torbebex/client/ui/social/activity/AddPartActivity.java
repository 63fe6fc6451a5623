/*
 * Edits a saved draft whose kind comes from the intent's "type" extra: type 1 has one text field,
 * type 2 has two, and type 3 has one text with no tags. initData restores the draft from a JSON
 * SavePartData in SharedPreferences, and onViewClicked writes it back under the same key before
 * deciding whether to close. For types 1 and 2, loadTags asks the presenter for tag categories,
 * and onExpTagsLoaded keeps them in dataList and builds a picker dialog with a list and a search.
 * Picks live in selectIndex, which the dialog, the search handler and chip removal all share. Text
 * watchers, chip taps, dialog confirm and ChangePostClickEvent each recompute whether the save
 * button is enabled.
 */
package com.torbebex.client.ui.social.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.PostExpConnectTagData;
import com.torbebex.client.entity.social.SavePartData;
import com.torbebex.client.eventbus.ChangePostClickEvent;
import com.torbebex.client.ui.social.adapter.ExpTagAdapter;
import com.torbebex.client.ui.social.adapter.SearchTagAdapter;
import com.torbebex.client.ui.social.contract.AddPartContract;
import com.torbebex.client.ui.social.presenter.AddPartPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.MyEditView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class AddPartActivity extends BaseActivity<AddPartPresenter> implements TagFlowLayout.OnTagClickListener,  AddPartContract.View {

    /**
     * Views bound by initViews; initData and the watchers dereference them, so binding has to
     * happen before those run.
     */
    public CustomActionbar actionBar;
    public MyEditView part1Edit;
    public TextView wordCountPart1;
    public LinearLayout part1Layout;
    public MyEditView part2Edit;
    public TextView wordCountPart2;
    public LinearLayout part2Layout;
    public TagFlowLayout tagLayout;
    public LayoutInflater inflater;

    public int type = 1;//1 part1   2  part2  3 写作
    public TextView saveButton;
    public DialogCurrency dialog;
    public TextView postExpButton;
    public RelativeLayout searchAllLayout;
    public EditText searchEdit;
    /**
     * Upper limit on picked experiences, checked by onSearchItemClick and passed to ExpTagAdapter;
     * initData lowers it to 1 for type 2 before that adapter is created.
     */
    public int maxCount = 10;
    public ExpTagAdapter expTagAdapter;
    public SearchTagAdapter searchTagAdapter;
    /**
     * Fixed first chip with isSelection 1; onTagClick treats a chip with that flag as the button
     * that opens the dialog, and onDialogConfirm always puts it back at position 0.
     */
    public PostExpConnectTagData.DataBean.ExperiencesBean defaultExperience;
    /**
     * Chips shown in tagLayout, default chip first and then chosen experiences; replaced by the
     * restored draft's list when one exists.
     */
    public List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList = new ArrayList<>();
    public final List<PostExpConnectTagData.DataBean> dataList = new ArrayList<>();
    /**
     * For each category in dataList, the positions of its picked experiences; for example [[0, 2],
     * [], [1]] means items 0 and 2 of category 0 and item 1 of category 2 are picked.
     */
    public List<List<Integer>> selectIndex = new ArrayList<>();
    /**
     * Matches for the current search text, each stamped by the search watcher with its category
     * and item positions.
     */
    public final List<PostExpConnectTagData.DataBean.ExperiencesBean> searchResult = new ArrayList<>();
    /**
     * Set to false during a search pick when the chosen item is already in selectIndex.
     */
    public boolean canAdd = true;




    @Override
    public int getLayoutId() {
        return R.layout.activity_add_part;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);

        inflater = getLayoutInflater();

        // getExtras() must be non-null here, so the starting intent has to carry an extras bundle;
        // a missing "type" key falls back to 1.
        type = getIntent().getExtras().getInt("type", 1);
        SavePartData data = null;
        // 创建一个自定义的输入过滤器实例
        NameLengthFilter filter = new NameLengthFilter(3000);
        // One filter instance is shared by the fields; it holds only its limit, so each field is
        // capped at a weighted length of 3000 on its own.
        if (type == 1) {
            String part1 = (String) SharedPreferenceUtil.getInstance().getNotClear("Part1Data", "");
            if (!TextUtils.isEmpty(part1)) {
                data = GsonUtil.fromJson(part1, SavePartData.class);
                if (data != null) {
                    if (data.getPart1Content() != null) {
                        part1Edit.setText(data.getPart1Content());
                        part1Edit.setSelection(data.getPart1Content().length());
                        wordCountPart1.setText(getString(R.string.add_part_et_default_count_2,
                                StringUtils.getTextLength(data.getPart1Content())));
                    }
                    // The restored chips and selection replace the defaults, and because data is
                    // now non-null the default chip is not added again below.
                    tagList = data.getTagList();
                    selectIndex = data.getSelectIndex();
                }
            }
            actionBar.setCenterText(R.string.add_part_title_1);
            part2Layout.setVisibility(View.GONE);
            part1Edit.setFilters(new NameLengthFilter[]{filter});
            part1Edit.addTextChangedListener(part1Watcher);
        } else if (type == 2) {
            String part1 = (String) SharedPreferenceUtil.getInstance().getNotClear("Part2Data", "");
            if (!TextUtils.isEmpty(part1)) {
                data = GsonUtil.fromJson(part1, SavePartData.class);
                if (data != null) {
                    if (data.getPart2Content() != null) {
                        // For type 2 the stored part-2 text goes into the first field and the
                        // part-3 text into the second.
                        part1Edit.setText(data.getPart2Content());
                        part1Edit.setSelection(data.getPart2Content().length());
                        wordCountPart1.setText(getString(R.string.add_part_et_default_count_2,
                                StringUtils.getTextLength(data.getPart2Content())));
                    }

                    if (data.getPart3Content() != null) {
                        part2Edit.setText(data.getPart3Content());
                        part2Edit.setSelection(data.getPart3Content().length());
                        wordCountPart2.setText(getString(R.string.add_part_et_default_count_2,
                                StringUtils.getTextLength(data.getPart3Content())));
                    }
                    tagList = data.getTagList();
                    selectIndex = data.getSelectIndex();
                }
            }

            actionBar.setCenterText(R.string.add_part_title_2);
            part2Layout.setVisibility(View.VISIBLE);
            part1Edit.setHint(R.string.add_part_et_hint_2);
            part2Edit.setHint(R.string.add_part_et_hint_3);

            part1Edit.setFilters(new NameLengthFilter[]{filter});
            part2Edit.setFilters(new NameLengthFilter[]{filter});

            part1Edit.addTextChangedListener(part1Watcher);
            part2Edit.addTextChangedListener(part2Watcher);

            // Type 2 allows a single picked experience; this must be set before expTagAdapter is
            // built below, since that adapter receives maxCount.
            maxCount = 1;
        } else {
            String write = (String) SharedPreferenceUtil.getInstance().getNotClear("WriteData", "");
            if (!TextUtils.isEmpty(write)) {
                data = GsonUtil.fromJson(write, SavePartData.class);
                if (data != null && !TextUtils.isEmpty(data.getWirteContent())) {
                    part1Edit.setText(data.getWirteContent());
                    part1Edit.setSelection(data.getWirteContent().length());
                    // The watcher is attached only after this setText, so it does not fire for the
                    // restored text and the button has to be enabled by hand here.
                    saveButton.setEnabled(true);
                    wordCountPart1.setText(getString(R.string.add_part_et_default_count_2,
                            StringUtils.getTextLength(data.getWirteContent())));
                }
            }

            actionBar.setCenterText(R.string.add_part_title_3);
            part2Layout.setVisibility(View.GONE);

            part1Edit.setFilters(new NameLengthFilter[]{filter});
            part1Edit.setHint(R.string.add_part_et_hint_4);

            part1Edit.addTextChangedListener(part1Watcher);
        }

        // Both adapters start empty; the tag adapter gets data when the dialog is built from
        // dataList, and the search adapter whenever the search text changes.
        expTagAdapter = new ExpTagAdapter(new ArrayList<>(), inflater, maxCount);
        searchTagAdapter = new SearchTagAdapter(new ArrayList<>());
        searchTagAdapter.setOnItemClickListener(this::onSearchItemClick);


        if (type != 3) {
            tagLayout.setOnTagClickListener(this);

            defaultExperience = new PostExpConnectTagData.DataBean.ExperiencesBean();
            defaultExperience.setTheme(getString(R.string.add_part_theme));
            defaultExperience.setIsSelection(1);
            // A new draft starts with only the default chip; a restored one keeps its saved chips.
            if (data == null) {
                tagList.add(defaultExperience);
            }
            showTags(tagList);
            // Requests tag categories; the reply reaches onExpTagsLoaded, which builds the dialog,
            // so tapping the default chip shows nothing until then.
            loadTags();
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Adds the tapped search result to selectIndex; its oneIndex and twoIndex, stamped by the
     * search watcher, locate the experience as a category and an item position.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (searchAllLayout != null) {
            searchAllLayout.setVisibility(View.GONE);
            // Clearing the text runs the search watcher, which leaves searchResult unchanged for
            // empty input, so position still indexes the same result below.
            searchEdit.setText("");
        }

        // Picks stop at maxCount; with maxCount 1 in type 2, a second pick shows the limit toast
        // instead.
        if (countSelected() < maxCount) {
            canAdd = true;
            // With an existing selection the item joins its category's list unless that position
            // is already there: category 1 holding [4] and another pick of item 4 leaves it as
            // [4].
            if (selectIndex.size() > 0 &&
                    position >= 0 && position < searchResult.size() && searchResult.get(position).getOneIndex() >= 0 && searchResult.get(position).getOneIndex() < selectIndex.size()) {
                for (int j = 0; j < selectIndex.get(searchResult.get(position).getOneIndex()).size(); j++) {
                    if (selectIndex.size() > searchResult.get(position).getOneIndex() && selectIndex.get(searchResult.get(position).getOneIndex()).get(j) == searchResult.get(position).getTwoIndex()) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    selectIndex.get(searchResult.get(position).getOneIndex()).add(searchResult.get(position).getTwoIndex());
                    expTagAdapter.setSelectedTags(selectIndex);
                }

            } else {
                // With no selection yet, one list is created per category and only the result's
                // category gets its position: three categories and a pick of category 1 item 4
                // give [[], [4], []].
                for (int i = 0; i < dataList.size(); i++) {
                    if ((position >= 0 && position < searchResult.size() && i == searchResult.get(position).getOneIndex())) {
                        List<Integer> subList = new ArrayList<>();
                        subList.add(searchResult.get(position).getTwoIndex());
                        selectIndex.add(subList);
                    } else {
                        List<Integer> subList = new ArrayList<>();
                        selectIndex.add(subList);
                    }
                }
                expTagAdapter.setSelectedTags(selectIndex);
            }

        } else {
            showToast(getString(R.string.community_toast_1, maxCount));
        }

        // The event reaches changeCommit, which decides from the text fields whether saving is
        // allowed.
        if (countSelected() > 0) {
            EventBus.getDefault().post(new ChangePostClickEvent(true));

        }
        // Emptied after the pick; the watcher refills it on the next non-empty search text.
        searchResult.clear();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_save).setOnClickListener(this::onViewClicked);
    }

    /**
     * Builds a fresh TagAdapter over the given list on each call, so every chip is redrawn;
     * callers run it after each change to tagList.
     */
    private void showTags(List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList) {
        TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean> tagAdapter = new TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean>(tagList) {


            @Override
            public View getView(FlowLayout parent, int position, PostExpConnectTagData.DataBean.ExperiencesBean data) {
                LinearLayout flowLayout = (LinearLayout) inflater.inflate(R.layout.item_part_check, tagLayout, false);
                TextView textView = flowLayout.findViewById(R.id.tv_content);
                ImageView imageView = flowLayout.findViewById(R.id.iv_del);

                // The default chip (flag 1) gets the add icon and selected background; chosen
                // experiences get a close icon, matching onTagClick, where tapping them removes
                // them.
                if (data.getIsSelection() == 1) {
                    flowLayout.setBackgroundResource(R.drawable.bg_part1_select);
                    imageView.setImageResource(R.drawable.add1);
                } else {
                    flowLayout.setBackgroundResource(R.drawable.bg_part1_unselect);
                    imageView.setImageResource(R.drawable.hiabao_close_191213);
                }

                textView.setText(data.getTheme());
                return flowLayout;
            }

        };
        tagLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Attached to part1Edit in every type, so s is that field's text.
     */
    public TextWatcher part1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s and part1Edit hold the same text here, so the button ends up enabled exactly when
            // the first field has text.
            saveButton.setEnabled(!(TextUtils.isEmpty(s.toString()) && (part1Edit.getText() == null || TextUtils.isEmpty(part1Edit.getText().toString()))));
            if (type == 1) {
                wordCountPart1.setText(getString(R.string.add_part_et_default_count_2, StringUtils.getTextLength(s.toString())));
            } else if (type == 2) {
                wordCountPart1.setText(getString(R.string.add_part_et_default_count_2, StringUtils.getTextLength(s.toString())));
            } else {
                wordCountPart1.setText(getString(R.string.add_part_et_default_count_2, StringUtils.getTextLength(s.toString())));
                saveButton.setEnabled(!(TextUtils.isEmpty(s)));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Attached only to part2Edit, which is shown only in type 2.
     */
    public TextWatcher part2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // As in part1Watcher, s is this field's text, so the button is enabled exactly when
            // the second field has text.
            saveButton.setEnabled(!(TextUtils.isEmpty(s.toString()) && (part2Edit.getText() == null || TextUtils.isEmpty(part2Edit.getText().toString()))));

            wordCountPart2.setText(getString(R.string.add_part_et_default_count_2, StringUtils.getTextLength(s.toString())));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Tapping the default chip reports an analytics event and opens the picker dialog; tapping
        // any other chip removes it from tagList and selectIndex. The method always returns false.
        if (tagList.get(position).getIsSelection() == 1) {
            MobclickAgent.onEvent(this, "guanliantixing");
            showDialog();

        } else {

            // Finds the chip's experience by id in each category and drops its item position from
            // that category's list, so the dialog no longer shows it as picked.
            for (int k = 0; k < dataList.size(); k++) {
                if (dataList.get(k).getExperiences() != null) {
                    for (int i = 0; i < dataList.get(k).getExperiences().size(); i++) {
                        if (dataList.get(k).getExperiences() != null && dataList.get(k).getExperiences().get(i).getId() == tagList.get(position).getId()) {
                            // The Integer cast makes remove drop the value i rather than the
                            // element at index i; with [0, 2] and i = 2 the list becomes [0].
                            selectIndex.get(k).remove((Integer) i);
                            expTagAdapter.setSelectedTags(selectIndex);
                            break;
                        }
                    }
                }
            }

            tagList.remove(position);
            showTags(tagList);
            Log.i(TAG, "onTagClick: " + tagList.size());
            boolean isEdit = part1Edit.getText() != null && !TextUtils.isEmpty(part1Edit.getText().toString());
            if (type == 1) {
                // More than one chip means at least one experience besides the default chip.
                saveButton.setEnabled(tagList.size() > 1 && isEdit);
            } else {
                boolean isEdittwo = part2Edit.getText() != null && !TextUtils.isEmpty(part2Edit.getText().toString());
                // Type 2 needs a chosen chip plus text in either field.
                saveButton.setEnabled(tagList.size() > 1 && (isEdit || isEdittwo));
            }

        }
        return false;
    }


    @Override
    public AddPartPresenter createPresenter() {
        return new AddPartPresenter(this);
    }


    /**
     * Dismisses the dialog if it is showing and drops the reference; onDestroy calls this.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Presenter callback: replaces dataList with the loaded categories, leaving it empty for a
     * null reply, then builds the picker dialog from it.
     */
    @Override
    public void onExpTagsLoaded(PostExpConnectTagData data) {
        dataList.clear();
        if (data != null && data.getData() != null) {
            dataList.addAll(data.getData());
        }
        showTagDialog(type);
    }


    /**
     * Total picks over all categories; [[0, 2], [], [1]] gives 3.
     */
    public int countSelected() {
        int allSelect = 0;
        for (int i = 0; i < selectIndex.size(); i++) {
            for (int j = 0; j < selectIndex.get(i).size(); j++) {
                allSelect++;
            }
        }
        return allSelect;
    }


    /**
     * Asks the presenter for the tag categories of the current type; without a presenter nothing
     * is requested and the dialog is never built.
     */
    public final void loadTags() {
        if (mPresenter != null) {
            ((AddPartPresenter) mPresenter).loadConnectTags(type);
        }
    }


    /**
     * Input filter that caps a field at a weighted length in which each character in the CJK range
     * counts as two, trimming typed or pasted input that would go over.
     */
    public static class NameLengthFilter implements InputFilter {
        public int maxLength;
        public String chinesePattern = "[\\u4e00-\\u9fa5]";

        public NameLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Counts characters matching the one-character pattern. It has no groups, so groupCount()
         * is 0 and the inner loop adds exactly one per match; "ab" plus two CJK characters gives
         * 2.
         */
        public final int countChineseChars(String str) {
            String regex = chinesePattern;
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);

            int count = 0;
            while (matcher.find()) {
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }

        /**
         * True only when the whole string is one character in the pattern's range; filter passes a
         * single char at a time.
         */
        public final boolean isChineseChar(String ch) {
            String regex = chinesePattern;
            return Pattern.matches(regex, ch);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Length is weighted: every character in the CJK range counts as two and everything
            // else as one. dest is measured without the span being replaced.
            String destKept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            int destLength = destKept.length() + countChineseChars(destKept);
            int sourceLength = source.toString().length() + countChineseChars(source.toString());

            // With maxLength 3000: kept text of 2990 chars, 5 of them CJK, weighs 2995; input
            // "abc" weighs 3 and passes unchanged, while two CJK characters plus "ab" weigh 6 and
            // go over.
            if (destLength + sourceLength > maxLength) {
                // Continuing the example, remaining is 5: the two CJK characters take 4, "a" takes
                // the last 1, and the loop stops, so the input is cut to the two CJK characters
                // plus "a".
                int remaining = maxLength - destLength;
                StringBuilder truncatedInput = new StringBuilder();
                for (int i = 0; remaining > 0; i++) {
                    char currentChar = source.charAt(i);
                    if (isChineseChar(currentChar + "")) {
                        // a Chinese character counts as two, only keep it if it still fits
                        if (remaining >= 2) {
                            truncatedInput.append(currentChar);
                        }
                        // remaining drops even when the character is skipped, so with remaining 1
                        // a CJK character ends the loop without being added.
                        remaining -= 2;
                    } else {
                        truncatedInput.append(currentChar);
                        remaining--;
                    }
                }
                return truncatedInput.toString();
            }

            // Returning the input unchanged accepts all of it; the shorter string above replaces
            // the input instead.
            return source;
        }

    }


    /**
     * Runs on the main thread for each ChangePostClickEvent, such as the one onSearchItemClick
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommit(ChangePostClickEvent event) {
        // Once the dialog is built this applies the event's flag, but the branches below always
        // set the button again.
        if (postExpButton != null) {
            saveButton.setEnabled(event.getClicked());
        }
        boolean isEdit = part1Edit.getText() != null && !TextUtils.isEmpty(part1Edit.getText().toString());

        // Type 1 needs text in the first field and a true event; other types need text in both
        // fields, so with one field empty the button is disabled whatever the event says.
        if (type == 1) {
            saveButton.setEnabled(isEdit && event.getClicked());
        } else {
            boolean isEdittwo = part2Edit.getText() != null && !TextUtils.isEmpty(part2Edit.getText().toString());
            if (isEdit && isEdittwo) {
                saveButton.setEnabled(event.getClicked());
            } else {
                saveButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows the search overlay and copies the dialog adapter's current picks into selectIndex, so
     * search picks build on them.
     */
    public final void onSearchOpen(View view) {
        searchAllLayout.setVisibility(View.VISIBLE);
        selectIndex = expTagAdapter.getSelectedTags();
    }

    public final void onSearchClose(View view) {
        searchAllLayout.setVisibility(View.GONE);
    }

    public final void clearSearch(View view) {
        searchEdit.setText("");
    }

    /**
     * Hides the dialog but keeps the instance, so showDialog can reopen it with its picks intact.
     */
    public final void onDialogClose(View view) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public final void onDialogConfirm(View view) {

        // Requires at least one pick; otherwise a fixed toast is shown and the dialog stays open.
        if (expTagAdapter.getSelectedCount() > 0) {
            // Rebuilds chips as the default chip first, then the picked experiences, keeping the
            // flagged chip at position 0, where tapping it reopens the dialog.
            tagList.clear();
            tagList.add(defaultExperience);
            tagList.addAll(expTagAdapter.getSelectedExperiences());
            showTags(tagList);

            selectIndex = expTagAdapter.getSelectedTags();

            boolean isEdit = part1Edit.getText() != null && !TextUtils.isEmpty(part1Edit.getText().toString());
            if (type == 1) {
                if (isEdit) {
                    saveButton.setEnabled(true);
                }
            } else {
                boolean isEdittwo = part2Edit.getText() != null && !TextUtils.isEmpty(part2Edit.getText().toString());
                // Confirm only ever enables the button; it never disables it here.
                if (isEdit || isEdittwo) {
                    saveButton.setEnabled(true);
                }
            }
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        } else {
            showToast("请至少选择一个");
        }
    }

    public final void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Builds the picker dialog on the first call only; while dialog is non-null, later calls leave
     * it untouched. The parameter type picks the title, while this.type drives the save-button
     * check below.
     */
    public void showTagDialog(int type) {

        View view = View.inflate(BaseApplication.getContext(), R.layout.dialog_add_part_write_tag, null);
        if (dialog == null) {
            dialog = new DialogCurrency.Builder(mContext)
                    .withCustomView(view)
                    .withHideButtons(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHeightRatio(0.8f)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .build();
            RecyclerView rvTags = view.findViewById(R.id.rv_tag);
            RecyclerView rvSearch = view.findViewById(R.id.rv_search);
            rvTags.setLayoutManager(new LinearLayoutManager(this));
            rvSearch.setLayoutManager(new LinearLayoutManager(this));

            TextView tvBack = view.findViewById(R.id.tv_back);
            postExpButton = view.findViewById(R.id.postexp_btn);
            searchAllLayout = view.findViewById(R.id.rl_search_all);
            searchEdit = view.findViewById(R.id.et_search);
            ImageView clear = view.findViewById(R.id.iv_search_clear);
            if (type == 1) {
                tvBack.setText(R.string.add_part_dialog_title_1);
            } else {
                tvBack.setText(R.string.add_part_dialog_title_2);
            }

            rvTags.setAdapter(expTagAdapter);
            rvSearch.setAdapter(searchTagAdapter);

            // The restored selection is pushed into the adapter only once categories exist, since
            // its positions index dataList.
            if (dataList != null && dataList.size() > 0) {
                expTagAdapter.replaceData(dataList);
                if (selectIndex.size() > 0) {
                    boolean isEdit = part1Edit.getText() != null && !TextUtils.isEmpty(part1Edit.getText().toString());
                    if (this.type == 1) {
                        if (isEdit) {
                            saveButton.setEnabled(true);
                        }
                    } else {
                        boolean isEdittwo = part2Edit.getText() != null && !TextUtils.isEmpty(part2Edit.getText().toString());
                        if (isEdit || isEdittwo) {
                            saveButton.setEnabled(true);
                        }
                    }
                    expTagAdapter.setSelectedTags(selectIndex);
                }
            }
            // The title view opens the search overlay.
            tvBack.setOnClickListener(this::onSearchOpen);
            view.findViewById(R.id.tv_search_cancle).setOnClickListener(this::onSearchClose);
            clear.setOnClickListener(this::clearSearch);

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text skips the scan, leaving searchResult as it was, and the adapter
                    // receives that same list.
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        searchResult.clear();
                        if (dataList != null) {
                            //所有分类
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getExperiences() != null) {
                                    //各个题目
                                    for (int j = 0; j < dataList.get(i).getExperiences().size(); j++) {

                                        // Case-insensitive substring match on the theme: typing
                                        // "ab" matches a theme "Abc".
                                        if (dataList.get(i).getExperiences().get(j).getTheme().toUpperCase().contains(s.toString().toUpperCase())) {
                                            // Category and item positions are stored on the
                                            // experience itself so onSearchItemClick can map a
                                            // result back into selectIndex.
                                            dataList.get(i).getExperiences().get(j).setOneIndex(i);
                                            dataList.get(i).getExperiences().get(j).setTwoIndex(j);
                                            searchResult.add(dataList.get(i).getExperiences().get(j));
                                        }
                                    }
                                }
                            }
                        }

                    }
                    searchTagAdapter.replaceData(searchResult);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            view.findViewById(R.id.rl_back).setOnClickListener(this::onDialogClose);
            postExpButton.setOnClickListener(this::onDialogConfirm);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left showing once the activity is destroyed.
        dismissDialog();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Save handler: always writes the draft first, then either closes the activity or shows a
     * toast.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {

            if (type == 1) {

                String content = (part1Edit.getText() != null ? part1Edit.getText().toString() : "");
                SavePartData data = new SavePartData(content, tagList, selectIndex);
                SharedPreferenceUtil.getInstance().putNotClear("Part1Data", GsonUtil.toJson(data));
                // Type 1 closes unless the text is empty and the chip count is not 1: empty text
                // with only the default chip closes, empty text with picks shows a toast, and any
                // text closes.
                if (TextUtils.isEmpty(content) && tagList.size() == 1) {
                    finish();
                } else if (TextUtils.isEmpty(content) || tagList.size() <= 1) {
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.add_part_toast_1));
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else if (type == 2) {
                String content = (part1Edit.getText() != null ? part1Edit.getText().toString() : "");
                String content3 = (part2Edit.getText() != null ? part2Edit.getText().toString() : "");
                SavePartData data = new SavePartData(content, content3, tagList, selectIndex);
                SharedPreferenceUtil.getInstance().putNotClear("Part2Data", GsonUtil.toJson(data));

                // Same rule for type 2 over both fields: it stays open with a toast only when both
                // fields are empty and tagList does not hold exactly one chip.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(content3) && tagList.size() == 1) {
                    finish();
                } else if (TextUtils.isEmpty(content) && TextUtils.isEmpty(content3) || tagList.size() <= 1) {
                    if (TextUtils.isEmpty(content) && TextUtils.isEmpty(content3)) {
                        showToast(getString(R.string.add_part_toast_2));
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                String content = (part1Edit.getText() != null ? part1Edit.getText().toString() : "");
                SavePartData data = new SavePartData(content);
                SharedPreferenceUtil.getInstance().putNotClear("WriteData", GsonUtil.toJson(data));
                // Writing drafts close only with text; empty text shows a toast, though the empty
                // draft has already been stored.
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.add_part_toast_1));
                } else {
                    finish();
                }

            }
        }
    }


    /**
     * Binds the activity's own views; the dialog's views are looked up separately in
     * showTagDialog.
     */
    @Override
    public void initViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        part1Edit = findViewById(R.id.et_part1);
        wordCountPart1 = findViewById(R.id.tv_wordCount_part1);
        part1Layout = findViewById(R.id.rl_part1_content);
        part2Edit = findViewById(R.id.et_part2);
        wordCountPart2 = findViewById(R.id.tv_wordCount_part2);
        part2Layout = findViewById(R.id.rl_part2_content);
        tagLayout = findViewById(R.id.tabList);
        saveButton = findViewById(R.id.tv_save);
    }


}
