/*
 * Lets a user pick which photo products of an order to refund, asks the server for the refund
 * total after each change, and then submits the refund. Loading calls requestData(true), and the
 * confirm response (type 0) fills canRefundProduct with the items whose status is 1. The adapter
 * callback and the select-all listener both edit chooseProduct and then call requestData(false).
 * That change-number response (type 1) sets the total and enables the confirm button. Confirming
 * sends the save request (type 2), which opens the success screen and closes this one.
 */
package com.torbetix.app.order.photo

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.coupon.change.PhotoProductChooseAdapter
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.extensions.startActivity
import app.network.ApiClient
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponChangeNumResponse
import com.torbetix.app.network.model.Notice
import com.torbetix.app.order.coupon.model.CouponRefundChangeNumRequest
import com.torbetix.app.order.coupon.model.CouponRefundConfirmResponse
import com.torbetix.app.order.coupon.model.CouponRefundSaveRequest
import com.torbetix.app.order.coupon.model.CouponRefundSaveResponse
import com.torbetix.app.order.detail.model.TicketInfoData
import com.torbetix.app.order.detail.model.Tickets
import com.torbetix.app.order.detail.model.VipTicket
import com.torbetix.app.order.photo.widget.PhotoRefundDetailMenuView
import com.torbetix.app.order.refund.RefundResultSuccessActivity
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.widget.AsyncImageView
import kotlinx.android.synthetic.main.activity_chooseproduct_photo.*

class PhotoChooseProductActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * The keys "title", "id" and "data" must match the extras read by the delegated properties
         * below; a null context starts nothing.
         */
        fun start(context: Context?, order_id: String, reason: String, list: ArrayList<Notice>?) {
            context?.startActivity(
                PhotoChooseProductActivity::class.java,
                "title" to reason,
                "id" to order_id,
                "data" to list
            )
        }
    }

    // An empty default makes a missing id stop the screen in initView, and it also makes
    // requestData return early.
    private val mOrderId: String by ExtraUtils.extraOfDefault("id", "")
    private val mReason: String by ExtraUtils.extraOfDefault("title", "")
    // These are the notices passed as "data" by start; they are shown in the rules dialog.
    private val mCancelRule: ArrayList<Notice> by ExtraUtils.extraOf("data")

    override fun getLayoutId(): Int = R.layout.activity_chooseproduct_photo

    override fun initView() {
        // With no order id, the screen closes before any views are set up or listeners are bound.
        if (mOrderId.isEmpty()) {
            finish()
            return
        }
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()

        // Hands the layout's loadingView to the inherited mLoadingView field.
        mLoadingView = loadingView

        ticket_total.text = AppNative.getString(R.string.ticket_ticket_amount, "0.00")
        ticket_sure.setOnClickListener {
            // The button's clickability is switched by updateSureButton, so a disabled button
            // returns here without submitting.
            if (!it.isClickable) {
                return@setOnClickListener
            }
            requireLogin {
                // Each chosen product becomes one refund item that carries only its info_id; the
                // same mapping is used in requestData.
                val skuData: ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> =
                    ArrayList()
                for (rightItem in chooseProduct) {
                    val leftItem = CouponRefundChangeNumRequest.PhotoRefundItem()
                    leftItem.info_id = rightItem.info_id
                    skuData.add(leftItem)
                }
                // Request type 2 is handled by the third branch of setupView.
                fetchData(
                    2,
                    true,
                    ApiClient.getApi().saveCouponRefund(CouponRefundSaveRequest().apply {
                        this.order_id = this@PhotoChooseProductActivity.mOrderId
                        this.refund_reason = mReason
                        this.refund_sku_data = skuData
                    })
                )
            }
        }
        // This must run after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable again. The button stays disabled until a calculation reports a nonzero
        // quantity.
        ticket_sure.isClickable = false
        ticket_sure.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
    }

    // Clickability, text colour and background always change together, so the button's look
    // matches whether a tap will submit.
    fun updateSureButton(enabled: Boolean) {
        if (enabled) {
            ticket_sure.isClickable = true
            ticket_sure.setTextColor(AppNative.getColor(R.color.white))
            ticket_sure.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
        } else {
            ticket_sure.isClickable = false
            ticket_sure.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
            ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
        }
    }

    override fun initListener() {
        // onClose resets the shared open tag on ticket_ticket_details so that the next tap opens
        // the panel again; onOpen only swaps the icon and the status bar.
        detail.setOnStateChangeListener(object : PhotoRefundDetailMenuView.StateChangeListener {
            override fun onClose() {
                ticket_ticket_details.tag = false
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(titleBar)
            }

            override fun onOpen() {
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_arrow_down)
                setTransparentImmersionBar(null)
            }
        })
        ai_service.setOnClickListener {
            AnalyticsTracker.trackEvent(
                "click_viptickets_refound_product_ai_customer",
                "",
                mapOf(
                    "order_id" to mOrderId,
                )
            )
            CustomerServiceActivity.start(this)
        }
        // A tag of true means the panel is open. On opening, the tag is set even if no calculation
        // exists or its quantity is 0, so nothing is shown and the next tap just calls close.
        ticket_ticket_details.setOnClickListener {
            if (it.tag == true) {
                detail.close()
                it.tag = false
            } else {
                it.tag = true
                mCartCalculationData?.let { data ->
                    if (data.quantity != 0) {
                        detail.showNotice(data)
                    }
                }
            }
        }
        ticket_ticket_details_icon.setOnClickListener {
            // This uses the same toggle as ticket_ticket_details and shares its tag, so both
            // views see the same open state.
            if (ticket_ticket_details.tag == true) {
                detail.close()
                ticket_ticket_details.tag = false
            } else {
                ticket_ticket_details.tag = true
                mCartCalculationData?.let { data ->
                    if (data.quantity != 0) {
                        detail.showNotice(data)
                    }
                }
            }
        }
        // Shows the cancel-rule notices taken from the launch extras.
        title_rule.setOnClickListener {
            PhotoPassServiceDialog.show6(
                this,
                mCancelRule,
                AppNative.loadString(R.string.ticket_msg_refund)
            )
        }
        // The listener stores the select-all state in this view's tag: 1 means all refundable
        // items are chosen, and 0 means they are not.
        item_all_choose.setOnClickListener(AllChooseClickListener(item_all_choose, this))

        mAdapter = PhotoProductChooseAdapter(productView)
        productView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
        mAdapter?.setOnChooseListener(object : PhotoProductChooseAdapter.OnChooseListener {
            // Any state other than 0 is treated as checked, and the item is appended to the
            // selection.
            override fun onChoose(state: Int, data: CouponRefundConfirmResponse.PhotoProductInfo) {
                // state 0 means the product was unchecked
                if (state == 0) {
                    chooseProduct.remove(data)
                } else {
                    chooseProduct.add(data)
                }
                // Redraws the list with the current selection so the check marks match
                // chooseProduct.
                mAdapter?.setData(mNetData?.photo_pass_product_lists, chooseProduct)
                // The select-all icon is lit only when the selection is nonempty and its size
                // equals the refundable count. For example, 3 chosen of 3 refundable sets tag 1,
                // while 0 refundable items keeps it unchecked.
                if (chooseProduct.size != 0 && chooseProduct.size == canRefundProduct.size) {
                    item_all_choose.setImageResource(R.drawable.ic_payment_choose)
                    item_all_choose.tag = 1
                } else {
                    item_all_choose.setImageResource(R.drawable.ic_payment_unchoose)
                    item_all_choose.tag = 0
                }
                // Every selection change asks the server for a new total through request type 1.
                requestData(false)
            }
        })
    }

    // A retry reloads the full confirm data, which also resets the selection.
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        if (mOrderId.isEmpty()) {
            return
        }
        // true loads the order's refundable products (type 0); false sends the current selection
        // for recalculation (type 1). An empty selection sends an empty list.
        if (refresh) {
            fetchData(0, true, ApiClient.getApi().getCouponRefundConfirm(mOrderId))
        } else {
            val skuData: ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> = ArrayList()
            for (rightItem in chooseProduct) {
                val leftItem = CouponRefundChangeNumRequest.PhotoRefundItem()
                leftItem.info_id = rightItem.info_id
                skuData.add(leftItem)
            }
            fetchData(
                1,
                false,
                ApiClient.getApi().changeCouponRefundNum(CouponRefundChangeNumRequest().apply {
                    this.order_id = mOrderId
                    this.refund_sku_data = skuData
                })
            )
        }
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                // A hard cast: a type-0 response must be a CouponRefundConfirmResponse.
                val data = (response as CouponRefundConfirmResponse).data
                mNetData = data
                // Both lists are cleared, so a reload drops any earlier selection before the list
                // is rebuilt.
                chooseProduct.clear()
                canRefundProduct.clear()
                data?.photo_pass_product_lists?.forEach leftList@{
                    // Only items with status 1 count as refundable, but every item is still passed
                    // to the adapter for display.
                    if (it.status != 1) {
                        return@leftList
                    }
                    canRefundProduct.add(it)
                }
                mAdapter?.setData(
                    data?.photo_pass_product_lists,
                    chooseProduct
                )
            }

            1 -> {
                // A safe cast: a response of another type stores null and leaves the total and
                // button unchanged. For example, quantity 2 with total_price "12.00" shows that
                // amount and enables the button, while quantity 0 disables it.
                mCartCalculationData = (response as? CouponChangeNumResponse)?.data
                mCartCalculationData?.let {
                    ticket_total.text = AppNative.getString(
                        R.string.ticket_ticket_amount,
                        it.total_price ?: "0.00"
                    )
                    updateSureButton(it.quantity != 0)
                }
            }

            2 -> {
                // The success screen gets a fixed order type "3" and "TYPE_PHOTO". The amount
                // comes from the last calculation, not from the save response.
                val data = (response as CouponRefundSaveResponse).data
                RefundResultSuccessActivity.Companion.start(
                    this, TicketInfoData().apply {
                        order_type = "3"
                        order_amount = mCartCalculationData?.total_price
                        order_id = data?.order_id
                        order_ticket_type = "TYPE_PHOTO"
                        ticket_name = data?.sku_name
                        tickets = Tickets().apply {
                            vip_ticket = VipTicket().apply {
                                quantity = data?.quantity
                                service_time = data?.validity_period
                            }
                        }
                    }, ""
                )
                // Closes this screen so going back does not return to a submitted selection.
                finish()
            }
        }
    }

    // Holds the activity to change its selection, total and button directly. It then rebuilds the
    // list and requests a recalculation, as a single checkbox does.
    private class AllChooseClickListener(
        private val allChooseView: AsyncImageView,
        private val activity: PhotoChooseProductActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (allChooseView.tag == 1) {
                allChooseView.setImageResource(R.drawable.ic_payment_unchoose)
                allChooseView.tag = 0
                activity.chooseProduct.clear()
                // Clearing shows a zero total and disables the button right away, before the
                // recalculation for the empty selection returns.
                activity.ticket_total.text = AppNative.getString(R.string.ticket_ticket_amount, "0")
                activity.updateSureButton(false)
            } else {
                allChooseView.setImageResource(R.drawable.ic_payment_choose)
                allChooseView.tag = 1
                activity.chooseProduct.clear()
                // Selecting all copies only the status-1 items, so items that can't be refunded
                // are never added.
                activity.chooseProduct.addAll(activity.canRefundProduct)
            }
            activity.mAdapter?.setData(
                activity.mNetData?.photo_pass_product_lists,
                activity.chooseProduct
            )
            activity.requestData(false)
        }

    }
    // The last confirm data, kept so the adapter can be redrawn with the full product list after
    // each selection change.
    private var mNetData: CouponRefundConfirmResponse.CouponRefundConfirmData? = null
    // The last calculation result; it feeds the details panel and the amount on the success
    // screen.
    private var mCartCalculationData: CouponChangeNumResponse.CouponChangeNumData? = null
    private var mAdapter: PhotoProductChooseAdapter? = null
    // The products the user has currently chosen; it is sent in both the change-number and save
    // requests.
    private var chooseProduct: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo> = ArrayList()
    // The status-1 subset of the product list, used for select-all and for the all-chosen check.
    private var canRefundProduct: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo> = ArrayList()
}
