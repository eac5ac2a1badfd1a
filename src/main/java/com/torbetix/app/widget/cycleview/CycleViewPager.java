/*
 * Hosts a ViewPagerEx that loops over pages built from a PageViewSource, with a row of indicator
 * dots and an optional count text. setPagerAdapter clears the old pages, asks the source for one
 * view per position and builds a LoopPagerAdapter over the views list. It then jumps to the
 * adapter's start position. onPageSelected converts each pager position back to a real page index
 * for the dots, the text and the listener. Auto play posts an AutoPlayTask on the shared handler
 * that advances one item per interval, and onMeasure forces an exact size that defaults to the
 * screen width with a 16:9 height.
 */
package com.torbetix.app.widget.cycleview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.widget.ViewPagerEx;

import app.alarm.cycle.ItemClickListener;
import app.alarm.cycle.LoopPagerAdapter;
import app.alarm.cycle.OnCyclePageChangedListener;
import app.alarm.cycle.PageViewSource;
import app.extensions.ViewUtilsKt;
import app.media.storage.ScreenUtil;
import app.util.AppNative;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public ViewPagerEx viewPager;
    public LinearLayout indicatorLayout;

    public LinearLayout countIndexLayout;
    public TextView indexText;
    public TextView countText;

    /**
     * Pages in pager order. With two real pages it holds four views (0, 1, 0, 1), so its size can
     * differ from realCount.
     */
    public List<View> views = new ArrayList<View>();
    public LoopPagerAdapter loopAdapter;
    /**
     * Page count reported by the source, not the size of views; addPageView rejects positions at
     * or beyond it.
     */
    public int realCount = 0;
    /**
     * Raw pager position, not a real page index. onPageSelected compares against it to skip
     * repeats.
     */
    public int currentPosition = 0;
    public boolean autoPlay = false;
    /**
     * Milliseconds between auto-play steps, used as the handler's postDelayed delay.
     */
    public int intervalTime = 4000;
    public int durationTime = 800;
    public boolean showIndicator = true;
    public boolean showCountIndex = false;
    /**
     * -1 means use the default drawable, bg_indicate_selected here and bg_indicate_unchecked for
     * the unchecked id below.
     */
    public int selectedResId = -1;
    public int uncheckedResId = -1;
    public AutoPlayTask autoPlayTask;
    public int indicatorSpace;

    public int viewWidth;
    public int viewHeight;
    public Context context;

    public ItemClickListener itemClickListener;
    public OnCyclePageChangedListener pageChangeListener;
    /**
     * Written by onWindowVisibilityChanged. AutoPlayTask only advances the page while this is
     * VISIBLE, but it keeps rescheduling either way.
     */
    public int windowVisibility = View.VISIBLE;
    /**
     * Bound to the looper of the thread that constructs this view; AutoPlayTask posts and removes
     * itself here.
     */
    public Handler handler = new Handler();

    public CycleViewPager(Context context) {
        super(context);
        init(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called by both constructors. The default height is width * 9 / 16 in integer math, e.g. a
     * width of 1080 gives 9720 / 16 = 607. onMeasure replaces either value whenever the parent
     * gives an exact size.
     */
    public void init(Context context) {
        this.context = context;

        viewWidth = ScreenUtil.INSTANCE.getScreenWidth();
        viewHeight = viewWidth * 9 / 16;

        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.view_cycle_viewpager, this, true);

        viewPager = findViewById(R.id.cycle_viewPager);
        viewPager.setDuration(durationTime);
        viewPager.addOnPageChangeListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);

        indicatorLayout = findViewById(R.id.cycle_viewpager_indicator_ll);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.a(30);
        indicatorLayout.setLayoutParams(params);
        indicatorSpace = DensityUtils.a(3);

        countIndexLayout = findViewById(R.id.cycle_viewpager_count_index);
        indexText = findViewById(R.id.cycle_viewpager_index);
        countText = findViewById(R.id.cycle_viewpager_count);
    }

    /**
     * Empties the page list and the dots. If an adapter already exists, it is rebound to viewPager
     * and notified, since the views it was given were just cleared.
     */
    public final void clearItems() {
        stopAutoPlay();
        this.views.clear();
        if (indicatorLayout != null) indicatorLayout.removeAllViews();
        if (loopAdapter != null) {
            loopAdapter.setViewPager(this.viewPager);
            loopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null source or a count of zero or less hides the view and keeps the old pages. Three or
     * more pages each get one view and one dot; one page gets a single view and hides both the
     * dots and the count text.
     */
    public void setPagerAdapter(PageViewSource pageSource) {
        if (pageSource == null || pageSource.getCount() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }

        setVisibility(VISIBLE);
        clearItems();
        realCount = pageSource.getCount();
        if (showCountIndex) {
            countIndexLayout.setVisibility(VISIBLE);
            indexText.setText("1");
            countText.setText(AppNative.getString(R.string.viewpager_indicator, realCount));
        }

        if (realCount > 2) {
            indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
            for (int i = 0; i < realCount; i++) {
                addPageView(pageSource, i);
                addIndicatorDot(i);
            }
        } else if (realCount == 2) {
            // two pages are added twice so the loop has four views to cycle through
            indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
            addPageView(pageSource, 0);
            addPageView(pageSource, 1);
            // Only two dots are added in this branch, so dot indices 0 and 1 match real pages 0
            // and 1, not the four views.
            addIndicatorDot(0);

            addPageView(pageSource, 0);
            addIndicatorDot(1);
            addPageView(pageSource, 1);
        } else {
            addPageView(pageSource, 0);
            indicatorLayout.setVisibility(View.INVISIBLE);
            countIndexLayout.setVisibility(View.GONE);
        }

        // setViews hands over the list built above, and notifyDataSetChanged makes the pager pick
        // it up.
        loopAdapter = createAdapter(false);
        viewPager.setAdapter(loopAdapter);
        loopAdapter.setViews(this.views);
        loopAdapter.notifyDataSetChanged();

        // currentPosition is set before setCurrentItem, so the onPageSelected call that follows
        // sees the same position and returns early. The first dot and the index "1" set above stay
        // as they are.
        currentPosition = loopAdapter.getStartPosition();
        viewPager.setCurrentItem(currentPosition);
        startAutoPlay();
    }

    /**
     * Same as the one-argument form, except the adapter is created with the given infinite flag.
     */
    public void setPagerAdapter(PageViewSource pageSource, boolean infinite) {
        if (pageSource == null || pageSource.getCount() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        clearItems();
        realCount = pageSource.getCount();
        if (showCountIndex) {
            countIndexLayout.setVisibility(VISIBLE);
            indexText.setText("1");
            countText.setText(AppNative.getString(R.string.viewpager_indicator, realCount));
        }

        if (realCount > 2) {
            indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
            for (int i = 0; i < realCount; i++) {
                addPageView(pageSource, i);
                addIndicatorDot(i);
            }
        } else if (realCount == 2) {
            indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
            addPageView(pageSource, 0);
            addPageView(pageSource, 1);
            addIndicatorDot(0);

            addPageView(pageSource, 0);
            addIndicatorDot(1);
            addPageView(pageSource, 1);
        } else {
            addPageView(pageSource, 0);
            indicatorLayout.setVisibility(View.INVISIBLE);
            countIndexLayout.setVisibility(View.GONE);
        }

        loopAdapter = createAdapter(infinite);
        viewPager.setAdapter(loopAdapter);
        loopAdapter.setViews(this.views);
        loopAdapter.notifyDataSetChanged();

        currentPosition = loopAdapter.getStartPosition();
        viewPager.setCurrentItem(currentPosition);
        startAutoPlay();
    }

    /**
     * Public and non-final, so a subclass can return its own LoopPagerAdapter; both
     * setPagerAdapter forms build through it.
     */
    public LoopPagerAdapter createAdapter(boolean infinite) {
        return new LoopPagerAdapter(infinite);
    }

    /**
     * Does nothing while dots are hidden, so calling setShowIndicator(true) later does not create
     * the missing dots. Dot 0 starts selected at size 8 and every other dot unchecked at size 6,
     * each passed through DensityUtils.a, with indicatorSpace on both sides.
     */
    public void addIndicatorDot(int index) {
        if (!showIndicator) return;
        View dot = new View(context);
        LinearLayout.LayoutParams params;
        if (index == 0) {
            params = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
            params.leftMargin = params.rightMargin = indicatorSpace;
            if (selectedResId == -1) {
                dot.setBackgroundResource(R.drawable.bg_indicate_selected);
            } else {
                dot.setBackgroundResource(selectedResId);
            }
            indicatorLayout.addView(dot, params);
        } else {
            params = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
            params.leftMargin = params.rightMargin = indicatorSpace;
            if (uncheckedResId == -1) {
                dot.setBackgroundResource(R.drawable.bg_indicate_unchecked);
            } else {
                dot.setBackgroundResource(uncheckedResId);
            }
            indicatorLayout.addView(dot, params);
        }
    }

    /**
     * Positions outside 0 to realCount - 1 are ignored, so realCount must be set before this is
     * called. The plain tag holds the real position. The click handler reports a click only when
     * the view also carries an Integer under R.string.id and the position is in range.
     */
    public final void addPageView(PageViewSource pageSource, int position) {
        if (pageSource == null || (position < 0 || position >= realCount)) {
            return;
        }

        View view = pageSource.getView(position);
        view.setTag(position);

        ViewUtilsKt.onClick2(view, 1000L, () -> {
            if (view.getTag(R.string.id) instanceof Integer) {
                int pos = (int) view.getTag();
                if (itemClickListener != null && pos >= 0 && pos < realCount) {
                    itemClickListener.onItemClick(view, pos);
                }
            }
            return null;
        });
        views.add(view);
    }

    /**
     * anchor is a RelativeLayout rule verb passed to addRule, and each margin goes through
     * DensityUtils.a.
     */
    public void layoutIndicator(int anchor, int left, int top, int right, int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(anchor);
        params.leftMargin = DensityUtils.a(left);
        params.topMargin = DensityUtils.a(top);
        params.rightMargin = DensityUtils.a(right);
        params.bottomMargin = DensityUtils.a(bottom);
        indicatorLayout.setLayoutParams(params);
    }

    public void setIndicatorAlignment(int viewId) {
        layoutIndicator(viewId, 12, 0, 12, 12);
    }

    /**
     * New params replace the old ones, so any earlier anchor or side margins are dropped; only the
     * centred bottom placement and this bottom margin remain.
     */
    public void setIndicatorLayoutBottom(int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.a(bottom);
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * The dots stay at the bottom and the pager is laid out above them, so the dots get their own
     * strip instead of covering the pages.
     */
    public void setIndicatorBelowViewPager(int top) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.topMargin = DensityUtils.a(top);
        indicatorLayout.setLayoutParams(params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ABOVE, R.id.cycle_viewpager_indicator_ll);
        viewPager.setLayoutParams(params);
    }

    /**
     * Only changes visibility. No dots are added or removed, and setCurrentIndicatorSelected stops
     * updating them while this is false.
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
    }

    /**
     * Applies to dots built or reselected after this call.
     */
    public void setIndicatorSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

    public void setIndicatorUncheckedResId(int uncheckedResId) {
        this.uncheckedResId = uncheckedResId;
    }

    /**
     * Applies to dots created or reselected after this call.
     */
    public void setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = DensityUtils.a(indicatorSpace);
    }

    public void setShowCountIndex(boolean showCountIndex) {
        this.showCountIndex = showCountIndex;

        countIndexLayout.setVisibility(showCountIndex ? VISIBLE : GONE);
    }

    /**
     * startAutoPlay cancels any pending step first, so passing false stops auto play at once.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        startAutoPlay();
    }

    /**
     * Reduces the raw position modulo the number of views; with two real pages the result ranges
     * from 0 to 3, because views holds four entries.
     */
    public int getCurrentItem() {
        return currentPosition % views.size();
    }

    public View getCurrentItemView() {
        return views.get(getCurrentItem());
    }

    /**
     * Rebuilds the layout params of every dot: the dot at index gets the selected background at
     * size 8, and every other dot gets the unchecked one at size 6. An index outside the dot range
     * leaves all dots unchecked.
     */
    public void setCurrentIndicatorSelected(int index) {
        if (showIndicator && indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
            int childCount = indicatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View dot = indicatorLayout.getChildAt(i);
                if (dot == null) {
                    continue;
                }
                LinearLayout.LayoutParams params;
                if (i == index) {
                    params = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                    params.leftMargin = params.rightMargin = indicatorSpace;
                    if (selectedResId == -1) {
                        dot.setBackgroundResource(R.drawable.bg_indicate_selected);
                    } else {
                        dot.setBackgroundResource(selectedResId);
                    }
                    dot.setLayoutParams(params);
                } else {
                    params = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                    params.leftMargin = params.rightMargin = indicatorSpace;
                    if (uncheckedResId == -1) {
                        dot.setBackgroundResource(R.drawable.bg_indicate_unchecked);
                    } else {
                        dot.setBackgroundResource(uncheckedResId);
                    }
                    dot.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * currentItem is an offset from the adapter's start position, so 0 selects the first page. The
     * dot is set directly from currentItem.
     */
    public void setCurrentItem(int currentItem) {
        viewPager.setCurrentItem(loopAdapter.getStartPosition() + currentItem);
        currentPosition = viewPager.getCurrentItem();
        setCurrentIndicatorSelected(currentItem);
    }

    /**
     * Values of zero or less are ignored; a new interval applies from the next posted step.
     */
    public void setIntervalTime(int intervalTime) {
        if (intervalTime > 0) this.intervalTime = intervalTime;
    }

    /**
     * Ignored for values of zero or less, or while viewPager is null.
     */
    public void setDurationTime(int durationTime) {
        if (durationTime > 0 && viewPager != null) {
            this.durationTime = durationTime;
            viewPager.setDuration(this.durationTime);
        }
    }

    public void setOnPageChangedListener(OnCyclePageChangedListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnPageItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * true asks ViewPager to use reverse drawing order for the pages.
     */
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        viewPager.setPageTransformer(true, pageTransformer);
    }

    /**
     * Only stops auto play; the pages, adapter and listeners are kept.
     */
    public void release() {
        stopAutoPlay();
    }

    public View getIndicator() {
        return indicatorLayout;
    }

    /**
     * Always cancels the previous task first, so repeated calls never stack timers on the handler.
     * A task is only scheduled when autoPlay is on and there are at least two real pages.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlay && realCount > 1) {
            autoPlayTask = new AutoPlayTask();
            autoPlayTask.postNext(intervalTime);
        }
    }

    public void stopAutoPlay() {
        if (autoPlayTask != null) {
            autoPlayTask.cancel();
            autoPlayTask = null;
        }
    }

    public void resumeAutoPlay() {
        startAutoPlay();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    // Pauses auto play while the view is touched and restarts it on release.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Restarting on release also resets the timer, so the next automatic step comes a full
        // intervalTime after the finger lifts.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_OUTSIDE) {
            if (autoPlay) {
                startAutoPlay();
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (autoPlay) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only recorded here; AutoPlayTask reads it on each run.
        this.windowVisibility = visibility;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the stop in onDetachedFromWindow, so nothing stays posted to the handler
        // while detached and auto play resumes on reattach.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY spec updates the stored size, while AT_MOST and UNSPECIFIED keep the last
        // stored size; for example, an AT_MOST height keeps the 16:9 default. Both dimensions are
        // then passed down as EXACTLY.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Each run advances the pager by one raw position and reposts itself after intervalTime. The
     * chain continues until cancel removes it or a check below fails.
     */
    public class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            if (autoPlay) {
                if (viewPager != null) {
                    // A finishing activity ends the chain, because the task does not repost. While
                    // the window is not visible, the page is left alone but the task still
                    // reposts, so it resumes once visible.
                    if (context != null && !AppNative.getActivity(context).isFinishing()) {
                        if (windowVisibility == View.VISIBLE) {
                            // Moves to raw position + 1; onPageSelected maps it back to a real
                            // page.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                        postCallback(this, intervalTime);
                    }
                }
            }
        }

        /**
         * Removes any pending copy of this task, then posts one step after intervalTime.
         */
        public void postNext(int delay) {
            removeCallback(this);
            postCallback(this, intervalTime);
        }

        public void cancel() {
            removeCallback(this);
        }

        public final void removeCallback(Runnable action) {
            if (action != null) {
                handler.removeCallbacks(action);
            }
        }

        public void postCallback(Runnable action, int delay) {
            if (action != null) {
                handler.postDelayed(action, delay);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Skips positions already recorded, such as the initial jump in setPagerAdapter. With two real
     * pages, the result of toRealPosition is reduced modulo 2, e.g. 3 (the second copy of page 1)
     * becomes 3 % 2 = 1. The result drives the dots, the 1-based index text and the listener.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == currentPosition) {
            return;
        }

        currentPosition = position;
        position = loopAdapter.toRealPosition(position);
        if (realCount == 2) {
            position %= 2;
        }
        setCurrentIndicatorSelected(position);
        if (showCountIndex) {
            indexText.setText(String.valueOf(position + 1));
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Listeners added here go straight to the inner pager and receive raw positions, not the real
     * indices passed to OnCyclePageChangedListener.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }
}
