/*
 * An activity that lets the user pick which rooms of a hotel order to refund, then submits the
 * refund. requestData fetches the refundable products as request 0. setupView keeps the order id
 * from that response and fills the adapter, or closes the screen when the list is empty. Changes
 * from the select-all box or from item taps recompute the confirm button state and the shown
 * total. Confirming logs the chosen products and sends the refund as request 1; submitSucess then
 * opens the result screen with the new order id.
 */
package com.torbetix.app.hotel

import android.content.Context
import android.content.Intent
import android.view.View
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.model.HotelOrderRefundRequest
import com.torbetix.app.hotel.model.HotelOrderRefundResponse
import com.torbetix.app.hotel.model.HotelRefundAbleResponse
import com.torbetix.app.hotel.model.RefundProduct
import com.torbetix.app.hotel.widget.dialogView.HotelRefundDialogView
import com.torbetix.app.network.model.Notice
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.refund.HotelRefundResultActivity
import com.torbetix.app.ticket.model.BookNotice
import app.util.DecimalUtils
import app.util.DensityUtils
import app.util.TypefaceHelper
import app.util.CodeUtil
import app.extensions.setupRecyclerView
import app.extensions.onClick
import app.common.adapter.ItemSpaceDecoration
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.hotel.adapter.RoomChooseAdapter
import app.hotel.adapter.BookingProduct
import app.hotel.roomorder.RoomExtra
import kotlinx.android.synthetic.main.activity_hotel_room_choose_refund.*
import java.text.DecimalFormat

class ChooseRefundActivity : NetworkTempleteActivity(), RoomExtra {
    /**
     * Each extra is read on first access and falls back to an empty string when absent; the keys
     * match those written by start.
     */
    private val reasonForReturn by lazy { intent.getStringExtra("REASON_FOR_RETURN") ?: "" }
    val id: String by lazy { intent.getStringExtra("ORDER_ID_FOR_RETURN") ?: "" }
    /**
     * The safe cast yields null when the extra is missing or is not an ArrayList.
     */
    private val changeRules: ArrayList<Notice>? by lazy {
        intent.getSerializableExtra("ORDER_CHANGE_RULE") as? ArrayList<Notice>
    }
    private val notices: ArrayList<BookNotice>? by lazy {
        intent.getSerializableExtra("NOTICE") as? ArrayList<BookNotice>
    }
    /**
     * Set only from the refund-able response in setupView. Reading it before that throws.
     */
    private lateinit var orderId: String


    override fun getLayoutId(): Int =
        R.layout.activity_hotel_room_choose_refund

    /**
     * Empty because the extras are read lazily by the properties above.
     */
    override fun retriveIntent() {}

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        titleBar.setServiceIcon()
        TypefaceHelper.INSTANCE.a(selectedAll)
        mAdapter = RoomChooseAdapter(recyclerView, true)
        // The spacing values are given in dp and converted to pixels.
        recyclerView.addItemDecoration(ItemSpaceDecoration(0, 0, DensityUtils.dp2px(22), DensityUtils.dp2px(30)))
        recyclerView.setupRecyclerView(mAdapter)
        mLoadingView = loadingView
    }

    private lateinit var mAdapter: RoomChooseAdapter
    private var serviceFree: Double = 0.0

    override fun initListener() {
        selectedAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mAdapter.data.forEach {
                    it.isSelected = true
                }
                mAdapter.notifyDataSetChanged()
            } else {
                //手动取消全选
                val selected = mAdapter.data.filter {
                    !it.isSelected
                }
                if (selected.isEmpty()) {
                    mAdapter.data.forEach {
                        it.isSelected = false
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Runs after both branches so the confirm button and the total follow the final
            // selection.
            updateConfirmState(mAdapter.data.filter { it.isSelected }.isNotEmpty())
            updateTotalPrice()
        }
        mAdapter.setOnItemClickListener { v, item, pos, _ ->
            mAdapter.data[pos].isSelected = !mAdapter.data[pos].isSelected
            // Changing isChecked here can fire the listener above, which also updates the confirm
            // state and the total.
            selectedAll.isChecked = mAdapter.data.all { it.isSelected }
            mAdapter.notifyDataSetChanged()
            updateConfirmState(mAdapter.data.filter { it.isSelected }.isNotEmpty())
            updateTotalPrice()

        }
        confirmView.onClick {
            onConfirmClick()
        }
        refundRule.onClick {
            AnalyticsTracker.trackEvent(
                "click_hotel_refound_product_rules",
                "",
                mapOf("order_id" to (if (::orderId.isInitialized) orderId else id))
            )
            // Change rules are shown when present; the notice list is the fallback when
            // changeRules is null.
            changeRules?.run {
                OrderNoticeMenuDialog.showNoticeDialog(
                    this@ChooseRefundActivity,
                    this
                )
            } ?: notices?.run {
                OrderNoticeMenuDialog.showNoticeDialog(
                    this@ChooseRefundActivity,
                    null,
                    noticeL = this
                )
            }
        }
        orderDetail.onClick {
            val selected = mAdapter.data.filter { it.isSelected }
            // The breakdown opens or closes only when at least one item is selected. It receives
            // the fee sum from the last updateTotalPrice call.
            if (selected.isNotEmpty()) {
                if (detailOpen) {
                    detail.hide()
                } else {
                    detail.show(selected, serviceFree.toString())
                }
            }
        }
        // Keeps detailOpen in step with the panel and swaps the arrow icon and status bar style on
        // each change.
        detail?.setOnStateChangeListener(object : HotelRefundDialogView.OnStateChangeListener {
            override fun onClose() {
                detailOpen = false
                orderDetail?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    CodeUtil.getDrawable(R.drawable.ic_ticket_details),
                    null
                )
                setWhiteImmersionBar(titleBar)
            }

            override fun onOpen() {
                detailOpen = true
                orderDetail?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    CodeUtil.getDrawable(R.drawable.ic_arrow_down),
                    null
                )
                setTransparentImmersionBar(titleBar)
            }
        })
    }

    fun onConfirmClick() {
        val selected = mAdapter.data.filter { it.isSelected }
        selected.run {
            // Tracking reads orderId, so it and submitRefund need setupView to have handled
            // request 0 first.
            trackRefundProducts(selected)
            submitRefund()
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_hotel_refound_product")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_hotel_refound_product")
    }

    private var detailOpen = false

    private fun submitRefund() {
        val selected = mAdapter.data.filter { it.isSelected }
        val refundProducts = RefundProduct.products(selected.toMutableList())
        // FULL when the select-all box is checked, PARTIAL otherwise.
        val refundAmount = if (selectedAll.isChecked) "FULL" else "PARTIAL"
        val request = HotelOrderRefundRequest(orderId, refundProducts, "REFUND", refundAmount, reasonForReturn)
        // Request id 1 separates this call from the fetch; its success reaches submitSucess.
        submitData(1, ApiClient.getApi().refundHotelOrder(request))
    }

    /**
     * 选中房型变化后需要更新总价
     */
    private fun updateTotalPrice() {
        val selected = mAdapter.data.filter { it.isSelected }
        var sum = selected.map { it.productMoney.toDouble() }.sum()
        // The fee sum is stored in serviceFree and also used by the breakdown panel.
        serviceFree = selected.map { it.serviceFee.toDouble() }.sum()
        sum = DecimalUtils.subtractPrice(sum, serviceFree)
        // The pattern gives at least two and at most three decimals, so 470.0 becomes "470.00".
        val priceString = DecimalFormat("0.00#").format(sum)
        bottomView?.setPrice(priceString)
    }

    override fun reSubmitData() {
        // A retry simply reruns the fetch of refundable products.
        requestData(true)
    }

    override fun requestData(showLoading: Boolean) {
        // Request 0 loads the refundable products for the order id from the intent.
        fetchData(0, true, ApiClient.getApi().getHotelRefundAble(id))
    }

    override fun setupView(reqApi: Int, isFromCache: Boolean, response: BaseResponse) {
        // The base passes a submitted refund (request 1) here too; only the refund-able list is read.
        if (reqApi != 0) return
        val data = (response as BaseResponse2<HotelRefundAbleResponse>).data
        data?.run {
            // This order id, not the one from the intent, is what the refund request and the
            // tracking use.
            orderId = order_id
            // A null or empty product list shows a toast and closes the screen.
            if (product_list.isNullOrEmpty()) {
                ToastUtils.show(R.string.hotel_order_no_refund_list)
                finish()
            } else {
                mAdapter.data = product_list
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun submitSucess(reqApi: Int, response: BaseResponse) {
        val data = (response as BaseResponse2<HotelOrderRefundResponse>).data
        data?.run {
            // The result screen gets the order id returned by the refund call.
            HotelRefundResultActivity.launch(this@ChooseRefundActivity, new_order_id, "0")
            finish()
        }
    }

    /**
     * Builds keys refund_product_1_id, refund_product_2_id and so on, numbered from 1 in selection
     * order, each holding the product title.
     */
    private fun trackRefundProducts(products: List<BookingProduct>) {
        val params = arrayListOf<Pair<String, String>>()
        params.add("order_id" to orderId)
        products.forEachIndexed { index, bookingProduct ->
            params.add("refund_product_${index + 1}_id" to bookingProduct.productTitle)
        }
        // If changeMoney is null, the safe call gives null and toString turns it into the string
        // "null".
        params.add("refund_money" to changeMoney?.text.toString())

        AnalyticsTracker.trackEvent(
            "click_hotel_refound_product_affrim",
            "",
            params.toMap()
        )
    }

    /**
     * The breakdown entry is hidden while nothing is selected.
     */
    private fun updateConfirmState(enable: Boolean) {
        confirmView.isEnabled = enable
        orderDetail.visibility = if (enable) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Does nothing when context is null. Otherwise it writes the four extras under the keys
         * that the lazy properties read.
         */
        fun start(
            context: Context?,
            id: String,
            reason: String,
            changeRules: ArrayList<Notice>?,
            notices: ArrayList<BookNotice>?
        ) {
            context?.run {
                val intent = Intent(this, ChooseRefundActivity::class.java)
                intent.putExtra("ORDER_ID_FOR_RETURN", id)
                intent.putExtra("REASON_FOR_RETURN", reason)
                intent.putExtra("ORDER_CHANGE_RULE", changeRules)
                intent.putExtra("NOTICE", notices)
                startActivity(intent)
            }
        }
    }
}
