/*
 * Lets the user pick which items of a VIP order to refund, shows the refund amount and submits the
 * cancellation. Loading starts with requestData(true), which fetches the refundable items as
 * request type 0. setupView then fills the venue view and either lists the items or, for the
 * VIP_PRI type, selects them all. Each change to the selection, made through the adapter's
 * listener or SelectAllClickListener, calls requestData(false), which posts the chosen items for a
 * price and passes the result to setupView as type 1. That price result, kept in
 * cartCalculationData, drives the details menu and the confirm button, whose request type 2 opens
 * the success page and closes this one.
 */
package com.torbetix.app.order.refund

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.detail.widget.RefundVipOrderDetailView
import com.torbetix.app.order.pay.model.CashierPromotionResponse
import com.torbetix.app.order.refund.model.RefundItem
import com.torbetix.app.order.refund.model.RefundRequest
import com.torbetix.app.order.refund.model.RefundablePriceResponse
import com.torbetix.app.order.refund.model.RefundablePriceResponse.RefundablePriceData
import com.torbetix.app.order.refund.model.RefundableResponse
import com.torbetix.app.order.refund.model.RefundableResponse.RefundableData
import com.torbetix.app.order.refund.model.RefundableResponse.RefundableItem
import com.torbetix.app.order.refund.widget.RefundDetailMenuView
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CameraLoadingView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import f.g.a.g.h.h.ClickTracker
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.cart.detail.RefundableChooseAdapter
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.requireLogin
import app.network.ApiClient
import app.util.CodeUtil

/**
 * Description: 选择退款商品
 */
class ChooseVipProductActivity : NetworkTempleteActivity() {
    /**
     * Result of the refundable-items request (type 0). Its list is the full set the adapter shows
     * and the one the select-all logic compares against.
     */
    private var refundableData: RefundableData? = null
    /**
     * Last price calculation (type 1). Confirm copies its totals and ticket fields into the cancel
     * request, and the details menu shows it. It stays null until a calculation returns a price
     * response.
     */
    private var cartCalculationData: RefundablePriceData? = null

    private var adapter: RefundableChooseAdapter? = null

    /**
     * Order id from the "id" extra. It is the id passed to every API call here and the order_id
     * sent in the cancel body.
     */
    val mId: String by extraOfDefault("id", "")

    /**
     * Read from the "type" extra, which start() fills with its order_id argument.
     */
    private val mOrderId: String by extraOfDefault("type", "")

    private val mVipType: String by extraOfDefault("VipType", "")

    /**
     * Read from the "title" extra, which start() fills with the refund reason.
     */
    private val mReason: String by extraOfDefault("title", "")

    private val mCancelRule: ArrayList<BookNotice> by extraOf("data")

    /**
     * For VIP_PRI this is replaced by refundableData's list object itself, so in that case the
     * selection and the full list are the same list.
     */
    private var chooseProduct = arrayListOf<RefundableItem>() //选中的商品

    /**
     * Counts price requests. Each requestData(false) takes the next number, and its observer drops
     * any response whose number is no longer the latest. Example: requests 3 and 4 are in flight
     * and seq is 4. When response 3 arrives it is ignored, so only response 4 hides the loading
     * and updates the price.
     */
    private var priceRequestSeq = 0

    override fun initListener() {
        //确定
        findViewById<AppTextView>(R.id.ticket_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                // setSureButtonEnabled(false) only clears isClickable, so this check is what keeps
                // a disabled confirm from submitting.
                if (!view.isClickable) {
                    return
                }
                requireLogin {
                    // The body sends mId as order_id. The remaining fields come from the last
                    // calculation and are null if no calculation has returned yet.
                    cartCalculationData?.order_id = mOrderId
                    val body = OrderCancelRequest().apply {
                        order_id = mId
                        total_amount = cartCalculationData?.total_price
                        total_service_fee = cartCalculationData?.total_service_fee
                        refund_reason = mReason
                        ticket_info = cartCalculationData?.ticket_info
                        option_type = cartCalculationData?.option_type
                        start_visit_time = cartCalculationData?.start_visit_time
                        old_ticket_type_id = cartCalculationData?.old_ticket_type_id
                        new_ticket_type_id = cartCalculationData?.new_ticket_id
                    }
                    // Type 2 routes the cancel response to setupView's success branch.
                    fetchData(2, true, ApiClient.getApi().cancelOrder(mId, body))
                }
            }
        })
        // Confirm stays disabled until a price calculation returns items (set after the listener,
        // which makes the view clickable).
        setSureButtonEnabled(false)

        findViewById<RefundDetailMenuView>(R.id.detail).setOnStateChangeListener(object :
            RefundDetailMenuView.OnStateChangeListener {
            // Marks both price-detail controls as open so that a later click on either one closes
            // the menu. It also switches the icon and status bar to the open state.
            override fun onOpen() {
                findViewById<AppTextView>(R.id.ticket_ticket_details).tag = true
                findViewById<ImageView>(R.id.ticket_ticket_details_icon).tag = true
                findViewById<ImageView>(R.id.ticket_ticket_details_icon).setImageResource(R.drawable.ic_arrow_down)
                setTransparentImmersionBar(null)
            }

            // Resets both tags to closed so that the next click on either control reopens the
            // menu.
            override fun onClose() {
                findViewById<AppTextView>(R.id.ticket_ticket_details).tag = false
                findViewById<ImageView>(R.id.ticket_ticket_details_icon).tag = false
                findViewById<ImageView>(R.id.ticket_ticket_details_icon).setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(findViewById(R.id.titleBar))
            }
        })

        // ai 客服
        findViewById<ImageView>(R.id.ai_service).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                // Logs the AI service click with the order id before opening the service screen.
                AnalyticsTracker.trackEvent(
                    "click_viptickets_refound_product_ai_customer",
                    "",
                    params = mapOf("order_id" to mId)
                )
                (CustomerServiceActivity.Companion).start(this@ChooseVipProductActivity)
            }
        })

        //点击价格 显示
        findViewById<AppTextView>(R.id.ticket_ticket_details).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                // The tag records whether this view has opened the menu, and a missing tag counts
                // as closed. The text and the icon each keep a tag, and the menu listener keeps both
                // in step. The menu opens only when a price result exists, but the tag still flips.
                if (view.tag == true) {
                    findViewById<RefundDetailMenuView>(R.id.detail).hideMenu()
                    view.tag = false
                } else {
                    view.tag = true
                    cartCalculationData?.let { data -> findViewById<RefundDetailMenuView>(R.id.detail).showRefundablePrice(data) }
                }
            }
        })
        // Same toggle as the price text, using this icon's own tag.
        findViewById<ImageView>(R.id.ticket_ticket_details_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                if (view.tag == true) {
                    findViewById<RefundDetailMenuView>(R.id.detail).hideMenu()
                    view.tag = false
                } else {
                    view.tag = true
                    cartCalculationData?.let { data -> findViewById<RefundDetailMenuView>(R.id.detail).showRefundablePrice(data) }
                }
            }
        })

        //退订规则
        findViewById<AppTextView>(R.id.title_rule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                AnalyticsTracker.trackEvent(
                    "click_viptickets_refound_product_rules",
                    "",
                    params = mapOf("order_id" to mId)
                )
                // Shows the cancel rules that were passed in through the "data" extra.
                OrderNoticeMenuDialog.showNoticeDialog(this@ChooseVipProductActivity, null, noticeL = mCancelRule)
            }
        })

        //全选
        findViewById<AsyncImageView>(R.id.item_all_choose).setOnClickListener(
            SelectAllClickListener(
                findViewById<AsyncImageView>(R.id.item_all_choose), this
            )
        )

        // 退款商品适配器
        adapter = RefundableChooseAdapter(findViewById(R.id.productView))
        // The adapter is built first and then attached. Inside apply, adapter names the
        // RecyclerView's property, so the activity's field needs the qualified this.
        findViewById<RecyclerView>(R.id.productView)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ChooseVipProductActivity.adapter
        }
        adapter?.setOnChooseListener(object : RefundableChooseAdapter.OnChooseListener {
            // chosenState 0 removes the item and any other value adds it. The list is then
            // redrawn, the select-all icon is synced and the price is recalculated.
            override fun onChoose(chosenState: Int, data: RefundableItem) {
                if (chosenState == 0) {
                    chooseProduct.remove(data)
                } else{
                    chooseProduct.add(data)
                }
                adapter?.setData(refundableData?.list, chooseProduct)
                val chooseAllView = findViewById<AsyncImageView>(R.id.item_all_choose)
                // Example: with 3 refundable items, choosing the third brings chooseProduct to
                // size 3. That equals the list size, so select-all shows as chosen with tag 1.
                // Unchecking any item drops it back to tag 0.
                if (chooseProduct.isNotEmpty() && chooseProduct.size == refundableData?.list?.size) {
                    chooseAllView.setImageResource(R.drawable.ic_payment_choose)
                    chooseAllView.tag = 1
                } else {
                    chooseAllView.setImageResource(R.drawable.ic_payment_unchoose)
                    chooseAllView.tag = 0
                }
                // false asks for a price calculation, not a reload of the item list.
                requestData(false)
            }
        })
    }

    override fun initView() {
        //订单id没值，直接结束页面
        if (mId.isEmpty()) finish()

        //沉浸式状态栏
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setBackIconBlack()

        //加载动画
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        // VIP_PRI hides the select-all row and the item list, because setupView selects every item
        // on its own for that type.
        if (mVipType == "VIP_PRI") { //私密馆
            findViewById<LinearLayout>(R.id.layout_all).visibility = View.GONE //全选
            findViewById<RelativeLayout>(R.id.productView_layout).visibility = View.GONE //退款商品列表
        } else {
            findViewById<LinearLayout>(R.id.layout_all).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.productView_layout).visibility = View.VISIBLE
        }
        // The amount starts at 0 until the first price result arrives.
        findViewById<AppTextView>(R.id.ticket_total).text = CodeUtil.getString(R.string.ticket_ticket_amount, "0") //金额
    }

    /**
     * Retry reloads the refundable items from the start, as type 0.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * true fetches the refundable item list through fetchData as type 0. false disables confirm,
     * shows the calculating overlay and posts the chosen items for a price. Success goes to
     * setupView as type 1, and an error shows a toast.
     */
    override fun requestData(loading: Boolean) {
        if (loading) {
            fetchData(0, true, ApiClient.getApi().getRefundable(mId))
        } else {
            setSureButtonEnabled(false)
            findViewById<CameraLoadingView>(R.id.dialog_loading).visibility = View.VISIBLE
            findViewById<CameraLoadingView>(R.id.dialog_loading).setTipText(CodeUtil.getString(R.string.ticket_cart_calculation))
            findViewById<CameraLoadingView>(R.id.dialog_loading).showLoading()
            // Each chosen item becomes a RefundItem with its name, ticket and express ticket. A
            // missing ticket_info still produces TicketMsg objects, with null fields.
            val data = arrayListOf<RefundItem>()
            chooseProduct.forEach {
                val item = RefundItem().apply {
                    name = it.name
                    ticket = RefundItem.TicketMsg().apply {
                        name = it.ticket_info?.ticket?.name
                        price = it.ticket_info?.ticket?.price
                        ticket_code = it.ticket_info?.ticket?.ticket_code
                    }
                    express_ticket = RefundItem.TicketMsg().apply {
                        name = it.ticket_info?.express_ticket?.name
                        price = it.ticket_info?.express_ticket?.price
                        ticket_code = it.ticket_info?.express_ticket?.ticket_code
                    }
                }
                data.add(item)
            }
            // Pre-increment, so this request holds the newest number before its observer is
            // attached.
            val seq = ++priceRequestSeq
            ApiClient.getApi().getRefundablePrice(RefundRequest().apply {
                id = mId
                ticket_info = data
            }).observe(
                this@ChooseVipProductActivity
            ) { response ->
                if (seq != priceRequestSeq) return@observe
                // Only the latest request reaches this point, so an older response cannot hide the
                // overlay of a newer one.
                findViewById<CameraLoadingView>(R.id.dialog_loading).hideLoading()
                when (response) {
                    is ApiSuccessResponse -> {
                        setupView(1, false, response.body as BaseResponse)
                    }

                    is ApiErrorResponse -> {
                        ToastUtils.show(response.errorMessage ?: CodeUtil.loadString(R.string.loading_more_error))
                    }
                }
            }
        }
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            //可退款商品
            0 -> {
                refundableData = (response as RefundableResponse).data
                // The venue type from the extra is written into ticket_info before the detail view
                // reads it.
                refundableData?.ticket_info?.order_ticket_type = mVipType // 根据场馆类型


                //场馆信息
                findViewById<RefundVipOrderDetailView>(R.id.ticket_info).setData(refundableData?.ticket_info)

                // 非私密馆，加载退款商品列表
                chooseProduct.clear()

                //私密馆退款
                if (mVipType == "VIP_PRI") {
                    // Private venues refund every item, so the whole list becomes the selection
                    // and the price is calculated at once.
                    chooseProduct = refundableData?.list ?: arrayListOf()
                    requestData(false)  // 重新计算
                } else {
                    // Other types start with nothing selected, so confirm stays disabled until the
                    // user picks items.
                    adapter?.setData(refundableData?.list, chooseProduct)
                }


            }
            //计算退款金额
            1 -> {
                // as? yields null for any other response type. In that case no amount is shown and
                // confirm stays disabled from requestData(false).
                val result = (response as? RefundablePriceResponse)
                cartCalculationData = result?.data

                cartCalculationData?.let {
                    // A missing total_price is shown as 0.
                    val ticketCount = it.total_price ?: 0
                    //退款金额
                    findViewById<AppTextView>(R.id.ticket_total).text = CodeUtil.getString(R.string.ticket_ticket_amount, ticketCount.toString())

                    //退款明细
                    val productList = it.ticket_info
                    // Confirm is enabled only when the calculation returns a non-empty
                    // ticket_info.
                    setSureButtonEnabled(!productList.isNullOrEmpty())
                }

            }

            //取消订单成功
            2 -> {
                // Opens the success page with the returned order detail and finishes this screen,
                // so going back does not return to it.
                val dataContent = (response as CashierPromotionResponse).data
                (RefundResultSuccessActivity.Companion).start(this, dataContent?.order_detail, "")
                finish()
            }

            else -> {}

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chooseproduct_vip
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_vip_product"
    }

    /**
     * 全选
     */
    class SelectAllClickListener(
        private val allChooseView: AsyncImageView,
        private val activity: ChooseVipProductActivity
    ) :
        View.OnClickListener {
        /**
         * A tag of 1 means everything is chosen. Deselecting clears the selection, resets the
         * amount to 0 and disables confirm. Selecting refills chooseProduct from the full list. In
         * both cases the list is redrawn and a price request follows, and that request also runs
         * when the selection is empty.
         */
        override fun onClick(view: View) {
            ClickTracker.trackClick(this, view)
            if (allChooseView.tag == 1) { //取消
                allChooseView.setImageResource(R.drawable.ic_payment_unchoose)
                allChooseView.tag = 0
                activity.chooseProduct.clear()
                activity.findViewById<AppTextView>(R.id.ticket_total).text =
                    CodeUtil.getString(R.string.ticket_ticket_amount, "0") //金额
                activity.setSureButtonEnabled(false)
            } else { //全选
                allChooseView.setImageResource(R.drawable.ic_payment_choose)
                allChooseView.tag = 1

                activity.chooseProduct.clear()
                activity.refundableData?.list?.forEach {
                    activity.chooseProduct.add(it)
                }
            }
            activity.adapter?.setData(activity.refundableData?.list, activity.chooseProduct)
            activity.requestData(false)
        }
    }

    /**
     * Changes only isClickable, the text colour and the background. The confirm listener checks
     * isClickable itself.
     */
    fun setSureButtonEnabled(enabled: Boolean) {
        findViewById<AppTextView>(R.id.ticket_sure).apply {
            if (enabled) {
                isClickable = true
                this.setTextColor(CodeUtil.getColor(R.color.white))
                this.setBackgroundResource((R.drawable.bg_color_blue_corner_20_selector))
            } else {
                isClickable = false
                this.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                this.setBackgroundResource(R.drawable.bg_grey_radius_20)
            }
        }
    }

    companion object {
        /**
         * Does nothing when context is null. The extra keys are crossed: order_id goes under
         * "type" and reason under "title", which matches the delegates above.
         */
        fun start(
            context: Context?,
            id: String,
            order_id: String,
            reason: String,
            list: ArrayList<BookNotice>?,
            vipType: String
        ) {
            if (context != null) {
                val intent = Intent(context, ChooseVipProductActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", reason)
                intent.putExtra("type", order_id)
                intent.putExtra("data", list)
                intent.putExtra("VipType", vipType)
                context.startActivity(intent)
            }
        }
    }

}
