/*
 * RecyclerView for nesting inside other scrollers that decides on its own when to take over a
 * gesture, from how far the tracked pointer has moved against touchSlop and which directions its
 * layout manager scrolls. Down events store the pointer and start point that move events measure
 * from, and setScrollingTouchSlop keeps touchSlop in step with the slop constant given to the base
 * class.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

public class NestRecyclerView extends RecyclerView {

    /**
     * Touch slop used by touch event
     */
    public int touchSlop;

    /**
     * Current touch point id
     */
    public int pointerId = -1;

    /**
     *  Current touch X
     */
    public int downX;

    /**
     *  Current touch Y
     */
    public int downY;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Besides keeping children from stopping this view's interception, skipping super means the
     * request is never passed on to this view's own parents either.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Requests from children to stop intercepting are ignored
        return;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        int index = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 12.6 becomes 13.
                downX = (int) (event.getX() + 0.5f);
                downY = (int) (event.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerId = MotionEventCompat.getPointerId(event, index);
                downX = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                downY = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                final int index2 = MotionEventCompat.findPointerIndex(event, pointerId);
                // A negative index means the tracked pointer is no longer in this event, so the
                // gesture is not claimed.
                if (index2 < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(event, index2) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index2) + 0.5f);
                //  if not already dragging
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    if (getLayoutManager() != null) {
                        // Horizontal wins if |dx| exceeds the slop and either is at least |dy| or
                        // the layout also scrolls vertically; otherwise vertical is tested the
                        // same way with the axes swapped. Example with touchSlop 8 and a
                        // horizontal-only layout: dx 10, dy 20 fails the horizontal test and
                        // cannot pass the vertical one, so the move is left to the children.
                        boolean intercept = false;
                        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                        final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                        //可以左右滑动条件
                        if (canScrollHorizontally
                                && (Math.abs(dx) > touchSlop)
                                && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                            intercept = true;
                        } else if (canScrollVertically
                                && (Math.abs(dy) > touchSlop)
                                && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                            intercept = true;
                        }
                        // When neither direction qualifies, the short-circuit returns false
                        // without calling super for this move.
                        return intercept && super.onInterceptTouchEvent(event);
                    }
                }
                break;
        }

        // Other actions, a move while already dragging, and a missing layout manager all fall
        // through to RecyclerView's own handling.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(
                        vc);
                break;

            default:
                break;
        }
    }
}
