/*
 * Shows one reservation's codes as pager pages, plus a fixed ReservedCodeView that mirrors the
 * selected page, loaded by the id passed to start. requestData fetches the detail as request type
 * 0, and setupView hands it to updateCertificates, which builds or rebinds the pages and arms a
 * CountDownTimer. When the timer finishes it fetches again and calls updateCertificates, so
 * polling continues while responses succeed and carry a positive refresh. Cancelling goes through
 * a confirm dialog and request type 1. A confirmed success sets cancelled, and closePage then
 * posts the record position on EventBus before finishing.
 */
package com.torbetix.app.reservation

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.extensions.WindowUtils
import app.extensions.extra
import app.extensions.onClick2
import app.guide.tip.TipStore
import app.network.ApiClient
import app.reservation.adapter.ReservedCodePagerAdapter
import app.reservation.model.IntHolder
import app.reservation.transformer.ReservationPageTransformer
import app.reservation.util.TrackingHelper
import app.util.ActivityStackUtil
import app.util.CodeUtil
import app.share.ShareManager
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.reservation.model.CancelItemResponse
import com.torbetix.app.reservation.model.ReservationResp
import com.torbetix.app.reservation.model.ReservationSubscribeInfo
import com.torbetix.app.reservation.widget.ReservedCodeView
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.CustomScrollViewPager
import com.torbetix.app.widget.LoadingView
import org.greenrobot.eventbus.EventBus

/**
 * 预约凭证详情页
 *
 */
class ReservationCertificateActivity : NetworkTempleteActivity() {

    /**
     * Set only after the server confirms cancellation; closePage posts the list-refresh event only
     * when this is true.
     */
    private var cancelled = false

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_certificate;
    }

    override fun onCdpArriveEventId(): String? {
        return "arrive_parkreservation_evidence_details"
    }

    companion object {
        const val REQUEST_CODE = 10

        //预约项的ID
        const val ID = "id"

        //在记录列表中的位置
        const val RECORD_POSITION = "position"

        /**
         * A null requestCode falls back to REQUEST_CODE.
         */
        fun start(activity: Activity?, id: String?, requestCode: Int? = REQUEST_CODE, recordPosition: Int? = -1) {
            val intent = Intent(activity, ReservationCertificateActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(RECORD_POSITION, recordPosition)
            activity?.startActivityForResult(intent, requestCode ?: REQUEST_CODE)
        }
    }

    /**
     * Each schedule replaces this timer; updateCertificates, the fetch callback, a failed refresh
     * and onDestroy cancel it.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * When the extra is absent these fall back to an empty id and position -1.
     */
    val mId: String by extra(ID, "")
    val recordPosition by extra(RECORD_POSITION, -1)

    override fun initView() {
        setTransparentImmersionBar(findViewById<AppCompatImageView>(R.id.back))
        mLoadingView = findViewById<LoadingView>(R.id.certificate_loading)
        findViewById<AppTextView>(R.id.reservation_pass_code).run {
            text = TipStore.instance.reservationResultTips
        }
        // Sets this activity's window brightness to the maximum value 1f.
        WindowUtils.setWindowBrightness(this, 1f)
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.back).onClick2 { onBackPressed() }
        // Passes the certificate container view to ShareManager; DownloadSaveCallback later
        // reports whether shareData came back.
        findViewById<AppCompatImageView>(R.id.download).onClick2 {
            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_evidence_details_download")
            (ShareManager.getInstanceLazy().value as ShareManager).share(this,
                    findViewById<ConstraintLayout>(R.id.reservation_certificate_con),
                    DownloadSaveCallback())
        }
        // Only the dialog's confirm action tracks the event and submits deleteLandOrder as request
        // type 1, which submitSucess answers.
        findViewById<AppTextView>(R.id.cancel).onClick2 {
            (CommonDialog.Companion as CommonDialog.Companion).show(this,
                    CodeUtil.getString(R.string.reservation_cancel_message),
                    CodeUtil.getString(R.string.reservation_cancel_cancel),
                    CodeUtil.getString(R.string.sure), null as CommonDialog.CancelCallback?) {
                TrackingHelper.INSTANCE.trackOrderEvent("click_parkreservation_evidence_details_cancel_confirm", mId)
                submitData(1, ApiClient.getApi().deleteLandOrder(mId))
            }
        }
    }

    /**
     * Null until the first detail response; after that its page list is reused and only rebound.
     */
    private var adapter: ReservedCodePagerAdapter? = null

    /**
     * On the first response this builds one ReservedCodeView per subscribe_info entry. Later
     * responses rebind existing pages by matching each page's reserved_code_id text to info.id, so
     * the page count never changes after the first build.
     */
    fun updateCertificates(resp: ReservationResp) {
        val details = resp.data

        if (adapter == null) {
            val list = ArrayList<ReservedCodeView>()
            details?.subscribe_info?.let {
                for (d in it) {
                    val view = ReservedCodeView(this).also {
                        it.bindInfo(d, details.face_desc,details.frlink)
                    }
                    list.add(view)

                    // The fixed view is rebound for every entry, so after the loop it holds the
                    // last one, e.g. the third of three.
                    findViewById<ReservedCodeView>(R.id.reserved_code_view).also {
                        it.bindInfo(d, details.face_desc,details.frlink)
                    }

                }
            }
            adapter = ReservedCodePagerAdapter(list)
        } else {
            adapter?.pagerViews?.let {
                for (codeView: ReservedCodeView in it) {
                    val qrNumberView: TextView = codeView.findViewById(R.id.reserved_code_id)
                    details?.subscribe_info?.let {
                        val list = ArrayList<ReservationSubscribeInfo>()
                        for (info: ReservationSubscribeInfo in it) {
                            // Pages are matched by displayed code id text, not by position; an
                            // entry with no matching page is skipped, and if several entries match
                            // one page, the last one bound wins.
                            if (info.id.toString() == qrNumberView.text.toString()) {
                                list.add(info)
                            }
                        }
                        for (subscribeInfo: ReservationSubscribeInfo in list) {
                            codeView.bindInfo(subscribeInfo, details.face_desc,details.frlink)
                        }
                    }
                }
            }
        }

        findViewById<CustomScrollViewPager>(R.id.certificate_pager)?.run {
            val count = this@ReservationCertificateActivity.adapter?.pagerViews?.size ?: 0
            // Swiping is disabled for zero or one page.
            if (count <= 1) { //如果页面只有一个
                setScrollable(false)
            } else {
                setScrollable(true)
            }
            adapter = this@ReservationCertificateActivity.adapter
            // The pager is reset to page 0 here and moved back to currentPosition below, so a
            // refresh keeps the user's page, e.g. page 2 of 3 stays selected.
            setCurrentItem(0)
            offscreenPageLimit = count
            setPageTransformer(false, ReservationPageTransformer(false))
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Remembered so the next refresh can restore this page.
                    currentPosition = position
                    // The index comes from the details captured in this call. A page past the
                    // end of subscribe_info binds nothing.
                    val subscribeInfo = details?.subscribe_info?.getOrNull(position)

                    this@ReservationCertificateActivity.findViewById<ReservedCodeView>(R.id.reserved_code_view).also {
                        it.bindInfo(subscribeInfo, details?.face_desc,details?.frlink)
                    }

                }
            })
        }
        adapter?.run {
            notifyDataSetChanged()
        }
        adapter?.run {
            val cou = adapter?.pagerViews?.size ?: 0
            if (cou >= currentPosition) {
                findViewById<CustomScrollViewPager>(R.id.certificate_pager).setCurrentItem(currentPosition)
            }
        }
        // The earlier timer is stopped first so only one refresh is pending.
        mCountDownTimer?.cancel()
        val refreshSeconds = details?.refresh ?: 0
        // A missing or non-positive refresh arms no timer, which ends polling; e.g. refresh 5
        // schedules a re-fetch after 5000 ms.
        if (refreshSeconds > 0) {
            startCountDown(refreshSeconds * 1000L)
        }
    }

    /**
     * Index of the last page selected in the pager, starting at 0.
     */
    private var currentPosition = 0

    // 取消成功后通知记录列表刷新对应位置，再关闭页面
    fun closePage() {
        if (cancelled) {
            // Carries the list position given to start, or -1 if none was passed.
            EventBus.getDefault().post(IntHolder(recordPosition))
        }
        finish()
    }

    override fun onBackPressed() {
        // Both branches end in closePage, so the cancel event is posted before finishing either
        // way.
        if (ActivityStackUtil.hasActivity(TORBETIXApplication.instance, ReservationRecordActivity::class.java)) {
            closePage()
            return
        }
        closePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from starting a fetch after the activity is destroyed.
        mCountDownTimer?.cancel()
    }

    override fun requestData(isRefresh: Boolean) {
        // Request type 0 routes the response through setupView to updateCertificates; the trailing
        // callback cancels the refresh timer whenever fetchData invokes it.
        fetchData(
                0,
                isRefresh,
                ApiClient.getApi().getLandOrderDetail(mId, null)) { _, _, _ ->
            mCountDownTimer?.cancel()
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> updateCertificates(response as ReservationResp)
            else -> {
            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        when (requestType) {
            1 -> {
                // A null or false flag leaves the page open and cancelled unchanged.
                if ((response as CancelItemResponse).data?.data == true) {
                    cancelled = true
                    onBackPressed()
                }
            }
        }
    }

    fun startCountDown(l: Long?) {
        // A null value or one under one second falls back to 30000 ms; updateCertificates passes
        // seconds times 1000, so a positive refresh is used as given.
        val duration = if (l != null && l >= 1000) l else 30000L
        mCountDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                // Observed with this activity as lifecycle owner; success feeds
                // updateCertificates, which arms the next timer, and any other response stops
                // polling.
                ApiClient.getApi().getLandOrderDetail(mId, false).observe(this@ReservationCertificateActivity, object : Observer<ApiResponse<ReservationResp>> {
                    override fun onChanged(resp: ApiResponse<ReservationResp>?) {
                        if (resp is ApiSuccessResponse) {
                            updateCertificates(resp.body)
                        } else {
                            mCountDownTimer?.cancel()
                        }
                    }
                })
            }

            // The one-second ticks do nothing; only onFinish acts.
            override fun onTick(millisUntilFinished: Long) {

            }

        }
        mCountDownTimer?.start()
    }
}
