/*
 * Shows the signed-in user's avatar, nickname, birthday, gender and location, and lets the user
 * change them. The screen first fills in from the cached session user. Each time it resumes it
 * asks the server for the full profile, and setupView passes the reply to bindUserDetail. That
 * method stores the profile, redraws every row and refreshes the fields that the click handlers
 * read later. Birthday and gender are changed in place through dialogs, and their update responses
 * go through the same binding path, while avatar, nickname and location open other screens.
 */
package com.torbetix.app.setting

import android.content.Context
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.setting.widget.BirthdayDialog
import com.torbetix.app.setting.widget.SexDialog
import com.torbetix.app.setting.widget.UserInfoItemBtn
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.onClick
import app.login.auth.SpHelper
import app.login2.UserSession
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DateHelper
import app.util.LanguageHelper

class SettingUserInfoActivity : NetworkTempleteActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context makes this a no-op, so callers can pass a nullable context without
            // checking it.
            context?.let { ActivityLauncher.start(it, SettingUserInfoActivity::class.java) }
        }
    }

    /**
     * Nickname passed to the nickname editor; initView seeds it from the session user and
     * bindUserDetail replaces it only when the server returns a non-empty nick.
     */
    private var nickName: String? = null
    /**
     * Raw birthday string from the last profile, or null when the server sent an empty one;
     * parseBirthday turns it into the dialog's starting value.
     */
    private var birthdayStr: String? = null
    /**
     * Last profile bound from the server; the birthday handler reads is_set_birthday and
     * birthday_tips from it, and both are null until the first response arrives.
     */
    private var mData: UserDetailResponse.UserDetail? = null
    /**
     * Preselected option for SexDialog; it stays at its previous value, 1 at first, when the
     * server reports no gender.
     */
    private var genderValue = 1

    override fun getLayoutId(): Int = R.layout.activity_setting_user_info

    override fun onCdpArriveEventId(): String = "arrive_user_setting_user_detail"

    override fun initView() {
        setTransparentImmersionBar(null)
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        val userInfoTB = findViewById<TitleBar>(R.id.user_info_tb)
        userInfoTB?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            text = CodeUtil.getStringFromResource(R.string.setting_personal_information)
        }
        // Fills avatar and nickname from the cached session so the screen is not blank while the
        // detail request runs.
        val user = UserSession.getInstance().getUser()
        user?.let {
            nickName = it.nickname
            findViewById<AsyncImageView>(R.id.setting_head_portrait)?.loadUrlWithOptions(it.avatar?.url)
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetTitle(it.nickname)
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
        }
        findViewById<AppTextView>(R.id.setting_head_tv)?.text = CodeUtil.getStringFromResource(R.string.setting_head_portrait)
        findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setTitle(CodeUtil.getStringFromResource(R.string.setting_nickname))
        findViewById<UserInfoItemBtn>(R.id.setting_birthday)?.setTitle(CodeUtil.getStringFromResource(R.string.setting_birthday))
        findViewById<UserInfoItemBtn>(R.id.setting_sex)?.setTitle(CodeUtil.getStringFromResource(R.string.setting_sex))
        findViewById<UserInfoItemBtn>(R.id.setting_location)?.setTitle(CodeUtil.getStringFromResource(R.string.setting_location))
    }

    override fun initListener() {
        // The non-null assertions require every row to exist in the layout, or setup throws.
        findViewById<ConstraintLayout>(R.id.head_layout)!!.onClick {
            AnalyticsTracker.trackEvent("click_user_setting_user_detail_avatar")
            ChooseHeadActivity.start(this)
        }

        findViewById<UserInfoItemBtn>(R.id.setting_nickname)!!.onClick {
            AnalyticsTracker.trackEvent("click_user_setting_user_detail_username")
            ChangeNicknameActivity.start(this, nickName)
        }

        findViewById<UserInfoItemBtn>(R.id.setting_birthday)!!.onClick {
            // The date picker only opens when the server reports is_set_birthday as "0"
            val isSetBirthday = mData?.is_set_birthday == "0"
            CommonDialog.Companion().show(
                this,
                mData?.birthday_tips ?: "", getString(R.string.cancel), getString(R.string.sure), isSetBirthday, false, null, {
                // When the flag is false the dialog only shows the tip text, and confirming it
                // sends nothing.
                if (isSetBirthday) {
                    (BirthdayDialog.Companion).show(
                        this,
                        parseBirthday(birthdayStr)
                    ) { birthdayDate ->
                        val date = DateHelper.instance.a(DateHelper.instance.b(birthdayDate, "yyyy-MM-dd"), "yyyy-MM-dd")
                        // Request number 1 marks the birthday update; only the third argument is
                        // set, so the other profile fields are left as null.
                        submitData(1, ApiClient.getApi().updateUserSetting(null, null, date, null, null, null, null, null, null))
                    }
                }
            })
        }

        findViewById<UserInfoItemBtn>(R.id.setting_sex)!!.onClick {
            // Request number 2 marks the gender update; the chosen value is the fourth argument of
            // the same update call.
            SexDialog.show(this, genderValue) { gender ->
                submitData(2, ApiClient.getApi().updateUserSetting(null, null, null, gender, null, null, null, null, null))
            }
        }

        findViewById<UserInfoItemBtn>(R.id.setting_location)!!.onClick {
            LocationActivity.start(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made in the avatar, nickname and location
        // screens after returning from them.
        requestData(false)
    }

    override fun requestData(pull: Boolean) {
        // Request number 0 is the profile fetch; pull is false on resume and true on resubmit.
        fetchData(0, pull, ApiClient.getApi().getUserDetail())
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(num: Int, pull: Boolean, response: BaseResponse) {
        (response as UserDetailResponse).data?.let {
            bindUserDetail(it)
        }
    }

    override fun submitSucess(num: Int, response: BaseResponse) {
        (response as UserDetailResponse).data?.let {
            bindUserDetail(it)
        }
    }

    fun bindUserDetail(userDetail: UserDetailResponse.UserDetail?) {
        if (userDetail == null) return
        this.mData = userDetail
        // The profile is saved before any view is touched, so the stored copy is updated even if
        // some rows are missing.
        SpHelper.saveUserDetail(userDetail)

        val avatar = userDetail.avatar?.url
        if (!avatar.isNullOrEmpty()) {
            findViewById<AsyncImageView>(R.id.setting_head_portrait)?.loadUrlWithOptions(
                avatar
            )
        }

        // This local shadows the field, which is why the else branch writes this.nickName.
        val nickName = userDetail.nick
        if (nickName.isEmpty()) {
            // An empty server nick falls back to the session nickname, and then to the
            // not-filled-in text, drawn in the grey placeholder color.
            val defaultNickName = UserSession.getInstance()?.getUser()?.nickname
                ?: CodeUtil.getStringFromResource(R.string.setting_not_filled_in)
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetTitle(defaultNickName)
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_757575))
        } else {
            this.nickName = userDetail.nick
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetTitle(userDetail.nick)
            findViewById<UserInfoItemBtn>(R.id.setting_nickname)?.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
        }

        val birthdayStr = userDetail.birthday
        if (birthdayStr.isEmpty()) {
            findViewById<UserInfoItemBtn>(R.id.setting_birthday)?.let {
                // Clearing the field makes parseBirthday return null, so the picker opens with no
                // preset date; this only happens when the birthday row exists.
                this.birthdayStr = null
                it.setSetTitle(CodeUtil.getStringFromResource(R.string.setting_not_filled_in))
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_757575))
            }
        } else {
            findViewById<UserInfoItemBtn>(R.id.setting_birthday)?.let {
                this@SettingUserInfoActivity.birthdayStr = userDetail.birthday
                it.setSetTitle(formatBirthday(userDetail.birthday))
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
            }
        }

        val sexValue = userDetail.gender
        // A gender of null or "0" counts as unset; "1" maps to the first label and genderValue 1,
        // and any other value maps to the second label and 2.
        if (sexValue == null || sexValue == "0") {
            findViewById<UserInfoItemBtn>(R.id.setting_sex)?.let {
                it.setSetTitle(CodeUtil.getStringFromResource(R.string.setting_not_filled_in))
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_757575))
            }
        } else {
            findViewById<UserInfoItemBtn>(R.id.setting_sex)?.let {
                val title = if (sexValue == "1") {
                    genderValue = 1
                    CodeUtil.getStringFromResource(R.string.setting_nan)
                } else {
                    genderValue = 2
                    CodeUtil.getStringFromResource(R.string.setting_nv)
                }
                it.setSetTitle(title)
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
            }
        }

        // Only country is checked, so a profile with a country but empty province or city still
        // shows the joined text with extra spaces; country A, province B and city C give "A B C".
        if (userDetail.country.isEmpty()) {
            findViewById<UserInfoItemBtn>(R.id.setting_location)?.let {
                it.setSetTitle(CodeUtil.getStringFromResource(R.string.setting_not_filled_in))
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_757575))
            }
        } else {
            findViewById<UserInfoItemBtn>(R.id.setting_location)?.let {
                it.setSetTitle("${userDetail.country} ${userDetail.province} ${userDetail.city}")
                it.setSetColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
            }
        }
    }

    // Chinese locale shows year/month/day, others the short US form
    fun formatBirthday(birthday: String): String {
        // The returned text is used only as the row label; the stored value keeps the yyyy-MM-dd
        // form.
        val needFormat = if (LanguageHelper.isChinese()) "yyyy年MM月dd日" else "MM/dd/yy"
        val currentDate = DateHelper.instance.b(birthday, "yyyy-MM-dd")
        return DateHelper.instance.a(currentDate, needFormat)
    }

    fun parseBirthday(birthday: String?): Long? {
        // A null input, meaning no birthday is stored, gives null, and the birthday dialog
        // receives no preset time.
        if (birthday == null) return null
        val needFormat = "yyyy-MM-dd"
        // The result is the millisecond time of the value that comes back, or null if that value
        // is null.
        return DateHelper.instance.b(birthday, needFormat)?.time
    }
}
