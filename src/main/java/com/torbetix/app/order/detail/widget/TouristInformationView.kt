/*
 * Lists the people or products attached to an order in a single RecyclerView, choosing the adapter
 * from the order's ticket type and order type. Construction inflates the layout, installs a
 * GuestInfoAdapter with a top offset on the first row, and sets the title typeface. setData then
 * either swaps in a TicketGuestListAdapter with its own spacing, swaps in a PhotoSkuAdapter, or
 * feeds guest_info to the adapter made at construction. The photo and guest paths show the view
 * only when their list is non-empty and then set the title text. The ticket path returns early, so
 * it changes neither the visibility nor the title.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import app.order.detail.adapter.GuestInfoAdapter
import app.order.detail.adapter.PhotoSkuAdapter
import app.order.detail.adapter.TicketGuestListAdapter
import com.torbetix.app.order.detail.model.OrderDetailResponse
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.widget.AppTextView
import kotlinx.android.synthetic.main.view_tourist_information.view.*

class TouristInformationView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    // Created once in init and filled by setData on the guest-info path.
    private var guestAdapter: GuestInfoAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tourist_information, this, true)
        // tourist_information_rl comes from the synthetic view binding, so it resolves only after
        // the inflate above has attached the layout.
        guestAdapter = GuestInfoAdapter(tourist_information_rl)
        tourist_information_rl?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = guestAdapter
            // Only the row at layout position 0 gets a top offset, DensityUtils.a(10); every other
            // row keeps a zero offset.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val param = view.layoutParams as RecyclerView.LayoutParams
                    if (param.viewLayoutPosition == 0) {
                        outRect.top = DensityUtils.a(10)
                    }
                }
            })
        }
        findViewById<AppTextView>(R.id.tourist_information_title)?.apply {
            // When useDefaultTypeface() is true, the block's last expression, Typeface.DEFAULT,
            // becomes the typeface; otherwise the value comes from
            // TypefaceHelper.INSTANCE.a(context).
            typeface = if(LanguageHelper.useDefaultTypeface())
            {TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT}
            else TypefaceHelper.INSTANCE.a(context)
        }
    }

    fun setData(data: OrderDetailResponse.OrderDetailData) {
        // UEP_SIN_JW tickets show their ticket guests and leave the title untouched
        if (!data.ticket_type.isNullOrEmpty() && data.ticket_type!![0] == "UEP_SIN_JW") {
            // A null or empty ticket_guest_list leaves the list untouched, but the method still
            // returns below.
            if (!data.ticket_guest_list.isNullOrEmpty())
            {
                // A fresh adapter and layout manager are built on each call instead of reusing
                // guestAdapter.
                val adapter = TicketGuestListAdapter(tourist_information_rl)
                tourist_information_rl?.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    this.adapter = adapter
                    // Clearing every decoration first, including the one added in init, stops
                    // offsets from stacking across calls. The result is a single decoration: 10
                    // above the first row and 20 above each later row.
                    while (itemDecorationCount > 0) removeItemDecorationAt(0)
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            val param = view.layoutParams as RecyclerView.LayoutParams
                            if (param.viewLayoutPosition == 0) {
                                outRect.top = DensityUtils.a(10)
                            } else {
                                outRect.top = DensityUtils.a(20)
                            }
                        }
                    })
                }
                adapter.setData(data.ticket_guest_list)
            }
            return
        }else{
            // order_type 12 selects photo_pass_product_lists; null or any other value falls
            // through to guest_info.
            if (data.order_type != null && data.order_type == 12) {
                if (!data.photo_pass_product_lists.isNullOrEmpty()) {
                    // This sets the visibility of the whole view, not just the list.
                    visibility = View.VISIBLE
                    val adapter = PhotoSkuAdapter(tourist_information_rl)
                    tourist_information_rl?.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        this.adapter = adapter
                    }
                    adapter.setData(data.photo_pass_product_lists)
                } else {
                    visibility = View.GONE
                }
            } else {
                if (!data.guest_info.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    // The !! is covered by the isNullOrEmpty check just above.
                    guestAdapter?.replaceItems(data.guest_info!!)
                } else {
                    visibility = View.GONE
                }
            }
        }
        // Reached on both non-ticket paths, even after the view was just hidden. order_type 4
        // shows order_detail_guest_info; any other value shows order_detail_tourist_information.
        findViewById<AppTextView>(R.id.tourist_information_title)?.apply {
            text = if (data.order_type != null && data.order_type == 4) {
                AppNative.getText(R.string.order_detail_guest_info)
            } else {
                AppNative.getText(R.string.order_detail_tourist_information)
            }
        }
    }
}
