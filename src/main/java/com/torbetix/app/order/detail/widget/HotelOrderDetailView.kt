/*
 * Renders a hotel order's header, stay dates and list of rooms, choosing what to show from the
 * order's sub_order_type string. bindData fills the header views, then builds a fresh RoomAdapter
 * over product_info. Except for sub type "71", it also attaches a RoomClickListener that reads
 * orderData back from this view. For each row, RoomAdapter chooses between an arrow, a date and a
 * status label. For rows that have only a date or only a status, it rewires the item's constraints
 * through applyConstraints. bindData with null changes nothing, including the stored order.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData
import com.torbetix.app.order.detail.model.OrderDetailResponse.ProductInfo
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import hotel.booking.util.DateFormatKt.formatDate
import app.util.AppNative
import app.util.DensityUtils

class HotelOrderDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var adapter: RoomAdapter? = null
    /**
     * Internal so RoomClickListener can read the bound order when a room is tapped; it keeps its
     * previous value when bindData gets null.
     */
    internal var orderData: OrderDetailData? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_order_detail, this, true)
    }

    /**
     * isShuttle only hides the date block and is passed on to the click listener; the room list is
     * built the same way either way.
     */
    fun bindData(data: OrderDetailData?, isShuttle: Boolean = false) {
        data?.apply {
            this@HotelOrderDetailView.orderData = this
            this@HotelOrderDetailView.findViewById<AutoResizeTextView>(R.id.hotel_name)?.text = this.product_name

            if (isShuttle) {
                findViewById<LinearLayout>(R.id.date)?.isVisible = false
            } else {
                findViewById<LinearLayout>(R.id.date)?.isVisible = true

                // Expects three parts split on '-', read as year, month and day in that order and
                // passed to formatDate as day, month, year. Any other part count leaves the text
                // untouched. An empty part falls back to 1970, 1 or 1, and each non-empty part
                // goes through toInt.
                this.check_in_date?.split("-")?.apply {

                    if (!this.isNullOrEmpty() && this.size == 3) {
                        val cYyyy = if (!TextUtils.isEmpty(this[0])) this[0].toInt() else 1970
                        val cMm = if (!TextUtils.isEmpty(this[1])) this[1].toInt() else 1
                        val cDd = if (!TextUtils.isEmpty(this[2])) this[2].toInt() else 1
                        findViewById<AppTextView>(R.id.hotel_live_st)?.text = formatDate(cDd, cMm, cYyyy)
                    }
                }

                this.check_out_date?.split("-")?.apply {

                    if (!this.isNullOrEmpty() && this.size == 3) {
                        val cYyyy = if (!TextUtils.isEmpty(this[0])) this[0].toInt() else 1970
                        val cMm = if (!TextUtils.isEmpty(this[1])) this[1].toInt() else 1
                        val cDd = if (!TextUtils.isEmpty(this[2])) this[2].toInt() else 1
                        findViewById<AppTextView>(R.id.hotel_live_et)?.text = formatDate(cDd, cMm, cYyyy)
                    }
                }

                // Only sub type "72" keeps the date block visible, because every other type hides
                // it again in the else branch. So the check-in and check-out texts set above are
                // seen only for "72".
                if (this.sub_order_type == "72") {
                    findViewById<AppTextView>(R.id.hotel_home_status)?.text =
                        AppNative.getString(R.string.order_hotel_change)
                    // A count of exactly 1 picks the single-day resource, and any other count,
                    // such as 3, picks the plural one; both are formatted with the count.
                    this.total_days?.toInt()?.let {
                        findViewById<AppTextView>(R.id.hotel_live_time)?.text =
                            if (it == 1) AppNative.getString(R.string.order_total_day_refund_change, it)
                            else AppNative.getString(R.string.order_total_days_refund_change, it)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.date)?.isVisible = false
                }
            }


            // Each call replaces the adapter and its click listener with new ones bound to this
            // order.
            adapter = RoomAdapter(this@HotelOrderDetailView.findViewById(R.id.hotel_home_recycler), this)
            this@HotelOrderDetailView.findViewById<RecyclerView>(R.id.hotel_home_recycler)?.apply {
                adapter = this@HotelOrderDetailView.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            // Rows of sub type "71" get no click listener, which matches the adapter hiding their
            // arrow.
            if (this.sub_order_type != "71") {
                adapter?.setItemClickListener(RoomClickListener<Any?>(this, this@HotelOrderDetailView, isShuttle, this))
            }
            adapter?.setData(this.product_info)
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * mRespData is the whole order; the adapter reads only its sub_order_type, and that one value
     * picks the layout for every row.
     */
    class RoomAdapter(recyclerView: RecyclerView, val mRespData: OrderDetailData) :
        BaseRecyclerAdapter<ProductInfo?>(recyclerView) {
        override fun getItemLayoutId(position: Int) = R.layout.item_hotel_order_detail_confirm

        override fun onBindItem(holder: BaseViewHolder2?, info: ProductInfo?, position: Int, viewType: Int) {
            // A null item returns before any view of the holder is touched.
            if (info == null) return

            holder?.getView<TextView>(R.id.hotel_room_type)?.text = info.name
            holder?.getView<TextView>(R.id.hotel_room_person)?.text = info.contacts

            when {
                mRespData.sub_order_type == "71" -> {

                    holder?.getView<AppCompatImageView>(R.id.arrow)?.setVisibility(View.GONE)


                    holder?.getView<TextView>(R.id.hotel_date).also { dateText->
                        dateText?.apply {
                            dateText?.setVisibility(View.VISIBLE)
                            dateText?.text =info.show_date
                            // The cast needs the date view's parent to be a ConstraintLayout, and
                            // it zeroes all four margins for this row.
                            val mlp = layoutParams as ConstraintLayout.LayoutParams
                            mlp.setMargins(0,0,0,0)
                        }
                    }
                    // INVISIBLE rather than GONE keeps the status view's space in the layout.
                    holder?.getView<TextView>(R.id.hotel_room_status)?.setVisibility(View.INVISIBLE)
                }
                mRespData.sub_order_type == "72" -> {
                    holder?.getView<AppCompatImageView>(R.id.arrow)?.visibility = View.VISIBLE
                    holder?.getView<TextView>(R.id.hotel_date)?.visibility = View.GONE
                    holder?.getView<TextView>(R.id.hotel_room_status)?.setVisibility(View.INVISIBLE)
                }
                else -> {
                    holder?.getView<AppCompatImageView>(R.id.arrow)?.visibility = View.VISIBLE

                    // There are three cases. Status only shows the status and removes the date.
                    // Date only shows the date and hides the status while keeping its space. Both
                    // or neither shows both views with their texts, which may be empty, and leaves
                    // the constraints as they are.
                    if (!TextUtils.isEmpty(info.status) && TextUtils.isEmpty(info.show_date)) {
                        holder?.getView<TextView>(R.id.hotel_room_status)?.apply {
                            setVisibility(View.VISIBLE)
                            text = info.status
                        }
                        applyConstraints(holder, R.id.hotel_room_status)
                        holder?.getView<TextView>(R.id.hotel_date)?.setVisibility(View.GONE)
                    } else if (TextUtils.isEmpty(info.status) && !TextUtils.isEmpty(info.show_date)) {
                        holder?.getView<TextView>(R.id.hotel_date)?.apply {
                            setVisibility(View.VISIBLE)
                            text = info.show_date
                        }
                        applyConstraints(holder, R.id.hotel_date)
                        holder?.getView<TextView>(R.id.hotel_room_status)?.setVisibility(View.INVISIBLE)
                    } else {
                        holder?.getView<TextView>(R.id.hotel_room_status)?.apply {
                            setVisibility(View.VISIBLE)
                            text = info.status
                        }
                        holder?.getView<TextView>(R.id.hotel_date)?.apply {
                            setVisibility(View.VISIBLE)
                            text = info.show_date
                        }
                    }
                }
            }
        }

        // Ends the room type next to the shown view and centers that view vertically in the item
        private fun applyConstraints(holder: BaseViewHolder2?, showViewID: Int) {
            val hotelItemLayout =holder?.getView<ConstraintLayout>(R.id.item_hotel_order)
            // Cloning first keeps every other constraint of the item, so only the three
            // connections below change, with a DensityUtils.a(10) margin between the room type and
            // the shown view.
            val constraintSet = ConstraintSet().apply {
                if (hotelItemLayout != null) {
                    clone(hotelItemLayout)
                    connect(R.id.hotel_room_type, ConstraintSet.END, showViewID,if (showViewID==0) ConstraintSet.END else ConstraintSet.START, DensityUtils.a(10))
                    connect(showViewID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(showViewID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            constraintSet.applyTo(hotelItemLayout)
        }
    }
}
