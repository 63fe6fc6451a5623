/*
 * Shows a word list as ViewPager pages of CutWordListFragment. `start` passes a list id, a list
 * type and a learned-word count. `initData` reads these and builds one or two pages with fragment
 * codes chosen by the type. Tab titles are added only for two-page types, so the tab strip appears
 * only for those. The right action-bar button flips `showingDefinition` and pushes the new value
 * to every page.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.ui.lexicon.fragment.CutWordListFragment;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName WordListActivity
 * @Description 单词列表
 */
@SuppressLint("NonConstantResourceId")
public class WordListActivity extends BaseActivity {

    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public CustomActionbar actionBar;
    public int wordListId;
    /**
     * Defaults apply only when the intent has no extras. If extras exist but lack "type", getInt
     * returns 0, which matches no case and leaves the pager empty.
     */
    public int listType = 1;
    public int learnedWordCount = 0;
    public boolean showingDefinition;
    /**
     * Pages and titles are kept in matching order; MyPagerAdapter pairs them by index.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_depo_list;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.mCustomActionbar);
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.vp);
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionBar.getTvActionbarRight().setOnClickListener(this::onToggleDefinitionClick);
        if (getIntent().getExtras() != null) {
            wordListId = getIntent().getExtras().getInt("id");
            listType = getIntent().getExtras().getInt("type");
            learnedWordCount = getIntent().getExtras().getInt("learnWords");
        }
        // Type 1 builds pages with codes 7 and 2, type 5 builds codes 5 and 6, and type 4 builds a
        // single code 4 page with no title. Any other value builds nothing.
        switch (listType) {
            case 1:
                titles.add(getString(R.string.cut_word_sub_bt_learned));
                titles.add(getString(R.string.cut_word_sub_bt_not_learned));
                fragments.add(CutWordListFragment.newInstance(wordListId, 7, learnedWordCount));
                fragments.add(CutWordListFragment.newInstance(wordListId, 2, learnedWordCount));
                actionBar.setCenterText(R.string.cut_word_word_list);
                break;
            //复习列表
            case 5:
                titles.add(getString(R.string.cut_word_sub_bt_review));
                titles.add(getString(R.string.cut_word_sub_bt_reviewed));
                fragments.add(CutWordListFragment.newInstance(wordListId, 5, learnedWordCount));
                fragments.add(CutWordListFragment.newInstance(wordListId, 6, learnedWordCount));
                actionBar.setCenterText(R.string.cut_word_review_list);
                break;
            //测试错词
            case 4:
                fragments.add(CutWordListFragment.newInstance(wordListId, 4, learnedWordCount));
                actionBar.setCenterText(R.string.cut_word_wrong_words_title);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setPagingEnabled(true);
        // A limit of 5 is more than the at most two pages, so neither page is destroyed when
        // swiped away.
        viewPager.setOffscreenPageLimit(5);
        // Only types 1 and 5 add titles, so type 4 and unknown types hide the tab strip.
        if (titles.size() > 0) {
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The first click shows definitions and labels the button to hide them; the next click
     * reverses both. Each page receives the new flag.
     */
    private void onToggleDefinitionClick(View view) {
        if (!showingDefinition) {
            actionBar.setRightText(R.string.cut_word_hidden_interpretation_bt);
            showingDefinition = true;
        } else {
            actionBar.setRightText(R.string.cut_word_display_definition);
            showingDefinition = false;
        }
        for (Fragment fragment : fragments) {
            ((CutWordListFragment) fragment).setListLoadEnabled(showingDefinition);
        }
    }

    /**
     * Entry point; the three extras are read back in initData under the same keys.
     */
    public static void start(Context context, int id, int type, int learnWords) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("learnWords", learnWords);
        Intent intent = new Intent(context, WordListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
