/*
 * A horizontally scrolling row of tabs bound to a ViewPager. setViewPager builds one tab view per
 * adapter page inside a SlidingTabStrip and registers a PageChangeListener. A tab click moves the
 * pager without animation; pager scrolls and selections come back through PageChangeListener,
 * which moves the strip's indicator, scrolls this view and forwards each event to the optional
 * pageChangeListener. tabType picks the scrolling rule: 0 follows every scroll step through
 * scrollToTab, while 1 scrolls only when the newly selected tab is not fully on screen.
 * scrollOffset is shared state that updateScrollForPosition may rewrite, and scrollToTab uses
 * whatever value it holds.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.alarm.ValueCallback2;
import app.media.storage.ScreenUtil;

import f.g.a.g.h.h.ClickTracker;

/**
 * 自定义viewpager带指示器的标签导航栏，支持滑动模式
 */

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * 通过id设置标签view
     */
    public int tabLayoutResId;
    /**
     * 通过id设置标签view的Tab标题
     */
    public int tabTitleViewId;
    /**
     * 当前标签类型：0 fill，1 scroll
     */
    public int tabType = 0;

    /**
     * 设置左右两边到屏幕的至少距离
     */
    public int scrollOffset;

    /**
     * App手机屏幕宽度 单位px
     */
    public int screenWidth;


    /**
     * 拉伸标签Tab，填充屏幕
     */
    public boolean distributeEvenly;
    /**
     * The only child of this scroll view. Tab views are added to it and cleared from it, and it
     * draws the selection indicator.
     */
    public final SlidingTabStrip tabStrip;

    /**
     * 页面改变监听回调
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 点击标签时回调
     */
    public ValueCallback2 tabClickListener;
    /**
     * 实现滑动的viewPager
     */
    public ViewPager viewPager;

    /**
     * 各标签的内容描述
     */
    public SparseArray<String> tabDescriptions = new SparseArray<>();


    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // Starts at 24dp in pixels (for example, 48 px at density 2). updateScrollForPosition can
        // replace it, and it returns to this value only when scroll mode moves back toward the
        // start.
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        // The field keeps the width read at construction; later changes are not read again.
        screenWidth = ScreenUtil.INSTANCE.getScreenWidth();

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public SlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    /**
     * 获取滚动时屏幕显示的第一个tab位置
     *
     * @return int 0 当前无显示tab
     */
    private int getFirstShowPosition() {
        // Scans from the left for the first tab that isViewHidden reports as fully on screen. A
        // result of 0 means either that tab 0 is fully shown or that no tab is.
        int firstVisiblePosition;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (!isViewHidden(tab)) {
                firstVisiblePosition = i;
                return firstVisiblePosition;
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // now we know for sure our sizing is done, scroll to our set position
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * 标签颜色定制
     *
     * @param tabColorizer SlidingTabLayout.TabColorizer
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * 是否拉伸标签Tab，填充屏幕
     *
     * @param distributeEvenly boolean
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        // Only populateTabs reads this flag, so it must be set before setViewPager for the tabs to
        // be stretched.
        this.distributeEvenly = distributeEvenly;
    }


    /**
     * 注册页面改变回调
     *
     * @param listener ViewPager.OnPageChangeListener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    /**
     * 注册页面Tab点击回调
     *
     * @param listener ValueCallback2
     */
    public void setOnTabClickListener(ValueCallback2 listener) {
        this.tabClickListener = listener;
    }


    /**
     * 设置选中Tab下划线样式定义的颜色数组
     *
     * @param colors
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }


    /**
     * 设置标签类型：可滚动模式
     *
     * @param types 0：fill，1：scroll
     */
    public void setType(int types) {
        // Read on each pager event, so a change takes effect on the next scroll or selection
        // without rebuilding the tabs.
        tabType = types;
    }


    /**
     * 设置 ViewPager
     *
     * @param viewPager ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared even when the new pager is null, which leaves an empty strip.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Registers a new PageChangeListener on this pager each time the method is called.
            viewPager.addOnPageChangeListener(new PageChangeListener());
            populateTabs();
        }
    }

    /**
     * 添加 Tab 项
     */
    public final void populateTabs() {
        // Requires viewPager and its adapter to be non-null. tabLayoutResId, tabTitleViewId,
        // distributeEvenly and tabDescriptions must be set beforehand, because they are only read
        // here.
        final PagerAdapter adapter = viewPager.getAdapter();
        // One listener instance is shared by all tabs; it finds the clicked tab's index by
        // searching the strip.
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutResId != 0) {
                // Inflate the determined layout
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                // If tabTitleViewId is not in the layout, this is null, and a title is set only
                // when the inflated root is itself a TextView.
                tabTitleView = tabView.findViewById(tabTitleViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // The cast holds because custom tabs are inflated with tabStrip as parent, giving
                // LinearLayout params, and default tabs set LinearLayout params themselves. Width
                // 0 with weight 1 shares the strip's width equally; with no margins, four tabs on
                // a 1080 px strip get 270 px each.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            tabView.setOnClickListener(tabClickListener);

            // A description is applied only for indices that have an entry in tabDescriptions.
            String desc = tabDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Only the pager's current page starts selected. After this,
            // PageChangeListener.onPageSelected keeps the selected state in sync.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * 创建一个只有Tab title 的布局
     *
     * @param context Context
     * @return TextView
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Resolves the theme's selectableItemBackground so the default tab shows the standard
        // touch feedback.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);

        // 16dp converted to pixels (for example, 32 px at density 2) and applied on all four
        // sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Scrolls so that the tab's left edge, shifted right by positionOffset pixels, lands
     * scrollOffset pixels from this view's left edge. For example, tab 2 with left 300 and
     * scrollOffset 48 scrolls to x 252, while tab 0 with no offset scrolls to its own left edge.
     * An empty strip and out-of-range indices are ignored.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * 判断 Tab 是否未在屏幕上完整显示
     *
     * @param view View
     * @return boolean
     */
    public final boolean isViewHidden(View view) {
        // getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise, a
        // visible width narrower than the measured width means the tab is clipped; for example,
        // 120 of 200 px showing counts as hidden.
        Rect currentViewRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(currentViewRect);
        //判断viewRect的rigth和left与view的原始宽度是否相等
        if (!partVisible || currentViewRect.width() < view.getMeasuredWidth()) {
            return true;
        }
        return false;
    }

    //更新滚动后的前一个可见个和后一个可见位置
    public final void updateScrollForPosition(int position) {
        // Nothing to do when the selected tab is already the first fully visible one.
        int previousFirstShowPosition = getFirstShowPosition();
        if (previousFirstShowPosition == position) {
            return;
        }
        //往前滚/往后滚, 手动滚动更新滚动位置
        View tab = tabStrip.getChildAt(position);
        // getChildAt gives null for an index outside the strip, so position must name an existing
        // tab.
        boolean isViewHidden = isViewHidden(tab);
        if (isViewHidden) {
            // Moving forward sets scrollOffset so that scrollToTab puts the tab's right edge at
            // screenWidth. For example, screenWidth 1080, tab width 200 and left 1500 give offset
            // 880 and scrollX 620, placing the tab at 880 to 1080. Moving back restores the 24dp
            // default. The new scrollOffset stays in effect for every later scrollToTab call.
            if (position > previousFirstShowPosition) {
                //移动到部分显示的位置，整体往左移动
                scrollOffset = screenWidth - tab.getMeasuredWidth();
            } else if (position < previousFirstShowPosition) {
                //整体往右移动
                scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);
            }
            scrollToTab(position, 0);
        }

    }


    /**
     * 标签定制
     *
     */
    public interface TabColorizer {

        /**
         * 获取指定位置标签的颜色
         *
         * @param position Tab索引
         * @return 返回颜色 (RGB)
         */
        int getIndicatorColor(int position);
    }

    /**
     * Matches the clicked view to its index by identity, switches the pager to that index without
     * animation, then notifies tabClickListener. If the page actually changes, ViewPager reports
     * it to PageChangeListener, which updates the indicator and the selected states.
     */
    public class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // ClickTracker is told about every click, even one on a view that is no longer in the
            // strip.
            ClickTracker.trackViewClick(this, view);


            for (int idx = 0; idx < tabStrip.getChildCount(); idx++) {
                if (view == tabStrip.getChildAt(idx)) {
                    // false：切换时不带滑动动画
                    viewPager.setCurrentItem(idx, false);
                    if (tabClickListener != null) {
                        tabClickListener.onValueChanged(idx);
                    }
                    return;
                }
            }

        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, which equals ViewPager.SCROLL_STATE_IDLE, so a selection made before any
         * scroll counts as idle.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            // position is the page at the left of the visible area and positionOffset is the
            // fraction toward the next one, so the strip can draw the indicator between two tabs.
            tabStrip.setIndicatorPosition(position, positionOffset);

            if (tabType == 0) {
                View selectedTitle = tabStrip.getChildAt(position);
                // Adds the same fraction of the tab's width; for example, positionOffset 0.5 on a
                // 200 px tab gives 100 px.
                int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
                scrollToTab(position, extraOffset);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }


        @Override
        public void onPageSelected(int position) {
            if (tabType == 0) {// 点击切换和滚动切换
                // During a drag or settle, onPageScrolled is already moving the indicator and the
                // scroll position. Only idle selections, such as tab-click jumps, need the update
                // here.
                if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // 仅在滚动空闲时直接更新指示器和滚动位置
                    tabStrip.setIndicatorPosition(position, 0f);
                    scrollToTab(position, 0);
                }
            } else if (tabType == 1) {// 滚动切换
                // Scroll mode does not follow drag steps; it scrolls only when the selected tab is
                // not fully visible.
                updateScrollForPosition(position);
            }
            // Every tab is updated, so exactly one ends up selected when position is in range.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // 选中Tab设置为true
                tabStrip.getChildAt(i).setSelected((position == i));
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

}
