/*
 * Paging runs on one Runnable posted to a main-thread Handler. Each run turns one page and posts
 * itself again, so while autoScroll is true there is one pending turn. startAutoScroll and
 * stopAutoScroll set the flag and clear pending posts, and detaching from the window stops the
 * loop.
 */
package com.velnetro.risense_store.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns its pages by itself once startAutoScroll is called, one page every
 * INTERVAL ms, wrapping round at either end. setDirection picks the way: LEFT goes back, any other
 * value goes forward.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private static final long INTERVAL = 3000;

    private int direction = RIGHT;
    private boolean autoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Nothing is posted again on this path, so a loop that found no adapter or a single
            // page stays stopped until startAutoScroll is called again.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int count = adapter.getCount();
            int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
            // Adding count before the modulo keeps a step back from page 0 in range: with 4 pages,
            // -1 becomes 3.
            setCurrentItem((next + count) % count, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Clearing any pending post first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
