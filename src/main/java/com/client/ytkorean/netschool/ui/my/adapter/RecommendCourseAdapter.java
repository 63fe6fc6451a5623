/*
 * Binds each recommendation category to a list row. The row is styled from the category type and
 * gets its title, subtitle and a formatted course count. It also gets a tabbed ViewPager with one
 * RecommendCourseSubFragment for each sub-group that has videos. Tabs, fragments and shown
 * sub-groups are built as three parallel lists, so a page index maps back to its sub-group. The
 * more button reads the pager's current page at click time and reports that sub-group's id through
 * the listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.fragment.RecommendCourseSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are held as plain Objects, so the list passed in must contain only
 * CourseRecommendBean.DataBean entries for the cast in convert to succeed.
 */
public class RecommendCourseAdapter extends BaseQuickAdapter {
    String tag = RecommendCourseAdapter.class.getSimpleName();
    /**
     * Handed to every MyPagerAdapter this adapter creates, so all rows' pagers share one fragment
     * manager.
     */
    private FragmentManager fragmentManager;
    private OnRecommendCourseButtonClickListener onButtonClickListener;
    private Context context;
    /**
     * Scales the position-based pager id. The default 1 gives ids 1, 2, 3 for positions 0, 1, 2,
     * while 100 gives 100, 200, 300. It is read at bind time, so rows already bound keep their old
     * ids until rebound.
     */
    private int idMultiplier = 1;

    public RecommendCourseAdapter(Context context, FragmentManager fragmentManager, List<CourseRecommendBean.DataBean> data) {
        super(R.layout.item_course_recommendation, data);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setIdMultiplier(int idMultiplier) {
        this.idMultiplier = idMultiplier;
    }

    /**
     * The click handler reads this field when the button is pressed, so a listener set after rows
     * are bound still takes effect. A null listener makes clicks do nothing.
     */
    public void setOnButtonClickListener(OnRecommendCourseButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Any item that is not a CourseRecommendBean.DataBean throws ClassCastException here.
        renderItem(helper, (CourseRecommendBean.DataBean) item);
    }

    protected void renderItem(@NonNull BaseViewHolder helper, CourseRecommendBean.DataBean data) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageView ivCharacter = helper.getView(R.id.iv_character);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTip2 = helper.getView(R.id.tv_tip_2);
        TextView tvTip1 = helper.getView(R.id.tv_tip_1);
        TextView btMore = helper.getView(R.id.bt_more);
        CustomSlidingTabLayout tabLayout = helper.getView(R.id.tab_layout);
        CustomViewPager viewPager = helper.getView(R.id.vp_bottom);
        // Types 1, 2 and 3 each set a full set of background, character image and text and tab
        // colors. Any other type falls to default and changes nothing, so a recycled row keeps the
        // styling of the item it showed before.
        switch (data.getType()) {
            case 1:
                ivBg.setBackgroundResource(R.drawable.bg_small_languages);
                tvTitle.setTextColor(Color.parseColor("#873820"));
                tvTip1.setTextColor(Color.parseColor("#d48f7a"));
                tvTip2.setTextColor(Color.parseColor("#c4786f"));
                tabLayout.setIndicatorColor(Color.parseColor("#ff5533"));
                tabLayout.setTextSelectColor(Color.parseColor("#ff5533"));
                tabLayout.setTextUnselectColor(Color.parseColor("#ff7f66"));
                btMore.setTextColor(Color.parseColor("#cd6f5c"));
                ivCharacter.setImageResource(R.drawable.mykc_kctj_xyz_bg1);
                break;
            case 2:
                ivBg.setBackgroundResource(R.drawable.bg_en);
                tvTitle.setTextColor(Color.parseColor("#1a1a1a"));
                tvTip1.setTextColor(Color.parseColor("#a1aab3"));
                tvTip2.setTextColor(Color.parseColor("#7a8a99"));
                tabLayout.setIndicatorColor(Color.parseColor("#1782e5"));
                tabLayout.setTextSelectColor(Color.parseColor("#1782e5"));
                tabLayout.setTextUnselectColor(Color.parseColor("#4598e5"));
                btMore.setTextColor(Color.parseColor("#7a8a99"));
                ivCharacter.setImageResource(R.drawable.mykc_kctj_yyl_bg);
                break;
            case 3:
                ivBg.setBackgroundResource(R.drawable.bg_art);
                tvTitle.setTextColor(Color.parseColor("#3d3422"));
                tvTip1.setTextColor(Color.parseColor("#b2a886"));
                tvTip2.setTextColor(Color.parseColor("#9b8f67"));
                tabLayout.setIndicatorColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextSelectColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextUnselectColor(Color.parseColor("#e5b35c"));
                btMore.setTextColor(Color.parseColor("#b2a886"));
                ivCharacter.setImageResource(R.drawable.mykc_kctj_xsd_bg);
                break;
            default:
                break;
        }
        // An empty or null title is set to "" rather than skipped, so a recycled row does not keep
        // the previous item's text; the subtitle below follows the same rule.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            tvTip2.setText(data.getSubTitle());
        } else {
            tvTip2.setText("");
        }
        // A null or empty count stays 0, and text that is not a whole number makes Long.parseLong
        // throw NumberFormatException. 25000 takes the numFormatToWan branch with suffix "w" and
        // 1500 the numFormatToThousand branch with "k". 999 is shown as "999". The result fills
        // the my_course_tip_3 format string.
        long lCourseNum = 0L;
        if (!TextUtils.isEmpty(data.getCourseNum())) {
            lCourseNum = Long.parseLong(data.getCourseNum());
        }
        String courseNum = lCourseNum >= 10000 ? FormatUtils.numFormatToWan(lCourseNum, "w") : (lCourseNum >= 1000 ? FormatUtils.numFormatToThousand(lCourseNum, "k") : String.valueOf(lCourseNum));
        tvTip1.setText(context.getString(R.string.my_course_tip_3, courseNum));
        ArrayList<String> tabs = new ArrayList<>();
        List<MvpBaseFragment> fragments = new ArrayList<>();
        // Sub-groups with a null or empty video list are skipped, so the i-th tab, fragment and
        // shown sub-group line up even when indexes into getSubBean do not. If the first of three
        // sub-groups has no videos, page 0 shows the second one.
        List<CourseRecommendBean.DataBean.DataSubBean> shownSubBeans = new ArrayList<>();
        if (data.getSubBean() != null && data.getSubBean().size() > 0) {
            for (CourseRecommendBean.DataBean.DataSubBean subBean : data.getSubBean()) {
                if (subBean.getVideoBean() != null && subBean.getVideoBean().size() > 0) {
                    fragments.add(new RecommendCourseSubFragment(subBean.getVideoBean(), data.getType()));
                    tabs.add(subBean.getTab());
                    shownSubBeans.add(subBean);
                }
            }
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);
        // Every bind builds a new pager adapter and returns to the first page, so a rebound row
        // always starts on its first tab.
        viewPager.setAdapter(new MyPagerAdapter(fragmentManager, (ArrayList) fragments, tabs));
        viewPager.setCurrentItem(0);
        // 按位置给每个ViewPager设置不同的id
        viewPager.setId((helper.getAdapterPosition() + 1) * idMultiplier);
        tabLayout.setViewPager(viewPager);
        helper.getView(R.id.bt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no sub-group has videos the pager has no pages and shownSubBeans is empty.
                // The size check then stops get from throwing IndexOutOfBoundsException.
                int position = viewPager.getCurrentItem();
                if (onButtonClickListener != null && position < shownSubBeans.size()) {
                    onButtonClickListener.onButtonClick(shownSubBeans.get(position).getId());
                }
            }
        });
    }

    /**
     * Receives the id of the sub-group on the currently visible tab when the more button is
     * pressed.
     */
    public interface OnRecommendCourseButtonClickListener {
        void onButtonClick(int courseId);
    }
}
