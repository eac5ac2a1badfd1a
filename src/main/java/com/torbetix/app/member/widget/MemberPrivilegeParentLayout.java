/*
 * Shares vertical nested scrolling among this layout, a coupon view and a recycler view, all found
 * by id after inflation. Touch pre-scrolls and flings both go through dispatchScroll, which picks
 * at each step whether the recycler, the coupon view or this layout's own offset takes the
 * distance. A Scroller runs each fling, and computeScroll feeds the change in its position back
 * into dispatchScroll every frame. onLayout sets scrollLimit, and scrollTo keeps this layout's
 * offset between 0 and that limit.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// 优惠券父Layout，实现NestedScrollingParent3接口，dispatchScroll后，决定当前scrollView是否消耗事件，或者是通知recyclerView滚动。
public final class MemberPrivilegeParentLayout extends ConstraintLayout implements NestedScrollingParent3 {
	public RecyclerView recyclerView;
	public PrivilegeCouponView couponView;;
	public View anchorView;

	public boolean isFlinging;
	public int lastScrollY;
	public int scrollLimit;

	public MemberPrivilegeParentLayout(@NotNull Context context) {
		this(context,null, 0);
	}

	public MemberPrivilegeParentLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	final public Scroller scroller;
	final public NestedScrollingParentHelper parentHelper;

	public MemberPrivilegeParentLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleInt) {
		super(context, attrs, defStyleInt);
		scroller = new Scroller(context);
		parentHelper = new NestedScrollingParentHelper(this);
	}

	// Mask bit 2 selects the default attrs, bit 4 the default style.
	public MemberPrivilegeParentLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleInt, int paramInt, @Nullable DefaultConstructorMarker paramDefaultConstructorMarker) {
		this(context, (paramInt & 2) != 0 ? null : attrs, (paramInt & 4) != 0 ? 0 : defStyleInt);
	}

	/**
	 * For positive dy, the recycler scrolls first. Once it cannot, this layout moves toward
	 * scrollLimit while the coupon view still has room, then the coupon view scrolls, and this
	 * layout takes what remains. Negative dy reverses the order: coupon view, then this layout
	 * back toward 0, then the recycler. consumed[1] is set only when this layout itself moves; in
	 * every other branch the target keeps its whole delta.
	 */
	final public void dispatchScroll(int[] consumed, int dy, View target) {
		if (dy > 0) {
			if(recyclerView != null && recyclerView.canScrollVertically(1)) {
				// A recycler that is the target applies its own unconsumed delta, so it is not
				// also scrolled here.
				if (!Intrinsics.areEqual(target, recyclerView)) {
					if (recyclerView != null) {
						recyclerView.scrollBy(0, dy);
					}
				}
			} else {
				if(getScrollY() < scrollLimit && couponView != null && couponView.canScrollVertically(1)) {
					consumed[1] = dy;
					scrollBy(0, dy);
				} else {
					if(couponView != null && couponView.canScrollVertically(1)) {
						if (couponView != null && !couponView.canScrollToView(target)) {
							if (couponView != null) {
								couponView.scrollBy(0, dy);
							}
						}
					} else {
						consumed[1] = dy;
						scrollBy(0, dy);
					}
				}
			}
		} else if (dy < 0) {
			if(couponView != null && couponView.canScrollVertically(-1)) {
				if (couponView != null && !couponView.canScrollToView(target)) {
					if (couponView != null) {
						couponView.scrollBy(0, dy);
					}
				}
			} else {
				// This layout moves back toward 0 only after the coupon view has reached its top.
				if(getScrollY() > 0 && couponView != null && !couponView.canScrollVertically(-1)) {
					consumed[1] = dy;
					scrollBy(0, dy);
				} else {
					if(recyclerView != null && recyclerView.canScrollVertically(-1)) {
						if (!Intrinsics.areEqual(target, recyclerView)) {
							if (recyclerView != null) {
								recyclerView.scrollBy(0, dy);
							}
						}
					}
				}
			}
		}
	}

	public final void fling(int velocityX, int velocityY) {
		isFlinging = true;
		// The fling starts from 0 with unbounded limits, so the scroller only measures distance;
		// scrollTo and the children's canScrollVertically checks supply the real bounds.
		scroller.fling(
				0, 0,
				velocityX, velocityY,
				Integer.MIN_VALUE,
				Integer.MAX_VALUE,
				Integer.MIN_VALUE,
				Integer.MAX_VALUE);
		postInvalidateOnAnimation();
	}

	final public void stopFling() {
		isFlinging = false;
		// Resetting to 0 matches the scroller's 0 origin, so the next fling's first delta is
		// measured from the right place.
		lastScrollY = 0;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		recyclerView = findViewById(R.id.privilege_recycler_view);
		couponView = findViewById(R.id.privilege_coupon_view);
		// Both fields read the same id, so scrollLimit is the coupon view's top.
		anchorView = findViewById(R.id.privilege_coupon_view);
	}

	/** 重新计算scrollLimit */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A visible anchor with top 240 lets this layout scroll from 0 to 240; a hidden anchor
		// holds it at 0.
		scrollLimit = ((anchorView != null) && (anchorView != null) && anchorView.getVisibility() == View.VISIBLE)
				? anchorView.getTop()
				: 0;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset() && (isFlinging)) {
			int currVelocityY = scroller.getCurrY();
			// onNestedPreFling negated the velocity, so a fling with positive velocity makes currY
			// fall. For example, lastScrollY 0 and currY -35 give dy 35.
			int dy = lastScrollY - currVelocityY;
			lastScrollY = currVelocityY;
			// With a null target, a recycler that can scroll is scrolled directly, and this
			// throwaway consumed array is dropped.
			dispatchScroll(new int[]{0,0}, dy, null);
			postInvalidateOnAnimation();
		} else {
			// Runs when the scroller has finished or a nested scroll has cleared isFlinging.
			stopFling();
		}
	}

	/// 保证不会向上滚动出头
	@Override
	public void scrollTo(int x, int y) {
		// With scrollLimit 240, y 300 becomes 240 and y -10 becomes 0. View.scrollBy calls
		// scrollTo, so every scrollBy here is clamped the same way.
		int newY = (y < 0) ? 0 : y;
		super.scrollTo(x, (newY > scrollLimit) ? scrollLimit : newY);
	}

	@Override
	public boolean onStartNestedScroll(@NotNull View child,@NotNull View target,int axis,int type) {
		return ((axis & View.SCROLL_AXIS_VERTICAL) != 0);
	}

	@Override
	public void onNestedScrollAccepted(@NotNull View child,@NotNull View target,int axis,int type) {
		parentHelper.onNestedScrollAccepted(child, target, axis, type);
		// A new touch scroll cancels a running fling so the two do not both drive the children.
		stopFling();
	}

	@Override
	public void onStopNestedScroll(@NotNull View target, int type) {
		parentHelper.onStopNestedScroll(target, type);
	}

	@Override
	public boolean onNestedPreFling(@NotNull View target,float velocityX,float velocityY) {
		// Returning true stops the child from flinging by itself; this layout runs the fling and
		// shares it out through dispatchScroll.
		fling(0, -((int) velocityY));
		return true;
	}

	/**
	 * Leftover distance after a child's scroll is ignored, because onNestedPreScroll already
	 * shares out all of it.
	 */
	@Override
	public void onNestedScroll(@NotNull View target,int dXConsumed,int dYConsumed,int dXUnconsumed,int dYUnconsumed,int type) {
		// empty Block
	}

	@Override
	public void onNestedScroll(@NotNull View target,int dXConsumed,int dYConsumed,int dXUnconsumed,int dYUnconsumed,int type, int[] consumed) {
		// empty Block
	}

	@Override
	public void onNestedPreScroll(@NotNull View target,int dx,int dy,int[] consumed,int type) {
		dispatchScroll(consumed, dy, target);
	}
}
