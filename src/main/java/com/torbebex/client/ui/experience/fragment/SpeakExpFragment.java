/*
 * Shows a tabbed pager of speaking-experience lists, one page per topic, with two drop-down filter
 * panels above it: a topic grid and a date panel holding a year grid and a month grid. The
 * presenter delivers topics to showTypeList, which builds the grid, the tab titles and one
 * SpeakExpListFragment per topic from the same list, so a grid position is also a page index.
 * Years arrive through showTypeItems, while the month options are fixed locally. Topic picks set
 * the topic on the matching page and switch to it. Year and month picks go only to the page held
 * in listFragment, which the pager listener keeps pointing at the visible page.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.ui.experience.contract.SpeakExpContract;
import com.torbebex.client.ui.experience.presenter.SpeakExpPresenter;
import com.torbebex.client.ui.ielts.category.adapter.HearTypeListAdapter;
import com.torbebex.client.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SpeakExpFragment extends BaseFragment<SpeakExpPresenter> implements SpeakExpContract.View {
    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public LinearLayout topicLayout;
    public LinearLayout dateLayout;

    public TextView topicText;
    public ImageView topicArrow;

    public RecyclerView topicRecycler;
    public TextView dateText;
    public ImageView dateArrow;

    public RecyclerView yearList;
    public RecyclerView monthList;
    public ImageView dialogButton;

    /**
     * fragments and titles are rebuilt together in showTypeList and stay index-aligned with the
     * topic adapter's data, which the topic click handler relies on when it indexes fragments by
     * grid position.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public HearTypeListAdapter topicAdapter;
    public HearTypeListAdapter yearAdapter;
    public HearTypeListAdapter monthAdapter;

    /**
     * Read from the arguments in initView; loadTypeList asks for type list 1 only when this is
     * exactly "1", and type list 2 otherwise, including when it is null.
     */
    public String part;
    public SpeakTypeListData speakTypeData;

    /**
     * The part is carried in the arguments bundle under "part" so initView can read it back.
     */
    public static SpeakExpFragment newInstance(String part) {
        Bundle args = new Bundle();
        args.putString("part", part);
        SpeakExpFragment fragment = new SpeakExpFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public SpeakExpPresenter createPresenter() {
        return new SpeakExpPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast;
    }

    @Override
    public void loadData() {
        // not use
    }

    @Override
    public void initView(View rootView) {
        LogUtil.d(TAG, "initView");

        if (getArguments() != null) {
            part = getArguments().getString("part");
        }

        // Loading is requested before the adapters exist, so the result callbacks check the
        // adapters for null before filling them; both panels are then collapsed so arrows, colours
        // and the dialog icon start in the closed state.
        loadTypeList();
        initTypeLists();
        collapseDatePanel();
        collapseTopicPanel();
    }

    @Override
    public void findViews(View view) {
        tabLayout = view.findViewById(R.id.tl);
        viewPager = view.findViewById(R.id.vp_speak_tag);
        // The year and month filters go to the page on show.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast holds because showTypeList fills fragments only with
                // SpeakExpListFragment instances.
                listFragment = (SpeakExpListFragment) fragments.get(position);
            }
        });
        topicLayout = view.findViewById(R.id.mLlTopic);
        dateLayout = view.findViewById(R.id.mLlDate);
        topicText = view.findViewById(R.id.tv_topicTypes);
        topicArrow = view.findViewById(R.id.iv_topicTypes);
        topicRecycler = view.findViewById(R.id.mRvTopicType);
        dateText = view.findViewById(R.id.tv_Date_Type);
        dateArrow = view.findViewById(R.id.iv_Date_Type);
        yearList = view.findViewById(R.id.mRvTopicYear);
        monthList = view.findViewById(R.id.mRvMonth);
        dialogButton = view.findViewById(R.id.mBtDialog);
    }

    @Override
    public void setListeners(View view) {
        // All seven clickable views share one handler, which dispatches on the view id.
        view.findViewById(R.id.tv_topicTypes).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.iv_topicTypes).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.bt_type_back).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.tv_Date_Type).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.iv_Date_Type).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.bt_type_back_date).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.mBtDialog).setOnClickListener(this::onFilterClick);
    }

    private void initTypeLists() {
        // Four-column grid; selection starts at 0, the "all" entry that showTypeList inserts at
        // the head of the topic list.
        topicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        topicAdapter = new HearTypeListAdapter(new ArrayList<>());
        topicAdapter.setSelectedPosition(0);
        topicRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                if (topicAdapter != null) {
                    topicAdapter.setSelectedPosition(position);
                }
                if (topicText != null) {
                    topicText.setText(dataBean.getName());
                }
                collapseTopicPanel();
                // Position indexes fragments directly, e.g. tapping the third topic (position 2)
                // sets its id on page 2 and moves the pager there; this works only while topic
                // data and fragments come from the same list in the same order.
                listFragment = (SpeakExpListFragment) fragments.get(position);
                if (listFragment != null) {
                    listFragment.setTopicId(dataBean.getId());
                }
                viewPager.setCurrentItem(position);
            }
        });

        yearList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        yearAdapter = new HearTypeListAdapter(new ArrayList<>());
        yearAdapter.setSelectedPosition(0);
        yearList.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                if (yearAdapter != null) {
                    yearAdapter.setSelectedPosition(position);
                }
                if (dateText != null) {
                    // The label is recomposed from both date adapters after the new selection is
                    // stored, so it shows the year just picked plus the current month.
                    dateText.setText(composeFilterText());
                }
                collapseDatePanel();
                // Only the visible page receives the year; other pages keep their own yearId until
                // they are shown and picked again.
                if (listFragment != null) {
                    listFragment.setYearId(dataBean.getId());
                }
            }
        });

        // Four fixed month options; the first has a null id, which setMonthId passes through
        // unchanged as the month filter.
        List<SpeakTypeListData.DataBean> dates = new ArrayList<>();
        dates.add(new SpeakTypeListData.DataBean(null, getString(R.string.experience_speak_date_all)));
        dates.add(new SpeakTypeListData.DataBean("1", getString(R.string.experience_speak_date_1)));
        dates.add(new SpeakTypeListData.DataBean("2", getString(R.string.experience_speak_date_2)));
        dates.add(new SpeakTypeListData.DataBean("3", getString(R.string.experience_speak_date_3)));

        monthList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        monthAdapter = new HearTypeListAdapter(dates);
        monthAdapter.setSelectedPosition(0);
        monthList.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                if (monthAdapter != null) {
                    monthAdapter.setSelectedPosition(position);
                }
                if (dateText != null) {
                    dateText.setText(composeFilterText());
                }
                collapseDatePanel();
                if (listFragment != null) {
                    listFragment.setMonthId(dataBean.getId());
                }
            }
        });
    }

    /**
     * Hides the date panel and restores the down arrow, grey tint and black label.
     */
    public final void collapseDatePanel() {
        dateLayout.setVisibility(View.GONE);
        dateArrow.setImageResource(R.drawable.ic_hear_xiala);
        dateArrow.setColorFilter(Color.parseColor("#9F9FA0"));
        dateText.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Also resets the dialog button to its open icon, because that button toggles the topic panel.
     */
    public final void collapseTopicPanel() {
        topicLayout.setVisibility(View.GONE);
        topicArrow.setImageResource(R.drawable.ic_hear_xiala);
        topicArrow.setColorFilter(Color.parseColor("#9F9FA0"));
        topicText.setTextColor(Color.parseColor("#000000"));
        dialogButton.setImageResource(R.drawable.ic_write_task_open);
    }

    /**
     * Collapses the topic panel first, so opening either panel through these methods leaves at
     * most one open.
     */
    public final void expandDatePanel() {
        collapseTopicPanel();
        dateLayout.setVisibility(View.VISIBLE);
        dateArrow.setImageResource(R.drawable.ic_hear_shangla);
        dateArrow.setColorFilter(Color.parseColor("#5A7CF5"));
        dateText.setTextColor(Color.parseColor("#5A7CF5"));
    }

    public final void expandTopicPanel() {
        collapseDatePanel();
        topicLayout.setVisibility(View.VISIBLE);
        topicArrow.setImageResource(R.drawable.ic_hear_shangla);
        topicArrow.setColorFilter(Color.parseColor("#5A7CF5"));
        topicText.setTextColor(Color.parseColor("#5A7CF5"));
        dialogButton.setImageResource(R.drawable.ic_write_task_close);
    }

    /**
     * Joins the selected year name and month name with a space, appending a suffix string to the
     * month. Example: year item "A" and month item "B" selected give "A B" plus the suffix. When
     * an adapter has no item at its selected position (e.g. no years loaded yet) that part stays
     * empty, so the result can begin with a space.
     */
    public final String composeFilterText() {
        String yearName = "";
        String monthName = "";
        SpeakTypeListData.DataBean yearData = yearAdapter.getItem(yearAdapter.getSelectedPosition());
        if (yearData != null) {
            yearName = yearData.getName();
        }
        SpeakTypeListData.DataBean monthData = monthAdapter.getItem(monthAdapter.getSelectedPosition());
        if (monthData != null) {
            monthName = monthData.getName() + getString(R.string.experience_speak_date_all_2);
        }
        return yearName + " " + monthName;
    }

    /**
     * Topic and date toggles flip their panel based on current visibility and log the same
     * analytics event; the two back buttons only collapse and log nothing.
     */
    public void onFilterClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topicTypes:
            case R.id.tv_topicTypes:
            case R.id.mBtDialog:
                if (topicLayout.getVisibility() == View.VISIBLE) {
                    collapseTopicPanel();
                } else {
                    expandTopicPanel();
                }
                MobclickAgent.onEvent(getContext(), "Question_type_screening_button");
                break;
            case R.id.bt_type_back:
                collapseTopicPanel();
                break;
            case R.id.iv_Date_Type:
            case R.id.tv_Date_Type:
                if (dateLayout.getVisibility() == View.VISIBLE) {
                    collapseDatePanel();
                } else {
                    expandDatePanel();
                }
                MobclickAgent.onEvent(getContext(), "Question_type_screening_button");
                break;
            case R.id.bt_type_back_date:
                collapseDatePanel();
                break;
        }

    }

    /**
     * Null until showTypeList or a page change sets it, so year and month picks made before the
     * topics load reach no list.
     */
    public SpeakExpListFragment listFragment;

    /**
     * Nothing is requested without a presenter; years are requested regardless of part, then the
     * topic list type is chosen from part.
     */
    public final void loadTypeList() {
        if (presenter != null) {
            presenter.loadSpeakYears();
            if ("1".equals(part)) {
                presenter.loadSpeakTypeList(1);
            } else {
                presenter.loadSpeakTypeList(2);
            }
        }
    }

    @Override
    public void showTypeList(SpeakTypeListData data) {
        this.speakTypeData = data;
        if (speakTypeData == null || speakTypeData.getData() == null) {
            return;
        }

        // The "all" entry with a null id is inserted into the received list itself, so the grid,
        // the tab titles and the first page all start with it, and that page is created with a
        // null topic id.
        SpeakTypeListData.DataBean dataBean = new SpeakTypeListData.DataBean();
        dataBean.setId(null);
        dataBean.setName(getString(R.string.experience_speak_tip_8));
        speakTypeData.getData().add(0, dataBean);

        if (topicAdapter != null) {
            topicAdapter.replaceData(speakTypeData.getData());
        }

        // Both lists are cleared before rebuilding so repeated deliveries do not leave stale pages
        // or titles out of step with the topic data.
        titles.clear();
        fragments.clear();
        for (SpeakTypeListData.DataBean datum : speakTypeData.getData()) {
            titles.add(datum.getName());
            fragments.add(SpeakExpListFragment.newInstance(part, datum.getId()));
        }
        // The lists are rebuilt even when the pager is missing; only the pager wiring is skipped.
        if (viewPager == null) {
            return;
        }
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Set after the adapter is attached so year and month picks target the page shown first.
        listFragment = (SpeakExpListFragment) fragments.get(viewPager.getCurrentItem());
        viewPager.setPagingEnabled(true);
        // A limit equal to the page count keeps every page alive, so each page's filters and
        // loaded items survive swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showTypeItems(List<SpeakTypeListData.DataBean> items) {
        if (yearAdapter != null) {
            yearAdapter.replaceData(items);
            yearAdapter.setSelectedPosition(0);
        }
        if (dateText != null) {
            dateText.setText(composeFilterText());
        }
    }

    @Override
    public void onError(String msg) {
        showToastMessage(msg);
    }
}
