package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;


import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibUtilsTest {

    @Test
    public void olderAndNewerScreensMeetInTheSameStore() {
        DataPreferences.getInstance().setCourseSchoolToken("school-token");
        assertEquals("school-token", SharedPreferenceUtil.getInstance().get("CourseSchoolToken", ""));
        SharedPreferenceUtil.getInstance().put("CourseLatelyTime", 1700000000000L);
        assertEquals(1700000000000L, DataPreferences.getInstance().getCourseLatelyTime());
        assertTrue(DataPreferences.getInstance().isFirstOpenClass());
        DataPreferences.getInstance().setFirstOpenClass(false);
        assertTrue((boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_FIRST_OPEN_CLASS", false));
    }

    @Test
    public void formatsAndSpans() {
        assertEquals("1.2w", FormatUtils.numFormatToWan(12345, "w"));
        assertEquals("999", FormatUtils.numFormatToStr(999));
        assertEquals("199", StringUtils.round_down("199.90", 0));
        assertEquals(4, StringUtils.getTextLength("ab中"));
        assertTrue(StringUtils.isTimeNumber("00:01:02.50"));
        SpannableStringBuilder text = SpannableUtil.changeTextColor(Color.RED, "服务器繁忙，点击重试", "点击重试");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, text.getSpanStart(spans[0]));
    }

    @Test
    public void tabsAddedWithoutPagesReportTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSlidingTabLayout tabs = new CustomSlidingTabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "44dp").build());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(tabs);
        tabs.addTab("最新");
        tabs.addTab("剑雅");
        List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected.add(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabs.setTextSelectSize(18);
        assertEquals(2, tabs.getTabCount());
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), selected);
        assertEquals(1, tabs.getCurrentTab());
        assertFalse(tabs.getTitleView(0).getTextSize() == tabs.getTitleView(1).getTextSize());
    }
}
