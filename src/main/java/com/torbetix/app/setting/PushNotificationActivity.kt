/*
 * Shows two switches, one for the app's system notification permission and one for receiving
 * marketing messages, and opens the system settings when the user asks. The push switch is only
 * read from the system; it is refreshed in onResume so it reflects changes made in the settings
 * screen. The marketing switch keeps its current state in its view tag. Tapping it sends the
 * opposite value to the server under request code 0. The response, like the initial user-detail
 * fetch, is saved through SpHelper and redraws the switch.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.isLoggedIn
import app.extensions.onClick
import app.extensions.requireLogin
import app.login.auth.SpHelper
import app.network.ApiClient
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

class PushNotificationActivity : NetworkTempleteActivity() {

    companion object{
        /**
         * A null context starts nothing.
         */
        fun launch(context: Context?){
            context?.let {
                ActivityLauncher.start(it, PushNotificationActivity::class.java)
            }
        }
    }

    /**
     * Set only by a tap on the push switch, so the next updatePushSwitch can report an analytics
     * event for a change the user started.
     */
    private var isClickSetting = false


    /**
     * Passing true shows the off image and stores tag "0"; false shows the on image and stores
     * "1". toggleReceiveInformation reads this tag back as the current state.
     */
    fun setReceiveInformationSwitch(openFlag:Boolean) {
        if (openFlag) {
            findViewById<AppCompatImageView>(R.id.setting_receive_information).tag = "0"
            findViewById<AppCompatImageView>(R.id.setting_receive_information).setImageResource(R.drawable.switch_off)
        } else {
            findViewById<AppCompatImageView>(R.id.setting_receive_information).tag = "1"
            findViewById<AppCompatImageView>(R.id.setting_receive_information).setImageResource(R.drawable.switch_on)
        }
    }

    override fun retriveIntent() {
    }


    override fun initListener() {
        // The push switch does not change any state itself; it only leads to the system settings,
        // and the image is refreshed when the activity resumes.
        findViewById<AppCompatImageView>(R.id.setting_push_notification).onClick{
            isClickSetting = true
          openNotificationSettings()
        }

        findViewById<AppCompatImageView>(R.id.setting_receive_information).onClick{
            // Logged-out users must log in before the marketing setting can be sent.
            requireLogin {
                toggleReceiveInformation()
            }
        }

    }

    override fun initView() {
        setTransparentImmersionBar(null)
        // Hands this activity's loading view to the base class field.
        mLoadingView = findViewById<LoadingView>(R.id.push_notification_loading)
        findViewById<TitleBar>(R.id.push_tb)?.getCenterTxt()?.apply {
            setTextColor(ContextCompat.getColor(context,R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            text = getString(R.string.setting_push_notification)
        }
        findViewById<AppTextView>(R.id.setting_push_notification_tv)?.text = getString(R.string.setting_push_notification)
        findViewById<AppTextView>(R.id.setting_receive_marketing_tv)?.text = getString(R.string.setting_receive_marketing_promotion_information)
        findViewById<AppTextView>(R.id.setting_receive_marketing_tips)?.text = getString(R.string.setting_receive_marketing_promotion_information_tips)
        initSettingLink()
    }

    override fun getLayoutId(): Int = R.layout.activity_push_notification

    fun updatePushSwitch(){
         // Asks the system on every resume, because the user may have changed the permission
         // outside the app.
         val  initStatus = NotificationManagerCompat.from(TORBETIXApplication.instance).areNotificationsEnabled()
        if  (initStatus){
            findViewById<AppCompatImageView>(R.id.setting_push_notification).setImageResource(R.drawable.switch_on)
        }else  {
            findViewById<AppCompatImageView>(R.id.setting_push_notification).setImageResource(R.drawable.switch_off)
        }
        // Only resumes that follow a tap on the push switch are reported; other resumes just
        // redraw it.
        if (isClickSetting) {
            val statusResult = if(initStatus)"开" else "关"
            Analytics.INSTANCE.onEvent("click_user_setting_general_push_push_switch", mapOf("switch_result" to statusResult))
        }
        // Cleared so a later resume without a tap reports nothing.
        isClickSetting = false
    }

    fun initSettingLink(){
        val spannableBuilder = SpannableStringBuilder()
        val txtFirst = getString(R.string.setting_change_notify_tips)
        val txtLast = getString(R.string.setting_set)
        spannableBuilder.append(txtFirst)
        spannableBuilder.append("  ")
        spannableBuilder.append(txtLast)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
               openNotificationSettings()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除下划线
                ds.color = AppNative.getColor(R.color.color_text_0368D9) // 设置单独文字字体颜色
            }
        }
        // Skips the two spaces, so only txtLast is clickable; with a 10-character txtFirst the
        // span runs from index 12 to the end.
        spannableBuilder.setSpan(clickableSpan, txtFirst.length + 2, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        findViewById<AppTextView>(R.id.setting_set)?.text = spannableBuilder

        // Without a movement method the ClickableSpan never receives taps.
        findViewById<AppTextView>(R.id.setting_set)?.movementMethod = LinkMovementMethod()

        // Hides the highlight that LinkMovementMethod draws on the tapped span.
        findViewById<AppTextView>(R.id.setting_set)?.highlightColor = AppNative.getColor(R.color.transparent);

    }
    fun toggleReceiveInformation(){
        // Tag "0" means currently off, so "1" is sent; any other tag sends "0".
        val acceptStatus = if (findViewById<AppCompatImageView>(R.id.setting_receive_information).tag == "0") "1" else "0"
        // Only the eighth argument carries a value; the others are passed as null. Request code 0
        // routes the reply to the same handling as the user-detail fetch.
        submitData(0, ApiClient.getApi().updateUserSetting(null, null, null, null, null, null, null, acceptStatus, null))
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name.
        AnalyticsTracker.onPageEnd(this,"arrive_user_setting_general_push")

    }

    override fun onResume() {
        super.onResume()
        updatePushSwitch()
        AnalyticsTracker.onPageStart(this,"arrive_user_setting_general_push")

    }

    fun openNotificationSettings(){
        // The app-notification settings page is tried first; if starting it throws, the app
        // details page is opened instead.
        try {
            // 打开应用的通知设置页面
            val intent = Intent().apply {
                // 使用ACTION_APP_NOTIFICATION_SETTINGS
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, TORBETIXApplication.instance.applicationInfo.uid)
                putExtra("app_package", packageName)
                putExtra("app_uid", TORBETIXApplication.instance.applicationInfo.uid)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果上面的方法失败，跳转到应用详情页
            val intent = Intent().apply {
                // The package Uri names this app's details screen.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }

    }

    override fun setupView(requestCode: Int, fromCache: Boolean, data: BaseResponse) {
        // Request code 0 carries a UserDetailResponse here, so the cast relies on that code only
        // being used for user-detail data.
        if (requestCode == 0) {
            val message = data as UserDetailResponse
            message.data?.let {
                SpHelper.saveUserDetail(it)
                // Server value "0" is shown as off; any other value, including null, is shown as
                // on.
                if (it.is_accept_message == "0"){
                    //关闭状态
                    setReceiveInformationSwitch(true)
                }else {
                    //开启状态
                    setReceiveInformationSwitch(false)
                }
            }
        }
    }

    override fun reSubmitData() {
        // Repeats the toggle, which re-reads the current tag to pick the value to send.
        toggleReceiveInformation()
    }

    override fun requestData(refresh: Boolean) {
        // A logged-out user sees the marketing switch as off and no request is made.
        if (isLoggedIn()) {
            fetchData(0, true, ApiClient.getApi().getUserDetail())
        }else {
            setReceiveInformationSwitch(true)
        }

    }

    override fun submitSucess(requestCode: Int, data: BaseResponse) {
        // Applies the same saving and redraw as setupView, then reports the new marketing state.
        super.submitSucess(requestCode, data)
        if (requestCode == 0) {
            val message = data as UserDetailResponse
            message.data?.let {
                SpHelper.saveUserDetail(it)
                if (it.is_accept_message == "0"){
                    //关闭状态
                    setReceiveInformationSwitch(true)
                }else {
                    //开启状态
                    setReceiveInformationSwitch(false)
                }
                // The label is the on label only when the value is exactly "1", so it can disagree
                // with the switch image for values other than "0" and "1".
                var receiveStatus = if (it.is_accept_message == "1") "开" else "关"
                Analytics.INSTANCE.onEvent("click_user_setting_general_push_marketing_switch", mapOf("switch_result" to receiveStatus))
            }
        }
    }
}
