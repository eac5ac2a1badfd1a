/*
 * Narrows when a pull-to-refresh list takes over a touch stream. Down and pointer-down events
 * record the tracked pointer and its rounded position. Move events then compare the total travel
 * from that point with touchSlop2, along the axes the layout manager can scroll. A move is
 * intercepted only if that check passes and the inherited onInterceptTouchEvent also returns true.
 * Once a drag is under way, the inherited logic decides alone. setScrollingTouchSlop keeps
 * touchSlop2 in step with the slop mode passed to the base class.
 */
package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class BetterHorizontalPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

    static {
        new Companion();
    }

    public BetterHorizontalPullToRefreshRecyclerView(Context context) {
        this(context, null, 0);
    }

    public BetterHorizontalPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterHorizontalPullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // This copy of the slop is kept in step by setScrollingTouchSlop and used by the move
        // check.
        this.touchSlop2 = vc.getScaledTouchSlop();
    }


    /**
     * Rounded position of the tracked pointer at its down event; moves are measured from here, not
     * from the previous move.
     */
    public int lastTouchX;

    public int lastTouchY2;

    /**
     * -1 until the first ACTION_DOWN.
     */
    public int activePointerId = -1;

    public int touchSlop2;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event != null) {
            int action = event.getActionMasked();
            int pointerIndex = event.getActionIndex();
            // Masked action codes: 0 is ACTION_DOWN, 2 ACTION_MOVE, 5 ACTION_POINTER_DOWN.
            switch (action) {
                case 0:
                    this.activePointerId = event.getPointerId(0);
                    this.lastTouchX = (int) (event.getX() + 0.5f);
                    this.lastTouchY2 = (int) (event.getY() + 0.5f);
                    return super.onInterceptTouchEvent(event);
                case 2:
                    int activePointerId = this.activePointerId;
                    pointerIndex = event.findPointerIndex(activePointerId);
                    // If the tracked pointer is absent from this event, nothing is intercepted.
                    if (pointerIndex < 0) {
                        return false;
                    }

                    int x = (int) (event.getX(pointerIndex) + 0.5f);
                    int y = (int) (event.getY(pointerIndex) + 0.5f);
                    // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; during a drag the base class
                    // alone decides.
                    if (this.getScrollState() != 1) {
                        int dx = x - this.lastTouchX;
                        int dy = y - this.lastTouchY2;
                        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
                        boolean canScrollHorizontally = layoutManager != null && layoutManager.canScrollHorizontally();
                        layoutManager = this.getLayoutManager();
                        boolean canScrollVertically = layoutManager != null && layoutManager.canScrollVertically();
                        // A scroll starts only when the travel passes the slop on an axis the
                        // manager can scroll, and either that axis dominates or both axes can
                        // scroll. With a horizontal-only manager and slop 8, dx 20 with dy 30
                        // gives 0, so a mostly vertical move is not taken; dx 20 with dy 5 gives
                        // 1.
                        int startScroll = canScrollHorizontally && Math.abs(dx) > touchSlop2
                                && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically) ? 1 : 0;
                        int startScroll2 = canScrollVertically && Math.abs(dy) > touchSlop2
                                && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally) ? 1 : startScroll;
                        // Even when the check passes, the base class must also agree before the
                        // event is intercepted.
                        if ((startScroll2 != 0) && super.onInterceptTouchEvent(event)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return super.onInterceptTouchEvent(event);
                    }
                case 5:
                    // The new finger takes over tracking and becomes the origin for later moves;
                    // the event then falls through to the base class.
                    this.activePointerId = event.getPointerId(pointerIndex);
                    this.lastTouchX = (int) (event.getX(pointerIndex) + 0.5f);
                    this.lastTouchY2 = (int) (event.getY(pointerIndex) + 0.5f);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(this.getContext());
        // 0 and 1 are RecyclerView.TOUCH_SLOP_DEFAULT and TOUCH_SLOP_PAGING; any other value
        // leaves touchSlop2 as it was.
        switch (slopConstant) {
            case 0:
                this.touchSlop2 = vc.getScaledTouchSlop();
                break;
            case 1:
                this.touchSlop2 = vc.getScaledPagingTouchSlop();
        }

    }

    public static final class Companion {
        public Companion() {
        }
    }
}
