/*
 * Binds a new phone number to the user held by LoginManager in two steps: request an SMS code for
 * the entered number, then confirm with that code. The country dialog and the two text fields keep
 * regionCode, isPhone and isCode current, and updateSubmitState enables the confirm button only
 * when both flags are true. A successful sendCaptcha keeps the returned update_id and the number
 * the code went to, then starts a 60-second countdown on uiHandler. The confirm click sends that
 * update_id with the typed code; on success it posts a SettingEvent, stores the number and closes.
 * A code must be sent first, because updateId stays empty until a send succeeds.
 */
package com.torbetix.app.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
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
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import app.login.auth.CaptchaType
import app.login.auth.SettingEvent
import app.network.ApiClient
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.setting.model.PhoneEmailCodeResponse
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.CountryListDialog
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.NoCaptchaDialog
import com.torbetix.app.widget.TitleBar
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.login2.SecureStrings
import app.login2.LoginManager
import app.util.AppNative
import app.util.DensityUtils
import app.util.NativeGuard
import org.greenrobot.eventbus.EventBus

class PhoneBindingActivity : NetworkTempleteActivity() {

    // Counts the resend button down once per second until it can be used again.
    private val uiHandler = Handler(Handler.Callback { msg: Message ->
        if (!isFinishing) {
            // arg1 holds the seconds left before this tick. sendCaptcha posts 60, so the label
            // reads 59s, then 58s, and so on; the message carrying 1 gives count 0, which
            // re-enables the button and shows the resend text. Once the activity is finishing, no
            // new message is posted and the chain stops.
            val count = msg.arg1 - 1
            if (count == 0) {
                findViewById<TextView>(R.id.phone_bind_get_the_captcha).isEnabled = true
                findViewById<TextView>(R.id.phone_bind_get_the_captcha).text =
                    getString(R.string.login_resend)
                findViewById<TextView>(R.id.phone_bind_get_the_captcha).setTextColor(
                    AppNative.getColor(
                        R.color.color_text_0368D9
                    )
                )
            } else {
                findViewById<TextView>(R.id.phone_bind_get_the_captcha).text =
                    String.format("%ss", count)
                findViewById<TextView>(R.id.phone_bind_get_the_captcha).setTextColor(
                    AppNative.getColor(
                        R.color.color_text_c2c2c2
                    )
                )
                val newMsg = Message.obtain()
                newMsg.arg1 = count
                // msg.target is uiHandler itself, so each tick queues the next one a second later
                // with the decremented count.
                msg.target.sendMessageDelayed(newMsg, 1000)
            }
        }
        // Returning true marks the message as handled, so no handleMessage fallback runs.
        true
    })
    /**
     * Read from the launching intent and passed on unchanged to sendPhoneEmailCode.
     */
    private var twoFactorId: String? = null
    /**
     * isPhone and isCode are the only inputs to updateSubmitState; each text watcher and the
     * country dialog resets its flag before calling it.
     */
    private var isPhone = false
    private var isCode = false
    /**
     * Empty until sendCaptcha succeeds, then replaced by the update_id of each later successful
     * send; changePhoneEmail identifies the request by this value rather than by the number field.
     */
    private var updateId = ""
    /**
     * Starts as "86", which matches the 11-character length filter set in initView; onSelected
     * keeps the two in step.
     */
    private var regionCode = "86"
    /**
     * The number as read when the last successful code request was made, so edits to the field
     * after sending do not change what gets stored.
     */
    private var codeMobile = ""

    companion object {
        /**
         * Does nothing when context is null; twoFactorId may be null and is then read back as null
         * in retriveIntent.
         */
        fun start(context: Context?, twoFactorId: String?) {
            context?.let {
                val intent = Intent(context, PhoneBindingActivity::class.java)
                intent.putExtra("two_factor_id", twoFactorId)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_phone_binding

    override fun retriveIntent() {
        twoFactorId = intent.getStringExtra("two_factor_id")
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        findViewById<TitleBar>(R.id.phone_bind_tb)?.centerTxt?.let {
            it.setTextColor(
                ContextCompat.getColor(
                    it.context, R.color.white
                )
            )
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                18f
            )
            it.setTypeface(Typeface.DEFAULT_BOLD)
            it.text = AppNative.getString(R.string.setting_bind_phone)
        }
        findViewById<TextView>(R.id.phone_bind_error_tips)?.text =
            AppNative.getString(R.string.setting_verify_code_error)
        findViewById<TextView>(R.id.phone_bind_get_the_captcha)?.text =
            AppNative.getString(R.string.login_get_the_captcha)
        findViewById<TextView>(R.id.phone_bind_no_captcha)?.text =
            AppNative.getString(R.string.login_home_no_captcha)
        findViewById<TextView>(R.id.phone_bind_btn)?.text = AppNative.getString(R.string.setting_bind)

        findViewById<ClearEditText>(R.id.phone_bind_number)?.setHint(
            getString(R.string.login_number_null)
        )
        findViewById<ClearEditText>(R.id.phone_bind_number).let {
            // Eleven characters is the limit used for regionCode "86", the starting region.
            it?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11)
            )
            it?.inputType = InputType.TYPE_CLASS_PHONE
        }
        findViewById<TextView>(R.id.phone_bind_code).let {
            it?.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.phone_bind_code_line).let {
            it?.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.phone_bind_no_captcha).let {
            it?.visibility = View.VISIBLE
        }
        (findViewById<ClearEditText>(R.id.phone_bind_number)?.layoutParams
                as? ConstraintLayout.LayoutParams)?.setMargins(
            DensityUtils.a(25), DensityUtils.a(41), 0, 0
        )

    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        findViewById<TextView>(R.id.phone_bind_code)?.setOnClickListener {
            CountryListDialog.Companion().a(
                this@PhoneBindingActivity,
                object : CountryListDialog.OnCountrySelectedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(item: CountryItem?) {
                        // A null item falls back to "86", the same default the field starts with.
                        regionCode = item?.region_code ?: "86"
                        findViewById<TextView>(R.id.phone_bind_code)?.text =
                            "+ " + item?.region_code

                        // With regionCode "86" the field accepts 11 characters; any other region
                        // gets Int.MAX_VALUE.
                        findViewById<ClearEditText>(R.id.phone_bind_number)?.filters = arrayOf(
                            InputFilter.LengthFilter(if (regionCode == "86") 11 else Int.MAX_VALUE)
                        )
                        val number = findViewById<ClearEditText>(R.id.phone_bind_number)?.text?.toString()
                        // The number already typed is checked again because the same digits can be
                        // valid for one region and not another.
                        isPhone = !number.isNullOrEmpty() && SecureStrings.isValidPhone(number, regionCode)
                        updateSubmitState()
                    }
                })
        }
        findViewById<TextView>(R.id.phone_bind_no_captcha)?.setOnClickListener {
            // The dialog opens only when NativeGuard.INSTANCE.a() returns false.
            if (!NativeGuard.INSTANCE.a()) {
                NoCaptchaDialog.companion.a(CaptchaType.MOBILE.code
                ).showSafelyNoTag(supportFragmentManager)
            }
        }
        findViewById<ClearEditText>(R.id.phone_bind_number)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field clears isPhone at once without calling the validator.
                if (s == null || s.isEmpty()) {
                    isPhone = false
                    updateSubmitState()
                    return
                }
                // Validity depends on the current regionCode. Changing the country re-runs the same
                // check in onSelected, so isPhone reflects the region currently in force.
                isPhone = SecureStrings.isValidPhone(s.toString(), regionCode)
                updateSubmitState()
            }
        })
        findViewById<EditText>(R.id.phone_bind_captcha)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    isCode = false
                    findViewById<AppCompatImageView>(R.id.edit_clear).visibility = View.GONE
                } else {
                    // Only exactly six characters count as a complete code, so five or seven both
                    // leave the confirm button disabled.
                    isCode = s.length == 6
                    // The clear icon shows whenever the code field has any text, whatever its
                    // length.
                    findViewById<AppCompatImageView>(R.id.edit_clear).visibility = View.VISIBLE
                }
                updateSubmitState()
            }
        })
        findViewById<TextView>(R.id.phone_bind_get_the_captcha).setOnClickListener {
            // Checks run in order and stop at the first failure: network, then a blank number
            // after trimming, then region-specific validity.
            if (!AppNative.isNetworkAvailable(this)) {
                ToastUtils.show(getString(R.string.loading_view_network_error))
            } else if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.phone_bind_number).text.toString().trim())) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
            } else if (!SecureStrings.isValidPhone(
                    findViewById<ClearEditText>(
                        R.id.phone_bind_number
                    ).text.toString(), regionCode
                )
            ) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
            } else {
                // Disabled before the request so repeated taps cannot send twice; sendCaptcha
                // enables it again on any non-success response, and the countdown does so on
                // success.
                it.isEnabled = false
                sendCaptcha()
            }
        }
        findViewById<TextView>(R.id.phone_bind_btn_bg).setOnClickListener {

            // These checks repeat the field validation instead of relying on the button's enabled
            // state, and each failure shows a toast.
            if (TextUtils.isEmpty(
                    findViewById<ClearEditText>(R.id.phone_bind_number).text.toString().trim()
                )
            ) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
            } else if (!SecureStrings.isValidPhone(
                    findViewById<ClearEditText>(
                        R.id.phone_bind_number
                    ).text.toString(), regionCode
                )
            ) {
                ToastUtils.show(getString(R.string.login_input_tel_correct_tip))
            } else if (TextUtils.isEmpty(
                    findViewById<EditText>(R.id.phone_bind_captcha).text.toString().trim()
                )
            ) {
                ToastUtils.show(getString(R.string.login_input_verification_code))
            } else if (findViewById<TextView>(R.id.phone_bind_btn)?.isShown == true) {
                findViewById<LottieAnimView>(R.id.phone_bind_loading)?.apply {
                    playAnimation()
                    visibility = View.VISIBLE
                }
                AnalyticsTracker.track("click_user_setting_change_phone_confirm")
                // The number field is not sent here; the server gets updateId from the earlier
                // send plus the typed code, with "SMS" as the channel.
                ApiClient.getApi().changePhoneEmail(
                    updateId,
                    findViewById<EditText>(R.id.phone_bind_captcha).text.toString(),
                    "SMS",
                    null,
                    null
                ).observe(
                    this@PhoneBindingActivity,
                    Observer { response: ApiResponse<BaseResponse>? ->
                        findViewById<LottieAnimView>(R.id.phone_bind_loading)?.apply {
                            cancelAnimation()
                            visibility = View.GONE
                        }
                        // On success the stored user mobile is the number the code was sent to,
                        // not the number field as it reads now.
                        if (response is ApiSuccessResponse) {
                            EventBus.getDefault().post(SettingEvent())
                            // The region code is not stored with the number; only the digits the
                            // code was sent to are kept.
                            LoginManager.getInstance().user.mobile =
                                codeMobile
                            finish()
                        } else if (response is ApiErrorResponse) {
                            val error = response as ApiErrorResponse<BaseResponse>
                            // Error code 100011 shows the inline tip under the code field instead
                            // of a toast; every other error shows its message as a toast.
                            if (error.errorCode == 100011) {
                                findViewById<TextView>(R.id.phone_bind_error_tips)?.visibility =
                                    View.VISIBLE
                            } else {
                                ToastUtils.show(error.errorMessage)
                            }
                        }
                    })
            }
        }
        // Clearing the code empties the field, which makes the code watcher set isCode to false
        // and disable the confirm button.
        findViewById<AppCompatImageView>(R.id.edit_clear)?.setOnClickListener {
            findViewById<AppCompatImageView>(R.id.edit_clear).visibility = View.GONE
            // The inline error tip is hidden together with the code it was about.
            findViewById<TextView>(R.id.phone_bind_error_tips)?.visibility = View.GONE
            findViewById<EditText>(R.id.phone_bind_captcha).setText("")
        }
    }

    fun sendCaptcha() {
        findViewById<LottieAnimView>(R.id.phone_bind_loading)?.apply {
            playAnimation()
            visibility = View.VISIBLE
        }
        // Read once before the request, so the value stored in codeMobile is the number that was
        // actually sent, even if the field changes while the request is pending.
        val mobile = findViewById<ClearEditText>(R.id.phone_bind_number).text.toString()
        ApiClient.getApi().sendPhoneEmailCode(
            mobile,
            null,
            "SMS",
            twoFactorId,
            regionCode
        ).observe(
            this, Observer { response ->
                findViewById<LottieAnimView>(R.id.phone_bind_loading)?.apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
                if (response is ApiSuccessResponse) {
                    // A success body with no data leaves updateId empty, and a later confirm then
                    // sends an empty id.
                    updateId = response.body.data?.update_id
                        ?: ""
                    codeMobile = mobile
                    findViewById<TextView>(R.id.phone_bind_get_the_captcha).isEnabled = false
                    findViewById<TextView>(R.id.phone_bind_get_the_captcha).text =
                        String.format("%ss", 60)
                    findViewById<TextView>(R.id.phone_bind_get_the_captcha).setTextColor(
                        AppNative.getColor(
                            R.color.color_text_c2c2c2
                        )
                    )
                    // Focus moves to the code field so the user can type the code that was just
                    // sent.
                    findViewById<EditText>(R.id.phone_bind_captcha).requestFocus()
                    val msg = Message.obtain()
                    msg.arg1 = 60
                    // Starts the countdown described on uiHandler; the resend button stays
                    // disabled until it reaches zero.
                    uiHandler.sendMessageDelayed(msg, 1000)
                } else if (response is ApiErrorResponse) {
                    val error = response as ApiErrorResponse<PhoneEmailCodeResponse?>
                    ToastUtils.show(error.errorMessage)
                }
                // Any response other than success, including one that is neither success nor
                // error, re-enables the button so the user can try again.
                if (response !is ApiSuccessResponse) {
                    findViewById<TextView>(R.id.phone_bind_get_the_captcha).isEnabled = true
                }
            }
        )
    }

    fun updateSubmitState() {
        // Both flags must be true; a valid number with a five-character code still leaves the
        // button grey and disabled.
        if (isPhone && isCode) {
            findViewById<TextView>(R.id.phone_bind_btn)?.isEnabled = true
            // The label and its background view are toggled together, and the click listener sits
            // on the background view.
            findViewById<TextView>(R.id.phone_bind_btn_bg)?.isEnabled = true
            findViewById<TextView>(R.id.phone_bind_btn_bg)?.setBackgroundResource(
                R.drawable.bg_0368d9_radius_25
            )
        } else {
            findViewById<TextView>(R.id.phone_bind_btn)?.isEnabled = false
            findViewById<TextView>(R.id.phone_bind_btn_bg)?.isEnabled = false
            findViewById<TextView>(R.id.phone_bind_btn_bg)?.setBackgroundResource(
                R.drawable.bg_ececec_radius_25
            )
        }
    }

    /**
     * The base class's request hooks have no work here; every request is made by sendCaptcha or by
     * the confirm click.
     */
    override fun reSubmitData() {
    }

    override fun requestData(page: Boolean) {
    }

    override fun setupView(requestType: Int, paging: Boolean, data: BaseResponse) {
    }


    override fun onPause() {
        super.onPause()
        // Ends the page event that onResume starts under the same name, so each visible period is
        // tracked as one page visit.
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_change_phone")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_change_phone")
    }

    override fun onDestroy() {
        // Pending countdown messages are removed before destruction so that no tick runs against a
        // destroyed activity.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
