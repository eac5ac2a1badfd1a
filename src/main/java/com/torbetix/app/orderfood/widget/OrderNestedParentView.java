/*
 * Nested-scrolling parent that stacks two children, the NestedScrollView on top and the food panel
 * directly below it, and scrolls itself by up to the top child's height before the inner scrolling
 * view moves. Pre-scrolls from a child go to consumeScroll, which decides whether this view or the
 * target moves. Flings are taken over by startFling and replayed frame by frame in computeScroll
 * through the same consumeScroll. isScrolling, lastY and nestedTarget hold the fling state, which
 * resetScroll clears when a new nested scroll is accepted or the scroller finishes.
 */
package com.torbetix.app.orderfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     @desc : 可以滑动的上下嵌套的Layout
 * </pre>
 */
public final class OrderNestedParentView extends ConstraintLayout implements NestedScrollingParent3 {
    public ConstraintLayout foodView;
    public NestedScrollView nestedScrollView;

    public boolean isScrolling;
    /**
     * Last scroller position seen by computeScroll; it is reset to 0 because every fling starts at
     * 0, so the first delta is measured from 0.
     */
    public int lastY;
    public View nestedTarget;
    public final Scroller scroller;
    public final NestedScrollingParentHelper parentHelper;

    /**
     * Default-argument bridge: mask bit 2 replaces attrs with null and bit 4 replaces defStyle
     * with 0, which is why the shorter constructors pass 6 and 4.
     */
    public OrderNestedParentView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public OrderNestedParentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public OrderNestedParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrderNestedParentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        parentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.nestedScrollView = (NestedScrollView) findViewById(R.id.confirm_order_detail_nest_layout);
        this.foodView = (ConstraintLayout) findViewById(R.id.food_view);
        ViewGroup viewGroup = foodView;
        RecyclerView recyclerView = viewGroup != null ? (RecyclerView) viewGroup.findViewById(R.id.confirm_order_detail_left_rv) : null;
        viewGroup = foodView;
        recyclerView = viewGroup != null ? (RecyclerView) viewGroup.findViewById(R.id.confirm_order_detail_right_rv) : null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!(getChildCount() > 1)) {
            throw new IllegalStateException("Check failed.");
        }
        int h = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(this.nestedScrollView, widthMeasureSpec, heightMeasureSpec);
        // The lower panel may be as tall as this view, so once the top child has been scrolled
        // away the panel can fill the whole viewport.
        measureChild(this.foodView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        setMeasuredDimension(widthMeasureSpec, h);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into 0 to nestedScrollView's measured height, for example with a 600 px top
        // child scrollTo(0, 750) lands on 600 and scrollTo(0, -20) lands on 0. scrollBy also ends
        // up here, so no scroll path passes the top child; without that child the range is just 0.
        int realY = y > 0 ? y : 0;
        FrameLayout layout = this.nestedScrollView;
        int height = layout != null ? layout.getMeasuredHeight() : 0;
        if (y >= height) {
            FrameLayout layout1 = this.nestedScrollView;
            realY = layout1 != null ? layout1.getMeasuredHeight() : 0;
        }

        super.scrollTo(x, realY);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The top child sits at the origin with its measured size and the panel goes right beneath
        // it, so the content is taller than this view and scrolling by the top child's height
        // brings the panel to the top.
        if (this.nestedScrollView != null) {
            int l = 0;
            int t = 0;
            FrameLayout layout = this.nestedScrollView;
            int r = layout != null ? layout.getMeasuredWidth() : 0;
            FrameLayout layout1 = this.nestedScrollView;
            int b = (layout1 != null ? layout1.getMeasuredHeight() : 0) + t;
            this.nestedScrollView.layout(l, t, r, b);
        }

        ViewGroup viewGroup = this.foodView;
        if (viewGroup != null) {
            int l = 0;
            FrameLayout frameLayout = this.nestedScrollView;
            int t = frameLayout != null ? frameLayout.getMeasuredHeight() : 0;
            ViewGroup viewGroup2 = this.foodView;
            int r = viewGroup2 != null ? viewGroup2.getMeasuredWidth() : 0;
            ViewGroup viewGroup3 = this.foodView;
            int b = t + (viewGroup3 != null ? viewGroup3.getMeasuredHeight() : 0);
            this.foodView.layout(l, t, r, b);
        }

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        this.consumeScroll(consumed, dy, target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Takes over every pre-fling and returns true so the child does not fling by itself; the
        // target is kept so computeScroll can forward later deltas to it.
        this.nestedTarget = target;
        this.startFling(0, (int) velocityY);
        return true;
    }

    public final void startFling(int velocityX, int velocityY) {
        this.isScrolling = true;
        // The fling starts at 0 with unbounded limits; computeScroll turns the absolute scroller
        // position into per-frame deltas against lastY.
        this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset() && this.isScrolling) {
            int currY = this.scroller.getCurrY();
            // Example: scroller positions 40 and then 95 yield dy 40 and then 55. The loop also
            // stops once isScrolling is cleared, even if the scroller is still moving.
            int dy = currY - this.lastY;
            this.lastY = currY;
            BuglyLog.e("computeScroll", "dy -->>" + dy);
            this.consumeScroll(new int[]{0, 0}, dy, this.nestedTarget);
            this.postInvalidateOnAnimation();
        } else {
            resetScroll();
        }

    }

    public final void resetScroll() {
        this.isScrolling = false;
        this.lastY = 0;
    }

    /**
     * Every nonzero dy is fully reported in consumed[1], so the child never scrolls by itself in
     * the pre-scroll pass; this method moves either this view or the target instead.
     */
    public final void consumeScroll(int[] consumed, int dy, View target) {
        if (dy > 0) {
            int scrollY = getScrollY();
            FrameLayout frameLayout = this.nestedScrollView;
            int t = frameLayout != null ? frameLayout.getMeasuredHeight() : 0;
            // Positive dy: this view absorbs dy until the top child is hidden, then the target
            // scrolls. Example: scrollY 580 of 600 with dy 50 clamps to 600, yet 50 is still
            // reported.
            if (scrollY < t) {
                this.scrollBy(0, dy);
                consumed[1] = dy;
            } else {
                if (target != null) {
                    target.scrollBy(0, dy);
                }

                consumed[1] = dy;
            }
        } else if (dy < 0) {
            // Negative dy: the target scrolls back first, and only when it is already at its top
            // does this view scroll back toward 0.
            if (target != null && !target.canScrollVertically(-1)) {
                this.scrollBy(0, dy);
                consumed[1] = dy;
            } else {
                if (target != null) {
                    target.scrollBy(0, dy);
                }

                consumed[1] = dy;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // axes is passed as the direction to canScrollVertically, so with the vertical value 2
        // this asks whether the top child can still scroll down, and if so the child keeps the
        // gesture. Otherwise any gesture with the vertical bit 2 is accepted.
        if (Intrinsics.areEqual(this.nestedScrollView, target) && target.canScrollVertically(axes)) {
            return false;
        } else {
            return (axes & 2) != 0;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        this.parentHelper.onNestedScrollAccepted(child, target, axes);
        // Clearing isScrolling stops a running fling from pushing more deltas once a new touch
        // scroll begins.
        this.resetScroll();
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        this.parentHelper.onStopNestedScroll(target);
    }
}
