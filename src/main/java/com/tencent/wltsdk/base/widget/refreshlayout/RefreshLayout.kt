/*
 * A vertical pull-to-refresh container that holds one content view and, optionally, a header view
 * stacked above it. The header starts just above the content, and both are shifted together with
 * offsetTopAndBottom, so the header's bottom always equals how far the content has been pulled
 * down. Pulls arrive either from raw touch events or, when the content is a nested-scrolling
 * child, from nested-scroll callbacks; both paths feed moveSpinner and end in finishTouchScroll.
 * finishTouchScroll then starts an animator that settles at the loading height and fires the
 * refresh listener, or returns to zero. closeRefreshing later animates a refresh back to rest.
 */
package com.tencent.wltsdk.base.widget.refreshlayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.torbetix.app.R
import androidx.core.view.NestedScrollingChild

class RefreshLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs), NestedScrollingParent3 {
    /**
     * Id of the pointer whose Y drives the drag; -1 means no pointer is being tracked.
     */
    private var activePointerId: Int = 0
    private var animateToLoading: ValueAnimator? = null
    private var animateToReset: ValueAnimator? = null
    private var header: RefreshHeader? = null
    private var initialDownY = 0f
    /**
     * True while either settle animator runs; both touch handlers then swallow every event and
     * nested scrolling is ignored.
     */
    private var isAnimating = false
    private var isBeingDragged = false
    private var isRefreshing = false
    private lateinit var target: View
    /**
     * Uses the paging slop, not the plain touch slop, as the distance a finger must move before a
     * pull counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop
    private var hasHeader = true
    private var refreshListener: () -> Unit = {}

    private val nestedScrollingParentHelper = NestedScrollingParentHelper(this)


    init {
        // The layout draws nothing itself, so only its children are drawn.
        setWillNotDraw(true)
        isChildrenDrawingOrderEnabled = true

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RefreshLayout)
            // The hasHeader attribute defaults to true, so a header is created unless the XML
            // turns it off.
            hasHeader = typedArray.getBoolean(R.styleable.RefreshLayout_hasHeader, true)
            typedArray.recycle()
        }
    }

    private fun animateToLoadingState() {
        // Animates the content's top from where it is now down to the header's loading height.
        val animator = ValueAnimator.ofInt(target.top, header!!.loadingHeight)
        animator.duration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.repeatCount = 0
        animator.interpolator = AccelerateDecelerateInterpolator()

        // Two listeners are added: this one only flags the start, and the next one does the work
        // when the animation ends.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                header?.loading()
                isAnimating = false
                // isRefreshing is set before the callback runs, so the listener already sees the
                // loading state and moveSpinner caps later pulls at loadingHeight.
                isRefreshing = true
                refreshListener()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })

        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // The animated value is absolute, so it is turned into a delta from the current top.
            // Positive deltas are dropped, so this animation can only raise the content: from top
            // 90 toward 60 it moves, but from 40 it stays put.
            var offset = value - target.top
            if (offset > 0) {
                offset = 0
            }

            moveSpinner(offset)
        }

        animator.start()

        animateToLoading = animator
    }

    private fun animateToResetState() {
        // Animates the content's top from its current value back to 0.
        val animator = ValueAnimator.ofInt(target.top, 0)
        animator.duration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.repeatCount = 0
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                isAnimating = true
                // Refreshing is cleared as soon as the reset starts, not when it ends.
                isRefreshing = false
                header?.startReset()
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                header?.reset()
                isAnimating = false
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })

        animator.addUpdateListener {
            val value = it.animatedValue as Int
            var offset = value - target.top
            if (offset > 0) {
                offset = 0
            }

            moveSpinner(offset)
        }

        animator.start()

        animateToReset = animator
    }

    fun closeRefreshing() {
        // Only a running refresh can be closed; a partial pull that is not refreshing is left
        // alone.
        if (isRefreshing) {
            animateToResetState()
        }
    }

    private fun finishTouchScroll() {
        if (!hasHeader) return

        header ?: return

        // header.bottom is the pulled distance. With loadingHeight 60, a release at 75 starts
        // loading and a release at 40 resets. Nothing happens while refreshing, while animating,
        // or at 0.
        if (!isRefreshing && !isAnimating && header!!.bottom > 0) {
            if (header!!.bottom >= header!!.loadingHeight) {
                animateToLoadingState()
            } else {
                animateToResetState()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Both animators are cancelled when the view leaves the window.
        animateToLoading?.cancel()
        animateToReset?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only one or two children are accepted. A child that is a RefreshHeader becomes the
        // header, and any other child becomes the target.
        if (childCount > 2 || childCount < 1) {
            throw RuntimeException("child count MUST be 1 or 2")
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RefreshHeader) {
                header = child
            } else {
                target = child
            }
        }

        if (hasHeader && header == null) {
            // The default header class is created by reflection, so it must have a constructor
            // that takes a single Context. It is added at index 0, before the target.
            header = defaultPullHeaderViewClazz.getDeclaredConstructor(Context::class.java)
                .newInstance(context)
            addView(header, 0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Touches are intercepted for as long as an animation runs.
        if (isAnimating) return true

        // A target that supports nested scrolling drives the pull through the nested-scroll
        // callbacks, so the touch path stands aside.
        if (!isEnabled || !hasHeader || supportNestedScroll()) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                // The down Y is the baseline that startDragging compares against to detect the
                // slop.
                initialDownY = ev.getY(pointerIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) {
                    Log.d(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but don't have an active pointer id."
                    )
                    return false
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                startDragging(ev.getY(pointerIndex))
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = -1
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }

        // Returning true once the slop is passed makes onTouchEvent receive the rest of the
        // gesture.
        return isBeingDragged
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // When the bounds are unchanged, each child is laid out again at its current position,
        // which keeps any offset applied by moveSpinner.
        if (!changed) {
            header?.layout(
                header?.left ?: 0,
                header?.top ?: 0,
                header?.right ?: 0,
                header?.bottom ?: 0
            )
            target.layout(target.left, target.top, target.right, target.bottom)

            return
        }

        if (hasHeader && header != null) {
            var childLeft = paddingLeft
            var childTop = 0

            val lp = header?.layoutParams as? MarginLayoutParams
            childLeft += lp?.marginStart ?: 0
            var childRight = r - l
            var childBottom = b - t

            // A header whose top is 0 has not been positioned yet and is placed fully above the
            // layout. Otherwise its current top is kept, so a pull survives a relayout.
            childTop += if (header?.top == 0) {
                -header!!.measuredHeight
            } else {
                header!!.top
            }

            // Both children span the layout's width minus the right padding and their end margin.
            childRight -= paddingRight + (lp?.marginEnd ?: 0)
            childBottom = childTop + header!!.measuredHeight

            header?.layout(childLeft, childTop, childRight, childBottom)
        }

        var childLeft = paddingLeft
        var childTop = 0
        val lp = target.layoutParams as? MarginLayoutParams
        childLeft += (lp?.marginStart ?: 0)
        var childRight = r - l
        var childBottom = b - t


        childRight -= paddingRight + (lp?.marginEnd ?: 0)
        // The target's height is its measured height; it is not stretched to the layout's bottom.
        childBottom = childTop + target.measuredHeight

        target.layout(childLeft, childTop, childRight, childBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hasHeader && header != null) {
            val lp = header!!.layoutParams as? MarginLayoutParams

            var margin = 0
            if (lp != null) {
                margin = lp.marginStart + lp.marginEnd
            }

            header!!.measure(
                ViewGroup.getChildMeasureSpec(
                    widthMeasureSpec,
                    margin + paddingLeft + paddingRight,
                    header!!.layoutParams.width
                ),
                View.MeasureSpec.makeMeasureSpec(header!!.maxHeight, View.MeasureSpec.EXACTLY)
            )
        }

        val lp = target.layoutParams as? MarginLayoutParams

        var margin = 0
        if (lp != null) {
            margin = lp.marginStart + lp.marginEnd
        }

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthMeasureSpec,
            margin + paddingLeft + paddingRight,
            target.layoutParams.width
        )
        // Only the bottom padding is taken out of the target's available height.
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightMeasureSpec,
            paddingBottom,
            target.layoutParams.height
        )
        target.measure(childWidthSpec, childHeightSpec)

        // The default ViewGroup measurement sets this layout's own size from the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When the user scrolls up while the content is pulled down, the pull is undone before the
        // child scrolls. With top 30 and dy 50, 30 is consumed and the child gets the remaining
        // 20. Here target is the view passed in by the nested-scroll call.
        if (dy > 0 && hasHeader && target.top > 0) {
            val offset = 0 + target.top
            if (offset > dy) {
                moveSpinner(-dy)
                consumed[1] = dy
            } else {
                moveSpinner(-offset)
                consumed[1] = offset
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        onNestedScrollInternal(dyUnconsumed, type, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        onNestedScrollInternal(dyUnconsumed, type, null)
    }

    private fun onNestedScrollInternal(dy: Int, type: Int, consumed: IntArray?) {
        // Type 1 is a non-touch (fling) scroll, so flings never pull. Only negative leftover dy,
        // meaning a downward pull the child could not use, is handled.
        if (isAnimating || type == 1 || dy >= 0 || !hasHeader) {
            return
        }

        val offset: Int
        if (!isBeingDragged) {
            // The first leftover that reaches the slop moves the content by exactly touchSlop and
            // starts the drag. Later leftovers move it by half, so dy -20 pulls 10 pixels.
            if (Math.abs(dy) < touchSlop) {
                offset = 0
            } else {
                offset = -touchSlop
                isBeingDragged = true
            }
        } else {
            offset = dy / 2
        }

        moveSpinner(-offset)

        consumed?.let {
            // The whole leftover is reported as consumed, even when moveSpinner moves less.
            it[1] = dy
        }
    }

    fun setHeader(hasHeader: Boolean) {
        // This only changes the flag. It does not create or remove a header view, and nothing here
        // asks for a new layout.
        this.hasHeader = hasHeader
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int, type: Int) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // The value 2 is the vertical scroll axis, so only vertical nested scrolls are accepted.
        return isEnabled && hasHeader && (axes and 2) != 0
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollingParentHelper.onStopNestedScroll(target, type)
        isBeingDragged = false
        // The end of a nested scroll plays the same role as lifting the finger: the pull settles
        // into loading or reset.
        finishTouchScroll()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimating) return true

        if (!isEnabled || !hasHeader || supportNestedScroll()) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                isBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The position is read through the active pointer, which may change on pointer
                // down or up.
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    Log.e(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but have an invalid active pointer id."
                    )
                    return false
                }

                val y = event.getY(pointerIndex)
                startDragging(y)
                if (isBeingDragged) {
                    // Raw finger movement is halved for resistance. initialDownY is advanced by the
                    // movement consumed, so each step passes only the new movement.
                    val delta = ((y - initialDownY) / 2).toInt()
                    moveSpinner(delta)
                    initialDownY += delta * 2
                }

            }
            MotionEvent.ACTION_UP -> {
                if (activePointerId == -1) {
                    Log.d(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but don't have an active pointer id."
                    )
                    return false
                }
                // The pull settles only when a drag was detected; a tap leaves everything
                // unchanged.
                if (isBeingDragged) {
                    isBeingDragged = false
                    finishTouchScroll()
                }

                activePointerId = -1
                performClick()
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    isBeingDragged = false
                    finishTouchScroll()
                }
                activePointerId = -1
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A new finger takes over the drag, and its Y becomes the new baseline so the
                // content does not jump.
                activePointerId = event.getPointerId(event.actionIndex)
                initialDownY = event.getY(event.actionIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(event)
        }

        return true
    }

    private fun supportNestedScroll(): Boolean {
        // This checks the target's type only, not whether nested scrolling is turned on for it.
        return target is NestedScrollingChild
    }

    private fun onSecondaryPointerUp(e: MotionEvent) {
        val pointerIndex = e.actionIndex
        val pointerId = e.getPointerId(pointerIndex)
        if (activePointerId == pointerId) {
            // When the tracked finger lifts, the pointer at index 1 or 0, whichever was not
            // lifted, becomes the active one.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = e.getPointerId(newPointerIndex)
            initialDownY = e.getY(newPointerIndex)
        }
    }

    private fun startDragging(y: Float) {
        // Dragging only ever switches on here. It is switched off on down, up, cancel and at the
        // end of a nested scroll.
        if (Math.abs(y - initialDownY) > touchSlop && !isBeingDragged) {
            isBeingDragged = true
        }
    }

    /**
     * Moves the header and the target by the same clamped delta, which keeps header.bottom equal
     * to target.top.
     */
    private fun moveSpinner(scrollDistance: Int) {
        var offset = scrollDistance
        if (offset >= 0) {
            // scroll up

            val after = target.top + offset
            // Pulling is capped at the loading height while refreshing and at the header's full
            // height otherwise. With no header the cap is 0. Example: top 80, cap 100 and delta 30
            // give after 110, so the delta shrinks to 20.
            val maxValue = if (hasHeader && header != null) {
                if (isRefreshing) {
                    header!!.loadingHeight
                } else {
                    header!!.maxHeight
                }
            } else {
                0
            }
            if (after > maxValue) {
                val desiredOffset = after - maxValue
                offset -= desiredOffset
            }
        }

        // A negative delta is capped so the target's top never rises above this layout's top,
        // so content cannot be pushed up past its resting position.
        if (scrollDistance < 0) {
            // scroll down
            val after = target.top + offset
            if (after < 0) {
                val desiredOffset = after
                offset -= desiredOffset
            }
        }

        header?.offsetTopAndBottom(offset)
        target.offsetTopAndBottom(offset)
    }

    companion object {
        /**
         * Shared by every instance and read only in onFinishInflate, so a replacement must be set
         * before layouts are inflated.
         */
        private var defaultPullHeaderViewClazz: Class<out RefreshHeader> = ClassicHeader::class.java

        fun initDefaultPullHeaderViewClazz(clazz: Class<out RefreshHeader>) {
            defaultPullHeaderViewClazz = clazz
        }
    }
}
