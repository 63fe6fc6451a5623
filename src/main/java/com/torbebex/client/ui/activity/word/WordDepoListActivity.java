/*
 * Shows the words of one word list as one or two pages, chosen by the type extra passed to
 * launch(). initData reads the extras, builds matching tab titles and CutWordListFragment pages,
 * and hands them to a pager adapter that reads the same lists. The tab strip appears only when
 * titles were added. The right-hand text button switches every page between showing and hiding
 * definitions.
 */
package com.torbebex.client.ui.activity.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.ui.fragment.word.CutWordListFragment;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class WordDepoListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    CustomViewPager vp;
    /**
     * Passed unchanged into each fragment, and stays 0 when the activity starts without extras.
     */
    private int learnWords = 0;

    /**
     * The keys written here are the ones initData reads back. Starting the activity any other way
     * leaves the field defaults in place.
     */
    public static void launch(Context context, int id, int type, int learnWords) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("learnWords", learnWords);
        Intent intent = new Intent(context, WordDepoListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Index-aligned with tabTitles when titles exist, and the adapter serves both lists by
     * position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();//TabLayout的标题
    private int wordListId;

    //tabType 1:单词列表 4错题列表 5复习列表
    private int tabType = 1;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worddepolist;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            wordListId = getIntent().getExtras().getInt("id");
            // A Bundle without this key yields 0, which matches no case below and leaves the pager
            // empty. With no extras at all, the default of 1 applies instead.
            tabType = getIntent().getExtras().getInt("type");
            learnWords = getIntent().getExtras().getInt("learnWords");
        }

        tvRight.setText(R.string.cut_word_display_definition);
        // Types 1 and 5 add two titled pages each. Type 4 adds one page and no titles, so its tab
        // strip is hidden. Each fragment gets the list id, a per-page int and learnWords.
        switch (tabType) {
            case 1://单词列表
                tabTitles.add(getString(R.string.cut_word_sub_bt_learned));
                tabTitles.add(getString(R.string.cut_word_sub_bt_not_learned));

                fragments.add(CutWordListFragment.newInstance(wordListId, 7, learnWords));
                fragments.add(CutWordListFragment.newInstance(wordListId, 2, learnWords));

                tvTitle.setText(R.string.cut_word_word_list);
                break;
            case 4://错题列表
                fragments.add(CutWordListFragment.newInstance(wordListId, 4, learnWords));
                tvTitle.setText(R.string.cut_word_wrong_words_title);
                break;
            case 5://复习列表
                tabTitles.add(getString(R.string.cut_word_sub_bt_review));
                tabTitles.add(getString(R.string.cut_word_sub_bt_reviewed));

                fragments.add(CutWordListFragment.newInstance(wordListId, 5, learnWords));
                fragments.add(CutWordListFragment.newInstance(wordListId, 6, learnWords));

                tvTitle.setText(R.string.cut_word_review_list);
                break;
        }
        // The adapter reads fragments and tabTitles directly, so both lists must be filled before
        // this line.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vp.setPagingEnabled(true);
        // A limit of 5 is above the two-page maximum here, so every page stays alive once created.
        vp.setOffscreenPageLimit(5);

        // setViewPager reads page titles, so it is only called when titles exist. With type 4's
        // empty title list, a title lookup would index past the end.
        if (tabTitles.size() > 0) {
            tabLayout.setViewPager(vp);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                //切换显示释义, 只调用fragment里的显示和隐藏释义即可
                boolean showDefinition = getString(R.string.cut_word_display_definition).equals(tvRight.getText().toString());
                // Every entry is a CutWordListFragment, so the casts hold. setLoading gets true to
                // show definitions and false to hide them. The label is rewritten on each pass
                // with the same text, so one tap flips it once.
                for (Fragment fragment : fragments) {
                    if (showDefinition) {
                        tvRight.setText(R.string.cut_word_hidden_interpretation_bt);
                        ((CutWordListFragment) fragment).setLoading(true);
                    } else {
                        tvRight.setText(R.string.cut_word_display_definition);
                        ((CutWordListFragment) fragment).setLoading(false);
                    }
                }
                break;
        }
    }

    /**
     * Inner and non-static so it can read the activity's fragment and title lists. getPageTitle
     * indexes tabTitles, so it is valid only for types that add titles.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
