package com.client.ytkorean.library_base.widgets.slidingtab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * FlycoTabLayout's SlidingTabLayout with a larger text size for the selected tab, and tabs that
 * can be added one by one without a ViewPager of pages (a tab bar that only reports selection).
 */
public class CustomSlidingTabLayout extends SlidingTabLayout {
    private final ArrayList<String> addedTitles = new ArrayList<>();
    private ViewPager tabsOnlyPager;
    private float textSelectSize = -1;
    private float normalTextPx = -1;

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a tab to a tab bar without pages; selecting it reports to the OnTabSelectListener.
     */
    public void addTab(String title) {
        addedTitles.add(title);
        if (tabsOnlyPager == null) {
            tabsOnlyPager = new ViewPager(getContext());
        }
        // An empty page per tab, so the tabs can follow a pager that shows nothing.
        tabsOnlyPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return addedTitles.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        setViewPager(tabsOnlyPager, addedTitles.toArray(new String[0]));
    }

    /**
     * The text size (px, as CustomActionbar reads it from its attributes) of the selected tab; the
     * others keep the normal size.
     */
    public void setTextSelectSize(float textSelectSize) {
        this.textSelectSize = textSelectSize;
        updateSelectedTextSize(getCurrentTab());
    }

    /**
     * The tabs' text size in px, as CustomActionbar reads it; the strip itself takes sp.
     */
    @Override
    public void setTextsize(float textsize) {
        super.setTextsize(textsize / getResources().getDisplayMetrics().scaledDensity);
        normalTextPx = -1;
        updateSelectedTextSize(getCurrentTab());
    }

    /**
     * The space (px, as CustomActionbar and its callers give it) left and right of each tab's
     * text; the strip itself takes dp.
     */
    @Override
    public void setTabPadding(float tabPadding) {
        super.setTabPadding(tabPadding / getResources().getDisplayMetrics().density);
    }

    /**
     * The space (dp) left and right of each tab's text.
     */
    public void setTextPaddingX(int padding) {
        super.setTabPadding(padding);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (tabsOnlyPager != null) {
            // The empty pager never scrolls, which is when the current tab and indicator move.
            onPageScrolled(position, 0f, 0);
        }
        updateSelectedTextSize(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateSelectedTextSize(getCurrentTab());
    }

    private void updateSelectedTextSize(int selected) {
        if (textSelectSize < 0 || getTabCount() == 0) {
            return;
        }
        if (normalTextPx < 0) {
            // Before the first change every tab has the normal size.
            normalTextPx = getTitleView(0).getTextSize();
        }
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title != null) {
                if (i == selected) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextPx);
                }
            }
        }
    }
}
