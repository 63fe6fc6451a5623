// Stand-in for daimajia AndroidImageSlider's SliderLayout: a ViewPager of slides that can cycle by itself.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cycling starts only when startAutoCycle is called. The library's SliderLayout starts cycling by
 * default when it is created.
 */
public class SliderLayout extends RelativeLayout {
    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final ViewPager pager;
    private final SparseArray<View> pages = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerIndicator indicator;
    private DescriptionAnimation animation;
    private long duration = 4000;
    private long recoverCycleDuration = 6000;
    private boolean cycling;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                // Past the last slide this goes back to the first, scrolling back through every
                // slide in between. The library's pager is endless, so cycling keeps moving
                // forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    private final Runnable recoverTask = new Runnable() {
        @Override
        public void run() {
            startAutoCycle();
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = sliders.get(position).getView();
            pages.put(position, v);
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                View page = pages.get(position);
                if (animation != null && page != null) {
                    // The fade covers the whole slide. The library's DescriptionAnimation animates
                    // only the slide's description area.
                    animation.onNextItemAppear(page);
                }
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRecoverCycleDuration(long recoverCycleDuration) {
        this.recoverCycleDuration = recoverCycleDuration;
    }

    public void setCurrentPosition(int position) {
        pager.setCurrentItem(position, false);
        updateIndicator();
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycleTask);
        handler.removeCallbacks(recoverTask);
        cycling = true;
        handler.postDelayed(cycleTask, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
        handler.removeCallbacks(recoverTask);
    }

    /** A touch pauses the cycling, which resumes recoverCycleDuration after the touch ends. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (cycling) {
            handler.removeCallbacks(cycleTask);
            handler.removeCallbacks(recoverTask);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(recoverTask, recoverCycleDuration);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cycleTask);
        handler.removeCallbacks(recoverTask);
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.update(sliders.size(), pager.getCurrentItem());
        }
    }
}
