/*
 * Lets the user choose a guest count on a seek bar and a time slot for one park, then books that
 * slot. `requestData` fetches the slot list as request type 0, and `setupView` caches it in
 * `oldTimeList` and fills the time view. Choosing a slot stores `selectedTime` and runs
 * `updateSeatLimit`, which holds the seek bar to the slot's limit. Submitting may first need a
 * confirm dialog, then a server flag decides whether a captcha runs before the type 1 booking
 * request. `submitSucess` logs the result and, on success, swaps this screen for a fresh booking
 * detail screen.
 */
package com.torbetix.app.park

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.commen.LoginError
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.login.commen.OnLoginCallback
import com.torbetix.app.login.commen.OnLoginVerifyCallback
import com.torbetix.app.login.model.User
import com.torbetix.app.login.model.VerifyCodeResult
import com.torbetix.app.park.model.IsopencaptchaModel
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.park.widget.ParkBookingSeekBar
import com.torbetix.app.park.widget.ParkBookingTimeView
import com.torbetix.app.park.widget.ParkCancelDialog
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar

import app.analytics.Analytics
import app.dialog.text.DialogTexts
import app.extensions.ExtraUtils
import app.login2.LoginManager
import app.network.ApiClient
import app.alarm.ToastUtils
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.ThemeHelper
import app.util.TypefaceHelper

/**
 * Request type 0 is always the slot-list fetch and type 1 the booking submit; `setupView` and
 * `submitSucess` branch on these same numbers.
 */
class ParkBookingFillInActivity: NetworkTempleteActivity(), OnLoginCallback, OnLoginVerifyCallback {

    companion object {
        /**
         * 填写预约人数 和 选择预约 时间段
         * landId：查询
         * maxSize：最大预约数
         * isModify: 是否为修改预约
         */
        fun start(context: Context,
                  landId: String,
                  id: String,
                  maxSize: Int,
                  type: Int?,
                  isModify: Boolean,
                  title: String,
                  codeImageUrl:String
                  ) {
            // Each extra key here must match a key read by the `ExtraUtils` delegates below.
            // `code_image_url` is the one key that differs from its parameter name.
            val intent = Intent(context, ParkBookingFillInActivity::class.java)
            intent.putExtra("landId", landId)
            intent.putExtra("id", id)
            intent.putExtra("maxSize", maxSize)
            intent.putExtra("type", type)
            intent.putExtra("isModify", isModify)
            intent.putExtra("title", title)
            intent.putExtra("code_image_url", codeImageUrl)
            context.startActivity(intent)
        }
    }

    // 乐园ID
    private val landId: String by ExtraUtils.extraOfDefault("landId", "")
    /**
     * Sent as the booking identifier in every booking request and passed on to the detail screen
     * after a successful booking.
     */
    private val mId: String by ExtraUtils.extraOfDefault("id", "")
    // 最大预约数
    private val maxSize: Int by ExtraUtils.extraOfDefault("maxSize", 1)
    /**
     * A value of 10 switches the tip text in `initView`. The value is also given to the time
     * view's title and to the detail screen.
     */
    private val type: Int by ExtraUtils.extraOfDefault("type", 1)
    // 是否为修改预约
    private val isModify: Boolean by ExtraUtils.extraOfDefault("isModify", false)
    /**
     * Read only for the analytics events logged after a submit.
     */
    private val title: String by ExtraUtils.extraOfDefault("title", "")
    /**
     * Not read on this screen; it is only forwarded to `ParkBookingDetailActivity` on success.
     */
    private val codeImageUrl: String by ExtraUtils.extraOfDefault("code_image_url", "")

    // 时间段列表数据
    private var oldTimeList: List<ParkControlResponse.ParkBookingTimeItem>? = null
    // 已选择时间段
    private var selectedTime: ParkControlResponse.ParkBookingTimeItem? = null
    private val loginManager: LoginManager = LoginManager()
    private val verifyLoginManager: LoginManager = LoginManager()

    override fun getLayoutId(): Int {
        return R.layout.activity_park_booking_fill_in
    }

    /**
     * When `isApply` is true, the view gets a blue background and white text; otherwise it gets a
     * grey background and pale text. It returns the same view it was given.
     */
    private fun setbackGroundAndColor(textView: TextView,isApply:Boolean):TextView{
        textView.setBackgroundColor(if(isApply) ContextCompat.getColor(this,R.color.color_0368D9) else ContextCompat.getColor(this,R.color.bg_ECECEC))
        textView.setTextColor(if(isApply) ContextCompat.getColor(this,R.color.color_text_ffffff) else ContextCompat.getColor(this,R.color.color_text_c2c2c2))
        return  textView
    }

    /**
     * Sets the seek bar range to 1..`maxSize`, starting at 1. Only `type` 10 uses the alternate
     * tip string.
     */
    override fun initView() {
        findViewById<AppTextView>(R.id.booking_fill_in_tip).text =
            getString(if(type==10) R.string.park_control_many_guests1 else R.string.park_control_many_guests )

        // 状态栏颜色
        if (ThemeHelper.instance.isDarkMode(this)){
            setTransparentImmersionBar(findViewById<TitleBar>(R.id.booking_fill_in_tb))
        }else{
            setWhiteImmersionBar(findViewById<TitleBar>(R.id.booking_fill_in_tb))
        }
        if(LanguageHelper.isRtl() ){
            if(findViewById<TitleBar>(R.id.booking_fill_in_tb)?.centerTxt != null){
                TypefaceHelper.INSTANCE.c(findViewById<TitleBar>(R.id.booking_fill_in_tb)?.centerTxt!!)
            }
        }else{
            findViewById<TitleBar>(R.id.booking_fill_in_tb)?.centerTxt?.setTypeface(TypefaceHelper.INSTANCE.a(this))
        }
        findViewById<TitleBar>(R.id.booking_fill_in_tb)?.backIv?.setImageResource(R.drawable.ic_top_back_black)

        // The companion-level max is set before the seek bar instance below gets its own range.
        ParkBookingSeekBar.companion.setDefaultMax(maxSize)

        mLoadingView = findViewById(R.id.booking_fill_in_loading)
        //动态设置人数范围
        with(findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek)) {
            setMaxValue(maxSize)
            setMinValue(1)
            setDefaultValue(1)
        }

        findViewById<AppTextView>(R.id.booking_time_submit).also {
            // In modify mode the same button reads as save instead of submit; both labels lead to
            // `submitBooking`.
            it.text = AppNative.getStringOf(if(isModify) R.string.setting_save else R.string.park_control_submit)
        }
    }

    override fun initListener() {
        // 预约人数
        findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).setIParkBookingSeekBarListener(object:
            ParkBookingSeekBar.SeekBarListener {
            // Both a progress change and the end of a drag call `updateSeatLimit`, so a count
            // above the selected slot's limit is pulled back.
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                updateSeatLimit()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                updateSeatLimit()
            }
        })

        // 选择时间段
        with(findViewById<ParkBookingTimeView>(R.id.booking_fill_in_time)) {
            setBookingTitle(type,object: ParkBookingTimeView.TimeSelectListener {
                override fun onTimeSelected(item: ParkControlResponse.ParkBookingTimeItem?) {
                    // Sets the time view's data again from the cached list, or an empty list if
                    // none has loaded, before the new selection is recorded.
                    this@ParkBookingFillInActivity.findViewById<ParkBookingTimeView>(R.id.booking_fill_in_time).setDataList(oldTimeList?: listOf())
                    selectedTime = item
                    updateSeatLimit()
                    this@ParkBookingFillInActivity.findViewById<AppTextView>(R.id.booking_time_submit).also {
                        // The button shows the active colours only when a slot is chosen and the
                        // count is above 0. The click handler does not check the colours;
                        // `submitBooking` repeats the same test itself.
                        setbackGroundAndColor(it, item != null && this@ParkBookingFillInActivity.findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).selectNumber > 0)
                    }
                }
            })
        }

        // In modify mode the shared `DialogTexts` singleton is filled before the dialog is built
        // and shown. Only `SURE` goes on to submit; any other choice does nothing.
        findViewById<AppTextView>(R.id.booking_time_submit).setOnClickListener {
            if(isModify){
                DialogTexts.INSTANCE.setParkControlCancelTip(AppNative.getString(R.string.gaiqiwenan))
                DialogTexts.INSTANCE.setCancelText(AppNative.getString(R.string.cancel))
                DialogTexts.INSTANCE.setSureText(AppNative.getString(R.string.tijiaogaiqi))
                val dialog = ParkCancelDialog()
                dialog.setCallback {cancelChoice->
                    when(cancelChoice){
                        ParkCancelDialog.CancelChoice.SURE->{
                            submitBooking()
                        }else->{}
                    }
                }
                dialog.showDialog(this.supportFragmentManager)
            }else{
                submitBooking()
            }
        }
    }

    /**
     * Passes the slot time with the pattern HH:mm:ss to `DateHelper` and the result on with HH:mm.
     * The output is what the booking request and the analytics period carry.
     */
    private fun formatTime(time:String):String{
        return DateHelper.instance.a(DateHelper.instance.b(time, "HH:mm:ss"), "HH:mm")
    }


    /**
     * Only request type 0 is handled here, and the response is cast to the slot-list bean. Missing
     * data gives an empty cached list rather than null.
     */
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when(requestType){
            // 时间段列表
            0->{
                response as ParkControlResponse.ParkBookingTimeListBean
                oldTimeList = response.data?.timeList ?: listOf()
                findViewById<ParkBookingTimeView>(R.id.booking_fill_in_time).setDataList(oldTimeList ?: listOf())
            }
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // The 0 passed here ties this fetch to the type 0 branch of `setupView`.
        fetchData(0,isRefresh,ApiClient.getApi().getLandTimes(landId))
    }

    override fun reSubmitData() {
        // A retry reloads the slot list as a refresh.
        requestData(true)
    }

    // 更新预约人数
    private fun updateSeatLimit(){
        // The limit is the smaller of `maxSize` and the slot's `available`, and a null `available`
        // counts as 0. Example: with `maxSize` 5, `available` 3 and 4 selected, `maxNum` is 3,
        // limiting is turned on, the bar is reset to 3 and the message is shown with 3. With no
        // slot chosen, or a count within the limit, limiting is turned off.
        if (selectedTime != null) {
            val selectNumber = findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).selectNumber
            // 可选人数上限取最大预约数与时间段剩余数中的较小值
            var maxNum = if(maxSize>(selectedTime?.available?:0)){
                (selectedTime?.available?:0)
            }else{
                maxSize
            }
            if (selectNumber > maxNum) {
                findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).setCanLimit(true)
                findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).setDefaultValue(maxNum)
                ToastUtils.show(AppNative.getStringWithArgs(R.string.park_control_time_limit_person, arrayOf(maxNum.toString())))
            }else{
                findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).setCanLimit(false)
            }
        }else{
            findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).setCanLimit(false)
        }

    }

    private fun submitBooking(){
        // Without both a slot and a count above 0, the click does nothing.
        var selectNumber = findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).selectNumber
        if (selectedTime != null && selectNumber > 0) {

            // The captcha flag is fetched again on every submit and observed with this activity as
            // the lifecycle owner. An error response is ignored, and so is a success with no data.
            ApiClient.getApi().getIsOpenCaptcha().observe(this, object : Observer<ApiResponse<IsopencaptchaModel>> {
                override fun onChanged(apiResponse: ApiResponse<IsopencaptchaModel>) {
                    when (apiResponse) {
                        is ApiSuccessResponse -> {

                            var data = (apiResponse.body)?.data
                            data?.let {

                                // When `isopen` is "1", booking waits for the captcha callback,
                                // whose values become `cbticket` (null becomes "") and `randstr`.
                                // Otherwise both are sent empty. `selectNumber` was read at click
                                // time, but `selectedTime` is read when the request is built.
                                if(it.isopen == "1"){
                                    // 打开验证码
                                    findViewById<CaptchaView>(R.id.captcha_code_web_view)?.show(
                                        this@ParkBookingFillInActivity,
                                        { c, rd ->
                                            // 预约时间段
                                            submitData(1,ApiClient.getApi().bookParkTicket(
                                                ParkControlResponse.ParkBookingRequestItem(
                                                    "${selectedTime?.time_id}","$selectNumber", mId,formatTime(selectedTime?.startTime?:""), formatTime(selectedTime?.endTime ?: ""),cbticket = c ?: "", randstr = rd)))
                                            },
                                        null, false, true, false)

                                }else{
                                    // 预约时间段
                                    submitData(1,ApiClient.getApi().bookParkTicket(
                                        ParkControlResponse.ParkBookingRequestItem(
                                            "${selectedTime?.time_id}","$selectNumber", mId, formatTime(selectedTime?.startTime?:""), formatTime(selectedTime?.endTime ?: ""),cbticket = "", randstr = "") ))
                                }
                            }
                        }
                        is ApiErrorResponse -> {

                        }
                        else -> {

                        }
                    }
                }
            })
        }
    }

    override fun retriveIntent() {
    }

    /**
     * Only request type 1 is handled. The analytics event name depends on `isModify`, while the
     * parameters are the same for both events.
     */
    override fun submitSucess(requestType: Int, bean: BaseResponse) {
        when(requestType){
            1->{
                bean as ParkControlResponse.ParkBookingItemResponse
                val data = bean.data
                // The count and period are read again here, when the response arrives, not taken
                // from the request that was sent.
                var selectNumber = findViewById<ParkBookingSeekBar>(R.id.booking_fill_in_seek).selectNumber
                val startTime = formatTime(selectedTime?.startTime?:"")
                val endTime = formatTime(selectedTime?.endTime?:"")
                if (isModify){
                    Analytics.INSTANCE.onEvent("click_virtual_line_reservation_save","",
                        hashMapOf(
                            "ID" to landId,
                            "title" to title,
                            "guest_num" to selectNumber.toString(),
                            "period" to "$startTime-$endTime",
                            "result" to if (data?.data == true)"预约成功" else "预约失败"
                        )
                    , false, false)
                }else{
                    Analytics.INSTANCE.onEvent("click_virtual_line_reservation_ok","",
                        hashMapOf(
                            "ID" to landId,
                            "title" to title,
                            "guest_num" to selectNumber.toString(),
                            "period" to "$startTime-$endTime",
                            "result" to if (data?.data == true)"预约成功" else "预约失败"
                        )
                    , false, false)
                }

                // On success, any open `ParkBookingDetailActivity` is closed, this screen
                // finishes, and a new detail screen starts with the same ids. Any other result,
                // including missing data, shows the booking-count tip.
                if (data?.data == true) {
                    //预约成功
                    ActivityStackUtil.finishActivityOf(TORBETIXApplication.getInstance(), ParkBookingDetailActivity::class.java)
                    finish()
                    ParkBookingDetailActivity.start(this@ParkBookingFillInActivity, mId, type, landId,  maxSize,codeImageUrl)
                } else {
                    ToastUtils.show(AppNative.getString(R.string.park_control_booking_count_tips))
                }
            }
        }
    }


    override fun onLoginCancel(loginType: LoginType?) {
    }


    override fun onLoadingStart(loginType: LoginType?) {
        TODO("Not yet implemented")
    }

    override fun onLoginSuccess(user: User?) {
        TODO("Not yet implemented")
    }

    /**
     * A message is shown only when the error, the login type and the `errorType` are all non-null
     * and the message is not empty.
     */
    override fun onLoginFailure(error: LoginError?, loginType: LoginType?) {
        if (error != null && loginType != null) {
            if (error.errorType != null) {
                if (!TextUtils.isEmpty(error.message)) {
                    ToastUtils.show(error.message)
                }

            }
        }
    }



    override fun onPause() {
        super.onPause()
        // The page key sent here is the same one sent in `onResume`.
        Analytics.INSTANCE.b(this,"arrive_virtual_line_reservation")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this,"arrive_virtual_line_reservation")
    }

    override fun onGetVerifyCode(verifyCodeResult: VerifyCodeResult?) {
        TODO("Not yet implemented")
    }

    override fun onLoadingEnd(loginType: LoginType?) {
        TODO("Not yet implemented")
    }

    override fun onNeedBindMobile(loginType: LoginType?, s: String?) {
        TODO("Not yet implemented")
    }

}
