/*
 * Runs the password-recovery screen, which sends a one-time code to a phone number or an e-mail
 * address and then checks that code before opening ResetPasswordActivity. The "login_type" extra
 * picks phone mode (LoginType.PASSWORD) or e-mail mode, and initView, initListener and the send
 * and verify calls all branch on it. Text watchers keep the isPhone and isCodeValid flags current,
 * and updateLoginButtons enables the next button only when both are true. sendVerifyCode reports
 * back through onGetVerifyCode, which saves forgotPasswordId, starts a 60-second countdown on the
 * resend label, or shows a captcha and retries. The verify request needs the forgotPasswordId
 * saved by an earlier successful send.
 */
package com.torbetix.app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.login.commen.ErrorType
import com.torbetix.app.login.commen.LoginError
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.login.commen.OnLoginVerifyCallback
import com.torbetix.app.login.model.ForgotPwdResponse
import com.torbetix.app.login.model.User
import com.torbetix.app.login.model.VerifyCodeResult
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.CountryListDialog
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.NoCaptchaDialog
import com.torbetix.app.widget.TitleBar

import app.network.ApiClient
import app.extensions.onClick2
import app.login2.ResponseCallback
import app.login2.SecureStrings
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.util.AppNative
import app.util.DensityUtils
import app.util.NativeGuard
import app.util.TypefaceHelper
import app.alarm.ToastUtils

import retrofit2.Call
import retrofit2.Response

/**
 * Passes itself as the OnLoginVerifyCallback to sendVerifyCode, so the send result comes back
 * through onGetVerifyCode. The onLogin* callbacks from that interface do nothing here.
 */
class RecoverPasswordActivity : NetworkTempleteActivity(), OnLoginVerifyCallback {

    companion object {

        /**
         * Does nothing when activity is null; otherwise it packs the mode and fid as intent extras
         * and starts the screen.
         */
        fun start(activity: Activity?, loginType: Int, fid: String) {
            if (activity != null) {
                val intent = Intent(activity, RecoverPasswordActivity::class.java)
                intent.putExtra("login_type", loginType)
                intent.putExtra("login_fid", fid)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Despite its name, this holds whether the input field has a valid phone number in phone mode
     * or a valid e-mail address in e-mail mode; it is set only by the number field's watcher.
     */
    private var isPhone = false
    /**
     * True only when the code field holds exactly six characters.
     */
    private var isCodeValid = false
    private var loginType = LoginType.PASSWORD.value()
    /**
     * Filled from string resources in retriveIntent, one message per ErrorType, rebuilt from
     * scratch each time that method runs.
     */
    private val errorMessages = hashMapOf<ErrorType, String>()

    /**
     * Empty until a send succeeds; onGetVerifyCode then stores the server's forgot_password_id
     * here, and the verify request sends it back.
     */
    private var forgotPasswordId = ""
    /**
     * Phone numbers are checked against this region; "86" is the default, and is also used when
     * the country dialog returns no item.
     */
    private var regionCode = "86"

    /**
     * Counts the resend label down one step per message: each message carries the remaining
     * seconds in arg1, and the handler shows arg1 - 1 and re-posts it one second later.
     */
    private val countdownHandler = Handler {

        // Once the activity is finishing, the message is consumed without re-posting, so the chain
        // of delayed messages stops.
        if (isFinishing) {
            return@Handler true
        }

        // Traced from onGetVerifyCode's arg1 = 60: the first tick shows "59s", and so on, until a
        // message with arg1 = 1 gives 0 and the label turns back into the resend link.
        val countDown = it.arg1 - 1
        if (countDown == 0) {     // countDown将会在它正好为0时跳出循环，所以此处判断的是1
            (findViewById<TextView>(R.id.login_get_the_captcha)?.also { tag ->
                tag.isEnabled = true
                tag.text = getString(R.string.login_resend)

                tag.typeface = Typeface.DEFAULT
                tag.setTextColor(ContextCompat.getColor(this, R.color.color_text_0368D9))
            })
        } else {
            (findViewById<TextView>(R.id.login_get_the_captcha)?.also {
                val countText = "%ss".format(countDown)
                it.text = countText

                it.typeface = TypefaceHelper.INSTANCE.h(it.context)
                it.setTextColor(ContextCompat.getColor(this, R.color.color_text_c2c2c2))
            })

            // A fresh Message is obtained because the one being handled is recycled by the Looper
            // after dispatch and cannot be re-sent.
            val msg: Message = Message.obtain()
            msg.arg1 = countDown
            it.target.sendMessageDelayed(msg, 1000)
        }
        return@Handler true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recover_password
    }

    override fun retriveIntent() {
        // Falls back to phone mode when the extra is absent; every later branch compares against
        // LoginType.PASSWORD.value().
        loginType = IntentUtil.getIntExtra(intent, "login_type", LoginType.PASSWORD.value())

        errorMessages.run {
            clear()
            put(ErrorType.SERVER_ERROR, getString(R.string.loading_view_server_exception))
            put(ErrorType.NETWORK_ERROR, getString(R.string.loading_view_no_network_tip))
            put(ErrorType.WEXIN_UNINSTALL, getString(R.string.login_no_wx))
            put(ErrorType.WEXIN_UNSUPPORT, getString(R.string.login_wx_version_low))
            put(
                ErrorType.AUTHORIZATION_ERROR,
                getString(R.string.login_authorization_fail_tip)
            )
            put(ErrorType.VERIFY_ERROR, getString(R.string.verify_failure))
        }
    }

    /**
     * These NetworkTempleteActivity hooks are empty because this screen makes its requests
     * directly in the listeners.
     */
    override fun requestData(isLoadingMore: Boolean) {
    }

    override fun reSubmitData() {
    }

    override fun initView() {
        setTransparentImmersionBar(null)

        // Starts a page-timing session whose name depends on the mode; onPause ends the matching
        // session.
        if (loginType == LoginType.PASSWORD.value()) AnalyticsTracker.onPageStart(
            this,
            "arrive_retrieve_telephone"
        )
        else AnalyticsTracker.onPageStart(this, "arrive_retrieve_email")

        findViewById<TitleBar>(R.id.login_recover_password_tb)?.apply {
            this.getCenterTxt()?.apply {
                setTextColor(ContextCompat.getColor(this.context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                typeface = Typeface.DEFAULT_BOLD
                text = if (loginType == LoginType.PASSWORD.value()) {
                    getString(R.string.login_phone_recover_title)
                } else {
                    getString(R.string.login_email_recover_title)
                }
            }
        }

        findViewById<EditText>(R.id.login_home_number)?.hint =
            if (loginType == LoginType.PASSWORD.value()) {
                getString(R.string.login_number_null)
            } else {
                getString(R.string.login_email_address_null)
            }

        findViewById<EditText>(R.id.login_home_number)?.apply {

            // Phone mode sets input type 3 and caps length at 11 while regionCode is "86", and the
            // country dialog re-applies the same rule. Other regions and e-mail mode (input type
            // 32) get an Int.MAX_VALUE cap, which in practice means no limit.
            var inputType = 32
            if (loginType == LoginType.PASSWORD.value()) {
                inputType = 3
                filters = arrayOf(
                    InputFilter.LengthFilter(
                        if (regionCode == "86") 11
                        else Int.MAX_VALUE
                    )
                )
            } else {
                inputType = 32
                filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
            }

            this.inputType = inputType
        }

        // The region-code label and its divider only mean something for phone numbers, so they are
        // hidden in e-mail mode.
        if (loginType == LoginType.PASSWORD.value()) {
            findViewById<TextView>(R.id.login_home_code)?.visibility =
                View.VISIBLE
            findViewById<View>(R.id.login_home_code_line)?.visibility =
                View.VISIBLE
        } else {
            findViewById<TextView>(R.id.login_home_code)?.visibility =
                View.GONE
            findViewById<View>(R.id.login_home_code_line)?.visibility =
                View.GONE
        }

        (findViewById<EditText>(R.id.login_home_number)?.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
            if (loginType == LoginType.PASSWORD.value()) {
                // The left margin is DensityUtils.a(25) only in phone mode, where the region-code
                // label sits beside the field; in e-mail mode the field starts at 0.
                DensityUtils.a(25)
            } else {
                0
            }, DensityUtils.a(41), 0, 0
        )
    }

    override fun initListener() {

        // Logs a mode-specific event before closing the screen.
        findViewById<TitleBar>(R.id.login_recover_password_tb).setBackClickListener {
            AnalyticsTracker.trackEvent(
                if (loginType == LoginType.PASSWORD.value()) {
                    "click_retrieve_telephone_return_button"
                } else {
                    "click_retrieve_email_return_button"
                }
            )
            finish()
        }

        findViewById<TextView>(R.id.login_home_code)?.setOnClickListener {

            CountryListDialog.Companion().a(this@RecoverPasswordActivity, object : CountryListDialog.OnCountrySelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onSelected(item: CountryItem?) {
                    // Keeps "86" when the dialog hands back null.
                    regionCode =
                        item?.region_code ?: "86"

                    Analytics.INSTANCE.onEvent(
                        "click_retrieve_telephone_login_code",
                        mapOf("region_code" to regionCode)
                    )
                    findViewById<TextView>(R.id.login_home_code).text =
                        "+${item?.region_code}"

                    // The 11-character cap follows the newly picked region, e.g. switching from
                    // "86" to "1" lifts it to Int.MAX_VALUE.
                    if (loginType == LoginType.PASSWORD.value()) {
                        findViewById<EditText>(R.id.login_home_number)?.run {
                            filters = arrayOf(
                                InputFilter.LengthFilter(
                                    if (regionCode == "86") 11
                                    else Int.MAX_VALUE
                                )
                            )
                        }
                    }
                    // Refreshes the buttons from the current isPhone and isCodeValid; isPhone
                    // itself is recomputed only on the next text change.
                    updateLoginButtons()
                }
            })
        }

        findViewById<TextView>(R.id.login_home_login_no_captcha)?.setOnClickListener {
            // The "code not received" dialog opens only when NativeGuard.INSTANCE.a() returns
            // false.
            if (!NativeGuard.INSTANCE.a()) {
                AnalyticsTracker.trackEvent(
                    if (loginType == LoginType.PASSWORD.value()) "click_retrieve_telephone_verification_not_received" else "click_retrieve_email_verification_not_received_button"
                )
                val dialog: SafeDialogFragment =
                    NoCaptchaDialog.companion.a(loginType)
                dialog.showSafelyNoTag(supportFragmentManager)
            }
        }

        // Clearing the text triggers the watcher below, which resets isPhone and hides this clear
        // icon.
        findViewById<AppCompatImageView>(R.id.login_home_choose).setOnClickListener {
            findViewById<EditText>(R.id.login_home_number).setText("")
        }

        findViewById<EditText>(R.id.login_home_number)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {

                // Any edit hides the error line that onFailureCallback shows for error code 10009.
                findViewById<TextView>(R.id.login_home_number_error)
                    ?.visibility = View.GONE
                if (p0.isNullOrEmpty().not()) {
                    findViewById<EditText>(R.id.login_home_number)?.let {
                        TypefaceHelper.INSTANCE.b(it)
                    }
                } else {
                    findViewById<EditText>(R.id.login_home_number)?.let {
                        TypefaceHelper.INSTANCE.a(it)
                    }
                }

                // An empty field means no valid target and the smaller 14sp hint size; non-empty
                // text switches to 16sp and shows the clear icon.
                if (p0.isNullOrEmpty()) {
                    isPhone = false
                    findViewById<AppCompatImageView>(R.id.login_home_choose).visibility =
                        View.INVISIBLE

                    findViewById<EditText>(R.id.login_home_number)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    updateLoginButtons()
                } else {

                    findViewById<EditText>(R.id.login_home_number)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    findViewById<AppCompatImageView>(R.id.login_home_choose).visibility =
                        View.VISIBLE

                    // The same flag gets the phone check (which depends on regionCode) or the
                    // e-mail check, depending on mode.
                    isPhone = if (loginType == LoginType.PASSWORD.value()) {
                        SecureStrings.isValidPhone(p0.toString(), regionCode)
                    } else SecureStrings.isValidEmail(p0.toString())

                    updateLoginButtons()
                }
            }
        })

        findViewById<ClearEditText>(R.id.login_captcha)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                findViewById<ClearEditText>(R.id.login_captcha)?.apply {
                    val textFace = if (p0.isNullOrEmpty()) {
                        Typeface.DEFAULT
                    } else {
                        this@RecoverPasswordActivity.findViewById<EditText>(R.id.login_home_number).paint.apply {
                            style = Paint.Style.FILL_AND_STROKE
                            strokeWidth = 0.8f
                        }
                        Typeface.DEFAULT
                    }
                    typeface = textFace
                }

                // Both branches call updateLoginButtons after changing isCodeValid, so the button
                // state never lags the field.
                if (p0.isNullOrEmpty()) {
                    isCodeValid = false
                    updateLoginButtons()

                    findViewById<EditText>(R.id.login_captcha)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } else {
                    findViewById<EditText>(R.id.login_captcha)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    // Only length is checked: "12345" gives false and "123456" gives true,
                    // whatever the characters are.
                    isCodeValid = p0.length == 6
                    updateLoginButtons()
                }
            }
        })

        findViewById<TextView>(R.id.login_get_the_captcha).onClick2 {

            // No request goes out when offline, when the field is blank after trimming, or, in
            // phone mode, when the number fails the region check; each case shows its own toast.
            if (!AppNative.isNetworkConnected(this)) {
                ToastUtils.show(getString(R.string.loading_view_network_error))
                return@onClick2
            }

            val phoneNo: String =
                findViewById<EditText>(R.id.login_home_number).text.toString()
            if (TextUtils.isEmpty(phoneNo.trim())) {
                ToastUtils.show(
                    getString(
                        if (loginType == LoginType.PASSWORD.value()) R.string.login_number_null
                        else R.string.login_email_address_null
                    )
                )
                return@onClick2
            } else if (loginType == LoginType.PASSWORD.value() &&
                SecureStrings.isValidPhone(
                    findViewById<EditText>(
                        R.id.login_home_number
                    ).text.toString(), regionCode
                ).not()
            ) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
                return@onClick2
            }
            // The first attempt sends an empty ticket and randStr; the captcha path in
            // onGetVerifyCode calls again with real values.
            sendVerifyCode(this, "", "")
        }

        // The same checks as the send link run first, and then the code must be non-blank.
        findViewById<TextView>(R.id.login_login_bg).setOnClickListener {
            val code: String =
                findViewById<EditText>(R.id.login_home_number).text.toString()
            if (TextUtils.isEmpty(code.trim())) {
                ToastUtils.show(getString(if (loginType == LoginType.PASSWORD.value()) R.string.login_number_null else R.string.login_email_address_null))
                return@setOnClickListener
            } else if (loginType == LoginType.PASSWORD.value() && SecureStrings.isValidPhone(
                    findViewById<EditText>(R.id.login_home_number).text.toString(),
                    regionCode
                ).not()
            ) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
                return@setOnClickListener
            }
            val number: String =
                findViewById<ClearEditText>(R.id.login_captcha).text.toString()
            if (TextUtils.isEmpty(number.trim())) {
                ToastUtils.show(getString(R.string.login_input_verification_code))
                return@setOnClickListener
            }

            // Nothing is sent unless the login_login view is on screen.
            if (findViewById<TextView>(R.id.login_login).isShown) {

                AnalyticsTracker.trackEvent(
                    if (loginType == LoginType.PASSWORD.value()) "arrive_retrieve_telephone_next" else "click_retrieve_email_next"
                )

                findViewById<LottieAnimView>(R.id.login_loading)?.run {
                    playAnimation()
                    visibility = View.VISIBLE
                }

                // Verifies the trimmed code together with forgotPasswordId; if no send has
                // succeeded yet, the id is still the empty string.
                ApiClient.getApi()
                    .verifyForgotPwdCode(
                        if (loginType == LoginType.PASSWORD.value()) "SMS" else "EMAIL",
                        findViewById<ClearEditText>(R.id.login_captcha).text.toString().trim(),
                        forgotPasswordId
                    )
                    .observe(
                        this@RecoverPasswordActivity,
                        Observer<ApiResponse<ForgotPwdResponse>> { response ->

                            findViewById<LottieAnimView>(R.id.login_loading)?.run {
                                cancelAnimation()
                                visibility = View.GONE
                            }

                            when (response) {
                                is ApiSuccessResponse -> {
                                    // On success, the reset screen opens only if the response
                                    // carries a forgot_password_id; otherwise nothing further
                                    // happens.
                                    response.body.data?.forgot_password_id?.let {
                                        ResetPasswordActivity.start(
                                            this@RecoverPasswordActivity,
                                            loginType,
                                            it
                                        )
                                    }
                                }

                                is ApiErrorResponse -> {
                                    ToastUtils.show(response.errorMessage)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Re-validates the field on its own, so any caller gets the same gate. It returns with no
     * request and no feedback when the text is blank or invalid for the current mode, or when
     * callback is null.
     */
    fun sendVerifyCode(callback: OnLoginVerifyCallback?, ticket: String, randStr: String) {
        findViewById<EditText>(R.id.login_home_number)
            .text.toString().trim().let {
                if (TextUtils.isEmpty(it)) return
                // Only a valid phone number (phone mode) or a valid e-mail address (e-mail mode) gets a code
                if (!((loginType == LoginType.PASSWORD.value() && SecureStrings.isValidPhone(it, regionCode)) ||
                            (loginType == LoginType.E_MAIL.value() && SecureStrings.isValidEmail(it)))
                ) return
                // The result always goes to the callback that was passed in, not necessarily to
                // this activity.
                callback?.let { verifyCb ->
                    ApiClient.getApi()
                        .sendForgotPwdCode(
                            if (loginType == LoginType.PASSWORD.value()) "SMS" else "EMAIL",
                            if (loginType == LoginType.PASSWORD.value()) {
                                findViewById<EditText>(R.id.login_home_number)
                                    .text.toString().trim()
                            } else "",
                            regionCode,
                            if (loginType == LoginType.PASSWORD.value()) {
                                ""
                            } else {
                                findViewById<EditText>(R.id.login_home_number)
                                    .text.toString().trim()
                            },
                            ticket, randStr
                        )
                        .also { resV1 ->
                            AnalyticsTracker.trackEvent(if (loginType == LoginType.PASSWORD.value()) "click_retrieve_telephone_verification" else "click_retrieve_email_verification_button")

                            // Runs asynchronously; ResponseCallback sorts each outcome into
                            // success, failure or no-network, and each reports through
                            // onGetVerifyCode, except error 10009, which only shows the inline
                            // error line.
                            resV1.enqueue(object : ResponseCallback<ForgotPwdResponse>() {
                                override fun onSuccessCallback(
                                    call: Call<ForgotPwdResponse>,
                                    response: Response<ForgotPwdResponse>
                                ) {
                                    // Any non-null body counts as success, even when data or
                                    // forgot_password_id is null, so the stored fid can end up
                                    // null.
                                    if (response.body() != null) {
                                        verifyCb.onGetVerifyCode(
                                            VerifyCodeResult(
                                                true,
                                                response.body()?.data?.forgot_password_id
                                            )
                                        )
                                    } else {
                                        verifyCb.onGetVerifyCode(
                                            VerifyCodeResult(
                                                LoginError(
                                                    ErrorType.SERVER_ERROR, response
                                                )
                                            )
                                        )
                                    }
                                }

                                override fun onFailureCallback(
                                    call: Call<ForgotPwdResponse>,
                                    response: Response<ForgotPwdResponse>?
                                ) {

                                    // Error code 10009 shows the inline error under the field and
                                    // does not call back. Code 241001 becomes SEND_CODE_ERROR,
                                    // which makes onGetVerifyCode show a captcha. Any other
                                    // failure, including a null response, becomes SERVER_ERROR.
                                    if (response?.body()?.errorcode == 10009) {
                                        findViewById<TextView>(R.id.login_home_number_error)?.visibility =
                                            View.VISIBLE
                                    } else if (response?.body()?.errorcode == 241001) {
                                        verifyCb.onGetVerifyCode(
                                            VerifyCodeResult(
                                                LoginError(
                                                    ErrorType.SEND_CODE_ERROR, response
                                                )
                                            )
                                        )
                                    } else {
                                        verifyCb.onGetVerifyCode(
                                            VerifyCodeResult(
                                                LoginError(
                                                    ErrorType.SERVER_ERROR, response
                                                )
                                            )
                                        )
                                    }
                                }

                                // Throwable details are dropped; only the NETWORK_ERROR type is
                                // passed on.
                                override fun onHandledNoNetWorkCallback(
                                    call: Call<ForgotPwdResponse>,
                                    throwable: Throwable
                                ) {
                                    verifyCb.onGetVerifyCode(
                                        VerifyCodeResult(
                                            LoginError(
                                                ErrorType.NETWORK_ERROR
                                            )
                                        )
                                    )
                                }
                            })
                        }
                }
            }
    }

    /**
     * Both views share one state: enabled only when the target and the code are both valid.
     */
    fun updateLoginButtons() {
        findViewById<TextView>(R.id.login_login)?.isEnabled =
            isPhone && isCodeValid
        findViewById<TextView>(R.id.login_login_bg)?.isEnabled =
            isPhone && isCodeValid
    }

    /**
     * Closes this screen whenever any started activity returns RESULT_OK, whatever the
     * requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) finish()
    }

    /**
     * A null result is ignored.
     */
    override fun onGetVerifyCode(result: VerifyCodeResult?) {
        if (result != null) {

            if (result.isSuccess) {
                findViewById<TextView>(R.id.login_get_the_captcha)?.apply {
                    isEnabled = false
                    // Shows "60s" at once; the first handler tick, a second later, shows "59s".
                    text = "%ss".format(60)

                    typeface = TypefaceHelper.INSTANCE.h(this.context)
                    setTextColor(AppNative.getColor(R.color.color_c2c2c2))
                }

                // Overwrites any id from an earlier send, so verification always uses the most
                // recent code request.
                forgotPasswordId = result.fid
                findViewById<ClearEditText>(R.id.login_captcha).requestFocus()

                val msg: Message = Message.obtain()
                msg.arg1 = 60

                // The link stays disabled until the countdown reaches zero and the handler turns
                // it back into the resend link.
                countdownHandler.sendMessageDelayed(msg, 1000)
            } else {

                // The error branches are checked in order, and each early return keeps the generic
                // toast at the end from also showing.
                if (result.error?.errorType == ErrorType.NETWORK_ERROR) {
                    ToastUtils.showRes(R.string.loading_view_no_network_tip)
                    return
                }

                if (result.error?.errorType == ErrorType.SEND_CODE_ERROR) {
                    // After the captcha is solved, the request is re-sent with its ticket and
                    // random string and this activity as callback. The remaining arguments are
                    // passed to CaptchaView.show unchanged.
                    findViewById<CaptchaView>(R.id.captcha_code_web_view)?.show(this, { ticket, rand_str ->
                        sendVerifyCode(this, ticket, rand_str)
                    }, {}, false, false, true)
                    return
                }

                // A server message is shown only when it is non-empty and has no "<html>" text;
                // otherwise the generic send-failure string is used.
                if (!result.error?.message.isNullOrEmpty() && !result.error.message.contains("<html>")) {
                    ToastUtils.show(result.error.message)
                } else ToastUtils.showRes(R.string.login_send_fail)
            }
        }
    }

    override fun onLoginSuccess(wrapper: User) {
    }

    override fun onLoginFailure(error: LoginError?, type: LoginType?) {
    }

    override fun onLoginCancel(type: LoginType) {
    }

    /**
     * Ends the same mode-named page session that initView started.
     */
    override fun onPause() {
        super.onPause()

        if (loginType == LoginType.PASSWORD.value()) AnalyticsTracker.onPageEnd(
            this,
            "arrive_retrieve_telephone"
        )
        else AnalyticsTracker.onPageEnd(this, "arrive_retrieve_email")
    }

    /**
     * Left empty because no response is routed through the template's data path.
     */
    override fun setupView(sourceId: Int, isFlatData: Boolean, data: BaseResponse) {
    }
}
