/*
 * Lets the user set a new password after a forgot-password flow, tied to a fid carried in the
 * launching intent. start builds that intent and opens the screen for a result; retriveIntent
 * stores the fid, initView masks both fields, and initListener wires the watchers and buttons. Two
 * text watchers keep isPs and isConfirm in step with each field's validity, and updateLoginButton
 * enables the submit views only while both hold. Submitting checks emptiness and equality, calls
 * resetForgotPassword with the fid, and on success returns RESULT_OK and closes; errors appear as
 * a toast.
 */
package com.torbetix.app.login

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.wltsdk.base.util.IntentUtil
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.commen.AsteriskPasswordTransformationMethod
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.TitleBar

import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.util.AppNative
import app.alarm.ToastUtils
import app.login2.SecureStrings
import f.g.a.g.h.h.h

class ResetPasswordActivity: NetworkTempleteActivity() {

    /**
     * True while the password field holds text that SecureStrings.isValidPassword accepts; it is
     * reset to false whenever the field becomes empty.
     */
    private var isPs = false
    /**
     * Same as isPs but for the confirmation field; it tracks validity only, while equality of the
     * two fields is checked at submit time.
     */
    private var isConfirm = false

    init {
        LoginType.PASSWORD.value()
    }

    /**
     * Filled from the login_fid extra in retriveIntent and sent with the reset request; it falls
     * back to an empty string so it stays non-null.
     */
    private var mFid = ""
    /**
     * The label and its background view always share one enabled state, true only when both fields
     * currently hold valid passwords.
     */
    fun updateLoginButton() {
        findViewById<TextView>(R.id.login_login)?.isEnabled = isPs && isConfirm
        findViewById<TextView>(R.id.login_login_bg)?.isEnabled = isPs && isConfirm
    }

    override fun initListener() {
        findViewById<ClearEditText>(R.id.login_home_ps)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Any edit hides the mismatch error text so it does not linger while the user
                // corrects input.
                findViewById<TextView>(R.id.login_password_confirm_error)?.visibility = View.GONE
                // An empty field counts as invalid and drops to 14dp text, while typed text
                // switches it to 16dp, so the size changes as the field goes from empty to one
                // character and back.
                if (p0 == null || p0.isEmpty()) {
                    isPs = false
                    updateLoginButton()
                    findViewById<ClearEditText>(R.id.login_home_ps)?.apply{
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                    return
                }
                findViewById<ClearEditText>(R.id.login_home_ps)?.apply{
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
                isPs = SecureStrings.isValidPassword(p0.toString())
                updateLoginButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        findViewById<ClearEditText>(R.id.login_password_confirm)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                findViewById<TextView>(R.id.login_password_confirm_error)?.visibility = View.GONE
                if (p0 == null || p0.isEmpty()) {
                    isConfirm = false
                    updateLoginButton()
                    findViewById<ClearEditText>(R.id.login_password_confirm)?.apply{
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                    return
                }
                findViewById<ClearEditText>(R.id.login_password_confirm)?.apply{
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
                // Two valid but different passwords still enable the button here; the mismatch is
                // caught only by the click handler.
                isConfirm = SecureStrings.isValidPassword(p0.toString())
                updateLoginButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        findViewById<TextView>(R.id.login_login_bg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h.a(this, view)
                val rawPassword = findViewById<ClearEditText>(R.id.login_home_ps).text.toString()
                // Checks run in order and stop at the first failure with its own toast: empty
                // password, empty confirmation, then mismatch; whitespace-only input counts as
                // empty.
                if (TextUtils.isEmpty(rawPassword.trim())) {
                    ToastUtils.show(getString(R.string.login_reset_password_null))
                    return
                }

                val rawConfirm = findViewById<ClearEditText>(R.id.login_password_confirm).text.toString()
                if (TextUtils.isEmpty(rawConfirm.trim())) {
                    ToastUtils.show(getString(R.string.login_reset_password_confirm_null))
                    return
                }

                // Both sides are trimmed, so a trailing space in only one field is not a mismatch.
                if (rawPassword.trim() != rawConfirm.trim()) {
                    ToastUtils.show(getString(R.string.login_reset_password_error))
                    return
                }


                // The request is sent only while the login_login view is shown; otherwise the
                // click ends after validation without any request.
                if (findViewById<TextView>(R.id.login_login).isShown) {
                    // The keyboard is hidden and the loading animation plays until the response
                    // arrives.
                    AppNative.hideKeyboard(this@ResetPasswordActivity)
                    findViewById<LottieAnimView>(R.id.login_loading)?.apply {
                        playAnimation()
                        visibility = View.VISIBLE
                    }


                    // Sends the trimmed confirmation, which equals the trimmed password after the
                    // check above, together with mFid; the observer follows this activity's
                    // lifecycle.
                    ApiClient.getApi().resetForgotPassword(findViewById<ClearEditText>(R.id.login_password_confirm).text.toString().trim(), mFid).observe(this@ResetPasswordActivity, object :
                        Observer<ApiResponse<BaseResponse>> {
                        override fun onChanged(response: ApiResponse<BaseResponse>?) {
                            // The loading animation is stopped on the main thread for every
                            // response, whatever its type.
                            AppExecutors.mainThread.execute {
                                findViewById<LottieAnimView>(R.id.login_loading)?.apply {
                                    cancelAnimation()
                                    visibility = View.GONE
                                }
                            }

                            // Any other response type, or null, leaves the screen open with no
                            // message.
                            when (response) {
                                is ApiSuccessResponse -> {
                                    // RESULT_OK reaches the caller's onActivityResult under
                                    // request code 2337 used in start.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                is ApiErrorResponse -> {
                                    // The error text is shown as a toast through
                                    // ErrorMessageRunnable posted on the main thread.
                                    AppExecutors.mainThread
                                        .execute(
                                            ErrorMessageRunnable(
                                                response
                                            )
                                        )
                                }
                            }
                        }
                    })
                }


            }
        })

        findViewById<ImageView>(R.id.ps_is_visible_selected)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h.a(this, view)
                // The view's selected state is the toggle: selected shows plain text, unselected
                // masks with asterisks; only the password field is affected, the confirmation
                // stays masked.
                view.isSelected = !view.isSelected
                findViewById<ClearEditText>(R.id.login_home_ps)?.transformationMethod = if(view.isSelected) HideReturnsTransformationMethod.getInstance() else
                    AsteriskPasswordTransformationMethod()
                // Places the cursor after the last character once the transformation has changed.
                findViewById<ClearEditText>(R.id.login_home_ps)?.setSelection(findViewById<ClearEditText>(R.id.login_home_ps).text.length)
            }
        })
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        findViewById<TitleBar>(R.id.login_reset_password_tb)?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            typeface = Typeface.DEFAULT_BOLD
        }
        // Both fields start masked, matching the unselected state of the visibility toggle.
        findViewById<ClearEditText>(R.id.login_home_ps)?.transformationMethod = AsteriskPasswordTransformationMethod()
        findViewById<ClearEditText>(R.id.login_password_confirm)?.transformationMethod = AsteriskPasswordTransformationMethod()
    }

    /**
     * Ends the page timer started in onResume under the same page name.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_setting_password")
    }

    /**
     * Starts the page timer that onPause ends under the same page name.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_setting_password")
    }

    override fun retriveIntent() {
        // The login type is read but not used
        IntentUtil.getIntExtra(intent, "login_type", LoginType.PASSWORD.value())
        mFid = IntentUtil.getStringExtra(intent, "login_fid", "") ?: ""
    }

    override fun getLayoutId() = R.layout.activity_reset_password

    /**
     * This screen loads no data on open; the only request is made from the submit click, so these
     * hooks are left empty.
     */
    override fun requestData(canCallbackAdd: Boolean) {
    }

    override fun reSubmitData() {
    }

    override fun setupView(loadType: Int, showLoading: Boolean, response: BaseResponse) {

    }

    companion object {
        /**
         * Does nothing when activity is null; otherwise passes the login type and fid as extras
         * and starts the screen for a result with request code 2337.
         */
        fun start(activity: Activity?,loginType: Int,fid: String) {
            activity?.let {
                val intent = Intent(activity, ResetPasswordActivity::class.java)
                intent.putExtra("login_type", loginType)
                intent.putExtra("login_fid", fid)
                it.startActivityForResult(intent, 2337)
            }
        }
    }
}
