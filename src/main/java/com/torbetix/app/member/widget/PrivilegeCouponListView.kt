/*
 * Shows coupon items in a RecyclerView that collapses to the first two entries when there are more
 * than two, with a row that toggles between the short and the full list. setCouponList stores the
 * list and picks the mode; setExpanded swaps the adapter data and updates the toggle label and
 * arrow through updateExpandText. Item actions from MemberCouponAdapter go to callbacks the host
 * sets later through setCouponCallbacks and setCouponDetailCallback. A toggle tap also reports to
 * the listener from setExpandClick. The expanded flag and couponList are the state the toggle
 * reads.
 */
package com.torbetix.app.member.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView

import app.member.adapter.CouponItemData
import app.member.adapter.MemberCouponAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.extensions.onClick2

class PrivilegeCouponListView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {

    private var receivedCallback: ((CouponItemData) -> Unit)? = null
    private var gotoBuyCallback: ((CouponItemData) -> Unit)? = null
    private var detailCallback: ((CouponItemData, String) -> Unit)? = null
    private var couponList: List<CouponItemData>? = null
    private var expanded: Boolean = false
    private var expandListener: ((Boolean) -> Unit)? = null
    private val viewCache = HashMap<Int, View?>()
    /**
     * Threshold above which the toggle is shown; the collapsed list itself always takes indices 0
     * and 1.
     */
    private var maxVisibleCount: Int = 2
    private var couponAdapter: MemberCouponAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_privilege_coupon_list_view, this, true)
        findCachedView<RecyclerView>(R.id.coupon_recycler)?.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter lambdas read the callback fields when they fire, so callbacks set after
            // construction still reach it; until then item actions are dropped.
            couponAdapter = MemberCouponAdapter(
                this,
                received = { item -> receivedCallback?.invoke(item) },
                gotoBuy = { item -> gotoBuyCallback?.invoke(item) },
                readCouponDetail = { item, btnText -> detailCallback?.invoke(item, btnText) }
            )
            adapter = couponAdapter
            addItemDecoration(CouponSpacingDecoration())
        }
        findCachedView<LinearLayout>(R.id.coupon_expand_linear)!!.onClick2 {
            // A tap animates the arrow, unlike the collapse done in setCouponList.
            setExpanded(expanded.not(), false)
            // The listener receives the negation of the new state
            expandListener?.invoke(!expanded)
        }
    }

    private class CouponSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Only the last item gets a 20 dp bottom gap; with no adapter itemCount is -1, so
            // position would have to be -2 and nothing matches.
            val itemCount = parent.adapter?.itemCount ?: -1
            if (position == itemCount - 1) {
                outRect.bottom = DensityUtils.dp2px(20)
            }
        }
    }

    fun setCurrentYearCardStatus(status: String?) {
        couponAdapter?.setEnableState(status)
    }

    fun setCouponDetailCallback(callback: (CouponItemData, String) -> Unit) {
        this.detailCallback = callback
    }

    fun setExpandClick(expandClick: (Boolean) -> Unit) {
        this.expandListener = expandClick
    }

    /**
     * The flag chooses the label to show: true gives the unfold text and an arrow turning 180 to
     * 0, false the fold text and 0 to 180. setExpanded passes the opposite of its own state.
     */
    fun updateExpandText(expanded: Boolean, skipAnimation: Boolean = false) {
        findCachedView<AppTextView>(R.id.coupon_expand_tv)!!.text =
            if (expanded) AppNative.getString(R.string.unfold) else AppNative.getString(R.string.fold)

        if (!skipAnimation) {
            findCachedView<AppCompatImageView>(R.id.coupon_expand_image)!!.startAnimation(
                createRotateAnimation(!expanded)
            )
        }
    }

    fun setCouponList(list: List<CouponItemData>?) {
        if (list != null) {
            this.couponList = list
            // Example: three coupons exceed the limit of 2, so the toggle appears and only the
            // first two are shown; two or fewer show in full with no toggle.
            if (list.size <= maxVisibleCount) {
                findCachedView<LinearLayout>(R.id.coupon_expand_linear)!!.visibility = GONE
                couponAdapter?.setData(list)
            } else {
                findCachedView<LinearLayout>(R.id.coupon_expand_linear)!!.visibility = VISIBLE
                // Collapses without animation, so the arrow does not turn when a list is loaded.
                setExpanded(false, true)
            }
        } else {
            // A null list hides the toggle but keeps the previous couponList and adapter data.
            findCachedView<LinearLayout>(R.id.coupon_expand_linear)!!.visibility = GONE
        }
    }

    private fun setExpanded(expanded: Boolean, skipAnimation: Boolean) {
        this.expanded = expanded
        if (expanded) {
            couponAdapter?.setData(couponList)
            updateExpandText(false)

        } else {
            val limitedList = mutableListOf<CouponItemData>()
            // When called from setCouponList the list has more than two items, so both indices
            // exist.
            couponList?.get(0)?.let { limitedList.add(it) }
            couponList?.get(1)?.let { limitedList.add(it) }
            couponAdapter?.setData(limitedList)
            updateExpandText(true, skipAnimation)
        }

    }

    private fun createRotateAnimation(isExpanded: Boolean): RotateAnimation {
        val fromDegrees = if (isExpanded) 0f else 180f
        val toDegrees = if (isExpanded) 180f else 0f

        val rotateAnimation = RotateAnimation(
            fromDegrees,
            toDegrees,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 300
        // fillAfter keeps the arrow at its end angle after the 300 ms turn, which pivots on the
        // image centre.
        rotateAnimation.fillAfter = true
        return rotateAnimation
    }

    fun setCouponCallbacks(received: (CouponItemData) -> Unit, gotoBuy: (CouponItemData) -> Unit) {
        this.receivedCallback = received
        this.gotoBuyCallback = gotoBuy
    }

    fun showTips(tips: String) {
        // Does nothing if the RecyclerView was missing at inflation, as couponAdapter is then
        // null.
        couponAdapter?.updateTip(tips)
    }

    // Looks up a view by id and caches the result; a missing view is looked up again next time
    private fun <T : View?> findCachedView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            findViewById<View?>(viewId)
        } as T?
    }
}
