/*
 * Lets the user confirm their bound phone number with an SMS code before changing phone, email or
 * password, or closing the account. Tapping the get-code button goes through submitData, and
 * submitSucess stores the returned two_factor_id and starts a 60-second countdown driven by
 * countdownHandler. Six typed characters enable the next button, which sends the code and
 * twoFactorId to verifyOperateCode. On success mType picks the next screen, or for LOGOUT starts a
 * check, confirm and unsubscribe chain through fetchData and setupView. twoFactorId is state
 * shared by these steps, and each server reply may overwrite it.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.onClick
import app.login.auth.CaptchaType
import app.login.auth.SettingAccountEvent
import app.login.auth.SpHelper
import app.login2.UserSession
import app.network.ApiClient
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.LanguageHelper
import app.util.NativeGuard
import app.util.TypefaceHelper
import guest.knowtips.KnowTipsHelper

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.setting.model.CheckUnsubscribeResponse
import com.torbetix.app.setting.model.OperateCodeResponse
import com.torbetix.app.setting.model.UnsubscribeResponse
import com.torbetix.app.setting.widget.LogoutAccountDialog
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.NoCaptchaDialog

import kotlinx.android.synthetic.main.activity_verify_phone_number.*

import org.greenrobot.eventbus.EventBus

class VerifyPhoneNumberActivity : NetworkTempleteActivity() {
    /**
     * Null until a code is requested. It is set from the operateCode reply, replaced by the
     * verifyOperateCode reply in the LOGOUT case, and finally passed to unsubscribe.
     */
    private var twoFactorId: String? = null
    /**
     * True only while the input holds exactly six characters; updateNextButton reads it to enable
     * the next button.
     */
    private var isCode = false
    /**
     * Defaults to MOBILE and is overwritten by retriveIntent from the SETTING_TYPE extra; it
     * decides both the button label and where a verified code leads.
     */
    private var mType = CaptchaType.MOBILE.code
    /**
     * Set only after a successful unsubscribe; onBackPressed reads it.
     */
    private var unsubscribed = false
    /**
     * Each message carries the seconds still shown in arg1. For example, the first message has
     * arg1 60, so this shows "59s" and queues 59. This repeats until a message with arg1 1 yields
     * 0, which re-enables the button as resend. The chain stops silently once the activity is
     * finishing.
     */
    private val countdownHandler = Handler(Handler.Callback { msg ->
        if (!isFinishing) {
            val countdown = msg.arg1 - 1
            if (countdown == 0) {
                bind_get_captcha.isEnabled = true
                bind_get_captcha.text = getString(R.string.login_resend)
                bind_get_captcha.setTextColor(AppNative.getColor(R.color.color_text_0368D9))
            } else {
                bind_get_captcha.text = String.format("%ss", countdown)
                bind_get_captcha.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                val msg1 = Message.obtain()
                msg1.arg1 = countdown
                // A fresh Message is obtained because the framework reclaims msg after this
                // callback returns; msg.target is this same handler.
                msg.target.sendMessageDelayed(msg1, 1000)
            }
        }
        // Returning true marks the message as handled.
        true
    })

    override fun initListener() {
        bind_captcha?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null or empty input hides the clear button and forces isCode false.
                if (s == null || s.isEmpty()) {
                    isCode = false
                    edit_clear.visibility = View.GONE
                } else {
                    edit_clear.visibility = View.VISIBLE
                    // A five- or seven-character input leaves the button disabled; only length 6
                    // passes.
                    isCode = s.length == 6
                }
                updateNextButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        verify_no_captcha?.setOnClickListener {
            if(!NativeGuard.INSTANCE.a()){
                NoCaptchaDialog.companion.a(LoginType.PASSWORD.value()).showSafelyNoTag(supportFragmentManager)
            }
        }
        bind_phone_next?.setOnClickListener {
            // The loader stays visible until the observer below or netError2 hides it.
            verify_loading?.let{
                it.playAnimation()
                it.visibility = View.VISIBLE
            }
            // Any mType not matched below sends an empty change_type.
            var eventValue = ""
            when(mType) {
                CaptchaType.MOBILE.code->{
                    eventValue = "手机号"
                }
                CaptchaType.E_MAIL.code->{
                    eventValue = "邮箱"
                }
                CaptchaType.SET_PASSWORD.code,CaptchaType.CHANGE_PASSWORD.code ->{
                    eventValue = "密码"
                }
                CaptchaType.LOGOUT.code ->{
                    eventValue = "注销账号"
                }
            }
            AnalyticsTracker.trackEvent("click_user_setting_original_phone_next", "", mapOf("change_type" to eventValue))
            // The reply is observed with this activity as lifecycle owner. The code is trimmed, so
            // surrounding spaces do not reach the server.
            ApiClient.getApi().verifyOperateCode(twoFactorId, bind_captcha.text.toString().trim()).observe(this){
                verify_loading?.let{
                    it.cancelAnimation()
                    it.visibility = View.GONE
                }
                when(it){
                    is ApiSuccessResponse -> {
                        // A success reply with null data only hides the loader and stays on this
                        // screen.
                        it.body.data?.let {
                            when(mType) {
                                CaptchaType.CHANGE_PASSWORD.code, CaptchaType.SET_PASSWORD.code -> {
                                    PassWordActivity.start(this, mType, it.two_factor_id)
                                    finish()
                                }
                                CaptchaType.LOGOUT.code -> {
                                    // The id from verification replaces the one from the code
                                    // request, so the later unsubscribe call uses it.
                                    twoFactorId = it.two_factor_id
                                    // The loader is shown again because the observer hid it just
                                    // above; setupView hides it when the check returns.
                                    verify_loading?.let{
                                        it.playAnimation()
                                        it.visibility = View.VISIBLE
                                    }
                                    // Request type 1; the reply reaches setupView as a
                                    // CheckUnsubscribeResponse.
                                    fetchData(1, false, ApiClient.getApi().checkUnsubscribe())
                                }
                                CaptchaType.E_MAIL.code -> {
                                    EmailBindingActivity.start(this, it.two_factor_id)
                                    finish()
                                }
                                CaptchaType.MOBILE.code -> {
                                    PhoneBindingActivity.start(this, it.two_factor_id)
                                    finish()
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // Error code 100011 shows the inline error text; every other error becomes
                        // a toast.
                        if(it.errorCode == 100011){
                            verify_error_tips.visibility = View.VISIBLE
                        }else{
                            ToastUtils.show(it.errorMessage)
                        }
                    }
                }
            }
        }
        edit_clear?.setOnClickListener {
            verify_error_tips.visibility = View.INVISIBLE
            verify_error_tips?.let {
                it.visibility = View.INVISIBLE
            }
            // Clearing the text fires afterTextChanged, which sets isCode false and disables the
            // next button.
            bind_captcha.setText("")
        }
        bind_get_captcha?.onClick {
            // Request type 1; a successful reply is handled in submitSucess, which starts the
            // countdown.
            submitData(1, ApiClient.getApi().operateCode)

        }
        // The button starts disabled; only afterTextChanged can enable it.
        bind_phone_next?.isEnabled = false
    }

    override fun getLayoutId(): Int = R.layout.activity_verify_phone_number

    override fun initView() {
        setTransparentImmersionBar(null)

        verify_tb?.let { bar ->
            bar.centerTxt?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                it.text = AppNative.getString(R.string.setting_verify_phone)
            }
        }

        verify_error_tips?.let {
            it.text  = AppNative.getString(R.string.setting_verify_code_error)
        }

        bind_captcha?.typeface = if(LanguageHelper.useDefaultFont()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(this)
        bind_captcha?.hint  = AppNative.getString(R.string.setting_input_verification_code)
        // The label depends on mType, so it reflects the intent only if retriveIntent has already
        // run.
        if(mType == CaptchaType.LOGOUT.code) {
            bind_phone_next?.text  = AppNative.getString(R.string.setting_logout_account_btn)
        }else{
            bind_phone_next?.text  = AppNative.getString(R.string.setting_next_step)
        }
        bind_phone_next?.typeface = if(LanguageHelper.useDefaultFont()){
            TypefaceHelper.d(bind_phone_next)
            Typeface.DEFAULT
        }else{
            TypefaceHelper.INSTANCE.b(this)
        }
        verify_no_captcha?.text  = AppNative.getString(R.string.login_home_no_captcha)
        bind_get_captcha.text = AppNative.getString(R.string.login_get_the_captcha)
        bind_captcha.requestFocus()

        bind_code?.text = String.format("+ %s", SpHelper.getPhoneRegion())
        val phone = SpHelper.getPhoneNumber()
        // The length guard ensures indices 3 to 6 exist. For example, 13812345678 becomes
        // 138****5678.
        if(!TextUtils.isEmpty(phone) && phone.length > 6){
            // Mask digits 4 to 7 of the bound phone number
            val sb = StringBuilder()
            phone.forEachIndexed { index, c ->
                if (index in 3..6) {
                    sb.append('*')
                }else{
                    sb.append(c)
                }
            }
            bind_phone_number.text = sb.toString()
        }
    }

    override fun retriveIntent() {
        // A missing extra falls back to the MOBILE flow.
        mType = intent.getIntExtra(SETTING_TYPE, CaptchaType.MOBILE.code)
    }

    override fun reSubmitData() {

    }

    override fun requestData(isRefresh: Boolean) {

    }

    /**
     * Receives the results of both fetchData calls, the eligibility check and the unsubscribe, and
     * hides the loader first in every case.
     */
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        verify_loading?.let{
            it.cancelAnimation()
            it.visibility = View.GONE
        }
        if (response is BaseResponse2<*>) {
            val data = response.data
            when(data){
                is CheckUnsubscribeResponse->{
                    // Only status 1 opens the confirmation dialog; any other status shows the
                    // server's message with a single acknowledge button and goes no further.
                    if(data.status == 1){
                        showLogoutConfirm()
                    }else{
                        KnowTipsHelper.showKnowTips(this, data.msg, false, AppNative.getText(R.string.know), null)
                    }
                }
                is UnsubscribeResponse->{
                    // The flag is set before finishing so that a back press from here still
                    // reaches MainActivity.
                    unsubscribed = true
                    EventBus.getDefault().post(SettingAccountEvent())
                    // The server's text is preferred, and the default success string is used when
                    // it is null or empty.
                    if(data.data.isNullOrEmpty()){
                        ToastUtils.showRes(R.string.setting_close_succeed)
                    }else{
                        ToastUtils.show(data.data)
                    }
                    // The session is cleared before finish(), so no later screen sees the closed
                    // account as logged in.
                    UserSession.getInstance().clear()
                    finish()
                }

            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)
        when(response){
            is OperateCodeResponse->{
                response.data?.let {
                    twoFactorId = it.two_factor_id
                    // The button stays disabled for the whole countdown, and countdownHandler
                    // re-enables it at zero.
                    bind_get_captcha.isEnabled = false
                    bind_get_captcha.text = String.format("%ss", 60)
                    bind_get_captcha.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                    val msg = Message.obtain()
                    msg.arg1 = 60
                    // The first tick arrives after one second, when the label changes from 60s to
                    // 59s.
                    countdownHandler.sendMessageDelayed(msg, 1000)
                }
            }
        }
    }

    /**
     * Hides the loader on a network failure; otherwise the loader started for the check or
     * unsubscribe request would stay visible.
     */
    override fun netError2(isRefresh: Boolean, requestType: Int, messageType: Int, message: String) {
        super.netError2(isRefresh, requestType, messageType, message)
        verify_loading?.let{
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onEvent(this, "arrive_user_setting_original_phone")

    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_original_phone")

    }

    /**
     * Enabled state, background and text color are switched together, so the button always looks
     * as usable as it is.
     */
    fun updateNextButton(){
        bind_phone_next?.let{
            it.isEnabled = isCode
        }
        if(isCode){
            bind_phone_next.setBackgroundResource(R.drawable.bg_0368d9_radius_25)
            bind_phone_next.setTextColor(AppNative.getColor(R.color.white))
        }else{
            bind_phone_next.setBackgroundResource(R.drawable.bg_ececec_radius_25)
            bind_phone_next.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        }
    }

    /**
     * Confirming fetches unsubscribe with the current twoFactorId as request type 0, and setupView
     * handles its UnsubscribeResponse. Cancelling only records an analytics event.
     */
    fun showLogoutConfirm(){
        LogoutAccountDialog.companion.showInActivity(
            this,
            {
                AnalyticsTracker.trackEvent("click_user_setting_bind_set_set_logout_confirm")
                // 执行 注销账号
                fetchData(0, false, ApiClient.getApi().unsubscribe(twoFactorId))
            },
            {
                AnalyticsTracker.trackEvent("click_user_setting_bind_set_set_logout_cancel")
            }
        )

    }


    /**
     * Once the account has been closed, going back also opens MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(unsubscribed){
            MainActivity.start(this)
        }
    }
    companion object {
        private const val SETTING_TYPE = "setting_type"
        /**
         * A null context does nothing; settingType is read back in retriveIntent.
         */
        fun start(context: Context?, settingType:Int) {
            context?.let {
                val intent = Intent(it, VerifyPhoneNumberActivity::class.java)
                intent.putExtra(SETTING_TYPE, settingType)
                it.startActivity(intent)
            }
        }
    }
}
