/*
 * Shows the details of a third-party ticket order whose id arrives in the "id" intent extra.
 * retriveIntent stores that id, and requestData sends it to getOrderDetail as request 0. setupView
 * handles request 0 by keeping the response data in mNetData and filling the order number, time,
 * channel, time slot, ticket info and guest list from it. mNetData is then read later by the
 * reservation button actions and by the order center button, for its analytics event and
 * navigation. Page arrival is reported to analytics on resume and pause.
 */
package com.torbetix.app.order.verification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.extensions.onClick2
import app.login2.LoginManager
import app.network.ApiClient
import order.detail.adapter.GuestInfoAdapter
import app.reservation.util.ReservationUtils
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.DateHelper
import app.util.LocaleUtils
import app.util.ThemeHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.OrderCenterActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.model.OrderReservationModel
import com.torbetix.app.reservation.ReservationRecordActivity
import com.torbetix.app.system.TORBETIXApplication
import kotlinx.android.synthetic.main.activity_order_verification_detail.*
import java.text.SimpleDateFormat
import java.util.Locale

class OrderVerificationDetailActivity : NetworkTempleteActivity(){
    /**
     * Created once in initView and then given new guest lists on each order response.
     */
    private var adapter: GuestInfoAdapter? = null

    /**
     * The latest order detail, or null before a response arrives; click handlers read it when they
     * run, not when they are set up.
     */
    var mNetData: OrderDetailResponse.OrderDetailData? = null

    companion object {
        const val ID = "id"

        /**
         * Does nothing for a null context; a null orderId becomes "" in retriveIntent.
         */
        fun start(context: Context?, orderId: String?) {
            if (context == null) return
            val intent = Intent(context, OrderVerificationDetailActivity::class.java)
            intent.putExtra(ID, orderId)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_verification_detail
    }

    override fun initListener() {
        order_to_center.onClick2 {

            // The event parameters are read from mNetData when tapped, so any field is null if no
            // order has loaded yet.
            val params = mapOf(
                "ciam_uuid" to LoginManager.getInstance().user?.ciam_id,
                "order_id" to mNetData?.order_id,
                "order_type" to mNetData?.to_cdp?.order_type_name,
                "order_status" to mNetData?.to_cdp?.status_name,
                "products_id" to mNetData?.id,
                "products_title" to mNetData?.product_name,
                "order_products_number" to mNetData?.quantity
            )
            Analytics.INSTANCE.onEvent("click_thirdpartyorders_ticket_ordercenter","", params, false, false)
            // Closes the verification screen so it is not left under the order center.
            ActivityStackUtil.finishActivityOf(TORBETIXApplication.getInstance(),OrderVerificationActivity::class.java)
            // Returns to an order center already in the stack by finishing this screen; otherwise
            // it opens a new one showing "ALL" orders.
            if(ActivityStackUtil.hasActivity(TORBETIXApplication.getInstance(),OrderCenterActivity::class.java)){
                finish()
            }else{
                OrderCenterActivity.start(this, "ALL")
            }
        }
    }


    override fun retriveIntent() {
        orderIdArg = intent.getStringExtra(ID) ?: ""
    }

    override fun initView() {
        // Dark mode gets a transparent status bar and light mode a white one.
        if (ThemeHelper.instance.isDarkMode(this@OrderVerificationDetailActivity)) {
            setTransparentImmersionBar(titleBar)
        }else{
            setWhiteImmersionBar(titleBar)
        }
        mLoadingView = loadingView

        val textView = titleBar.centerTxt
        if(textView != null){
            // Bold system face for Chinese titles; other locales use the face from the helper.
            val font = if (LocaleUtils.isChinese()) Typeface.DEFAULT_BOLD  else TypefaceHelper.INSTANCE.b(textView.context)
            textView.typeface = font
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_333333))
        }
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        order_other_guest_recycler.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is disabled so the guest list scrolls with the enclosing page rather
        // than by itself.
        order_other_guest_recycler.isNestedScrollingEnabled = false
        order_other_guest_recycler.setHasFixedSize(true)
        if (adapter == null) adapter = GuestInfoAdapter(order_other_guest_recycler)
        order_other_guest_recycler.adapter = adapter
    }

    override fun setupView(requestId: Int, isRefresh: Boolean, response: BaseResponse) {

        when (requestId) {
            // Request 0 is the order detail fetch issued by requestData.
            0 -> {
                val orderResponse = response as OrderDetailResponse

                mNetData = orderResponse.data

                if (mNetData != null) {
                    updateReservation()
                    order_id.text = mNetData?.order_id
                    // A missing time shows as empty, because formatDate returns "" for null or
                    // empty input.
                    order_other_time_value.text = mNetData?.ugp_info?.order_time.formatDate()
                    order_other_channel_value.text = mNetData?.ugp_info?.sale_channel
                    // The channel value is shown only when sale_channel_show is 1; any other value
                    // or null hides it.
                    order_other_channel_value.visibility =
                            if (mNetData?.ugp_info?.sale_channel_show == 1) View.VISIBLE else View.GONE


                    // The time slot label and value are shown together, and only when the slot is
                    // non-empty.
                    if (mNetData?.order_time_slot.isNullOrEmpty()) {
                        order_other_room_number.visibility = View.GONE
                        order_other_room_number_value.visibility = View.GONE
                    } else {
                        order_other_room_number.visibility = View.VISIBLE
                        order_other_room_number_value.visibility = View.VISIBLE
                    }
                    order_other_room_number_value.text = mNetData?.order_time_slot

                    // Null fields are passed as "" so the ticket view always gets non-null
                    // strings.
                    order_detail.setTicketInfo(
                            mNetData?.order_time_slot ?: "",
                            mNetData?.product_name ?: ""
                    )

                    adapter?.replaceItems(mNetData?.guest_info)

                }
            }

        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(loading: Boolean) {
        // The id is the one read in retriveIntent, and the result comes back to setupView under
        // request id 0.
        val orderObservable = ApiClient.getApi().getOrderDetail(orderIdArg, "1")
        fetchData(0, true, orderObservable)
    }

    // Dates without "/" or "-" are returned unchanged
    @SuppressLint("SimpleDateFormat")
    fun String?.formatDate(): String {
        if (TextUtils.isEmpty(this)) {
            return ""
        }

        // A non-empty receiver always takes one of the branches below, so this pattern is replaced
        // before parsing.
        var oldFormat = SimpleDateFormat("yyyy年MM月dd日")
        if (this != null) {
            oldFormat = if (contains("/")) {
                SimpleDateFormat("yyyy/MM/dd")
            } else if (contains("-")) {
                SimpleDateFormat("yyyy-MM-dd")
            } else {
                return this
            }
        }

        val newFormat = SimpleDateFormat("yyyy/MM/dd")
        // Locale.US keeps English month abbreviations whatever the device language is.
        val newFormatUK = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        // Chinese shows the slash form, other languages the English one; "" when it is no date.
        val date = DateHelper.instance.a(this, oldFormat) ?: return ""
        return if (LocaleUtils.isChinese()) newFormat.format(date) else newFormatUK.format(date)
    }

    fun updateReservation() {
        // The reservation block is shown only when reservation_show is 1. The button's label and
        // action are then chosen from is_reservation and set again on each response.
        if (mNetData?.reservation_show == 1) {
            order_detail_reservation_linear?.visibility = View.VISIBLE
            val reservationBtn = reservation_btn
            reservationBtn?.let { btn ->
                val isReservation = OrderReservationModel.isReservation(mNetData?.is_reservation)
                if (isReservation) {
                    btn.text = AppNative.getString(R.string.reservation_text)
                    // Starts the reservation flow for this order, passing the reservation type
                    // along with the order id.
                    btn.onClick2(method = {
                        ReservationUtils.INSTANCE.fetchOrderData(this@OrderVerificationDetailActivity, mNetData?.order_id, mNetData?.reservation_type)
                    })
                } else {
                    btn.text = AppNative.getString(R.string.reservation_view)
                    // Opens the reservation records for this order instead.
                    btn.onClick2(method = {
                        ReservationRecordActivity.start(btn.context, mNetData?.order_id)
                    })
                }
            }
        } else {
            order_detail_reservation_linear?.visibility = View.GONE
        }
    }

    /**
     * Empty until retriveIntent runs; an id missing from the intent stays "".
     */
    private var orderIdArg = ""
    
    override fun onResume() {
        super.onResume()
        // Paired with the onPause call below under the same event name.
        Analytics.INSTANCE.a(this,"arrive_thirdpartyorders_ticket_details")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this,"arrive_thirdpartyorders_ticket_details")
    }
}
