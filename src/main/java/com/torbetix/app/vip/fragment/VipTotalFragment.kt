/*
 * Shows one VIP level's coupons in a RecyclerView and lets the user claim, buy or inspect each
 * one. The level id, level type, ticket code and card status come from the arguments set in
 * newInstance, are read lazily, and are reused by every request. Each onStart requests the list
 * with code 16, and onSuccess flattens the returned groups into couponItems for the adapter.
 * Claiming runs in order: a captcha check with code 18, an optional captcha view, then
 * receiveCoupon, which posts the claim and polls its status off the main thread. selectedCoupon,
 * vipCoupon, pendingCoupon, ticket and randStr carry state between these asynchronous steps.
 */
package com.torbetix.app.vip.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.member.model.MemberCouponDetailModel
import com.torbetix.app.member.model.ReceiveCouponModel
import com.torbetix.app.member.model.ReceiveCouponRequest2
import com.torbetix.app.member.model.ReceiveCouponStateModel
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.vip.VipEquityActivity
import com.torbetix.app.vip.bean.Coupon
import com.torbetix.app.vip.bean.CouponData
import com.torbetix.app.vip.bean.CouponModel
import com.torbetix.app.vip.bean.VipCouponAllListModel
import com.torbetix.app.vip.widget.CouponDetailDialog
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.LoadingView
import app.analytics.AnalyticsTracker
import f.l.a.coupon.dialog.CouponDialogHelper
import app.member.adapter.CouponItemData
import app.member.birthday.BirthdayPopupHelper
import app.member.interests.InterestsTracker
import app.network.ApiClient
import app.alarm.ToastUtils
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.util.CodeUtil
import app.vip.action.EmptyTask
import app.vip.adapter.CouponAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by handing back MainScope's context, so launch in receiveCoupon
 * starts on the main thread and only the async block moves to the IO dispatcher.
 */
public class VipTotalFragment : NetworkTempleteFragment(), CoroutineScope {
    private val scope: CoroutineScope = MainScope()
    /**
     * Each lazy reads its argument once, on first access. A missing key yields null, and the cast
     * to String then throws, so every key written in newInstance must be present.
     */
    private val levelIdLazy: Lazy<String> = lazy {
        arguments?.getString("type_level_id") as String
    }

    private val levelTypeLazy: Lazy<String> = lazy {
        arguments?.getString("type_level_type") as String
    }

    private val rightIdLazy: Lazy<String> = lazy {
        arguments?.getString("rightId") as String
    }

    private val ticketCodeLazy: Lazy<String> = lazy {
        arguments?.getString("type_ticket_code") as String
    }

    private val currentCardStatusLazy: Lazy<String> = lazy {
        arguments?.getString("type_current_year_card_status") as String
    }

    /**
     * The coupon waiting for the captcha check and the claim. It is read in onSuccess for code 18
     * and cleared when receiveCoupon's background work throws.
     */
    private var selectedCoupon: Coupon? = null
    /**
     * The coupon last chosen for claiming. The claim result uses it to pick a birthday dialog or a
     * toast, and the 220008 error dialog is shown for it.
     */
    private var vipCoupon: CouponItemData? = null
    /**
     * The flat list given to the adapter. It is cleared and rebuilt on every non-empty list
     * response.
     */
    private val couponItems: MutableList<Coupon> = ArrayList<Coupon>()
    private var adapter: CouponAdapter? = null

    private lateinit var vipEquityActivity: VipEquityActivity
    /**
     * The coupon whose detail was requested. onResult for code 17 pairs the detail data with it,
     * so it must be set before requestCouponDetail is called.
     */
    private var pendingCoupon: Coupon? = null


    /**
     * Set from the captcha check response. ticket and randStr hold the values from the last
     * captcha solved and are sent with every claim, so they keep old values when no new captcha is
     * shown.
     */
    private var needCaptcha = false
    private var ticket: String = ""
    private var randStr: String = ""
    private var buttonText: String? = null

    override val coroutineContext: CoroutineContext
        get() {
            return scope.coroutineContext
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_total
    }

    override fun initData() {
        Log.d("", "initListener")
    }

    /**
     * Builds the adapter only once, so a recreated view reuses it and its data. The adapter takes
     * four callbacks in this order: claim, buy, show detail and reload. The LoadMoreAdapter2 and
     * WrapperAdapter around it are built fresh each time.
     */
    public override fun initView() {
        loadingView = view?.findViewById<LoadingView?>(R.id.loadingView)
        // Assumes the host is a VipEquityActivity; any other host makes this cast throw.
        vipEquityActivity = (getContext() as VipEquityActivity)
        val recyclerView: RecyclerView? = view?.findViewById<RecyclerView?>(R.id.recyclerView)
        if (recyclerView != null) {
            if (adapter == null) {
                adapter = CouponAdapter(
                    recyclerView.getContext(),
                    requireView().findViewById<RecyclerView>(R.id.recyclerView),
                    { coupon: Coupon ->
                        val activity = recyclerView.getContext() as VipEquityActivity
                        // Claim path. The receive dialog's confirm action records the coupon and
                        // then starts the captcha check.
                        CouponDialogHelper.INSTANCE.showReceiveDialog(
                            getActivity(),
                            coupon,
                            activity.levelTabName,
                            {
                                // The Coupon passed in must also be a CouponItemData, or this cast
                                // throws.
                                vipCoupon = coupon as CouponItemData

                                InterestsTracker.INSTANCE.trackCouponReceive(
                                    coupon,
                                    coupon.rightId ?: "",
                                    coupon.type_name ?: ""
                                )

                                selectedCoupon = coupon
                                // The flow continues in onSuccess with code 18, which reads
                                // selectedCoupon set just above.
                                requestOpenCaptcha(coupon.couponId)

                                AnalyticsTracker.trackEvent("click_member_center_exclusive_coupon")
                            }
                        )
                    },
                    { it: Coupon ->
                        val myRightId = it.rightId
                        InterestsTracker.INSTANCE.trackPurchaseCoupons(it, it.rightId ?: "", it.name ?: "")
                        // Buy path. An empty or null rightId is sent as "0" here.
                        CouponMallBuyDetailActivity.Companion.startWithTicket(
                            getActivity(),
                            it.couponId,
                            if (myRightId.isNullOrEmpty()) "0" else it.rightId,
                            getTicketCode().ifEmpty { "" },
                            getLevelId(),
                            getLevelType(),
                            false
                        )
                    },
                    { coupon: Coupon, buttonText: String ->
                        pendingCoupon = coupon
                        // Detail path. The reply arrives in onResult with code 17.
                        requestCouponDetail(coupon.couponId)
                        this.buttonText = buttonText
                    },
                    {
                        requestCouponList()
                    }
                )

                // The card status is given to the adapter only when the adapter is created.
                adapter!!.setStatus(getCurrentCardStatus())
            }
            recyclerView.setAdapter(LoadMoreAdapter2(WrapperAdapter(adapter!!), false, true))
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    recyclerView.getContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            )
        }
    }

    /**
     * Only dismisses the loading dialog. The list is loaded from onStart instead.
     */
    public override fun loadData(pull: Boolean) {
        Log.d("", "requestData")
        this.loadingDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        Log.d("", "VipTotalFragment onStart")
        // Reloads the list each time the fragment starts, for example after the purchase screen
        // closes.
        requestCouponList()
    }

    override fun onStop() {
        super.onStop()
        Log.d("", "onStop")
        this.loadingDialog.dismiss()
    }

    /**
     * Uses a substring test, so any status that contains UN_ENABLED counts as not enabled.
     */
    private fun isUnEnabled(): Boolean {
        return getCurrentCardStatus().contains("UN_ENABLED")
    }

    /**
     * Asks for page 1 with a size of 500, so one request fetches the whole list. The reply is
     * handled in onSuccess with code 16.
     */
    fun requestCouponList() {
        submitData(
            16,
            ApiClient.getApi()
                .getVipCouponAllList(getLevelId(), getLevelType(), getTicketCode(), "1", "500", "APP")
        )
    }

    /**
     * Handles only code 17, the coupon detail. The dialog opens only when the data, pendingCoupon
     * and a non-empty ruleList are all present; otherwise nothing is shown.
     */
    @SuppressLint("SuspiciousIndentation")
    public override fun onResult(reqCode: Int, fromNet: Boolean, response: BaseResponse) {
        Log.d("", "setupView")
        this.loadingDialog.dismiss()
        if (reqCode == 17) {
            val data = (response as? MemberCouponDetailModel)?.data
            val coupon = pendingCoupon
            if (data != null && coupon != null) {
                val ruleList = data.ruleList
                if (!ruleList.isNullOrEmpty()) {
                    CouponDetailDialog.show(
                        vipEquityActivity,
                        data,
                        coupon,
                        getCurrentCardStatus()
                    ) { _, dialog ->
                        if (isUnEnabled()) {
                            if (coupon.isFree) {
                                ToastUtils.show(R.string.year_card_un_enabled_toast_tip2)
                            } else {
                                ToastUtils.show(R.string.year_card_un_enabled_toast_tip1)
                            }
                            dialog?.dismiss()
                        } else {
                            if (coupon.isFree) {
                                val activity = getContext() as VipEquityActivity
                                CouponDialogHelper.INSTANCE.showCouponDialog(
                                    getActivity(),
                                    coupon,
                                    activity.levelTabName,
                                    {
                                        // Same steps as the list's claim callback: record the
                                        // coupon, track the event, then start the captcha check.
                                        vipCoupon = coupon as CouponItemData

                                        InterestsTracker.INSTANCE.trackCouponReceive(
                                            coupon,
                                            coupon.rightId ?: "",
                                            coupon.type_name ?: ""
                                        )

                                        AnalyticsTracker.trackEvent("click_member_center_exclusive_coupon")

                                        selectedCoupon = coupon
                                        requestOpenCaptcha(coupon.couponId)
                                        dialog?.dismiss()
                                    },
                                    {
                                        dialog?.dismiss()
                                    }
                                )
                            } else {
                                InterestsTracker.INSTANCE.trackPurchaseCoupons(coupon, coupon.rightId ?: "", coupon.name ?: "")
                                // In this purchase path an empty rightId is sent as an empty
                                // string.
                                CouponMallBuyDetailActivity.Companion.startWithTicket(
                                    getActivity(),
                                    coupon.couponId,
                                    if (coupon.rightId.isNullOrEmpty()) "" else coupon.rightId,
                                    getTicketCode().ifEmpty { "" },
                                    getLevelId(),
                                    getLevelType(),
                                    false
                                )
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the replies by request code: 18 is the captcha check, 16 or 32 is the coupon list, and
     * any other code is read as the result of a claim.
     */
    public override fun onSuccess(reqCode: Int, response: BaseResponse) {
        super.onSuccess(reqCode, response)
        Log.d("", "submitSucess")
        this.loadingDialog.dismiss()
        if (reqCode == 18) {
            // The cast throws if the data is missing or is not an OpenCaptcha.
            val data = (response as? BaseResponse2<*>)?.getData() as OpenCaptcha
            // A value of 1 asks for a captcha; any other value goes straight to the claim.
            needCaptcha = data.data == 1
            if (this.needCaptcha) {
                // The view is looked up in the host activity. If it is missing, show is not called
                // and the claim does not go ahead.
                val captchaView: CaptchaView? =
                    hostActivity?.findViewById<CaptchaView?>(R.id.cv_sms_code_open_view_order_hui_quanyi)
                captchaView?.show(
                    getContext() as AppCompatActivity,
                    { ticket: String, randStr: String ->
                        this.ticket = ticket
                        this.randStr = randStr

                        val coupon = selectedCoupon
                        if (coupon != null) {
                            // The ticket and randStr just stored are sent along with this claim.
                            receiveCoupon("", coupon)
                        }
                    },
                    {},
                    true, false, true
                )
            } else {
                val coupon = selectedCoupon
                if (coupon != null) {
                    receiveCoupon("", coupon)
                }
            }
        } else if (reqCode == 16 || reqCode == 32) {
            val model = response as? VipCouponAllListModel
            val data: CouponData? = model?.data
            val dataLists: List<CouponModel>? = data?.list
            var noCoupons = false
            // The empty state is chosen only from the first group: it applies when that group has
            // neither real nor virtual coupons. In that case couponItems is left unchanged, even
            // if later groups have entries.
            if (dataLists?.getOrNull(0)?.couponList.isNullOrEmpty()) {
                val couponList0 = dataLists?.getOrNull(0)?.virtualCouponList
                if (couponList0.isNullOrEmpty()) {
                    this.loadingView
                        ?.showNoData(CodeUtil.getString(R.string.coupon_no_data_touse))
                    noCoupons = true
                }
            }
            if (!noCoupons) {
                if (dataLists != null) {
                    // Flattens each group in order: its real coupons first (vipCouponType 0), with
                    // the group's rightId copied onto each, then its virtual coupons
                    // (vipCouponType 1).
                    couponItems.clear()
                    var i = 0
                    for (dataList in dataLists) {
                        data?.list?.get(i)?.rightId
                        var j = 0
                        for (coupon in dataList.couponList) {
                            coupon.vipCouponType = 0
                            (data?.list?.get(i)?.rightId ?: "").also { coupon.rightId = it }

                            // Only the first real coupon of each group gets the group's name and,
                            // when present, the birthday tips as a string.
                            if (j == 0) {
                                val list = data?.list?.get(i)?.birthday_tips
                                if (!list.isNullOrEmpty()) {
                                    coupon.birthday_tips = list.toString()
                                    // Calling toString on a null birthday_type or name gives the
                                    // text "null", not an empty string.
                                    coupon.birthday_type = data?.list?.get(i)?.birthday_type.toString()

                                }
                                coupon.name = data?.list?.get(i)?.name.toString()
                                couponItems.add(coupon)
                            } else {
                                couponItems.add(coupon)
                            }
                            j++
                        }
                        var k = 0
                        for (coupon in dataList.virtualCouponList) {
                            // Null articleId, rightId and rightName are replaced with empty
                            // strings.
                            coupon.vipCouponType = 1
                            (coupon.articleId ?: "").also { coupon.articleId = it }
                            (coupon.rightId ?: "").also { coupon.rightId = it }
                            (coupon.rightName ?: "").also { coupon.rightName = it }
                            // The group name goes on the first virtual coupon only when the group
                            // has no real coupons. For example, a group with 0 real and 2 virtual
                            // coupons names its first virtual entry.
                            if (k == 0 && dataList.couponList.size <= 0) {
                                coupon.name = data?.list?.get(i)?.name.toString()
                            }
                            couponItems.add(coupon)
                            k++
                        }
                        i++
                    }
                    adapter?.setData(couponItems)
                }
            }
            // Refreshes whenever the adapter exists, including the empty case; the no-data view is
            // repeated only if there is no adapter.
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            } else {
                this.loadingView
                    ?.showNoData(CodeUtil.getString(R.string.coupon_no_data_touse))
            }
            // Runs after every list response, whether or not it was empty.
            vipEquityActivity.setTabItemPosition()
        } else {
            // The claim result. Its msg is shown in a birthday dialog when vipCoupon is a birthday
            // coupon, otherwise as a toast, and obtainExplainContent is passed to the adapter.
            val data = (response as? BaseResponse2<*>)?.getData()
            val receiveCouponStateModel = data as ReceiveCouponStateModel?
            if (receiveCouponStateModel != null) {
                val vipCoupon = vipCoupon
                if (vipCoupon != null && vipCoupon.isBirthCoupon) {
                    val compatActivity =
                        getActivity() as AppCompatActivity
                    YesBirthDialog.show(compatActivity, receiveCouponStateModel.msg, true, true)
                } else {
                    ToastUtils.show(receiveCouponStateModel.msg)
                }

                adapter?.applyObtainTip(receiveCouponStateModel.obtainExplainContent)
            }
        }
    }

    fun requestCouponDetail(rightsId: String) {
        // Fetches with code 17, so the reply is handled by onResult and not onSuccess.
        fetchData(17, false, ApiClient.getApi().getMemberCouponDetail(rightsId))
    }

    /**
     * Submits with code 18; onSuccess then decides whether a captcha view is needed.
     */
    fun requestOpenCaptcha(couponId: String) {
        val openCaptcha = OpenCaptchaList()
        openCaptcha.rc_list = buildCaptchaList(couponId)
        submitData(18, ApiClient.getApi().checkOpenCaptcha(openCaptcha))
    }

    /**
     * Builds one entry that holds the couponId and the "free_coupon" tag. receiveCoupon sends the
     * same list, so the check and the claim describe the same coupon.
     */
    fun buildCaptchaList(couponId: String): List<OpenCaptcha> {
        return mutableListOf(
            OpenCaptcha(0, null, null, null, couponId, "free_coupon")
        )
    }


    /**
     * Shows progress, then does the claim and the status polling on the IO dispatcher. Once the
     * async work finishes, the wrapped response is handed to submitResult on the main thread.
     */
    fun receiveCoupon(couponId: String, coupon: Coupon) {
        showProgressDialog()
        launch {
            val response = async(Dispatchers.IO) {
                try {
                    val rights = arrayOf(
                        ArrayMap<String, String?>().apply {
                            put("rightId", coupon.rightId)
                            put("", coupon.skuId)
                        }
                    )
                    val request = ReceiveCouponRequest2(
                        getLevelId(),
                        getLevelType(),
                        getTicketCode(),
                        coupon.skuId,
                        coupon.rightId ?: "",
                        null,
                        ticket,
                        randStr,
                        buildCaptchaList(coupon.couponId),
                        rights
                    )
                    // The blocking execute call runs on the IO dispatcher. A null response is
                    // turned into an IOException, which the catch below wraps.
                    val receiveResponse =
                        ApiClient.getApi().receiveMemberCoupon(request).execute()
                            ?: throw IOException()

                    // If ret is not zero there is no polling, and the receive response itself is
                    // returned.
                    if (receiveResponse.body()?.getRet() == 0) {
                        val model = receiveResponse.body()?.getData() as ReceiveCouponModel?
                            ?: throw IOException()

                        // maxTime is multiplied by 1000 to compare against currentTimeMillis. For
                        // example, a maxTime of 10 gives a deadline 10000 ms from now.
                        val deadline = model.maxTime * 1000 + System.currentTimeMillis()
                        var order = 1

                        // Poll the receive state with a shrinking wait until it leaves RECEIVING or the deadline passes
                        while (true) {
                            // The wait shrinks with each poll but never drops below 1000 ms. With
                            // waiteTime 3 the waits are 3000, 1500, 1000, then 1000, because 750
                            // is raised to 1000.
                            val waitTime = (model.waiteTime * 1000L / order).toLong().coerceAtLeast(1000)
                            Thread.sleep(waitTime)
                            order++

                            val result = ApiClient.getApi().getReceiveCouponStatus(model.id).execute()
                                ?: throw IOException()

                            // The loop ends on a non-zero ret, on any status other than RECEIVING,
                            // or once the deadline has passed. The deadline is checked only after
                            // a sleep and a poll, so the last poll can come after it. Each exit
                            // returns the latest status response.
                            if (result.body()?.getRet() != 0) {
                                return@async ApiResponse.create(result)
                            }

                            val status = (result.body()?.getData() as ReceiveCouponStateModel?)?.status

                            if (status != "RECEIVING") {
                                return@async ApiResponse.create(result)
                            }

                            if (System.currentTimeMillis() > deadline) {
                                return@async ApiResponse.create(result)
                            }
                        }
                    }

                    return@async ApiResponse.create(receiveResponse)
                } catch (e: Exception) {
                    // Any failure clears the selected coupon and is wrapped as an error response,
                    // not thrown.
                    selectedCoupon = null
                    return@async ApiResponse.create(e)
                }
            }.await()
            response?.let {
                // Code 220008 shows the receive dialog with the server message for vipCoupon;
                // otherwise, when extraMap is 0, the birthday popup is shown with the code and
                // message.
                submitResult(it = it as ApiResponse<BaseResponse>) { extraMap, code, errorMessage ->
                    if (code == 220008) {
                        CouponDialogHelper.INSTANCE.showCouponReceiveDialog(
                            getActivity(),
                            vipCoupon,
                            errorMessage,
                            EmptyTask.INSTANCE
                        )
                    } else if (extraMap == 0) {
                        BirthdayPopupHelper.INSTANCE.showBirthdayPopup(getContext(), code, errorMessage, getTicketCode())
                    }
                }
            }

        }
    }


    /**
     * Each getter forces its lazy, so it throws if the argument was not supplied.
     */
    fun getLevelId(): String {
        return levelIdLazy.value
    }

    fun getLevelType(): String {
        return levelTypeLazy.value
    }

    fun getTicketCode(): String {
        return ticketCodeLazy.value
    }

    fun getCurrentCardStatus(): String {
        return currentCardStatusLazy.value
    }

    companion object {
        /**
         * The keys written here must match the ones the lazy readers use. Storing them in fragment
         * arguments lets them survive when the system recreates the fragment.
         */
        fun newInstance(
            levelId: String,
            levelType: String,
            rightId: String,
            ticketCode: String,
            currentCardStatus: String
        ): VipTotalFragment {
            val vipTotalFragment = VipTotalFragment()
            val bundle = Bundle()
            bundle.putString("type_level_id", levelId)
            bundle.putString("type_level_type", levelType)
            bundle.putString("rightId", rightId)
            bundle.putString("type_ticket_code", ticketCode)
            bundle.putString("type_current_year_card_status",currentCardStatus)
            vipTotalFragment.setArguments(bundle)
            return vipTotalFragment
        }
    }
}
