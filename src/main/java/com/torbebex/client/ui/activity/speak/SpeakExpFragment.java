/*
 * Shows one SpeakExpListFragment page per category under a sliding tab strip for one type.
 * initViews reads the type and requests its categories from topListByTypeUrl. On success an "all"
 * category with id 0 is put first, and setupViewPager fills titles and fragments in the same order
 * and attaches the pager and tabs. MyPagerAdapter reads those two shared lists directly, so they
 * must be complete before the adapter is attached. A handler message with what 240958 later
 * switches to the tab of a given category.
 */
package com.torbebex.client.ui.activity.speak;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SpeakExpFragment extends BaseFragment {
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.vp_speak_tag)
    CustomViewPager vpSpeakTag;

    private ArrayList<SpeakExpListFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private String type;
    private SpeakTypeListData typeList;

    /**
     * The type is passed through the arguments bundle, which initViews reads back.
     */
    public static SpeakExpFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SpeakExpFragment fragment = new SpeakExpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        // The adapter is created now but only attached to the pager once the categories have
        // arrived.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        type = getArguments().getString("type");
        loadTypes();
    }

    private void loadTypes() {
        HttpParams httpParams = new HttpParams();
        // Only the string "1" requests type 1; any other value, null included, requests type 2.
        if ("1".equals(type)) {
            httpParams.put("type", 1);
        } else {
            httpParams.put("type", 2);
        }
        OkGo.<String>get(HttpUrl.topListByTypeUrl).tag(uuid).params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        typeList = GsonUtil.fromJson(response.body(), SpeakTypeListData.class);
                        // If the body cannot be parsed or has no data, no tabs are built and the
                        // pager stays without an adapter.
                        if (typeList != null && typeList.getData() != null) {
                            // prepend an "all" tab with id 0
                            SpeakTypeListData.DataBean bean = new SpeakTypeListData.DataBean();
                            bean.setId(0);
                            bean.setName("全部");
                            typeList.getData().add(0, bean);
                            setupViewPager();
                        }
                    }
                });
    }

    private void setupViewPager() {
        // The response can arrive after the views are unbound, when vpSpeakTag is null; then
        // nothing is built.
        if (null != vpSpeakTag && null != typeList) {
            if (typeList.getData() != null && typeList.getData().size() > 0) {
                // Titles and fragments are filled in the same order, so position i refers to the
                // same category in both lists. A recreated view loads the types again, so both
                // start empty.
                titles.clear();
                fragments.clear();
                for (int i = 0; i < typeList.getData().size(); i++) {
                    titles.add(typeList.getData().get(i).getName());
                    // Each category id must be a numeric string, since Integer.parseInt throws
                    // NumberFormatException otherwise; the parsed id becomes the page's category.
                    fragments.add(SpeakExpListFragment.newInstance(type, Integer.parseInt(typeList.getData().get(i).getId())));
                }
                vpSpeakTag.setAdapter(pagerAdapter);
                vpSpeakTag.setPagingEnabled(true);
                // The limit equals the tab count, so once created every page stays alive; five
                // categories give a limit of five.
                vpSpeakTag.setOffscreenPageLimit(typeList.getData().size());
                // The strip is attached after the adapter so that it can read the page titles from
                // it.
                tl.setViewPager(vpSpeakTag);
            }
        }
    }

    /**
     * Reads the outer fragments and titles lists on each call, so the page count follows
     * fragments.size() and each title relies on titles having the same length.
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
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * 240958 comes from the host's type drawer with the chosen type id in arg1: the tab of that
     * type is shown.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Messages arriving before the categories load are ignored because typeList is still null.
        if (msg.what == 240958 && typeList != null && typeList.getData() != null && vpSpeakTag != null) {
            for (int i = 0; i < typeList.getData().size(); i++) {
                // arg1 is compared as a string with each category id, so arg1 7 selects the tab
                // whose id is "7"; without a match the current tab stays.
                if (String.valueOf(msg.arg1).equals(typeList.getData().get(i).getId())) {
                    vpSpeakTag.setCurrentItem(i);
                }
            }
        }
    }
}
