/*
 * Custom ConstraintLayout that inflates a layout holding a RecyclerView and shows a list of coupon
 * details through CouponChooseAdapter. Callers set the four filter strings with setFilters before
 * showCoupons, because showCoupons copies them into a new adapter via setMemberLevel, and later
 * setFilters calls do not reach an adapter already built. showCoupons hides the whole view on a
 * null or empty list; otherwise it builds a fresh adapter on each call and wires the click and
 * selection callbacks. setCount forwards a selected index to the current adapter and has no effect
 * before the first non-empty showCoupons.
 */
package com.torbetix.app.couponmall.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbetix.app.R
import com.torbetix.app.coupon.model.CouponDetailResponse

import app.coupon.theme.CouponChooseAdapter

import app.util.DensityUtils

/**
 * 优惠券列表
 */
@SuppressLint("ClickableViewAccessibility")
class VoucherDetailCouponsView @JvmOverloads constructor(
    context : Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
): ConstraintLayout(context, attributeSet, defAttrStyle) {

    /**
     * Lazily created map from view id to the found child, filled by findCachedView so repeated
     * lookups skip findViewById.
     */
    private var viewCache : HashMap<Int, View>? = null
    private var adapter : CouponChooseAdapter? = null
    private var filterType = ""
    private var filterStatus = ""
    private var filterCategory = ""
    private var filterKeyword = ""
    /**
     * Keeps repeated showCoupons calls from stacking a second bottom-offset decoration on the same
     * RecyclerView.
     */
    private var bottomSpacingAdded = false

    init {
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById can reach the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.view_voucher_detail_coupon, this, true)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setCount(count: Int) {
        // The count argument is handed to the adapter as the selected index.
        adapter?.setSelectedIndex(count)
        adapter?.notifyDataSetChanged()
    }

    fun setFilters(type: String, status: String, category: String, keyword: String) {
        filterType = type
        filterStatus = status
        filterCategory = category
        filterKeyword = keyword
    }

    fun showCoupons(
        list: ArrayList<CouponDetailResponse.CouponData>?,
        click: (CouponDetailResponse.CouponData) -> Unit,
        change: (CouponDetailResponse.CouponData?, Int) -> Unit
    ) {
        if (list.isNullOrEmpty()) {
            // The existing adapter is left in place, so an earlier list stays bound to the
            // RecyclerView.
            visibility = GONE
            return
        }
        // The !! requires the inflated layout to contain R.id.recyclerView.
        val recyclerView = findCachedView<RecyclerView>(R.id.recyclerView)!!
        // Callbacks and filters are set before replaceItems loads the list, so the adapter has
        // them when the rows are first bound.
        adapter = CouponChooseAdapter(recyclerView).also { adapter ->
            adapter.setOnItemClick(click)
            adapter.setOnItemSelected(change)
            adapter.setMemberLevel(filterType, filterStatus, filterCategory, filterKeyword)
            adapter.replaceItems(list)
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The label is needed because, inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@VoucherDetailCouponsView.adapter
            // Extra bottom spacing after the last item
            if (!bottomSpacingAdded) addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The decoration reads the view's adapter field at layout time, so it always
                    // targets the last row of the current adapter.
                    val position = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
                    // With 5 items only position 4 matches. With no adapter the target is -1 - 1 =
                    // -2, which matches no row.
                    if (position == (this@VoucherDetailCouponsView.adapter?.itemCount ?: -1) - 1) {
                        outRect.bottom = DensityUtils.a(10).toInt()
                    }
                }
            })
            bottomSpacingAdded = true
        }
    }

    /**
     * Misses are not cached, so an absent id is searched again on every call. The cast to T is
     * unchecked, so a wrong T surfaces only where the result is used.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cachedView = viewCache?.get(id)
        return if (cachedView != null) {
            cachedView as T
        } else {
            val findViewById = findViewById<T>(id)
            if (findViewById != null) viewCache!![id] = findViewById
            findViewById
        }
    }
}
