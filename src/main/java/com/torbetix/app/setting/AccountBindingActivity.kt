/*
 * Shows the account-binding settings screen and keeps its phone, email, WeChat, Alipay, password
 * and logout rows in step with the server. requestData sends getAuths as request type 0, and
 * setupView uses the answer to set the row labels and the wxBound/alipayBound flags. Taps on the
 * phone, email, password and logout rows open VerifyPhoneNumberActivity with a CaptchaType code.
 * WeChat and Alipay taps either confirm and send an unbind (types 5 and 6, finished in
 * submitSucess) or start an AuthManager bind whose AuthCallback results reload or show a toast.
 * EventBus events reload the statuses, retitle the password row or close the screen.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.system.BaseApplication
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.AuthsResponse
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.R
import app.login.auth.AuthCallback
import app.login.auth.AuthError
import app.login.auth.AuthErrorCode
import app.login.auth.AuthManager
import app.login.auth.AuthPlatform
import app.login.auth.CaptchaType
import app.login.auth.SettingAccountEvent
import app.login.auth.SettingChangePasswordEvent
import app.login.auth.SettingEvent
import app.login.auth.SpHelper
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.util.AppNative
import app.alarm.ToastUtils
import kotlinx.android.synthetic.main.activity_account_binding.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 账户绑定页
 */
class AccountBindingActivity : NetworkTempleteActivity(), AuthCallback {

    /**
     * Created in initView; until then the ?. calls in the WeChat and Alipay handlers skip the bind
     * flow without any feedback.
     */
    private var binder: AuthManager? = null
    /**
     * Stays false until a type 0 response carries app_wx, and is cleared when unbind request 5
     * succeeds. It decides whether a tap shows the unbind dialog or starts a new bind.
     */
    private var wxBound = false
    /**
     * Same role as wxBound for Alipay: set from app_alipay, cleared by request 6.
     */
    private var alipayBound = false

    override fun getLayoutId(): Int {
        return R.layout.activity_account_binding
    }

    override fun retriveIntent() {

    }

    /**
     * The phone, email, password and logout rows all open the same verification screen, and only
     * the CaptchaType code tells it which flow to run.
     */
    override fun initListener(){
        phone_bind.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_change_phone")
            VerifyPhoneNumberActivity.start(this@AccountBindingActivity,CaptchaType.MOBILE.code)
        }

        email_bind.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_change_email")
            VerifyPhoneNumberActivity.start(this@AccountBindingActivity,CaptchaType.E_MAIL.code)

        }

        set_password.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_set_password")
            VerifyPhoneNumberActivity.start(this@AccountBindingActivity,CaptchaType.SET_PASSWORD.code)
        }

        logout_account.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_set_logout")
            VerifyPhoneNumberActivity.start(this@AccountBindingActivity,CaptchaType.LOGOUT.code)
        }

        setting_wechat?.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_bind_wechat")
            // A bound account needs confirmation before it is unbound. The left button only closes
            // the dialog, and the right one sends the unbind.
            if( wxBound ) {
                val dialog = CommonDialog.Companion().newInstance(getString(R.string.setting_unbind_wx_tips),
                        getString(R.string.not_yet), getString(R.string.setting_unbind), false)
                dialog.setCallback(object : CommonDialog.Callback{
                    override fun onLeft() {
                    }

                    override fun onRight() {
                        // Request type 5 is what submitSucess matches to clear the WeChat flag and
                        // label.
                        submitData(5, ApiClient.getApi().unbindSocial("app_wx"))
                    }

                })
                dialog.showSafely(supportFragmentManager)
            }else{
                // The WeChat app id depends on the build type
                binder?.login (this@AccountBindingActivity, AuthPlatform.WEIXIN, if( AppNative.getBuildType(BaseApplication.instance) == "release" ) "WECHAT_APP_ID_RELEASE" else "WECHAT_APP_ID_DEBUG")
                // The listener is attached on each bind tap, so the result comes back through
                // onBindSuccess, onBindFailure and the other AuthCallback methods below.
                binder?.setListener(this@AccountBindingActivity)
            }
        }

        setting_alipay?.setOnClickListener{
            AnalyticsTracker.trackEvent("click_user_setting_bind_set_bind_alipay")
            if( alipayBound ) {
                val dialog = CommonDialog.Companion().newInstance(getString(R.string.setting_unbind_ali_tips),
                        getString(R.string.not_yet), getString(R.string.setting_unbind), false)
                dialog.setCallback(object : CommonDialog.Callback{
                    override fun onLeft() {
                    }

                    override fun onRight() {
                        // Request type 6 pairs with the Alipay branch in submitSucess.
                        submitData(6, ApiClient.getApi().unbindSocial("app_alipay"))
                    }

                })
                dialog.showSafely(supportFragmentManager)
            }else{
                binder?.login(this@AccountBindingActivity, AuthPlatform.ALIPAY, "ALIPAY_APP_ID")
                binder?.setListener(this@AccountBindingActivity)
            }
        }
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        // The base class registers this screen with the event bus after initView and unregisters
        // it in onDestroy; the three @Subscribe methods receive events in between.
        mLoadingView = loadingView

        // The title is only styled when the toolbar and its centre text view both exist.
        account_binding_tb?.centerTxt?.let { itView ->
            itView.setTextColor(ContextCompat.getColor(itView.context,R.color.white))
            itView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            itView.text = AppNative.getString(R.string.setting_account_binding_setting)
        }

        binder = AuthManager()

        // These labels are defaults shown until the type 0 response replaces them in setupView.
        phone_bind?.setTitle(AppNative.getString(R.string.setting_phone_number))
        phone_bind?.setSetTitle(AppNative.getString(R.string.setting_change))

        email_bind?.setTitle(AppNative.getString(R.string.setting_email))
        email_bind?.setSetTitle(AppNative.getString(R.string.setting_to_bind))

        setting_wechat?.setTitle(AppNative.getString(R.string.setting_wechat))
        setting_wechat?.setSetTitle(AppNative.getString(R.string.setting_to_bind))

        setting_alipay?.setTitle(AppNative.getString(R.string.setting_alipay))
        setting_alipay?.setSetTitle(AppNative.getString(R.string.setting_to_bind))

        set_password?.setTitle(AppNative.getString(R.string.setting_change_password))
        logout_account?.setTitle(AppNative.getString(R.string.setting_logout_account))
        logout_account?.setSetTitle(AppNative.getString(R.string.setting_cannot_repaired_after_operation))

    }

    public override fun onResume() {
        super.onResume()
        // Uses the same page name as onPageEnd in onPause, so each visible period is recorded as
        // one page view.
        AnalyticsTracker.onPageStart(this,"arrive_user_setting_bind_set")
    }

    public override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this,"arrive_user_setting_bind_set")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setupView(requestType: Int, isFromCache: Boolean, responseBody: BaseResponse) {

        // Only the auth-status fetch (type 0) is handled here; other request types are ignored.
        when (requestType) {
            0 -> {
                val response = responseBody as AuthsResponse
                response.data?.let {
                    // A section is only touched when the response includes it, so a missing app_wx
                    // keeps the previous flag and label. For example, app_wx with binded=true sets
                    // wxBound to true and the label to unbind, so the next tap opens the dialog.
                    it.app_wx?.let { itApi ->
                        wxBound = itApi.binded
                        if (itApi.binded)
                            setting_wechat.setSetTitle(AppNative.getString(R.string.setting_unbind))
                        else
                            setting_wechat.setSetTitle(AppNative.getString(R.string.setting_to_bind))
                    }

                    it.app_alipay?.let { itApi ->
                        alipayBound = itApi.binded
                        if (itApi.binded)
                            setting_alipay.setSetTitle(AppNative.getString(R.string.setting_unbind))
                        else
                            setting_alipay.setSetTitle(AppNative.getString(R.string.setting_to_bind))
                    }

                    it.mobile?.let { itApi ->
                        SpHelper.savePhoneRegion(itApi.region)
                        SpHelper.savePhoneNumber(itApi.phone)
                        if (itApi.binded)
                            phone_bind.setSetTitle(AppNative.getString(R.string.setting_change))
                        else
                            phone_bind.setSetTitle(AppNative.getString(R.string.setting_to_bind))

                        // A null or empty number hides the subtitle, so no blank second line is
                        // shown.
                        if(itApi.phone!=null && itApi.phone!!.isNotEmpty()) {
                            phone_bind.setSubVisible(View.VISIBLE)
                            phone_bind.setSubTitle(itApi.phone)
                        }else{
                            phone_bind.setSubVisible(View.GONE)
                        }
                    }

                    it.email?.let { itApi ->
                        if (itApi.binded)
                            email_bind.setSetTitle(AppNative.getString(R.string.setting_change))
                        else
                            email_bind.setSetTitle(AppNative.getString(R.string.setting_to_bind))

                        // Same rule as the phone row: the address is shown only when it is
                        // non-empty.
                        if(itApi.email!=null && itApi.email!!.isNotEmpty()) {
                            email_bind.setSubVisible(View.VISIBLE)
                            email_bind.setSubTitle(itApi.email)
                        }else{
                            email_bind.setSubVisible(View.GONE)
                        }
                    }

                    // The password flag picks between change-password and set-password wording.
                    if (it.password)
                        set_password?.setTitle(AppNative.getString(R.string.setting_change_password))
                    else
                        set_password?.setTitle(AppNative.getString(R.string.setting_set_password))
                }
            }
        }

    }

    override fun requestData(isRefresh: Boolean) {
        // isRefresh is not used; each call reloads through request type 0 with the same flag.
        fetchData(0, true, ApiClient.getApi().getAuths())
    }

    override fun reSubmitData() {
        // A retry simply reloads all the binding statuses.
        requestData(true)
    }

    override fun submitSucess(requestType: Int, responseBody: BaseResponse) {
        // The base class runs first, then the flag and label are updated locally without
        // reloading.
        super.submitSucess(requestType, responseBody)
        when (requestType) {
            5 -> {
                wxBound = false
                setting_wechat.setSetTitle(AppNative.getString(R.string.setting_to_bind))
                ToastUtils.show(R.string.setting_unbinding_succeed)
            }
            6 -> {
                alipayBound = false
                setting_alipay.setSetTitle(AppNative.getString(R.string.setting_to_bind))
                ToastUtils.show(R.string.setting_unbinding_succeed)
            }
        }
    }

    override fun onBindSuccess(type: AuthPlatform?) {
        ToastUtils.show(R.string.setting_binding_succeed)
        // After a bind, the statuses are fetched again instead of setting the flag here, so
        // wxBound or alipayBound changes only when that response arrives.
        fetchData(0, true, ApiClient.getApi().getAuths())
    }

    override fun onBindFailure(err: AuthError?, type: AuthPlatform?) {
        // Nothing is shown unless the error, its platform and its code are all present. A message
        // from the error wins; otherwise only the two WeChat codes map to a text, and any other
        // code stays silent.
        if (err != null && type != null && err.code != null) {
            if( !TextUtils.isEmpty(err.message)){
                ToastUtils.show(err.message)
            }else {
                var errMsg: String = ""
                when (err.code) {
                    AuthErrorCode.WEXIN_UNINSTALL -> {
                        errMsg = getString(R.string.login_no_wx)
                    }
                    AuthErrorCode.WEXIN_UNSUPPORT -> {
                        errMsg = getString(R.string.login_wx_version_low)
                    }
                    else -> {}
                }

                if (errMsg.isNotEmpty()) {
                    ToastUtils.show(errMsg)
                }
            }
        }
    }

    /**
     * These three callbacks are empty, so loading and cancelling give no visible feedback on this
     * screen.
     */
    override fun onLoadingStart(type: AuthPlatform?) {
    }

    override fun onBindCancel(type: AuthPlatform?) {
    }

    override fun onLoadingEnd(type: AuthPlatform?) {
    }

    /**
     * EventBus picks the handler by parameter type, so these three overloads with one name each
     * receive only their own event class. SettingEvent reloads every status.
     */
    @Subscribe
    fun onSettingEvent(event: SettingEvent) {
        fetchData(0, true, ApiClient.getApi().getAuths())
    }

    @Subscribe
    fun onSettingEvent(event: SettingChangePasswordEvent) {
        // A finished password change means a password now exists, so the row switches to the
        // change-password title without a reload.
        set_password?.setTitle(AppNative.getString(R.string.setting_change_password))
    }

    @Subscribe
    fun onSettingEvent(event: SettingAccountEvent) {
        // A SettingAccountEvent closes the screen.
        this@AccountBindingActivity.finish()
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, AccountBindingActivity::class.java))
        }
    }
}
