/*
 * Builds and submits a photo pass order: the SKU name, id, date, quantity and a priced breakdown
 * arrive as intent extras and are shown on screen, then a COUNT request loads the user's coupon
 * data. Tapping the coupon row opens PhotoPassChooseCouponActivity, and its result is turned into
 * CalcCouponBean entries that drive a CALCULATION request for a new price. The confirm button
 * sends a SUBMIT request and, on success, opens PaymentActivity and closes this screen. Every
 * response comes back through submitSucess and is routed by its tag. That routing updates the
 * shared fields mCurrentSkuDetail, mCouponBeans and netDateUserCouponCountResponse, which the
 * views are then refreshed from.
 */
package com.torbetix.app.photopass

import android.content.Context
import android.content.Intent
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.UsercouponCountResponse
import com.torbetix.app.couponmall.model.UsercouponCountResponse.UsercouponCountData
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishOrderEdit
import com.torbetix.app.photopass.model.PhotoOrderRequest
import com.torbetix.app.photopass.model.PhotoOrderResponse
import com.torbetix.app.photopass.model.PhotoPassCalculationResponse
import com.torbetix.app.photopass.model.PhotoPassCalculationResponse.PhotoCalculationData
import com.torbetix.app.photopass.model.PhotoPassCouponCountRequest
import com.torbetix.app.photopass.model.PhotoPassPriceRequest
import com.torbetix.app.photopass.widget.PhotoBottomTotalView
import com.torbetix.app.photopass.widget.PhotoChooseCouponView
import com.torbetix.app.photopass.widget.PhotoDetailMenuView
import com.torbetix.app.photopass.widget.PhotoPassOrderView
import com.torbetix.app.ticket.model.CalcCouponBean
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import app.alarm.ToastUtils
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.util.AppNative
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPassOrderEditActivity : NetworkTempleteActivity() {

    /**
     * These keys must match the ones written in start(); a key that differs leaves the property
     * null.
     */
    val mName: String? by ExtraUtils.extraOf("PARAM_NAME")
    val mId: String? by ExtraUtils.extraOf("SkuId")
    val mDate: String? by ExtraUtils.extraOf("PARAM_DATE")
    val mQuantity: String? by ExtraUtils.extraOf("Quantity")
    val mSkuDetail: PhotoCalculationData? by ExtraUtils.extraOf("SkuDetailCalculation")

    /**
     * Current price breakdown: retriveIntent seeds it from mSkuDetail and each successful
     * CALCULATION response replaces it, and it feeds both the total and the detail menu.
     */
    private var mCurrentSkuDetail: PhotoCalculationData? = null
    var body: PhotoOrderRequest? = null
    /**
     * Stays null until the COUNT response arrives, so a coupon click before then passes a null
     * gov-id flag to the chooser.
     */
    private var netDateUserCouponCountResponse: UsercouponCountData? = null

    /**
     * Coupons in the form the calculation and order requests expect; each chooser result rebuilds
     * the list from mChooseCoupon.
     */
    private val mCouponBeans = arrayListOf<CalcCouponBean>()
    /**
     * Kept so the chooser can be reopened with the current selection already marked.
     */
    private var mChooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel> = arrayListOf()

    override fun getLayoutId() = R.layout.activity_photo_pass_order_edit

    override fun requestData(refresh: Boolean) {

    }

    override fun setupView(tag: Int, refresh: Boolean, response: BaseResponse) {

    }


    override fun initView() {
        mLoadingView = findViewById<LoadingView>(R.id.order_loading)
        findViewById<TitleBar>(R.id.order_edit_tb).apply {
            setWhiteImmersionBar(this)
            setBackIconBlack()
            setServiceIcon()
        }
        findViewById<PhotoPassOrderView>(R.id.order_photo_view_info).bindOrderInfo(
            mName,
            mDate,
            mQuantity
        )
        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setSureEnable(
            true
        )
        refreshTotalAndDetailMenu()

        // Coupon data is requested once, here, and the COUNT branch of submitSucess handles the
        // reply.
        submitData(COUNT, ApiClient.getApi().getPhotoCouponCount(buildCouponCountRequest()))
    }

    /**
     * If mCurrentSkuDetail is null the total is left untouched; if only total_price is null it
     * shows "0.00", which the confirm button then refuses to submit.
     */
    fun refreshTotalAndDetailMenu() {
        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.apply {
            setSureText(getString(R.string.order_edit_pay))
            mCurrentSkuDetail?.apply {
                setTotalPrice(total_price ?: "0.00")
            }
        }
        // The listener keeps the bottom bar's expanded state and the title bar style in step with
        // the detail menu being opened or closed.
        findViewById<PhotoDetailMenuView>(R.id.order_edit_detail).setOnStateChangeListener(
            object : PhotoDetailMenuView.OnStateChangeListener {
                override fun onOpen() {
                    AppNative.hideKeyboard(this@PhotoPassOrderEditActivity)
                    findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(
                        true
                    )
                    setTransparentImmersionBar(findViewById(R.id.order_edit_tb))
                }

                override fun onClose() {
                    findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(
                        false
                    )
                    setWhiteImmersionBar(findViewById(R.id.order_edit_tb))
                    setKeyboardMode()
                }

            }
        )
    }


    override fun retriveIntent() {
        // Copies the extra into the mutable field so that later CALCULATION responses can replace
        // it without touching the intent value.
        mCurrentSkuDetail = mSkuDetail
    }

    override fun initListener() {
        findViewById<PhotoChooseCouponView>(R.id.choose_coupon_view).setOnCouponClickListener {
            // A fresh request is built from mId and mQuantity on every click, matching the one
            // sent for COUNT.
            val req = buildCouponCountRequest()
            PhotoPassChooseCouponActivity.start(
                this,
                req,
                mChooseCoupon, netDateUserCouponCountResponse?.getHasNeedGovIdCoupon()
            )
        }

        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.apply {
            // Expanding shows the detail only when a breakdown exists; with none, the bar is
            // marked expanded but the menu shows nothing.
            setDetailClickListener { expanded ->
                setDetailsExpanded(expanded)
                if (expanded) {
                    mCurrentSkuDetail?.let {

                        this@PhotoPassOrderEditActivity.findViewById<PhotoDetailMenuView>(R.id.order_edit_detail).showDetail(it)

                    }
                } else {
                    this@PhotoPassOrderEditActivity.findViewById<PhotoDetailMenuView>(R.id.order_edit_detail).hideMenu()

                }
            }
        }

        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.apply {
            setSureClickListener {
                // The check reads the total displayed in the view, not mCurrentSkuDetail, so a
                // price of "0.00" or "0" is blocked with a toast, while "12.50" goes to
                // submitOrder.
                val finalPrice = this@PhotoPassOrderEditActivity.findViewById<PhotoBottomTotalView>(R.id.bottom_total_view).getTotalPrice()
                if (finalPrice == "0.00" || finalPrice == "0") {
                    ToastUtils.show(AppNative.getString(R.string.error_price_tips))
                } else {
                    submitOrder()
                }
            }
        }
    }

    // Coupons picked in PhotoPassChooseCouponActivity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 10000 is handled; any other code leaves the current coupon
        // selection and price unchanged.
        if (resultCode == 10000) {
            data?.let { intent ->
                val args = intent.getBundleExtra("bundle") ?: return@let
                @Suppress("UNCHECKED_CAST")
                val chosen = args.getSerializable("data")
                        as ArrayList<UsercouponTicketResponse.UsercouponTicketModel>
                this.mChooseCoupon = chosen
                // An empty selection clears the beans, so the recalculation below runs with no
                // coupons and removes any earlier discount.
                if (chosen.isNullOrEmpty()) {
                    mCouponBeans.clear()
                } else {
                    mCouponBeans.clear()
                    // Each chosen coupon contributes its code, unique code and creation time, the
                    // last used as the receive date.
                    chosen.forEach {
                        val bean = CalcCouponBean()
                        bean.setCode(it.getCode())
                        bean.setUnique_code(it.getUnique_code())
                        bean.setReceiveDate(it.getCreate_time())
                        mCouponBeans.add(bean)
                    }
                }
                // The price is recalculated on every handled result, whether coupons were added or
                // cleared.
                requestPrice(mCouponBeans)
            }
        }

    }

    fun requestPrice(list: ArrayList<CalcCouponBean>) {
        // Quantity, SKU id, the fixed "App" value and the coupon list form the request; the reply
        // arrives under the CALCULATION tag.
        submitData(CALCULATION, ApiClient.getApi().getPhotoCalculation(PhotoPassPriceRequest(mQuantity, mId, "App", list)))
    }


    fun submitOrder() {
        // The order carries the same mCouponBeans list that priced the displayed total, so the
        // submitted coupons match the shown price.
        body = PhotoOrderRequest().apply {
            this.coupon = this@PhotoPassOrderEditActivity.mCouponBeans
            this.quantity = this@PhotoPassOrderEditActivity.mQuantity
            this.sku_id = this@PhotoPassOrderEditActivity.mId
        }
        body?.let { submitData(SUBMIT, ApiClient.getApi().savePhotoOrder(it)) }
    }

    override fun submitSucess(tag: Int, response: BaseResponse) {
        super.submitSucess(tag, response)

        when (tag) {
            CALCULATION -> {
                (response as PhotoPassCalculationResponse).data?.let {
                    this.mCurrentSkuDetail = it
                    refreshTotalAndDetailMenu()

                    findViewById<PhotoChooseCouponView>(R.id.choose_coupon_view)?.apply {
                        updateCouponInfo(
                            netDateUserCouponCountResponse,
                            mCouponBeans,
                            mCurrentSkuDetail?.coupon_discounts
                        )
                    }
                }
            }

            SUBMIT -> {
                (response as? PhotoOrderResponse)?.data?.let {
                    val type = TicketType2.PHOTO
                    PaymentActivity.Companion.start(
                        this,
                        it.data,
                        type.getValue(),
                        false, false, false, false
                    )
                    // Finishing removes this screen, so going back from payment does not return to
                    // an already submitted order.
                    finish()
                }
            }

            COUNT -> {
                // The coupon view is updated without discounts here, because no CALCULATION has
                // necessarily run yet.
                this.netDateUserCouponCountResponse = (response as UsercouponCountResponse).data
                findViewById<PhotoChooseCouponView>(R.id.choose_coupon_view)?.apply {
                    updateCouponInfo(
                        netDateUserCouponCountResponse,
                        mCouponBeans
                    )
                }
            }

        }
    }


    /**
     * Shared by the initial COUNT request and the coupon chooser, so both use the same SKU id and
     * quantity.
     */
    fun buildCouponCountRequest(): PhotoPassCouponCountRequest {
        return PhotoPassCouponCountRequest().also {
            it.setSku_id(mId)
            it.setQuantity(mQuantity)
        }
    }


    /**
     * Closes this screen whenever a FinishOrderEdit event is posted, with delivery on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail(finishOrderEdit: FinishOrderEdit) {
        finish()
    }

    companion object {

        // Request tags passed to submitData
        private const val SUBMIT = 0
        private const val CALCULATION = 1
        private const val COUNT = 10

        fun start(
            ctx: Context?,
            date: String?,
            quantity: String?,
            name: String?,
            skuId: String?,
            data: PhotoCalculationData?
        ) {
            // A null context makes this a no-op, and no screen opens.
            if (ctx != null) {
                ActivityLauncher.start(
                    ctx,
                    PhotoPassOrderEditActivity::class.java,
                    arrayOf(
                        "PARAM_NAME" to name,
                        "Quantity" to quantity,
                        "SkuDetailCalculation" to data,
                        "PARAM_DATE" to date,
                        "SkuId" to skuId
                    )
                )
            }
        }


    }
}
