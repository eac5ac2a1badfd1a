/*
 * Shows the coupons of one membership right and lets the user receive or buy them. newInstance
 * stores the right id, name, coupon card and explanation model in the arguments Bundle, and lazy
 * fields read them back. initView submits the list request under code 16, and onSuccess fills the
 * birthday view, the coupon list and the explanation list. Receiving goes through a confirmation
 * dialog, then receiveCoupon submits the claim and polls its state off the main thread before
 * handing the outcome to submitResult. Any other success is read as a claim state, which shows a
 * message and may reload the list under code 32.
 */
package com.torbetix.app.member.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import f.l.a.coupon.dialog.CouponDialogHelper
import app.extensions.setupRecyclerView
import app.extensions.toPixelsInt
import app.member.adapter.CouponItemData
import app.member.birthday.BirthdayPopupHelper
import app.member.interests.InterestsTracker
import app.member.mixed.MixedItemAdapter
import app.member.mixed.MixedItemSpacingDecoration
import app.network.ApiClient
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.member.model.MemberCoupon
import com.torbetix.app.member.model.MemberCouponModel
import com.torbetix.app.member.model.MemberExplainModel
import com.torbetix.app.member.model.ReceiveCouponModel
import com.torbetix.app.member.model.ReceiveCouponRequest
import com.torbetix.app.member.model.ReceiveCouponStateModel
import com.torbetix.app.member.widget.BirthdayView
import com.torbetix.app.member.widget.PrivilegeCouponListView
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.widget.AppTextView
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PrivilegeAllCouponFragment : NetworkTempleteFragment(), CoroutineScope {
    /**
     * The fragment owns this scope; onDestroyView only cancels its children, so the scope's Job
     * stays active and launch still works if the view is created again.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * A missing argument becomes an empty string, which is then passed to tracking and to every
     * list and claim request.
     */
    private val rightId by lazy { arguments?.getString("COUPON_RIGHT_ID").orEmpty() }
    private val rightName by lazy { arguments?.getString("COUPON_RIGHT_NAME").orEmpty() }
    /**
     * When absent this is null, and every request then sends an empty ticket code.
     */
    private val coupon by lazy { arguments?.getSerializable("COUPON_LIST") as MemberCoupon? }
    private val detailInfo by lazy { arguments?.getSerializable("DETAIL_INFO") as MemberExplainModel? }
    /**
     * Lazy because it needs the view; it is first touched in setupInfoList, after the list request
     * succeeds.
     */
    private val infoAdapter by lazy { MixedItemAdapter(requireView().findViewById(R.id.member_privilege_info_list)) }
    /**
     * Remembers the coupon confirmed in the dialog so the later claim state can choose between the
     * birthday dialog and a toast.
     */
    private var receivedCoupon: CouponItemData? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_privilege_all_coupon
    }

    override fun initData() {
        // The first callback handles receiving through a confirmation dialog, the second opens the
        // purchase page.
        requireView().findViewById<PrivilegeCouponListView>(R.id.privilege_coupon_list_view).setCouponCallbacks(
            { couponData ->
                CouponDialogHelper.INSTANCE.showReceiveDialog(activity, couponData, coupon?.cardName) {
                    // Set before the claim starts, so it is already in place when the claim state
                    // comes back in onSuccess.
                    receivedCoupon = couponData
                    // 打点：领取优惠券
                    InterestsTracker.INSTANCE.trackCouponReceive(couponData, rightId, rightName)
                    receiveCoupon(couponData.couponId)
                }
            },
            { couponData ->
                // 打点：购买优惠券
                InterestsTracker.INSTANCE.trackPurchaseCoupons(couponData, rightId, rightName)
                CouponMallBuyDetailActivity.Companion.startWithTicket(
                    activity,
                    couponData.couponId,
                    rightId,
                    coupon?.ticketCode,
                    "",
                    "",
                    false
                )
            }
        )
    }

    override fun initView() {
        retryEnabled = false
        // Code 16 marks the first load and 32 marks reloads; onSuccess handles both in the same
        // branch.
        submitData(16, ApiClient.getApi().getMemberCouponListByRight(rightId, coupon?.ticketCode.orEmpty()))
    }

    override fun onResult(requestCode: Int, isSuccess: Boolean, resp: BaseResponse) {
    }

    override fun onSuccess(requestCode: Int, resp: BaseResponse) {
        super.onSuccess(requestCode, resp)
        when (requestCode) {
            16, 32 -> {
                // If the response is not a BaseResponse2 or carries no data, the method returns
                // and the views keep their current content.
                val data = (resp as? BaseResponse2<*>)?.data as MemberCouponModel? ?: return
                requireView().findViewById<BirthdayView>(R.id.birthday_view).setData(coupon)
                requireView().findViewById<PrivilegeCouponListView>(R.id.privilege_coupon_list_view).setCouponList(data.list)

                // 没有券时给说明列表加上顶部间距
                if (data.list.isNullOrEmpty()) {
                    val recycleView = requireView().findViewById<RecyclerView>(R.id.member_privilege_info_list)
                    (recycleView.layoutParams as LinearLayout.LayoutParams).apply {
                        // 20 is converted to pixels before being set as the top margin.
                        setMargins(0, 20.toPixelsInt(), 0, 0)
                    }.let {
                        // Assigning the params back makes the RecyclerView lay out again with the
                        // new margin.
                        recycleView.layoutParams = it
                    }
                }

                // Runs on every successful load, so setupInfoList has to avoid stacking duplicate
                // decorations.
                setupInfoList()
            }
            else -> {
                (resp as? BaseResponse2<*>)?.data?.let {
                    it as ReceiveCouponStateModel
                }?.let { dt ->
                    if (receivedCoupon?.isBirthCoupon == true) {
                        (activity as AppCompatActivity).run { YesBirthDialog.show(this, dt.msg, true, true) }
                    } else {
                        ToastUtils.show(dt.msg)
                    }
                    // The tip text is only shown when the claim succeeded, while the message above
                    // is shown either way.
                    if (dt.isSuccess) {
                        requireView().findViewById<PrivilegeCouponListView>(R.id.privilege_coupon_list_view).showTips(dt.obtainExplainContent)
                    }

                    // Reloads the list under code 32, so the result goes back through the list
                    // branch above.
                    if (dt.isRefresh) {
                        fetchData(
                            32,
                            false,
                            ApiClient.getApi().getMemberCouponListByRight(rightId, coupon?.ticketCode.orEmpty())
                        )
                    }
                }
            }
        }
    }

    override fun onError(showError: Boolean, errorType: Int, errorCode: Int, errorMessage: String) {
        super.onError(showError, errorType, errorCode, errorMessage)
        // For error type 0, these two codes reload the list the same way a claim state with
        // isRefresh does.
        when (errorType) {
            0 -> {
                when (errorCode) {
                    220002, 220000 -> {
                        fetchData(
                            32,
                            false,
                            ApiClient.getApi().getMemberCouponListByRight(rightId, coupon?.ticketCode.orEmpty())
                        )
                    }
                }
            }

            16 -> {
                // Error type 16 reveals the empty view.
                requireView().findViewById<AppTextView>(R.id.empty_view).visibility = View.VISIBLE
            }
        }
    }

    fun receiveCoupon(couponId: String) {
        // 领取优惠券，并在最长等待时间内轮询领取结果
        showProgressDialog()
        launch {
            // The blocking calls and Thread.sleep run on the IO dispatcher and are awaited at
            // once, so the main thread is not held.
            val resp = async(Dispatchers.IO) {
                // Every exception, including the IOException thrown on a null response, is turned
                // into an error ApiResponse rather than escaping the coroutine.
                try {
                    // 提交领取优惠券
                    val resp = ApiClient.getApi().receiveMemberCouponV2(
                        ReceiveCouponRequest(
                            ticketCode = coupon?.ticketCode.orEmpty(),
                            skuId = couponId,
                            rightId = rightId
                        )
                    ).execute() ?: throw IOException()
                    // A non-zero ret ends the claim here and returns that response without any
                    // polling.
                    if (resp.body()?.ret != 0) {
                        return@async ApiResponse.create(resp)
                    }

                    val receiveData: ReceiveCouponModel? = resp.body()?.data
                    if (receiveData != null) {
                        // maxTime is in seconds; with maxTime 10 the deadline is now plus 10000
                        // ms.
                        val maxTimes = System.currentTimeMillis() + receiveData.maxTime * 1000
                        var loopCount = 1

                        // 查询领券结果
                        while (true) {
                            // The wait shrinks with each poll but never drops below 1000 ms: with
                            // waiteTime 3 the sleeps are 3000, 1500, then 1000 ms from the third
                            // poll on.
                            Thread.sleep((receiveData.waiteTime * 1000L / loopCount++).coerceAtLeast(1000L))
                            val stateResp = ApiClient.getApi().getReceiveCouponStatus(receiveData.id).execute()
                                ?: throw IOException()
                            if (stateResp.body()?.ret != 0) {
                                return@async ApiResponse.create(stateResp)
                            }
                            // Polling stops once the status is anything other than RECEIVING, null
                            // included, or the deadline has passed; in both cases the last state
                            // response is returned.
                            if ("RECEIVING" != stateResp.body()?.data?.status || System.currentTimeMillis() > maxTimes) {
                                return@async ApiResponse.create(stateResp)
                            }
                        }
                    }
                    // Reached only when the claim succeeded but returned no data, which becomes an
                    // error response.
                    throw IOException()
                } catch (e: Exception) {
                    return@async ApiResponse.create(e)
                }
            }.await()
            resp?.let {
                // For error type 0, the error code and message go to the birthday popup helper
                // together with the ticket code.
                submitResult(it = it as ApiResponse<BaseResponse>) { errorType, errorCode, errorMessage ->
                    if (errorType == 0) {
                        BirthdayPopupHelper.INSTANCE.showBirthdayPopup(context, errorCode, errorMessage, coupon?.ticketCode)
                    }
                }
            }
        }
    }

    private fun setupInfoList() {
        val recycleView = requireView().findViewById<RecyclerView>(R.id.member_privilege_info_list)
        // Scans the existing decorations so the spacing decoration is added only once across
        // repeated loads.
        if ((0 until recycleView.itemDecorationCount).none { recycleView.getItemDecorationAt(it) is MixedItemSpacingDecoration }) {
            recycleView.addItemDecoration(MixedItemSpacingDecoration(infoAdapter))
        }
        setupRecyclerView(recycleView, infoAdapter)
        // A null explanation model passes null to replaceItems.
        infoAdapter.replaceItems(detailInfo?.toMixed())
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
    }

    override fun onDestroyView() {
        // Cancels the claim and polling coroutines tied to this view before the base class tears
        // down the view.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun loadData(forced: Boolean) {
    }

    companion object {
        /**
         * Writes the four keys that the lazy fields read; couponData is required here, so the
         * coupon field is only null when the fragment is built another way.
         */
        fun newInstance(
            id: String,
            name: String,
            detailInfo: MemberExplainModel?,
            couponData: MemberCoupon
        ): PrivilegeAllCouponFragment {
            return PrivilegeAllCouponFragment().apply {
                arguments = Bundle().apply {
                    putString("COUPON_RIGHT_ID", id)
                    putString("COUPON_RIGHT_NAME", name)
                    putSerializable("DETAIL_INFO", detailInfo)
                    putSerializable("COUPON_LIST", couponData)
                }
            }
        }
    }
}
