/*
 * Shows one member privilege's coupons for one tab and lets the user receive or buy them.
 * newInstance stores the right id, right name and TabItem as arguments, and the lazy fields read
 * them back. loadData requests the list as type 16, and onResult fills the adapter for types 16
 * and 32. Receiving goes from the adapter's dialog callback to couponReceive, which posts the
 * request, polls the receive state off the main thread, and passes the result to submitResult.
 * onSuccess shows the state message, marks the coupon consumed and may reload the list as type 32;
 * onError reloads on two receive error codes.
 */
package com.torbetix.app.member.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.alarm.ToastUtils
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import f.l.a.coupon.dialog.CouponDialogHelper
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import app.extensions.setupRecyclerView
import app.member.adapter.MemberCouponAdapter
import app.member.interests.InterestsTracker
import com.torbetix.app.member.model.MemberCouponModel
import com.torbetix.app.member.model.ReceiveCouponModel
import com.torbetix.app.member.model.ReceiveCouponRequest
import com.torbetix.app.member.model.ReceiveCouponStateModel
import app.member.privilege.adapter.TabItem
import app.member.birthday.BirthdayPopupHelper
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import app.member.adapter.CouponItemData
import app.network.ApiClient
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.fragment_privilege_coupon.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Implements CoroutineScope by forwarding to its own MainScope, so each launch here is cancelled
 * with that scope's children in onDestroyView.
 */
class PrivilegeCouponFragment : NetworkTempleteFragment(), CoroutineScope {
    private val scope = MainScope()
    /**
     * Becomes an empty string when the argument is missing, and that empty id is still sent to the
     * API.
     */
    private val rightId by lazy { arguments?.getString("COUPON_RIGHT_ID").orEmpty() }
    private val rightName by lazy { arguments?.getString("COUPON_RIGHT_NAME").orEmpty() }
    /**
     * The fragment must be built through newInstance, because without the TabItem argument this
     * cast fails on first use.
     */
    private val couponInfo by lazy { arguments?.getSerializable("COUPON_LIST_CODE") as TabItem }
    private val tabId by lazy { couponInfo.getTabId() }
    /**
     * Set when the user confirms a receive, so onSuccess can tell whether the coupon being
     * received is a birthday coupon.
     */
    private var currentCoupon: CouponItemData? = null

    companion object {
        /**
         * The bundle keys here must match the ones the lazy fields read.
         */
        fun newInstance(id: String, name: String, info: TabItem) =
            PrivilegeCouponFragment().apply {
                arguments = Bundle().also {
                    it.putString("COUPON_RIGHT_ID", id)
                    it.putString("COUPON_RIGHT_NAME", name)
                    it.putSerializable("COUPON_LIST_CODE", info)
                }
            }
    }

    /**
     * Lazy because it needs recycler_view, which only exists once the view is created; initView
     * forces it first. The first callback receives a coupon after the dialog confirms, the second
     * opens the purchase screen, and the third does nothing.
     */
    private val adapter by lazy {
        MemberCouponAdapter(
            recycler_view,
            { couponItem ->
                CouponDialogHelper.INSTANCE.showReceiveDialog(
                    activity, couponItem, couponInfo.getTabName()
                ) {
                    // Recorded before the request starts, so the reply in onSuccess is matched to
                    // this coupon.
                    currentCoupon = couponItem
                    InterestsTracker.INSTANCE.trackCouponReceive(couponItem, rightId, rightName)
                    couponReceive(couponItem.couponId)
                }
            },
            { couponItem ->
                InterestsTracker.INSTANCE.trackPurchaseCoupons(couponItem, rightId, rightName)
                CouponMallBuyDetailActivity.Companion.startWithTicket(
                    activity, couponItem.couponId, rightId, tabId, "", "", false
                )
            },
            { _, _ -> }
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_privilege_coupon

    override fun initView() {
        // Turns off the base fragment's retry for this screen.
        retryEnabled = false
        loadingView = coupon_loading_view
        recycler_view.setupRecyclerView(adapter)
    }

    override fun onPause() {
        super.onPause()
        // Null-checked because the view may already be gone when the fragment pauses; each return
        // shows the list from the top.
        recycler_view?.scrollToPosition(0)
    }

    override fun initData() {}

    // request type 16 loads the coupon list, 32 reloads it
    override fun loadData(refresh: Boolean) {
        // Blocks taps on the loading view while the list request runs.
        loadingView?.isClickable = false
        val coupon = ApiClient.getApi().getMemberCouponListByRight(rightId, tabId)
        fetchData(16, refresh, coupon)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) InterestsTracker.INSTANCE.trackInterestTab(rightId, rightName)
    }

    /**
     * Types 16 and 32 both replace the whole list; a reply without data leaves the current items
     * unchanged.
     */
    override fun onResult(type: Int, isRefresh: Boolean, response: BaseResponse) {
        when (type) {
            16, 32 -> {
                (response as? BaseResponse2<*>)?.data?.let {
                    it as MemberCouponModel
                    adapter.replaceItems(it.list as List<CouponItemData>?)
                }
            }
        }
    }

    override fun onSuccess(type: Int, response: BaseResponse) {
        super.onSuccess(type, response)
        (response as? BaseResponse2<*>)?.data?.let {
            it as ReceiveCouponStateModel
            if (currentCoupon?.isBirthCoupon == true) {
                YesBirthDialog.show(
                    activity as AppCompatActivity,
                    it.msg, true, true
                )
            } else ToastUtils.show(it.msg)
            // Updates the received coupon in the adapter only when the server reports success.
            if (it.isSuccess) adapter.consumeCoupon()
            // When the server asks for a refresh, the list is reloaded as type 32, which onResult
            // treats like the first load.
            if (it.isRefresh) {
                fetchData(
                    32, isRefresh = false,
                    ApiClient.getApi().getMemberCouponListByRight(
                        rightId, tabId
                    )
                )
            }
        }
    }

    override fun onError(
        isRefresh: Boolean,
        type: Int,
        code: Int,
        errorMessage: String
    ) {
        super.onError(isRefresh, type, code, errorMessage)
        when (type) {
            // Type 0 is the receive request, the same type the couponReceive callback uses for the
            // birthday popup.
            0 -> {
                // reload the coupon list on these receive error codes
                if (code == 220000 || code == 220002) {
                    fetchData(
                        32, isRefresh = false,
                        ApiClient.getApi().getMemberCouponListByRight(
                            rightId, tabId
                        )
                    )
                }
            }
            // Only a failed first load shows the empty view; a failed reload leaves the current
            // list on screen.
            16 -> empty_view.visibility = View.VISIBLE
        }
    }

    fun couponReceive(couponId: String) {
        showProgressDialog()
        launch {
            // Runs on the IO dispatcher because execute and Thread.sleep block the thread.
            async(Dispatchers.IO) {
                try {
                    val request =
                        ApiClient.getApi().receiveMemberCouponV2(
                            ReceiveCouponRequest(
                                ticketCode = tabId,
                                skuId = couponId,
                                rightId = rightId
                            )
                        )
                    val response = request.execute() ?: throw IOException()
                    // A non-zero ret from the receive call is returned at once, without polling.
                    if (response.body()?.ret != 0) return@async ApiResponse.create(response)

                    val data =
                        response.body()?.data as? ReceiveCouponModel ?: throw IOException()
                    // maxTime is in seconds, so with maxTime 5 polling stops once 5000 ms have
                    // passed after this point.
                    val endMillis = data.maxTime * 1000 + System.currentTimeMillis()
                    var i = 1
                    var stateResponse: Response<BaseResponse2<ReceiveCouponStateModel>>
                    // poll the receive state until it leaves RECEIVING or the max time has passed
                    do {
                        // The wait shrinks with each poll and has a floor of one second. For
                        // example, with waiteTime 3 the waits are 3000, 1500, then 1000 ms, and
                        // the next wait of 750 ms is raised to 1000 ms.
                        val milliseconds = data.waiteTime * 1000L / i++
                        Thread.sleep(if (milliseconds < 1000L) 1000L else milliseconds)
                        val stateRequest =
                            ApiClient.getApi().getReceiveCouponStatus(data.id)
                        stateResponse = stateRequest.execute() ?: throw IOException()
                        if (stateResponse.body()?.ret != 0) return@async ApiResponse.create(
                            stateResponse
                        )
                        else {
                            val status =
                                stateResponse.body()?.data as? ReceiveCouponStateModel
                            // Any status other than RECEIVING ends the polling, and so does a
                            // missing state body.
                            if ("RECEIVING" != status?.status)
                                return@async ApiResponse.create(stateResponse)
                        }
                    } while (System.currentTimeMillis() <= endMillis)
                    // Reached only when the deadline passes while the state is still RECEIVING;
                    // the last state reply is returned.
                    ApiResponse.create(stateResponse)
                } catch (e: Exception) {
                    // Every failure, including the IOExceptions thrown above, becomes an error
                    // response instead of escaping the coroutine.
                    ApiResponse.create(e)
                }
            }.await().apply {
                // With no result, it skips submitResult and stops.
                if (this == null) return@launch
                // The callback shows the birthday popup with the error code and message, but only
                // for type 0.
                submitResult(it = this as ApiResponse<BaseResponse>) { type, code, errorMessage ->
                    if (type == 0) {
                        BirthdayPopupHelper.INSTANCE.showBirthdayPopup(
                            context,
                            code,
                            errorMessage,
                            tabId
                        )
                    }
                }
            }
        }
    }


    /**
     * Scrolls the list by the given pixel offsets.
     */
    fun scrollListBy(x: Int, y: Int) = recycler_view.scrollBy(x, y)
    /**
     * Returns false once the view is destroyed and recycler_view is null.
     */
    fun canListScrollVertically(direction: Int) =
        recycler_view?.canScrollVertically(direction) ?: false

    /**
     * Tells a caller whether a given view is this fragment's list.
     */
    fun isListTarget(target: View) = target == recycler_view
    override fun onDestroyView() {
        // Cancels an unfinished receive before the view goes away, so its result does not reach
        // views that no longer exist.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
