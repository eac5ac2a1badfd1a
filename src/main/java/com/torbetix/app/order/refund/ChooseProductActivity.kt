/*
 * Drives a refund screen where the user picks which tickets of an order to refund, prices the
 * picks and then submits the cancellation. The refundable list loads first, then every change in
 * the product picker rebuilds chooseProduct and asks the server for a new price. The price result
 * fills mCartCalculationData, and the confirm button is enabled only after that result comes back.
 * Confirming sends the cancellation built from that price data and opens the refund success
 * screen. Server results reach setupView by a service number: 0 for the refundable list, 1 for the
 * price and 2 for the cancellation.
 */
package com.torbetix.app.order.refund

import android.graphics.Typeface
import android.content.Context
import android.content.Intent
import android.view.View
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.login2.LoginManager
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.pay.model.CashierPromotionResponse
import com.torbetix.app.order.refund.model.RefundItem
import com.torbetix.app.order.refund.model.RefundRequest
import com.torbetix.app.order.refund.model.RefundablePriceResponse
import com.torbetix.app.order.refund.model.RefundablePriceResponse.RefundablePriceData
import com.torbetix.app.order.refund.model.RefundableResponse
import com.torbetix.app.order.refund.model.RefundableResponse.RefundableData
import com.torbetix.app.order.refund.model.RefundableResponse.RefundableItem
import com.torbetix.app.order.refund.widget.ChooseProductView
import com.torbetix.app.order.refund.widget.RefundDetailMenuView
import com.torbetix.app.ticket.model.BookNotice
import androidx.lifecycle.Observer
import f.g.a.g.h.h.h_2
import kotlinx.android.synthetic.main.activity_chooseproduct.*

/**
 * 退票选择产品页面
 * */
class ChooseProductActivity : NetworkTempleteActivity() {

    // Refundable guests and tickets from the first load; the select-all path copies its list into
    // chooseProduct.
    var mNetData: RefundableData? = null
    // Latest server price for the current picks; it fills the cancellation request, the total
    // label and the detail menu.
    var mCartCalculationData: RefundablePriceData? = null

    // Number of single tickets picked now, where a guest's ticket and express ticket count
    // separately; compared with productCount to drive the select-all state.
    var chooseProductCount = 0
    // Number of pickable tickets in mNetData, counted in setupView service 0.
    var productCount = 0
    // Cancellation rules from the launching intent, shown unchanged in the notice dialog.
    private var mCancelRule: ArrayList<BookNotice>? = null

    private var mId: String = ""
    // Filled from the "type" extra and copied into the price data's order_id just before
    // cancelling.
    private var mOrderId = ""
    private var mReason = ""
    // Picks which analytics event names the clicks and page views use.
    private var mOrderType: String? = ""
    // Increases with each price request, so an observer can tell whether its response is still the
    // newest one.
    private var priceRequestSeq = 0

    override fun getLayoutId(): Int = R.layout.activity_chooseproduct

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = loadingView
        // Chinese text uses the system default typeface and other languages use the one from
        // TypefaceHelper.
        title_tv.typeface =
            if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(title_tv.context)
            }
        ticket_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                h_2.a(this, v)
                // Price recalculation turns clickable off, so a click before a fresh price arrives
                // does nothing.
                if (ticket_sure.isClickable.not()) {
                    return
                }
                // A user who is not logged in goes to login, and nothing is tracked or sent.
                if (LoginManager.getInstance().isLogin().not()) {
                    LoginActivity.start(this@ChooseProductActivity)
                } else {
                    // The order type picks the event name, and the last argument picks express
                    // tickets (0) or regular tickets (1) for the event's product fields.
                    when (mOrderType) {
                        "Unlimited Re-Entry", "Express Pass", "Limited Re-Entry" -> {
                            trackRefundEvent(
                                chooseProduct,
                                "click_expresspasses_refound_product_affrim",
                                0
                            )
                        }

                        "SeasonalPass", "Seasonal" -> {
                            trackRefundEvent(
                                chooseProduct,
                                "click_seasoncard_refound_product_affrim",
                                1
                            )
                        }
                        "VIP_GRO", "VIP_PRI", "VipTour" -> {
                            trackRefundEvent(
                                chooseProduct,
                                "click_viptickets_refound_product_affrim",
                                1
                            )
                        }
                        "Silver", "Annual Pass", "Gold" -> {
                            trackRefundEvent(
                                chooseProduct,
                                "click_annualcard_refound_product_affrim",
                                1
                            )
                        }

                        else -> {
                            trackRefundEvent(
                                chooseProduct,
                                "click_tickets_refound_product_affrim",
                                1
                            )
                        }
                    }
                    // The price data is changed in place, so the stored order id goes along with
                    // it wherever this object is used next.
                    mCartCalculationData?.order_id = mOrderId
                    // Service 2 routes the server's answer to setupView, which opens the success
                    // screen and closes this one.
                    fetchData(
                        2,
                        true,
                        ApiClient.getApi().cancelOrder(mId, OrderCancelRequest().apply {
                            order_id = mId
                            total_amount = mCartCalculationData?.total_price
                            total_service_fee = mCartCalculationData?.total_service_fee
                            refund_reason = mReason
                            ticket_info = mCartCalculationData?.ticket_info
                            option_type = mCartCalculationData?.option_type
                            start_visit_time = mCartCalculationData?.start_visit_time
                            old_ticket_type_id = mCartCalculationData?.old_ticket_type_id
                            new_ticket_type_id = mCartCalculationData?.new_ticket_id
                        })
                    )
                }
            }
        })
        // setOnClickListener makes a view clickable, so disabling has to come after it; otherwise
        // the button would accept clicks before any price is known.
        ticket_sure.isClickable = false
        ticket_sure.setTextColor(CodeUtil.getColor(R.color.color_c2c2c2))
        ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
    }

    override fun initListener() {
        // The total starts at "0.00" until the first price result replaces it.
        ticket_total.text = CodeUtil.formatString(R.string.ticket_ticket_amount, "0.00")
        detail.setOnStateChangeListener(object : RefundDetailMenuView.OnStateChangeListener {
            override fun onClose() {
                // Both tags are reset so that the next click on either view opens the menu again
                // instead of closing it.
                ticket_ticket_details.tag = false
                ticket_ticket_details_icon.tag = false
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(titleBar)
            }

            override fun onOpen() {
                ticket_ticket_details.tag = true
                ticket_ticket_details_icon.tag = true
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_arrow_down)
                // While the menu is open the status bar goes transparent, and onClose restores the
                // white bar.
                setTransparentImmersionBar(null)
            }

        })
        ai_service.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                h_2.a(this, v)
                when (mOrderType) {
                    "Unlimited Re-Entry", "Express Pass", "Limited Re-Entry" -> {
                        AnalyticsTracker.trackEvent(
                            "click_expresspasses_refound_product_ai_customer",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }

                    "SeasonalPass", "Seasonal" -> {
                        AnalyticsTracker.trackEvent(
                            "click_seasoncard_refound_product_ai_customer",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }
                    "Silver", "Annual Pass", "Gold" -> {
                        AnalyticsTracker.trackEvent(
                            "click_annualcard_refound_product_ai_customer",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }

                    else -> {
                        AnalyticsTracker.trackEvent(
                            "click_tickets_refound_product_ai_customer",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }
                }
                CustomerServiceActivity.Companion().start(this@ChooseProductActivity)
            }

        })
        ticket_ticket_details.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h_2.a(this, v)
                // The view's tag holds the open or closed state of the detail menu, and a missing
                // tag counts as closed. The icon below keeps its own tag, and the menu listener
                // keeps both in step.
                if (v.tag == true) {
                    detail.hideMenu()
                    v.tag = false
                } else {
                    v.tag = true
                    // With no price data yet, the tag still becomes true but nothing is shown, so
                    // the next click takes the hideMenu branch.
                    mCartCalculationData?.let {
                        detail.showRefundablePrice(it)
                    }
                }
            }
        })
        ticket_ticket_details_icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h_2.a(this, v)
                if (v.tag == true) {
                    detail.hideMenu()
                    v.tag = false
                } else {
                    v.tag = true
                    mCartCalculationData?.let {
                        detail.showRefundablePrice(it)
                    }
                }
            }
        })
        title_rule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                h_2.a(this, v)
                when (mOrderType) {
                    "Unlimited Re-Entry", "Express Pass", "Limited Re-Entry" -> {
                        AnalyticsTracker.trackEvent(
                            "click_expresspasses_refound_product_rules",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }

                    "SeasonalPass", "Seasonal" -> {
                        AnalyticsTracker.trackEvent(
                            "click_seasoncard_refound_product_rules",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }
                    "Silver", "Annual Pass", "Gold" -> {
                        AnalyticsTracker.trackEvent(
                            "click_annualcard_refound_product_rules",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }

                    else -> {
                        AnalyticsTracker.trackEvent(
                            "click_tickets_refound_product_rules",
                            "",
                            mapOf("order_id" to mId)
                        )
                    }
                }
                // Shows the cancel rules passed in through the intent; a null list is passed
                // through as is.
                OrderNoticeMenuDialog.showNoticeDialog(this@ChooseProductActivity, null, noticeL = mCancelRule)
            }
        })
        chooseProductView.setListener(object : ChooseProductView.ChooseProductListener {
            override fun onAllChooseChanged(showState: Int) {
                // showState 0 means deselect all, so the picks, count and total are cleared and
                // the button is disabled.
                if (showState == 0) {
                    chooseProduct.clear()
                    chooseProductCount = 0
                    ticket_total.text =
                        CodeUtil.formatString(R.string.ticket_ticket_amount, "0.00")
                    ticket_sure.isClickable = false
                    ticket_sure.setTextColor(CodeUtil.getColor(R.color.color_c2c2c2))
                    ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
                } else {
                    chooseProduct.clear()
                    // Select all marks every pickable ticket, so the count equals productCount.
                    chooseProductCount = productCount
                    // Each guest gets both a ticket and an express ticket entry; a missing source
                    // still yields an entry object with null fields, not null.
                    mNetData?.list?.forEach {
                        val refundItem = RefundItem()
                        refundItem.name = it.name
                        refundItem.guest_id = it.guest_id
                        val internalTicket = RefundItem.TicketMsg()
                        internalTicket.name = it.ticket_info?.ticket?.name
                        internalTicket.price = it.ticket_info?.ticket?.price
                        internalTicket.ticket_code = it.ticket_info?.ticket?.ticket_code
                        refundItem.ticket = internalTicket
                        val meldaLin = RefundItem.TicketMsg()
                        meldaLin.name = it.ticket_info?.express_ticket?.name
                        meldaLin.price = it.ticket_info?.express_ticket?.price
                        meldaLin.ticket_code = it.ticket_info?.express_ticket?.ticket_code
                        refundItem.express_ticket = meldaLin
                        chooseProduct.add(refundItem)
                    }
                }
                // Each picker change triggers a new price request, which disables the button until
                // its result arrives.
                requestData(false)
            }

            override fun onItemChooseChanged(
                chooseStatus: Int,
                chooseItem: RefundableItem?,
                isInternalTicket: Boolean
            ) {
                // chooseStatus 0 is a deselect, anything else is a select.
                if (chooseStatus == 0) {
                    chooseProductCount--
                    if (chooseProductCount < 0) {
                        chooseProductCount = 0
                    }
                    if (isItemChosen(chooseItem)) {
                        // The guest's entry is found by name and guest_id, and only the half
                        // matching isInternalTicket is cleared.
                        for (index in chooseProduct.indices) {
                            val item = chooseProduct[index]
                            if (item.name == chooseItem?.name && item.guest_id == chooseItem?.guest_id) {
                                if (isInternalTicket) {
                                    item.express_ticket = null
                                    if (item.ticket == null) {
                                        // The entry is dropped once both halves are null, and the
                                        // loop stops right away because removing shifts the
                                        // remaining indices.
                                        chooseProduct.removeAt(index)
                                        break
                                    }
                                } else {
                                    item.ticket = null
                                    if (item.express_ticket == null) {
                                        chooseProduct.removeAt(index)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    chooseProductCount++
                    if (isItemChosen(chooseItem)) {
                        // The guest already has an entry, so only the half that was picked is
                        // filled in from chooseItem.
                        chooseProduct.forEach {
                            if (it.name == chooseItem?.name && it.guest_id == chooseItem?.guest_id) {
                                if (isInternalTicket) {
                                    val internalTicket = RefundItem.TicketMsg()
                                    internalTicket.name = chooseItem?.ticket_info?.express_ticket?.name
                                    internalTicket.price = chooseItem?.ticket_info?.express_ticket?.price
                                    internalTicket.ticket_code =
                                        chooseItem?.ticket_info?.express_ticket?.ticket_code
                                    it.express_ticket = internalTicket
                                } else {
                                    val meldaLin = RefundItem.TicketMsg()
                                    meldaLin.name = chooseItem?.ticket_info?.ticket?.name
                                    meldaLin.price = chooseItem?.ticket_info?.ticket?.price
                                    meldaLin.ticket_code = chooseItem?.ticket_info?.ticket?.ticket_code
                                    it.ticket = meldaLin
                                }
                            }
                        }
                    } else {
                        // A first pick for a guest creates an entry holding only the picked half;
                        // the other half stays null until picked.
                        val refundItem = RefundItem()
                        refundItem.name = chooseItem?.name
                        refundItem.guest_id = chooseItem?.guest_id
                        if (isInternalTicket) {
                            val internalTicket = RefundItem.TicketMsg()
                            internalTicket.name = chooseItem?.ticket_info?.express_ticket?.name
                            internalTicket.price = chooseItem?.ticket_info?.express_ticket?.price
                            internalTicket.ticket_code =
                                chooseItem?.ticket_info?.express_ticket?.ticket_code
                            refundItem.express_ticket = internalTicket
                        } else {
                            val meldaLin = RefundItem.TicketMsg()
                            meldaLin.name = chooseItem?.ticket_info?.ticket?.name
                            meldaLin.price = chooseItem?.ticket_info?.ticket?.price
                            meldaLin.ticket_code = chooseItem?.ticket_info?.ticket?.ticket_code
                            refundItem.ticket = meldaLin
                        }
                        chooseProduct.add(refundItem)
                    }
                }
                // Example: with productCount 3, picking the third single ticket makes
                // chooseProductCount 3 and turns the select-all control on.
                chooseProductView.setAllState(chooseProductCount == productCount)
                requestData(false)
            }

        })
    }

    // The extras keys match those written by launch, where order_id travels under "type" and
    // reason under "title".
    override fun retriveIntent() {
        mId = intent.getStringExtra("id") ?: ""
        mOrderId = intent.getStringExtra("type") ?: ""
        mReason = intent.getStringExtra("title") ?: ""
        mOrderType = intent.getStringExtra("orderType") ?: ""
        mCancelRule =
            intent.getSerializableExtra("data") as ArrayList<BookNotice>?
        if (mId.isEmpty().not().not()) {
            finish()
        }
    }

    // isFirst loads the refundable list through fetchData as service 0, while later calls reprice
    // the current chooseProduct picks.
    override fun requestData(isFirst: Boolean) {
        if (isFirst) {
            fetchData(
                0,
                isFirst,
                ApiClient.getApi().getRefundable(mId)
            )
        } else {
            // The button stays disabled and a loading tip stays visible until the newest price
            // response arrives.
            ticket_sure.isClickable = false
            ticket_sure.setTextColor(CodeUtil.getColor(R.color.color_c2c2c2))
            ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
            dialog_loading.visibility = View.VISIBLE
            dialog_loading.setTipText(CodeUtil.getString(R.string.ticket_cart_calculation))
            dialog_loading.showLoading()
            // Example: two quick changes send requests 1 and 2; if response 1 arrives after
            // request 2 was sent, seq is 1 but priceRequestSeq is 2, so it is ignored and the
            // loading tip stays up.
            val seq = ++priceRequestSeq
            ApiClient.getApi().getRefundablePrice(RefundRequest().apply {
                id = mId
                ticket_info = chooseProduct
            }).observe(this@ChooseProductActivity, object : Observer<ApiResponse<RefundablePriceResponse>> {
                override fun onChanged(response: ApiResponse<RefundablePriceResponse>?) {
                    // Responses are observed with this activity as lifecycle owner, and stale ones
                    // are dropped before they touch the views.
                    if (seq != priceRequestSeq) return
                    dialog_loading.hideLoading()
                    if (response is ApiSuccessResponse) {
                        setupView(1, false, response.body as BaseResponse)
                    } else if (response is ApiErrorResponse) {
                        ToastUtils.show(
                            (response.errorMessage as? String) ?: CodeUtil.loadString(R.string.loading_more_error)
                        )
                    }
                }
            })

        }
    }

    // The service number tells which request produced this response: 0 the refundable list, 1 the
    // price, 2 the cancellation.
    override fun setupView(service: Int, isFirst: Boolean, response: BaseResponse) {
        when (service) {
            0 -> {
                mNetData = (response as RefundableResponse).data
                // A fresh list starts with nothing selected and both counters at zero.
                chooseProductView.setAllState(false)
                chooseProductView.setData(mNetData)
                productCount = 0
                chooseProductCount = 0
                // Example: one guest with a ticket and an express ticket, plus one guest with only
                // a ticket, gives productCount 3.
                mNetData?.list?.forEach {
                    if (it.ticket_info?.ticket != null) {
                        productCount++
                    }
                    if (it.ticket_info?.express_ticket != null) {
                        productCount++
                    }
                }
            }

            1 -> {
                // A response of another type gives null here, so the label and button keep the
                // state requestData set, disabled.
                mCartCalculationData = (response as? RefundablePriceResponse)?.data
                mCartCalculationData?.let {
                    ticket_total.text =
                        CodeUtil.formatString(R.string.ticket_ticket_amount, (it.total_price ?: 0).toString())
                    // The button is enabled only when the server returns a non-empty ticket_info
                    // for the picks.
                    if (it.ticket_info.isNullOrEmpty().not()) {
                        ticket_sure.isClickable = true
                        ticket_sure.setTextColor(CodeUtil.getColor(R.color.white))
                        ticket_sure.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                    } else {
                        ticket_sure.isClickable = false
                        ticket_sure.setTextColor(CodeUtil.getColor(R.color.color_c2c2c2))
                        ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20)
                    }
                }
            }

            2 -> {
                // Opens the success screen with the order detail from the cancellation response,
                // then closes this one.
                RefundResultSuccessActivity.Companion.start(
                    this@ChooseProductActivity,
                    (response as CashierPromotionResponse).data?.order_detail,
                    ""
                )
                finish()
            }
        }
    }

    override fun reSubmitData() {
        // Retrying reloads the refundable list, not the price.
        requestData(true)
    }

    // A guest counts as chosen when an entry in chooseProduct has the same name and guest_id,
    // whichever halves it holds; null means not chosen.
    fun isItemChosen(item: RefundableItem?): Boolean {
        if (item == null) {
            return false
        }
        chooseProduct.forEach {
            if (it.name == item.name && item.guest_id == it.guest_id) {
                return true
            }
        }
        return false
    }

    // Product keys are numbered from 1 in list order, so two entries give refund_product_title_1,
    // refund_product_id_1, refund_product_title_2 and refund_product_id_2, plus order_id and
    // refund_money.
    fun trackRefundEvent(list: List<RefundItem>, eventId: String, code: Int/*1门票；0快速通道*/) {
        val products = ArrayList<Pair<String, String>>()
        var index = 0
        if (code == 0) {
            list.forEach {
                index++
                products.add("refund_product_title_$index" to it.express_ticket?.name.toString())
                products.add("refund_product_id_$index" to it.express_ticket?.ticket_code.toString())
            }
        } else {
            list.forEach {
                index++
                products.add("refund_product_title_$index" to it.ticket?.name.toString())
                products.add("refund_product_id_$index" to it.ticket?.ticket_code.toString())
            }
        }
        products.add("order_id" to mId)
        products.add("refund_money" to mCartCalculationData?.total_price.toString())
        AnalyticsTracker.trackEvent(
            eventId,
            "",
            products.toMap()
        )
    }

    // Page-start names depend on the order type, and types not listed here record no page view.
    override fun onResume() {
        super.onResume()
        when (mOrderType) {

            "Silver" -> {
                AnalyticsTracker.onPageStart(this, "arrive_annualcardcard_refound_product")
            }
            "Unlimited Re-Entry" -> {
                AnalyticsTracker.onPageStart(this, "arrive_express_passes_refound_product")
            }

            "SeasonalPass" -> {
                AnalyticsTracker.onPageStart(this, "arrive_seasoncard_refound_product")
            }
            "Gold" -> {
                AnalyticsTracker.onPageStart(this, "arrive_annualcardcard_refound_product")
            }

            "1-Day" -> {
                AnalyticsTracker.onPageStart(this, "arrive_tickets_refound_product")
            }
            "2-Day" -> {
                AnalyticsTracker.onPageStart(this, "arrive_tickets_refound_product")
            }
            "Seasonal" -> {
                AnalyticsTracker.onPageStart(this, "arrive_seasoncard_refound_product")
            }
            "Express Pass" -> {
                AnalyticsTracker.onPageStart(this, "arrive_express_passes_refound_product")
            }
            "1.5-Day" -> {
                AnalyticsTracker.onPageStart(this, "arrive_tickets_refound_product")
            }
            "Limited Re-Entry" -> {
                AnalyticsTracker.onPageStart(this, "arrive_express_passes_refound_product")
            }
            "MultiplePark", "STATIC_MULTIPLE", "ROLLING_MULTIPLE" -> {
                AnalyticsTracker.onPageStart(this, "arrive_multiple_tickets_refund_product")
            }
        }
    }


    // Mirrors onResume with the same names, so each page start has a matching end.
    override fun onPause() {
        super.onPause()
        when (mOrderType) {

            "Silver" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_annualcardcard_refound_product")
            }
            "Unlimited Re-Entry" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_express_passes_refound_product")
            }

            "SeasonalPass" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_seasoncard_refound_product")
            }
            "Gold" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_annualcardcard_refound_product")
            }

            "1-Day" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_tickets_refound_product")
            }
            "2-Day" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_tickets_refound_product")
            }
            "Seasonal" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_seasoncard_refound_product")
            }
            "Express Pass" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_express_passes_refound_product")
            }
            "1.5-Day" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_tickets_refound_product")
            }
            "Limited Re-Entry" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_express_passes_refound_product")
            }
            "MultiplePark", "STATIC_MULTIPLE", "ROLLING_MULTIPLE" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_multiple_tickets_refund_product")
            }
        }
    }

    companion object {

        /**
         * A null context returns without starting anything; the extras keys here must match those
         * read in retriveIntent.
         */
        fun launch(
            context: Context?,
            id: String,
            order_id: String,
            reason: String,
            cancelRule: ArrayList<BookNotice>?,
            orderType: String?
        ) {
            if (context == null) {
                return
            }

            val intent = Intent(context, ChooseProductActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", reason)
            intent.putExtra("type", order_id)
            intent.putExtra("data", cancelRule)
            intent.putExtra("orderType", orderType)
            context.startActivity(intent)
        }
    }

    // Current picks, one entry per guest with ticket and express-ticket halves; sent as
    // ticket_info in each price request and read for the confirm analytics.
    var chooseProduct = ArrayList<RefundItem>()

}
