/*
 * Lets a user write and save a draft recollection of a speaking Part 1, a Part 2&3 pair, or a
 * writing task, chosen by the "type" intent extra, and for the speaking types link it to practice
 * questions. initData restores the draft from SharedPreferences JSON, attaches length filters and
 * text watchers, shows chips in tabList and requests the question groups. When the response
 * arrives, showTagPopup builds a full-screen picker whose choice comes back into tagList through
 * postButton. selectIndexes holds the chosen question positions per group of tagData and is shared
 * by chip removal, the picker adapter, search taps in onItemClick and the saved draft. The save
 * button's background is recomputed from text and selection state in several callbacks, including
 * the ChangePostClickEvent subscriber.
 */
package com.torbebex.client.ui.activity.social;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.PostExpConnectTagData;
import com.torbebex.client.entity.social.SavePartData;
import com.torbebex.client.eventbus.ChangePostClickEvent;
import com.torbebex.client.ui.activity.social.adapter.ExpTagAdapter;
import com.torbebex.client.ui.activity.social.adapter.SearchTagAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.widgets.MyEditView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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

/**
 * @desc 编辑Part
 */
public class AddPartActivity extends BaseActivity implements ItemClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * Shows one chip per entry of tagList; the entry whose isSelection is 1 opens the picker, and
     * every other chip is removed when tapped.
     */
    @BindView(R.id.tabList)
    TagFlowLayout tabList;
    /**
     * Replaced with a new adapter by initTagList on every change to tagList rather than updated in
     * place.
     */
    private TagAdapter tagAdapter;
    @BindView(R.id.et_part1)
    MyEditView etPart1;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.tv_wordCount_part1)
    TextView tvWordCountPart1;
    @BindView(R.id.et_part2)
    MyEditView etPart2;
    @BindView(R.id.rl_part1_content)
    LinearLayout rlPart1Content;
    @BindView(R.id.rl_part2_content)
    LinearLayout rlPart2Content;
    @BindView(R.id.et_part3)
    MyEditView etPart3;
    @BindView(R.id.tv_wordCount_part2)
    TextView tvWordCountPart2;
    @BindView(R.id.tv_wordCount_part3)
    TextView tvWordCountPart3;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private RecyclerView tagRecyclerView;
    private RecyclerView searchRecyclerView;
    private TextView postButton;
    /**
     * 1 means Part 1 and 2 means Part 2&3; any other value takes the writing path in initData. It
     * is also appended to the tag request URL.
     */
    private int partType = 1;
    /**
     * Chips on screen: defaultExperience plus the linked questions. It is restored from the draft
     * and written back on save.
     */
    private List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList = new ArrayList<>();
    /**
     * Outer index is a group's position in tagData.getData(), and each inner list holds positions
     * of chosen experiences in that group; [[],[4],[]] means the fifth question of the second
     * group. An empty outer list means nothing is chosen yet, and onItemClick then builds one
     * inner list per group.
     */
    private List<List<Integer>> selectIndexes = new ArrayList<>();
    /**
     * Matches for the current search query; each bean carries the oneIndex and twoIndex set by the
     * search watcher, which onItemClick uses to locate it in selectIndexes.
     */
    private List<PostExpConnectTagData.DataBean.ExperiencesBean> searchResults = new ArrayList<>();
    /**
     * The "关联练习题" chip, marked with isSelection 1 so that tapping it opens the picker instead of
     * removing it.
     */
    private PostExpConnectTagData.DataBean.ExperiencesBean defaultExperience;
    /**
     * Stays null until requestTags succeeds; the chip removal loop and showTagPopup check for that
     * before reading it.
     */
    private PostExpConnectTagData tagData;
    private ExpTagAdapter expTagAdapter;
    private SearchTagAdapter searchTagAdapter;
    private RelativeLayout searchAllLayout;
    private EditText searchEdit;
    /**
     * Scratch flag for onItemClick's duplicate check; its value is meaningless outside that
     * method.
     */
    private boolean isNewSelection = true;

    @Override
    public void initData() {
        // Kept in a field because initTagList inflates chip views with it each time it rebuilds
        // the adapter.
        inflater = getLayoutInflater();
        // getExtras() returns null when the intent has no extras, so the starting intent must
        // carry a bundle; a missing "type" key falls back to Part 1.
        partType = getIntent().getExtras().getInt("type", 1);
        expTagAdapter = new ExpTagAdapter(inflater, AddPartActivity.this);
        searchTagAdapter = new SearchTagAdapter(AddPartActivity.this);
        // One filter instance is shared by every editor; the limit of 3000 is in weighted units,
        // where a CJK character costs two.
        NameLengthFilter nameLengthFilter = new NameLengthFilter(3000);
        SavePartData saveData = null;
        if (partType == 1) {
            // Each type keeps its draft under its own key; the empty-string default means no draft
            // exists, so the editors start blank.
            String json = (String) SharedPreferenceUtil.getData("Part1Data", "");
            if (!"".equals(json)) {
                saveData = GsonUtil.fromJson(json, SavePartData.class);
                if (saveData.getPart1Content() != null) {
                    etPart1.setText(saveData.getPart1Content());
                    // Puts the cursor after the restored text so typing continues at the end.
                    etPart1.setSelection(saveData.getPart1Content().length());
                    tvWordCountPart1.setText(PostExpActivity.countCharWidth(saveData.getPart1Content().toString()) + "/" + 3000);
                }
                // With a draft, chips and selections come from it as saved, and saveData being
                // non-null stops defaultExperience from being added again below.
                tagList = saveData.getTagList();
                selectIndexes = saveData.getSelectIndex();
            }
            tvTitle.setText("口语Part1回忆");
            rlPart1Content.setVisibility(View.VISIBLE);
            rlPart2Content.setVisibility(View.GONE);
            etPart1.setFilters(new InputFilter[]{nameLengthFilter});
            etPart1.addTextChangedListener(part1Watcher);
        } else if (partType == 2) {
            String json = (String) SharedPreferenceUtil.getData("Part2Data", "");
            if (!"".equals(json)) {
                saveData = GsonUtil.fromJson(json, SavePartData.class);
                if (saveData.getPart2Content() != null) {
                    etPart2.setText(saveData.getPart2Content());
                    etPart2.setSelection(saveData.getPart2Content().length());
                    tvWordCountPart2.setText(PostExpActivity.countCharWidth(saveData.getPart2Content().toString()) + "/" + 3000);
                }
                if (saveData.getPart3Content() != null) {
                    etPart3.setText(saveData.getPart3Content());
                    etPart3.setSelection(saveData.getPart3Content().length());
                    tvWordCountPart3.setText(PostExpActivity.countCharWidth(saveData.getPart3Content().toString()) + "/" + 3000);
                }
                tagList = saveData.getTagList();
                selectIndexes = saveData.getSelectIndex();
            }
            tvTitle.setText("口语Part2&3回忆");
            rlPart2Content.setVisibility(View.VISIBLE);
            rlPart1Content.setVisibility(View.GONE);
            etPart2.setFilters(new InputFilter[]{nameLengthFilter});
            etPart3.setFilters(new InputFilter[]{nameLengthFilter});
            // part1Watcher serves etPart2 here and part2Watcher serves etPart3, so each counter
            // follows its own editor while both watchers check the other field.
            etPart2.addTextChangedListener(part1Watcher);
            etPart3.addTextChangedListener(part2Watcher);
            // Part 2&3 allows a single linked question, matching the limit of one that onItemClick
            // applies for non-Part-1 types.
            expTagAdapter.setMaxSelectCount(1);
        } else {
            String json = (String) SharedPreferenceUtil.getData("WriteData", "");
            if (!"".equals(json)) {
                saveData = GsonUtil.fromJson(json, SavePartData.class);
                if (!TextUtils.isEmpty(saveData.getWirteContent())) {
                    etPart1.setText(saveData.getWirteContent());
                    etPart1.setSelection(saveData.getWirteContent().length());
                    // A restored non-empty writing draft shows the save button in its ready style
                    // straight away.
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                    tvWordCountPart1.setText(PostExpActivity.countCharWidth(saveData.getWirteContent().toString()) + "/" + 3000);
                }
            }
            tvTitle.setText("写作回忆");
            rlPart1Content.setVisibility(View.VISIBLE);
            rlPart2Content.setVisibility(View.GONE);
            etPart1.setFilters(new InputFilter[]{nameLengthFilter});
            etPart1.setHint("请输入写作回忆内容");
            etPart1.addTextChangedListener(part1Watcher);

        }

        // Only non-writing types get question chips; the writing type hides tabList and never
        // requests tags, so tagData and popupWindow stay null.
        if (partType != 3) {
            tabList.setOnTagClickListener(this);
            defaultExperience = new PostExpConnectTagData.DataBean.ExperiencesBean();
            defaultExperience.setTheme("关联练习题");
            defaultExperience.setIsSelection(1);
            if (saveData == null) {
                tagList.add(defaultExperience);
            }
            initTagList(tagList);
            // The picker popup is built only when this request succeeds, so tapping the default
            // chip before then does nothing.
            requestTags();
        } else {
            tabList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the back arrow and the save button; only save writes anything.
     */
    @OnClick({R.id.tv_save, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                if (partType == 1) {
                    // The draft is written before the check, so it persists even when the toast
                    // below keeps the screen open.
                    SharedPreferenceUtil.putData("Part1Data", GsonUtil.toJson(new SavePartData(etPart1.getText().toString(), tagList, selectIndexes)));
                    // Part 1 closes when there is text, whatever the chips, or when text is empty
                    // and only one chip remains. It stays with a toast when text is empty but
                    // questions are linked; for example, an empty editor with tagList of size 2
                    // shows "请输入回忆内容".
                    if (TextUtils.isEmpty(etPart1.getText().toString()) && tagList.size() == 1) {
                        finish();
                    } else if (!TextUtils.isEmpty(etPart1.getText().toString()) && tagList.size() > 1) {
                        finish();
                    } else if (!TextUtils.isEmpty(etPart1.getText().toString())) {
                        finish();
                    } else {
                        showToast("请输入回忆内容");
                    }
                } else if (partType == 2) {
                    SharedPreferenceUtil.putData("Part2Data", GsonUtil.toJson(new SavePartData(etPart2.getText().toString(), etPart3.getText().toString(), tagList, selectIndexes)));
                    // Same rule as Part 1, treating the pair as empty only when both etPart2 and
                    // etPart3 are empty.
                    if (TextUtils.isEmpty(etPart2.getText().toString()) && TextUtils.isEmpty(etPart3.getText().toString()) && tagList.size() == 1) {
                        finish();
                    } else if (!(TextUtils.isEmpty(etPart2.getText().toString()) && TextUtils.isEmpty(etPart3.getText().toString())) && tagList.size() > 1) {
                        finish();
                    } else if (!(TextUtils.isEmpty(etPart2.getText().toString()) && TextUtils.isEmpty(etPart3.getText().toString()))) {
                        finish();
                    } else {
                        showToast("你可能还忘了点其他东西，再写点吧");
                    }
                } else {
                    // The writing draft stores text only, with no chips or selections.
                    SharedPreferenceUtil.putData("WriteData", GsonUtil.toJson(new SavePartData(etPart1.getText().toString())));
                    if (!TextUtils.isEmpty(etPart1.getText().toString())) {
                        finish();
                    } else {
                        showToast("请输入回忆内容");
                    }
                }
                break;
        }
    }


    /**
     * Builds a fresh TagAdapter over the given list and attaches it, so any change to tagList must
     * be followed by a call here to show it.
     */
    private void initTagList(List<PostExpConnectTagData.DataBean.ExperiencesBean> datas) {
        tagAdapter = new TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, PostExpConnectTagData.DataBean.ExperiencesBean bean) {
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_part_check, tabList, false);
                TextView textView = linearLayout.findViewById(R.id.tv_content);
                ImageView imageView = linearLayout.findViewById(R.id.iv_del);
                // An isSelection of 1 gets the selected background and the add icon; every other
                // chip gets the unselected background and a close icon, signalling that a tap
                // removes it.
                if (bean.getIsSelection() == 1) {
                    linearLayout.setBackgroundResource(R.drawable.bg_part1_select);
                    imageView.setImageResource(R.drawable.add1);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_part1_unselect);
                    imageView.setImageResource(R.drawable.hiabao_close_191213);
                }
                textView.setText(bean.getTheme());
                return linearLayout;
            }
        };
        tabList.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Tapping the add chip opens the picker; tapping any other chip unlinks that question from
     * both tagList and selectIndexes, then restyles the save button.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (tagList.get(position).getIsSelection() == 1) {
            MobclickAgent.onEvent(this, "guanliantixing");
            showPopupAtBottom();
        } else {
            // Finds the removed question by id across all groups to learn its group i and position
            // j. If tagData is still null, the loop is skipped and selectIndexes keeps the stale
            // entry.
            for (int i = 0; tagData != null && i < tagData.getData().size(); i++) {
                for (int j = 0; j < tagData.getData().get(i).getExperiences().size(); j++) {
                    if (tagData.getData().get(i).getExperiences().get(j).getId() == tagList.get(position).getId()) {
                        // Boxing j makes this remove(Object), which deletes the value j rather
                        // than the element at index j; with [4, 0] and j = 4 the list becomes [0],
                        // whereas remove(4) by index would be out of range.
                        selectIndexes.get(i).remove(new Integer(j));
                        expTagAdapter.setSelectedTags(selectIndexes);
                    }
                }
            }
            // Removal from tagList comes after the id lookup because the lookup reads
            // tagList.get(position).
            tagList.remove(position);
            initTagList(tagList);
            Log.i(className, "onTagClick: " + tagList.size());

            // The ready style needs text and at least one linked question besides the default
            // chip, which is why the test is size greater than 1.
            if (partType == 1) {
                if (tagList.size() > 1 && !TextUtils.isEmpty(etPart1.getText().toString())) {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                } else {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
                }
            } else {
                if (tagList.size() > 1 && (!TextUtils.isEmpty(etPart2.getText().toString()) || !TextUtils.isEmpty(etPart3.getText().toString()))) {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                } else {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
                }
            }
        }
        // Returning false leaves the click unconsumed for TagFlowLayout.
        return false;
    }

    /**
     * No presenter is used; the screen talks to the network directly in requestTags.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addpart;
    }

    private void requestTags() {
        // The URL is formed by appending partType to the group prefix, and the request is tagged
        // with uuid.
        OkGo.<String>get(HttpUrl.queryListGroupPrefixUrl + partType)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(className, response.body(), "");
                        // Overwrites tagData on each success, then rebuilds the whole popup from
                        // it.
                        tagData = GsonUtil.fromJson(response.body(), PostExpConnectTagData.class);
                        showTagPopup(AddPartActivity.this, partType);
                    }
                });
    }

    /**
     * Builds, but does not show, the picker popup; showPopupAtBottom displays it later. Selection
     * state lives in expTagAdapter until postButton copies it back.
     */
    public void showTagPopup(final MvpBaseActivity activity, int type) {
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style35, null);
        popupWindow.setContentView(view);
        // Black at 0x88 alpha dims the screen behind the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));

        // Outside taps do not dismiss it; focusable lets searchEdit take keyboard input.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        tagRecyclerView = view.findViewById(R.id.rv_tag);
        searchRecyclerView = view.findViewById(R.id.rv_search);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TextView mTextBack = (TextView) view.findViewById(R.id.tv_back);
        postButton = (TextView) view.findViewById(R.id.postexp_btn);
        RelativeLayout liback = view.findViewById(R.id.rl_back);
        searchAllLayout = view.findViewById(R.id.rl_search_all);
        RelativeLayout searchLayout = view.findViewById(R.id.rl_search);
        searchEdit = view.findViewById(R.id.et_search);
        ImageView searchClear = view.findViewById(R.id.iv_search_clear);
        TextView searchCancle = view.findViewById(R.id.tv_search_cancle);

        // The title mirrors the selection rule: multiple choice for type 1, single choice
        // otherwise.
        if (type == 1) {
            mTextBack.setText("Part 1对应练习题（多选）");
        } else {
            mTextBack.setText("Part 2&3对应练习题（单选）");
        }
        tagRecyclerView.setAdapter(expTagAdapter);
        searchRecyclerView.setAdapter(searchTagAdapter);
        // Pre-ticks the previously linked questions, for example those restored from a draft, and
        // shows the save button as ready if the relevant text is already present.
        if (tagData != null && tagData.getData() != null) {
            expTagAdapter.update(tagData.getData());
            if (selectIndexes.size() > 0) {
                if (partType == 1) {
                    if (!TextUtils.isEmpty(etPart1.getText().toString())) {
                        tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                    }
                } else {
                    if (!TextUtils.isEmpty(etPart2.getText().toString()) || !TextUtils.isEmpty(etPart3.getText().toString())) {
                        tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                    }
                }
                expTagAdapter.setSelectedTags(selectIndexes);
            }

        }

        // Tapping the title opens the search overlay and copies the adapter's current ticks into
        // selectIndexes, so a search pick adds to what is ticked now rather than to the last
        // applied selection.
        mTextBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAllLayout.setVisibility(View.VISIBLE);
                selectIndexes = expTagAdapter.getSelectedTags();
            }
        });
        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAllLayout.setVisibility(View.GONE);
            }
        });
        // Clearing the field fires the search watcher with an empty query.
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on each theme; for example, "tr"
                // matches "Travel". The group and position are stored on the matched bean so
                // onItemClick can map a search row back to selectIndexes.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    searchResults.clear();
                    for (int i = 0; i < tagData.getData().size(); i++) {
                        for (int j = 0; j < tagData.getData().get(i).getExperiences().size(); j++) {
                            if (tagData.getData().get(i).getExperiences().get(j).getTheme().toUpperCase().indexOf(s.toString().toUpperCase()) != -1) {
                                tagData.getData().get(i).getExperiences().get(j).setOneIndex(i);
                                tagData.getData().get(i).getExperiences().get(j).setTwoIndex(j);
                                searchResults.add(tagData.getData().get(i).getExperiences().get(j));
                            }
                        }
                    }
                }
                // An empty query leaves searchResults as it was, so the adapter is handed the
                // previous results again.
                searchTagAdapter.update(searchResults);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Closes without applying; tagList and the chips are left as they were.
        liback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying rebuilds tagList as the default chip followed by the adapter's chosen
                // experiences, so the add chip stays first, and copies the adapter's indexes into
                // selectIndexes for saving.
                if (expTagAdapter.countSelected() > 0) {
                    tagList.clear();
                    tagList.add(defaultExperience);
                    tagList.addAll(expTagAdapter.getSelectedExperiences());
                    initTagList(tagList);
                    selectIndexes = expTagAdapter.getSelectedTags();
                    if (partType == 1) {
                        if (!TextUtils.isEmpty(etPart1.getText().toString())) {
                            tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                        }
                    } else {
                        if (!TextUtils.isEmpty(etPart2.getText().toString()) || !TextUtils.isEmpty(etPart3.getText().toString())) {
                            tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                        }
                    }
                    popupWindow.dismiss();
                } else {
                    showToast("请至少选择一个");
                }
            }
        });
    }

    /**
     * Anchors the popup at the bottom, raised by the navigation bar height. It does nothing until
     * requestTags has created popupWindow.
     */
    private void showPopupAtBottom() {
        View parent = LayoutInflater.from(AddPartActivity.this).inflate(R.layout.activity_main, null);
        if (popupWindow != null)
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(AddPartActivity.this));
    }

    /**
     * Runs on the main thread because it changes view backgrounds; the event's clicked flag says
     * whether any question is chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeComit(ChangePostClickEvent event) {
        if (postButton != null) {
            if (event.getClicked()) {
                postButton.setBackgroundResource(R.drawable.bg_post_exp_commit);
            } else {
                postButton.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
            }
        }
        // For Part 1, the save button is ready only when there is text and the event reports a
        // choice; any other type checks etPart2 and etPart3 together.
        if (partType == 1) {
            if (!TextUtils.isEmpty(etPart1.getText().toString()) && event.getClicked()) {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
            } else {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
            }
        } else if (!(TextUtils.isEmpty(etPart2.getText().toString()) && TextUtils.isEmpty(etPart3.getText().toString()))) {
            if (event.getClicked()) {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
            } else {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
            }
        } else {
            tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
        }
    }

    /**
     * Serves etPart1 for Part 1 and writing, and etPart2 for Part 2&3. The save style looks at
     * this text or etPart3, and the counter is picked by partType.
     */
    TextWatcher part1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0 || !TextUtils.isEmpty(etPart3.getText().toString())) {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
            } else {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
            }

            if (partType == 1) {
                tvWordCountPart1.setText(PostExpActivity.countCharWidth(s.toString()) + "/" + 3000);
            } else if (partType == 2) {
                tvWordCountPart2.setText(PostExpActivity.countCharWidth(s.toString()) + "/" + 3000);
            } else {
                // For writing, the style is decided again from this text alone, replacing the
                // result of the first check.
                tvWordCountPart1.setText(PostExpActivity.countCharWidth(s.toString()) + "/" + 3000);
                if (!TextUtils.isEmpty(s)) {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
                } else {
                    tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
                }
            }

            PostExpActivity.countCharWidth(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Serves etPart3 only; the save button is ready if this text or etPart2 is non-empty, and the
     * Part 3 counter tracks this field.
     */
    TextWatcher part2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0 || !TextUtils.isEmpty(etPart2.getText().toString())) {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_commit);
            } else {
                tvSave.setBackgroundResource(R.drawable.bg_post_exp_uncommit);
            }
            tvWordCountPart3.setText(PostExpActivity.countCharWidth(s.toString()) + "/" + 3000);
            PostExpActivity.countCharWidth(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles a tap on a search result: closes the overlay and adds that question to selectIndexes
     * unless it is already there or the type's limit is reached.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (searchAllLayout != null) {
            searchAllLayout.setVisibility(View.GONE);
            // Clearing the query fires the search watcher, which pushes the current results back
            // to the search adapter before they are cleared below.
            searchEdit.setText("");
        }
        if (partType == 1) {
            // Part 1 allows up to ten; the count is taken before adding, so the tenth pick is
            // accepted and the eleventh is refused.
            if (countSelected() < 10) {
                isNewSelection = true;
                // Scans the result's group for its position so the same question is not added
                // twice.
                if (selectIndexes.size() > 0) {
                    for (int i = 0; i < selectIndexes.get(searchResults.get(position).getOneIndex()).size(); i++) {
                        if (selectIndexes.size() > searchResults.get(position).getOneIndex() && selectIndexes.get(searchResults.get(position).getOneIndex()).get(i) == searchResults.get(position).getTwoIndex()) {
                            isNewSelection = false;
                            break;
                        }
                    }
                    if (isNewSelection) {
                        selectIndexes.get(searchResults.get(position).getOneIndex()).add(searchResults.get(position).getTwoIndex());
                        expTagAdapter.setSelectedTags(selectIndexes);
                    }
                } else {
                    // The first pick builds one inner list per group; with three groups and a
                    // result at oneIndex 1 and twoIndex 4, selectIndexes becomes [[],[4],[]].
                    for (int i = 0; i < tagData.getData().size(); i++) {
                        if (i == searchResults.get(position).getOneIndex()) {
                            List<Integer> list = new ArrayList<>();
                            list.add(searchResults.get(position).getTwoIndex());
                            selectIndexes.add(list);
                        } else {
                            selectIndexes.add(new ArrayList<Integer>());
                        }
                    }
                    expTagAdapter.setSelectedTags(selectIndexes);
                }
            } else {
                showToast("最多选择十个");
            }
        } else {
            // Non-Part-1 types accept a pick only while nothing is chosen, giving the
            // single-choice rule.
            if (countSelected() < 1) {
                isNewSelection = true;
                if (selectIndexes.size() > 0) {
                    for (int i = 0; i < selectIndexes.get(searchResults.get(position).getOneIndex()).size(); i++) {
                        if (selectIndexes.get(searchResults.get(position).getOneIndex()).get(i) == searchResults.get(position).getTwoIndex()) {
                            isNewSelection = false;
                            break;
                        }
                    }
                    if (isNewSelection) {
                        selectIndexes.get(searchResults.get(position).getOneIndex()).add(searchResults.get(position).getTwoIndex());
                        expTagAdapter.setSelectedTags(selectIndexes);
                    }
                } else {
                    for (int i = 0; i < tagData.getData().size(); i++) {
                        if (i == searchResults.get(position).getOneIndex()) {
                            List<Integer> list = new ArrayList<>();
                            list.add(searchResults.get(position).getTwoIndex());
                            selectIndexes.add(list);
                        } else {
                            selectIndexes.add(new ArrayList<Integer>());
                        }
                    }
                    expTagAdapter.setSelectedTags(selectIndexes);
                }
            } else {
                showToast("最多选择一个");
            }
        }
        // The event reaches changeComit, which enables the picker's post button and restyles save.
        if (countSelected() > 0) {
            EventBus.getDefault().post(new ChangePostClickEvent(true));
        }
        // Emptied so a later tap cannot reuse rows from a search that is no longer shown.
        searchResults.clear();
    }

    /**
     * Total number of chosen questions across all groups; for example, [[0,2],[],[4]] gives 3, and
     * an empty selectIndexes gives 0.
     */
    public int countSelected() {
        int count = 0;
        for (int i = 0; i < selectIndexes.size(); i++) {
            for (int j = 0; j < selectIndexes.get(i).size(); j++) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Caps editor input by weighted length, where each character in the ideograph range costs two
     * units and any other character costs one.
     */
    class NameLengthFilter implements InputFilter {
        int MAX_EN;// 最大英文/数字长度 一个汉字算两个字符
        /**
         * Matches a single character in U+4E00 to U+9FA5, the basic CJK ideograph block.
         */
        String regexStr = "[\\u4e00-\\u9fa5]";

        public NameLengthFilter(int mAX_EN) {
            MAX_EN = mAX_EN;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weight is the character count plus one more for each character matching regexStr, so
            // those characters count twice. For example, "ab" plus one such character weighs 3 + 1
            // = 4. The weight is taken over dest without the span being replaced and over the whole
            // of source.
            String destKept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            // Weight of the text that survives the edit, left of dstart plus right of dend.
            int destCount = destKept.length() + countCharWeight(destKept);
            int sourceCount = source.toString().length() + countCharWeight(source.toString());
            int max = MAX_EN;
            // Over the limit, only the leading part of source that fits is kept. For example, with
            // 2 units left and source "a中b", "a" uses 1, "中" needs 2 and is dropped, left becomes
            // -1, and "a" is returned.
            if (destCount + sourceCount > max) {
                // 只保留剩余长度内能放下的字符
                int left = max - destCount;
                String sss = "";
                int index = 0;
                // Source's total weight exceeds left here, so the loop stops before index passes
                // the end of source.
                while (left > 0) {
                    char charAt = source.charAt(index);
                    if (isChineseChar(charAt + "")) {
                        // A weighted character with only one unit left is skipped, yet left still
                        // drops by 2, which ends the loop.
                        if (left >= 2)
                            sss += charAt;
                        left = left - 2;
                    } else {
                        sss += charAt;
                        left = left - 1;
                    }
                    index++;
                }
                // The returned text replaces what was being inserted.
                return sss;
            }
            // Returning source unchanged accepts the whole edit.
            return source;
        }

        /**
         * Counts characters matching regexStr; adding this to the string length gives the weight
         * used in filter.
         */
        private int countCharWeight(String str) {
            int charCount = 0;
            // 这一步生成一个Pattern对象,参数是一个正则表达式.
            Pattern pattern = Pattern.compile(regexStr);
            // 一个Pattern对象一般接着就是调用matcher方法爱生成一个Matcher对象,然后把需要进行匹配的字符串作为参数传入.
            Matcher matcher = pattern.matcher(str);
            // 使用find()方法,如果找到了,就返回true,并将找到的字符串赋值给group()对象; 这边就是区分出中文了.
            while (matcher.find()) {
                // The pattern has no capture groups, so groupCount() is 0 and this loop adds
                // exactly one per match.
                for (int j = 0; j <= matcher.groupCount(); j++) {
                    charCount = charCount + 1;
                }
            }
            return charCount;
        }

        /**
         * Pattern.matches requires the whole string to match, so only a one-character string in
         * the range returns true.
         */
        private boolean isChineseChar(String c) {
            return Pattern.matches(regexStr, c);
        }
    }

}
