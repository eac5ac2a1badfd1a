/*
 * Screen for setting or changing the account password, with the mode code and a two-factor id
 * taken from the launching intent. retriveIntent reads both extras, initView picks the title from
 * the mode, and initListener wires up two masked password fields, their show/hide toggles and the
 * save button. Saving validates both fields and requires them to match. It then sends the confirm
 * field's text and the two-factor id to changePassword, showing a loading view until the reply
 * arrives. On success it posts SettingChangePasswordEvent, logs the session out, closes the other
 * screens and opens login; on failure it toasts the server's error message.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.commen.AsteriskPasswordTransformationMethod
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.R

import f.g.a.g.h.h.h_2
import app.util.CodeUtil
import app.util.ToastUtil
import app.extensions.onClick
import app.login.auth.SettingChangePasswordEvent
import app.login.auth.CaptchaType
import app.login2.SecureStrings
import app.login2.UserSession
import app.network.ApiClient
import app.analytics.AnalyticsTracker

import kotlinx.android.synthetic.main.activity_pass_word.*

import org.greenrobot.eventbus.EventBus

class PassWordActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Puts the mode code and two-factor id into the intent as extras, and a null context
         * launches nothing. The extra keys must match the ones read in retriveIntent.
         */
        fun start(context: Context?, mType: Int, twoFactorId: String?) {
            context?.let {
                val intent = Intent(context, PassWordActivity::class.java)
                intent.putExtra("setting_type", mType)
                intent.putExtra("two_factor_id", twoFactorId)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Two-factor id from the intent, sent unchanged with the new password; it is null when the
     * extra was absent.
     */
    private var twoFactorId: String? = null
    /**
     * Mode code, defaulting to set-password and replaced in retriveIntent. A code that is neither
     * set nor change password gets no title override and no analytics events.
     */
    private var mType = CaptchaType.SET_PASSWORD.code

    override fun reSubmitData() {

    }

    override fun setupView(type: Int, isOfflineCache: Boolean, response: BaseResponse) {

    }

    override fun requestData(isNeedResubmitData: Boolean) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pass_word
    }

    /**
     * The toolbar title is first styled and given the set-password text, then replaced with the
     * change-password text when mType asks for it.
     */
    override fun initView() {
        setTransparentImmersionBar(null)
        set_password_tb?.run {
            centerTxt?.run {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                typeface = Typeface.DEFAULT_BOLD
                text = CodeUtil.getStringFromRes(R.string.setting_set_password)
            }

        }
        if (mType == CaptchaType.SET_PASSWORD.code) {
            set_password_tb?.setCenterTxt(CodeUtil.getStringFromRes(R.string.setting_set_password))
        } else if (mType == CaptchaType.CHANGE_PASSWORD.code) {
            set_password_tb?.setCenterTxt(CodeUtil.getStringFromRes(R.string.setting_change_password))
        }
        set_password_ps?.transformationMethod = AsteriskPasswordTransformationMethod();
        set_password_confirm?.transformationMethod = AsteriskPasswordTransformationMethod();
        set_password_number_tips?.text = CodeUtil.getStringFromRes(R.string.login_reset_password_hint)
        set_password?.text = CodeUtil.getStringFromRes(R.string.save)
        set_password_ps?.hint = CodeUtil.getStringFromRes(R.string.login_reset_password_null)
        set_password_confirm?.hint = CodeUtil.getStringFromRes(R.string.login_reset_password_confirm_null)
    }

    override fun initListener() {
        set_password_tb.setBackClickListener {
            AnalyticsTracker.onEvent("click_setting_password_return_button")
            finish()
        }
        // Both watchers re-evaluate the save button after every edit, so its enabled state follows
        // the current contents of both fields.
        set_password_ps?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        set_password_confirm?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // Validation runs in order. Both trimmed values must pass isValidPassword, or the format
        // hint is shown and nothing else happens. Only then are the values compared, and a
        // mismatch shows the mismatch message.
        set_password_btn_bg.setOnClickListener {
            h_2.a(this, it)
            var isPasswordEmpty = false
            if (!SecureStrings.isValidPassword(getPassword()) || !SecureStrings.isValidPassword(getConfirmPassword())) {
                isPasswordEmpty = true
                ToastUtil.show(getString(R.string.login_reset_password_hint))
            }
            if (!isPasswordEmpty) {
                if (getPassword() != getConfirmPassword()) {
                    ToastUtil.show(getString(R.string.login_reset_password_error))
                } else {
                    // The request is sent only while the save label is visible.
                    if (set_password.isShown) {
                        AnalyticsTracker.onEvent("click_setting_password_save")
                        CodeUtil.hideSoftInput(this@PassWordActivity)
                        set_password_loading?.apply {
                            playAnimation()
                            visibility = View.VISIBLE
                        }
                        if (mType == CaptchaType.SET_PASSWORD.code) {
                            AnalyticsTracker.onEvent("click_user_setting_set_password_confirm")
                        } else if (mType == CaptchaType.CHANGE_PASSWORD.code) {
                            AnalyticsTracker.onEvent("click_user_setting_change_password_confirm")
                        }
                        // This sends the confirm field, which equals the password field here
                        // because the mismatch check passed. The observer is tied to this
                        // activity's lifecycle.
                        ApiClient.getApi().changePassword(twoFactorId, set_password_confirm.text.toString().trim()).observe(
                            this@PassWordActivity,
                            {
                                // The loading view is hidden on the main thread for every reply,
                                // success or error, before the outcome is handled.
                                AppExecutors.mainThread.execute {
                                    set_password_loading?.apply {
                                        cancelAnimation()
                                        visibility = View.GONE
                                    }
                                }
                                when (it) {
                                    is ApiSuccessResponse -> {
                                        EventBus.getDefault().post(SettingChangePasswordEvent())
                                        // The success steps run in order: listeners are notified,
                                        // the session is logged out, and every open activity
                                        // except MainActivity is finished, including this one.
                                        // Only after that is the login screen started from this
                                        // activity.
                                        UserSession.getInstance().logout()
                                        toHome()
                                        LoginActivity.start(this@PassWordActivity)
                                    }

                                    is ApiErrorResponse -> {
                                        // The error toast is posted to the main thread through
                                        // ErrorMessageRunnable, which reads errorMessage from this
                                        // error response.
                                        AppExecutors.mainThread.execute(
                                            ErrorMessageRunnable(it)
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        //密码是否可见
        ps_is_visible_selected?.setOnClickListener {
            h_2.a(this, it)
            // Selected means visible: the toggle flips, and the field switches between plain text
            // and asterisk masking.
            it.isSelected = !it.isSelected
            set_password_ps?.transformationMethod = if (it.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                AsteriskPasswordTransformationMethod()
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text. An empty field gives position 0.
            set_password_ps?.setSelection(set_password_ps?.text?.length ?: 0);
        }

        ps_is_visible_selected_confirm?.onClick {
            // This is the same toggle for the confirm field, with the selected state read from the
            // toggle view itself.
            ps_is_visible_selected_confirm.isSelected = !ps_is_visible_selected_confirm.isSelected
            set_password_confirm?.transformationMethod =
                if (ps_is_visible_selected_confirm.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    AsteriskPasswordTransformationMethod()
                }
            set_password_confirm?.setSelection(set_password_confirm?.text?.length ?: 0);
        }
    }

    /**
     * The value is trimmed, so leading and trailing spaces are neither validated nor sent; for
     * example " abc " becomes "abc".
     */
    fun getPassword(): String {
        return set_password_ps.text.toString().trim()
    }

    fun getConfirmPassword(): String {
        return set_password_confirm.text.toString().trim()
    }

    fun updateSubmitState() {
        // This checks the raw, untrimmed text, so a field holding only spaces still enables the
        // button. The click handler then validates the trimmed value.
        val enable = set_password_ps.text?.isNotEmpty() == true
                && set_password_confirm.text?.isNotEmpty() == true
        set_password?.isEnabled = enable
        set_password_btn_bg?.isEnabled = enable
    }

    override fun onPause() {
        super.onPause()
        // Page timing is paired with onResume: a page named after the mode ends here and starts
        // there, so each visible period is reported under one name.
        if (mType == CaptchaType.SET_PASSWORD.code) {
            AnalyticsTracker.onPageEnd(this, "arrive_user_setting_set_password")
        } else if (mType == CaptchaType.CHANGE_PASSWORD.code) {
            AnalyticsTracker.onPageEnd(this, "arrive_user_setting_change_password")
        }
    }

    override fun onResume() {
        super.onResume()
        if (mType == CaptchaType.SET_PASSWORD.code) {
            AnalyticsTracker.onPageStart(this, "arrive_user_setting_set_password")
        } else if (mType == CaptchaType.CHANGE_PASSWORD.code) {
            AnalyticsTracker.onPageStart(this, "arrive_user_setting_change_password")
        }
    }

    override fun retriveIntent() {
        twoFactorId = intent.getStringExtra("two_factor_id")
        // A missing mode extra falls back to set-password, and a missing two-factor id leaves the
        // field null.
        mType = intent.getIntExtra("setting_type", CaptchaType.SET_PASSWORD.code)
    }

    // Finishes every open activity except MainActivity
    fun toHome() {
        // The list comes from CodeUtil. Null entries and MainActivity instances are skipped, and a
        // null list finishes nothing.
        CodeUtil.getActivityList(TORBETIXApplication.getInstance())?.forEach {
            if (it != null && it.javaClass != MainActivity::class.java) {
                it.finish()
            }
        }
    }

}
