/*
 * A FrameLayout holding a ViewPager with one page per model passed to setData, each inflated from
 * one layout resource. Each page is handed to the caller's XBannerAdapter to be filled, and it
 * gets a click listener that reports its model and position. Auto play posts a Runnable that turns
 * the page and reposts itself while the playing flag is set. Detaching from the window drops the
 * pending turn, and attaching resumes it.
 */
package com.torbebex.client.widgets.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages built from one item layout per model; the caller's adapter fills each page and
 * the pages turn every five seconds while auto play is on.
 */
public class XBanner extends FrameLayout {
    /**
     * Milliseconds before the first turn and between later ones.
     */
    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private int layoutResId;
    private boolean autoPlayAble = true;
    private boolean playing;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Advances one page and wraps at the end. With three models on page 2, (2 + 1) % 3 gives page
     * 0. It stops rescheduling itself once playing is false or there are fewer than two models.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (playing && models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Pages of the given layout, one per model; tips are the pages' titles.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // models must not be null, since addAll would throw. tips may be null and then leaves the
        // list empty. A fresh adapter is set so that the pager rebuilds its pages from the new
        // data.
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        this.tips.clear();
        if (tips != null) {
            this.tips.addAll(tips);
        }
        pager.setAdapter(new BannerPagerAdapter());
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    public int getRealCount() {
        return models.size();
    }

    /**
     * Read when each page is created, so this call does not fill pages that were built before it.
     */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing any pending turn first keeps a single callback queued, so repeated starts do
        // not make the pages turn faster.
        stopAutoPlay();
        if (autoPlayAble) {
            playing = true;
            postDelayed(turnPage, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the callback but leaves playing true, and that flag is what lets a
        // banner that was playing resume here.
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated against the container to get its layout params but added by hand below. The
            // page is then returned as the key that isViewFromObject compares by identity.
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            Object model = models.get(position);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, page, position);
            }
            // The listener field is read at click time, so a listener set after the page was
            // created still gets the click.
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
