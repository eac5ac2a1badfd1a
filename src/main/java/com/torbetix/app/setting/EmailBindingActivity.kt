/*
 * Runs a screen that binds an email address to the account in two steps: request a code sent to
 * the typed address, then submit that code. Text watchers on the address and code fields set
 * isEmail and isCode, and updateSubmitButton enables the submit controls only when both are true.
 * A successful code request stores the server's update_id and the address it was sent to, then
 * counts the request button down from 60 through timerHandler. Submitting sends that update_id
 * with the typed code; on success it posts a SettingEvent, writes the captured address into the
 * logged-in user, and closes the screen.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.NoCaptchaDialog
import com.torbetix.app.widget.TitleBar
import f.g.a.g.h.h.h
import app.util.NativeGuard
import app.util.AppNative
import app.alarm.ToastUtils
import app.extensions.onClick2
import app.login2.SecureStrings
import app.login.auth.SettingEvent
import app.login2.LoginManager
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus

class EmailBindingActivity : NetworkTempleteActivity() {

    /**
     * Set by the address watcher to the result of SecureStrings.isValidEmail on the current text,
     * and false when the field is empty.
     */
    private var isEmail = false
    /**
     * True only when the code field holds exactly six characters of any kind, so "12345" and
     * "1234567" both leave submit disabled.
     */
    private var isCode = false
    /**
     * update_id from the last successful code request, sent back with the submit call. It stays ""
     * until a request succeeds, and becomes "" if the response carries no update_id.
     */
    private var updateId = ""
    /**
     * Address read at code-request time, not at submit time, so editing the field after requesting
     * a code does not change what is stored on success.
     */
    private var codeEmail = ""
    /**
     * Read from the "two_factor_id" extra and forwarded to sendPhoneEmailCode; it is null when the
     * extra is absent.
     */
    private var twoFactorId: String? = null

    override fun retriveIntent() {
        // The key must match the one written in start().
        twoFactorId = intent.getStringExtra("two_factor_id")
    }

    override fun requestData(translationmode: Boolean) {

    }

    override fun reSubmitData() {

    }

    override fun initView() {
        setTransparentImmersionBar(null)

        findViewById<TitleBar>(R.id.email_bind_tb)?.centerTxt?.apply {
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.white
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            typeface = Typeface.DEFAULT_BOLD
            text = AppNative.getString(R.string.setting_bind_email)
        }

        findViewById<TextView>(R.id.email_bind_get_the_captcha)?.apply {
            text = AppNative.getString(R.string.login_get_the_captcha)
        }

        findViewById<AppTextView>(R.id.bind_email_tips)?.apply {
            text = AppNative.getString(R.string.setting_bind_email_tips)
        }

        findViewById<TextView>(R.id.email_bind_btn)?.apply {
            text = AppNative.getString(R.string.setting_bind)
        }

        findViewById<ClearEditText>(R.id.email_bind_number)?.apply {
            hint = getString(R.string.login_email_address_null)
        }

        findViewById<ClearEditText>(R.id.email_bind_number)?.apply {
            // Email-address variation so the soft keyboard offers a layout suited to addresses.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.verify_no_captcha).onClick2 {
            if (!NativeGuard.INSTANCE.a()) {
                NoCaptchaDialog.companion.a(LoginType.E_MAIL.value()).showSafelyNoTag(supportFragmentManager)
            }
        }

        findViewById<ClearEditText>(R.id.email_bind_number)?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty or null text clears isEmail before returning and still refreshes the
            // button, so deleting the address disables submit at once.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    isEmail = false
                    updateSubmitButton()
                    return
                }
                isEmail = SecureStrings.isValidEmail(s.toString())
                updateSubmitButton()
            }

        })

        findViewById<EditText>(R.id.email_bind_captcha)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear icon is visible only while the code field has text, independent of whether
            // the length is exactly six.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    isCode = false
                    findViewById<View>(R.id.edit_clear).visibility = View.GONE
                } else {
                    isCode = s.length == 6
                    findViewById<View>(R.id.edit_clear).visibility = View.VISIBLE
                }
                updateSubmitButton()
            }
        })

        // Network and format checks both return before the button is disabled, so it stays
        // tappable for a retry. Disabling it before requestEmailCode blocks repeat requests while
        // the call is pending.
        findViewById<TextView>(R.id.email_bind_get_the_captcha).setOnClickListener {
            h.a(this, it)

            val trim = findViewById<ClearEditText>(R.id.email_bind_number).text.toString()
            if (!AppNative.isNetworkAvailable(this)) {
                ToastUtils.show( getString(R.string.loading_view_network_error))
                return@setOnClickListener
            }

            // 邮箱格式错误提示
            if (TextUtils.isEmpty(trim.trim()) || !SecureStrings.isValidEmail(trim)) {
                ToastUtils.show( getString(R.string.login_email_address_correct))
                return@setOnClickListener
            }
            it.isEnabled = false
            requestEmailCode()
        }

        // The address is only checked for blankness here. The value saved on success is codeEmail,
        // not this field's current text.
        findViewById<TextView>(R.id.email_bind_btn_bg).setOnClickListener {
            h.a(this, it)

            val email = findViewById<ClearEditText>(R.id.email_bind_number).text.toString()
            // 邮箱格式错误提示
            if (TextUtils.isEmpty(email.trim())) {
                ToastUtils.show( getString(R.string.login_email_address_correct))
                return@setOnClickListener
            }

            val captcha = findViewById<EditText>(R.id.email_bind_captcha).text.toString()
            // 验证码为空提示
            if (TextUtils.isEmpty(captcha.trim())) {
                ToastUtils.show( getString(R.string.login_input_verification_code))
                return@setOnClickListener
            }

            // isShown is false if this view or any ancestor is not visible, and the click then
            // does nothing.
            if (!findViewById<TextView>(R.id.email_bind_btn).isShown) {
                return@setOnClickListener
            }

            findViewById<LottieAnimView>(R.id.email_bind_loading)?.apply {
                playAnimation()
                visibility = View.VISIBLE
            }

            AnalyticsTracker.trackEvent( "click_user_setting_change_email_confirm")
            ApiClient.getApi()
                .changePhoneEmail(updateId, findViewById<EditText>(R.id.email_bind_captcha).text.toString(), "EMAIL", null, null)
                .observe(this@EmailBindingActivity, Observer {
                    // The spinner is hidden before branching, so it goes away for every response
                    // type. A response that is neither success nor error changes nothing else.
                    findViewById<LottieAnimView>(R.id.email_bind_loading)?.apply {
                        cancelAnimation()
                        visibility = View.GONE
                    }
                    when (val response = it) {
                        is ApiSuccessResponse -> {
                            EventBus.getDefault().post(SettingEvent())
                            // The stored email is the address the code was sent to, as captured
                            // when that code request was made.
                            LoginManager.getInstance().user.email = codeEmail
                            finish()
                        }

                        is ApiErrorResponse -> {
                            ToastUtils.show( response.errorMessage)
                        }
                    }
                })
        }
        // Clearing the text fires the code watcher, which sets isCode false and disables submit.
        findViewById<AppCompatImageView>(R.id.edit_clear)?.setOnClickListener {
            h.a(this, it)
            findViewById<View>(R.id.edit_clear).visibility = View.GONE
            findViewById<EditText>(R.id.email_bind_captcha).setText("")
        }
    }

    // Counts the resend button down once per second, one message per tick
    private val timerHandler = Handler(Handler.Callback {
        // Once the activity is finishing, the tick is consumed without queuing another, which ends
        // the chain.
        if (!isFinishing) {
            // arg1 is the number of seconds currently shown. For example, a message carrying 60
            // shows "59s" and queues 59, and a message carrying 1 yields 0, which restores the
            // resend label.
            val time = it.arg1
            val second = time - 1
            if (second == 0) {
                findViewById<TextView>(R.id.email_bind_get_the_captcha).isEnabled = true
                findViewById<TextView>(R.id.email_bind_get_the_captcha).text = getString(R.string.login_resend)
                findViewById<TextView>(R.id.email_bind_get_the_captcha).setTextColor(AppNative.getColor(R.color.color_text_0368D9))
            } else {
                findViewById<TextView>(R.id.email_bind_get_the_captcha).text = String.format("%ss", second)
                findViewById<TextView>(R.id.email_bind_get_the_captcha).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                val handlerMessage = Message.obtain()
                handlerMessage.arg1 = second
                // it.target is this same handler. A fresh Message is obtained because the one
                // being handled is recycled after dispatch.
                it.target.sendMessageDelayed(handlerMessage, 1000)
            }
        }
        // Returning true marks the message as handled.
        true
    })

    /**
     * Callers disable the request button before calling; each response branch below either
     * re-enables it or hands it to the countdown.
     */
    fun requestEmailCode() {
        findViewById<LottieAnimView>(R.id.email_bind_loading)?.apply {
            playAnimation()
            visibility = View.VISIBLE
        }
        // codeEmail is set from this local only on success, so a failed request leaves the earlier
        // address in place.
        val email = findViewById<ClearEditText>(R.id.email_bind_number).text.toString()
        ApiClient.getApi()
            .sendPhoneEmailCode(null, email, "EMAIL", twoFactorId, null)
            .observe(this, Observer {
                findViewById<LottieAnimView>(R.id.email_bind_loading)?.apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
                when (val response = it) {
                    is ApiSuccessResponse -> {
                        // Overwrites any earlier update_id, so a resend makes submit use the
                        // newest request.
                        updateId = response.body.data?.update_id ?: ""
                        codeEmail = email
                        // The label shows "60s" immediately and the first tick comes after 1000
                        // ms. It takes 60 ticks, about 60 seconds, to reach the resend state.
                        val time = 60
                        findViewById<TextView>(R.id.email_bind_get_the_captcha).isEnabled = false
                        findViewById<TextView>(R.id.email_bind_get_the_captcha).text = String.format("%ss", time)
                        findViewById<TextView>(R.id.email_bind_get_the_captcha).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))

                        // Moves focus to the code field so the user can type the emailed code
                        // straight away.
                        findViewById<EditText>(R.id.email_bind_captcha).requestFocus()

                        val handlerMessage = Message.obtain()
                        handlerMessage.arg1 = time
                        timerHandler.sendMessageDelayed(handlerMessage, 1000)
                    }

                    is ApiErrorResponse -> {
                        ToastUtils.show( response.errorMessage)
                        // Re-enabled so the user can request again after an error.
                        findViewById<TextView>(R.id.email_bind_get_the_captcha).isEnabled = true
                    }

                    else -> findViewById<TextView>(R.id.email_bind_get_the_captcha).isEnabled = true
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email_binding
    }

    override fun onDestroy() {
        // Drops pending countdown ticks so none is delivered after destroy.
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_change_email")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_change_email")
    }

    override fun setupView(translationmode: Int, isChange: Boolean, response: BaseResponse) {
    }

    /**
     * Both the label view and the background view are toggled. The click listener sits on
     * email_bind_btn_bg, and the drawable swap gives the visible enabled or disabled look.
     */
    fun updateSubmitButton() {
        if (isEmail && isCode) {
            findViewById<TextView>(R.id.email_bind_btn)?.isEnabled = true
            findViewById<TextView>(R.id.email_bind_btn_bg)?.isEnabled = true
            findViewById<TextView>(R.id.email_bind_btn_bg).setBackgroundResource(R.drawable.bg_0368d9_radius_25)
        } else {
            findViewById<TextView>(R.id.email_bind_btn)?.isEnabled = false
            findViewById<TextView>(R.id.email_bind_btn_bg)?.isEnabled = false
            findViewById<TextView>(R.id.email_bind_btn_bg).setBackgroundResource(R.drawable.bg_ececec_radius_25)
        }
    }

    companion object {
        /**
         * A null context starts nothing. twoFactorId may be null; it is stored as the extra and
         * read back in retriveIntent.
         */
        fun start(context: Context?, twoFactorId: String?) {
            context?.let {
                val intent = Intent(context, EmailBindingActivity::class.java)
                intent.putExtra("two_factor_id", twoFactorId)
                it.startActivity(intent)
            }
        }
    }
}
