/*
 * Shows a park booking certificate and keeps it up to date. requestData gets a location fix, then
 * fetches the detail with request id 0. setupView hands the result to showDetail, which stores it,
 * cancels any timer and picks a view mode by status. For status "2" with a positive refresh value,
 * a CountDownTimer calls loadDetail when it expires, and that result goes back into showDetail, so
 * reloading repeats until the status changes or a reload fails. Cancelling goes through a
 * confirmation dialog and request id 1. Modify and reschedule first require location permission
 * and a position inside the park.
 */
package com.torbetix.app.park

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.park.widget.ParkBookingCodeView
import com.torbetix.app.park.widget.ParkCancelDialog
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView

import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.GpsPermissionHelper
import app.util.LocaleUtils
import app.util.TypefaceHelper
import app.analytics.Analytics
import app.network.ApiClient
import app.alarm.ToastUtils
import app.dialog.text.DialogTexts
import app.extensions.ExtraUtils
import app.extensions.WindowUtils

class ParkBookingDetailActivity: NetworkTempleteActivity() {
    /**
     * Extras are read through delegates that fall back to the given default when the key is
     * absent; the keys must match the strings written in start() below.
     */
    val id by ExtraUtils.extraOfDefault<String>("id", "")

    /**
     * Selects the fallback header drawable through getThemeBackground; with the default of 1 that
     * is bg_kfp.
     */
    val type by ExtraUtils.extraOfDefault<Int>("type", 1)

    val landId by ExtraUtils.extraOfDefault("LandId", "")

    val maxSize by ExtraUtils.extraOfDefault("MaxSize", 1)

    val codeImageUrl by ExtraUtils.extraOfDefault("code_image_url", "")

    /**
     * At most one timer is referenced here; showDetail and onDestroy cancel it, so an old
     * countdown cannot trigger loadDetail after a newer detail arrives or the screen is gone.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Stays null until the first showDetail, so earlier analytics events send null values and a
     * period of "null-null", because Kotlin string templates render null as "null".
     */
    var detailData: ParkControlResponse.ParkBookingDetailItem? = null

    /**
     * Empty until showDetail runs; the cancel request sends whatever value is held here.
     */
    private var ticketId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_park_booking_detail
    }

    override fun initListener() {
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById(R.id.park_detail_mask))
        // A non-empty code image URL takes priority over the type-based drawable; a null or empty
        // value falls through to the drawable.
        if (codeImageUrl?.isNotEmpty() == true) {
            findViewById<AsyncImageView>(R.id.theme_header_top)?.loadUrlWithCallback(codeImageUrl)
        } else {
            findViewById<AsyncImageView>(R.id.theme_header_top)?.setImageResource(getThemeBackground(type))
        }
        if (LocaleUtils.isChinese()) {
            TypefaceHelper.INSTANCE.a(findViewById<TextView>(R.id.park_detail_title))
        } else {
            findViewById<TextView>(R.id.park_detail_title)?.typeface = TypefaceHelper.INSTANCE.c(this)
        }
        mLoadingView = findViewById<LoadingView>(R.id.park_detail_loading)
        // Sets this window's brightness to the maximum value of 1.0 while the screen is open.
        WindowUtils.setWindowBrightness(this, 1.0f)
    }

    override fun retriveIntent() {

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the call in onResume under the same page name, so each visible period is
        // bracketed by both calls.
        Analytics.INSTANCE.b(this@ParkBookingDetailActivity, "arrive_virtual_line_certificate")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this@ParkBookingDetailActivity, "arrive_virtual_line_certificate")
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a pending onFinish from calling loadDetail on a
        // destroyed activity.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Differs from reSchedule only in the analytics event name; both make the same navigation
     * calls with the same arguments.
     */
    fun modify() {
        Analytics.INSTANCE.onEvent("click_virtual_line_certificate_modify", "", mapOf(
            "title" to detailData?.title,
            "ID" to landId,
            "guest_num" to detailData?.quantity,
            "period" to "${detailData?.start_time}-${detailData?.end_time}",
        ), false, false)
        // finishActivityOf is called for the fill-in class before a new one is started with this
        // booking's id and true as the sixth argument.
        ActivityStackUtil.finishActivityOf(TORBETIXApplication.getContext(), ParkBookingFillInActivity::class.java)
        ParkBookingFillInActivity.start(this@ParkBookingDetailActivity, landId, id, maxSize, type, true, detailData?.title?:"", codeImageUrl)
    }

    fun reSchedule() {
        Analytics.INSTANCE.onEvent("click_virtual_line_certificate_reschedule", "", mapOf(
            "title" to detailData?.title,
            "ID" to landId,
            "guest_num" to detailData?.quantity,
            "period" to "${detailData?.start_time}-${detailData?.end_time}",
        ), false, false)
        ActivityStackUtil.finishActivityOf(TORBETIXApplication.getContext(), ParkBookingFillInActivity::class.java)
        ParkBookingFillInActivity.start(this@ParkBookingDetailActivity, landId, id, maxSize, type, true, detailData?.title?:"", codeImageUrl)
    }

    fun startCountDown(time: Long?) {
        // Values under one second fall back to 30 s. For example, 500 gives compareTo -1 and
        // becomes 30000, while 5000 stays 5000. For null, compareTo yields null rather than -1, so
        // the elvis operator supplies 30000.
        val timeMillis = if (time?.compareTo(1000) == -1) {
            30000L
        } else {
            time ?: 30000L
        }
        // Ticks come every second, but only onFinish matters: it triggers one reload, and
        // showDetail decides whether to start a new timer.
        mCountDownTimer = object : CountDownTimer(timeMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                loadDetail()
            }
        }.start()
    }

    fun loadDetail() {
        // Passes false where requestData passes true. A failed reload cancels the timer and starts
        // none, which ends the automatic refresh chain.
        ApiClient.getApi().getParkBookingDetail(this@ParkBookingDetailActivity.id, false).observe(this, Observer<ApiResponse<ParkControlResponse.ParkBookingDetailBean>> {
            if (it is ApiSuccessResponse) {
                showDetail(it.body.data)
            } else {
                // On failure the screen keeps the last shown detail.
                mCountDownTimer?.cancel()
            }
        })
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(showLoading: Boolean) {
        val locationUtils = LocationUtils(this)
        // The fetch waits for the location callback, and the location helper is released before
        // the request is made.
        locationUtils.requestLocation(true) {
            locationUtils.releaseLocation()
            // Request id 0 routes the response to setupView. The if/else passes showLoading
            // through unchanged.
            fetchData(
                0,
                if (showLoading) {
                    true
                } else {
                    false
                }, ApiClient.getApi().getParkBookingDetail(id, true)
            )
        }
        // The listener is set again on every requestData call, including retries through
        // reSubmitData; only the latest one stays attached.
        findViewById<ParkBookingCodeView>(R.id.park_detail_view).setOnListener(object : ParkBookingCodeView.ActionListener {
            override fun onRefresh() {
                loadDetail()
            }

            override fun onCancel() {
                Analytics.INSTANCE.onEvent("click_virtual_line_certificate_cancel", "", mapOf(
                    "title" to detailData?.title,
                    "ID" to landId,
                    "guest_num" to detailData?.quantity,
                    "period" to "${detailData?.start_time}-${detailData?.end_time}",
                ), false, false)
                // The texts are set before the dialog is created and shown.
                DialogTexts.INSTANCE.setParkControlCancelTip(AppNative.getString(R.string.park_control_cancel_tip))
                DialogTexts.INSTANCE.setCancelText(AppNative.getString(R.string.cancel))
                DialogTexts.INSTANCE.setSureText(AppNative.getString(R.string.park_control_cancel_sure))
                val dialog = ParkCancelDialog()
                dialog.setCallback {
                    when (it) {
                        ParkCancelDialog.CancelChoice.SURE -> {
                            Analytics.INSTANCE.onEvent("click_virtual_line_certificate_cancel_ok", "", mapOf(
                                "title" to detailData?.title,
                                "ID" to landId,
                                "guest_num" to detailData?.quantity,
                                "period" to "${detailData?.start_time}-${detailData?.end_time}",
                            ), false, false)
                            // Request id 1 routes the result to submitSucess. The ticket id comes
                            // from the most recent showDetail.
                            submitData(1, ApiClient.getApi().cancelParkBooking(ticketId))//发送取消请求
                        }

                        ParkCancelDialog.CancelChoice.CANCEL -> {
                            Analytics.INSTANCE.onEvent("click_virtual_line_certificate_cancel_cancel", "", mapOf(
                                "title" to detailData?.title,
                                "ID" to landId,
                                "guest_num" to detailData?.quantity,
                                "period" to "${detailData?.start_time}-${detailData?.end_time}",
                            ), false, false)
                        }
                    }
                }
                dialog.showDialog(getSupportFragmentManager())
            }

            override fun onModify() {
                ensureLocationThen { modify() }
            }

            override fun onReAppointment() {
                ensureLocationThen { reSchedule() }
            }
        })
    }

    override fun setupView(requestId: Int, encrypted: Boolean, response: BaseResponse) {
        if (requestId == 0) {
            // The cast assumes request 0 always returns a ParkBookingDetailBean, because
            // requestData is the only caller that uses id 0.
            val data = (response as ParkControlResponse.ParkBookingDetailBean)
            showDetail(data.data)
        }
    }

    override fun submitSucess(requestId: Int, response: BaseResponse) {
        if (requestId == 1) {
            val data = (response as ParkControlResponse.ParkBookingCancelItemResponse).data
            // The screen closes only when the nested flag is exactly true; false or null leaves it
            // open.
            if (data?.data == true) {
                finish()
            }
        }
    }

    /**
     * Runs [fn] only once location permission is granted and the user is inside the park.
     */
    fun ensureLocationThen(fn: () -> Unit) {
        TORBETIXApplication.setActivityRef(null)
        GpsPermissionHelper.requestGpsPermission(this) { granted ->
            if (!granted) {
                // A denied request shows a toast only when canUseLocation returns true; fn is
                // skipped in both cases.
                if (GpsPermissionHelper.canUseLocation()) {
                    ToastUtils.show(AppNative.getText(R.string.park_control_not_location))
                }
                return@requestGpsPermission
            }
            val utils = LocationUtils(this)
            val loadingLayout =
                mLoadingView?.findViewById<ConstraintLayout>(com.taobao.weex.R.id.loading)
            // The loading layout's background is made transparent while locating, and bg_white is
            // restored once a fix arrives.
            loadingLayout?.setBackgroundColor(0)
            utils.requestLocation(true) {
                utils.releaseLocation()
                loadingLayout?.setBackgroundColor(AppNative.getColor(R.color.bg_white))
                // The park check runs only after a fresh fix. When it fails, fn does not run and a
                // toast is shown instead.
                if (!LocationTools.inPark()) {
                    ToastUtils.show(AppNative.getText(R.string.park_control_not_in_park))
                    return@requestLocation
                }
                fn()
            }
        }
    }

    fun showDetail(data: ParkControlResponse.ParkBookingDetailItem) {
        detailData = data
        ticketId = data.ticket_id.toString()
        // Any running timer is cancelled first, so only the "2" branch can leave a new one
        // running.
        mCountDownTimer?.cancel()
        // Status is compared as a string. Values other than "1", "2" or "3" leave the code view
        // unchanged, but detailData and ticketId are still updated and the timer stays cancelled.
        when (data.stauts.toString()) {
            "1" -> {
                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setShowFlag(data.stauts.toString())
                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setWriteOffData(data)
            }

            "2" -> {
                // refresh is in seconds: 5 gives a 5000 ms countdown. Zero, negative or null
                // values start no timer, so the screen stops refreshing itself.
                var refresh = data.refresh ?: 0

                if (refresh > 0) {
                    startCountDown(refresh * 1000L)
                }

                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setShowFlag(data.stauts.toString())
                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setNormalData(data)
            }

            "3" -> {
                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setShowFlag(data.stauts.toString())
                findViewById<ParkBookingCodeView>(R.id.park_detail_view).setErrorData(data)
            }
        }
    }

    fun getThemeBackground(type: Int): Int {
        // The initial value is always overwritten by the when expression; unknown types, including
        // 0 and values above 6, get bg_hp.
        var id = R.drawable.bg_hp
        id = when (type) {
            1 -> R.drawable.bg_kfp
            2 -> R.drawable.bg_mi
            3 -> R.drawable.bg_ww
            4 -> R.drawable.bg_tf
            5 -> R.drawable.bg_jw
            6 -> R.drawable.bg_ho
            else -> R.drawable.bg_hp
        }
        return id
    }

    companion object {
        /**
         * Writes extras under the exact keys the delegates read, including the capitalised
         * "LandId" and "MaxSize".
         */
        fun start(context: Context, id: String?, type: Int?, landId: String, maxSize: Int, code_image_url: String) {
            val intent = Intent(context, ParkBookingDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("LandId", landId)
            intent.putExtra("MaxSize", maxSize)
            intent.putExtra("code_image_url", code_image_url)
            context.startActivity(intent)
        }
    }
}
