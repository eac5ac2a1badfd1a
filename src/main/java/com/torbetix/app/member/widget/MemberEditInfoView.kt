/*
 * Lays out a member editing form with fields for name, phone with country code, area, gender and
 * birthday, and keeps the picked values in private fields. The constructor inflates the layout and
 * wires click handlers that open pickers; each picker callback writes a field and then calls a
 * refresh method to update the matching text view. The host should call bindDetail first to load
 * server data and set the birthday and phone-code state, and it reads results back through the
 * getters. Until that call, the getters return empty strings or null. The birthday is always
 * stored as yyyy-MM-dd and is formatted for display by locale.
 */
package com.torbetix.app.member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.extensions.EditTextUtils
import app.extensions.onClick2
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.DateHelper
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.member.model.DetailDTO
import com.torbetix.app.member.model.MemberCertifiableInfoModel
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.setting.LocationActivity
import com.torbetix.app.setting.widget.BirthdayDialog
import com.torbetix.app.setting.widget.SexDialog
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.CountryListDialog
import java.util.Date

class MemberEditInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds 1 or 2, which refreshGenderText maps to the two setting strings; null or any other
     * number shows empty text.
     */
    private var genderValue: Int? = null
    /**
     * Stored in yyyy-MM-dd form; an empty value means no birthday, and refreshBirthdayText then
     * leaves the view as it is.
     */
    private var birthdayStr: String = ""
    /**
     * True means the birthday picker may open, and the text is drawn in full white. It stays null
     * until bindDetail runs, so birthday clicks before that do nothing.
     */
    private var nullBirthDay: Boolean? = null
    /**
     * Stored without the leading "+"; the value "86" turns on the 11-character phone length
     * filter.
     */
    private var phoneCode = "" //手机国家区号

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_member_edit_info, this, true)

        // ===== 名字 =====
        val nameLl = findViewById<LinearLayout>(R.id.member_info_name_ll)
        val nameEt = findViewById<ClearEditText>(R.id.member_info_name)
        EditTextUtils.focusOnClick(nameLl, nameEt)
        TypefaceHelper.INSTANCE.a(nameEt, 4)

        // ===== 手机号 =====
        val phoneEt = findViewById<ClearEditText>(R.id.member_info_phone)
        TypefaceHelper.INSTANCE.a(phoneEt, 4)

        findViewById<ClearEditText?>(R.id.member_info_phone)?.let { et ->
            et.text
            try {
                et.findViewById<ClearEditText?>(R.id.member_info_phone)?.let {
                    EditTextUtils.moveCursorToEnd(it)
                }
            } catch (e: Exception) {
                // 光标移动失败时忽略
            }
            // A Chinese locale gets typeface style 5; any other locale gets the typeface
            // TypefaceHelper returns for the context.
            if (LocaleUtils.isChineseLocale()) {
                TypefaceHelper.INSTANCE.a(et, 5)
            } else {
                et.typeface = TypefaceHelper.INSTANCE.a(et.context)
            }
        }

        // ===== 统一绑定事件 =====
        bindClickListeners()

        //初始化必有数据
        birthdayStr = ""
        phoneCode = ""
    }

    fun getBirthDayArrowView(): AsyncImageView {
        return findViewById(R.id.member_info_birthday_arrow)
    }

    fun getMemberInfoName(): String {
        val editName = findViewById<ClearEditText>(R.id.member_info_name)
        return editName.text?.toString() ?: ""
    }

    fun getPhoneText(): String {
        val phone = findViewById<ClearEditText>(R.id.member_info_phone)
        return phone.text?.toString()?.trim() ?: ""
    }

    @SuppressLint("SetTextI18n")
    fun setMemberCityInfo(model: MemberCertifiableInfoModel?) {
        // A null model, or one with every name part empty, keeps whatever area text is already
        // shown.
        if (model == null) return

        if (LocaleUtils.isChineseLocale()) {
            if (model.country.isNullOrEmpty() && model.province.isNullOrEmpty() && model.city.isNullOrEmpty()) return
            val textView = findViewById<AppTextView>(R.id.member_info_area)
            // Missing parts become empty strings but keep their spaces, so country "A", null
            // province and city "C" render as "A  C".
            textView.text = "${model.country ?: ""} ${model.province ?: ""} ${model.city ?: ""}"
        } else {
            if (model.countryEn.isNullOrEmpty() && model.provinceEn.isNullOrEmpty() && model.cityEn.isNullOrEmpty()) return
            val textView = findViewById<AppTextView>(R.id.member_info_area)
            textView.text = "${model.countryEn ?: ""} ${model.provinceEn ?: ""} ${model.cityEn ?: ""}"
        }
    }

    /**
     * The bottom filler takes up the gap below the content. For example, screen 2000 and content
     * 1500 give it a height of 500. If the content is as tall as the screen or taller, its height
     * is left unchanged.
     */
    fun setScrollBottomViewHeight(containHeight: Int) {
        val activity = ActivityStackUtil.getAliveActivity(context)
        val screenHeight = if (activity != null) {
            DisplayUtils.getRealScreenHeight(activity)
        } else {
            DisplayUtils.getScreenHeight()
        }

        if (screenHeight > containHeight) {
            val bottomView: View = findViewById(R.id.member_info_bottom_view)
            // 更改底部视图的高度，填充差距
            val layoutParams = bottomView.layoutParams
            layoutParams.height = screenHeight - containHeight
            bottomView.layoutParams = layoutParams
        }
    }

    private fun refreshGenderText() {
        val tv = findViewById<AppTextView>(R.id.member_info_gender)
        tv.text = when (genderValue) {
            1 -> AppNative.getString(R.string.setting_nan)
            2 -> AppNative.getString(R.string.setting_nv)
            else -> ""
        }
    }

    /**
     * The nested posts read the flag and code widths after layout has measured them. For example,
     * screen 1080, flag 60, code 120 and 75dp at density 3 (225) give the phone field a maximum
     * width of 675.
     */
    fun updatePhoneMaxWidth() {
        val flagView = findViewById<AppTextView>(R.id.member_info_phone_flag)
        flagView.post {
            val phoneFlagWidth = findViewById<AppTextView>(R.id.member_info_phone_flag).width
            val codeView = findViewById<AppTextView>(R.id.member_info_phone_code)
            codeView.post {
                val phoneCodeWidth = findViewById<AppTextView>(R.id.member_info_phone_code).width

                val activity = ActivityStackUtil.getAliveActivity(context)
                val maxWidth = if (activity != null) {
                    DisplayUtils.getRealScreenWidth(activity) - (phoneFlagWidth + phoneCodeWidth + DensityUtils.dp(75))
                } else {
                    DisplayUtils.getScreenWidth() - (phoneFlagWidth + phoneCodeWidth + DensityUtils.dp(75))
                }
                Timber.INSTANCE.a("maxWidth ---> $maxWidth ,phoneFlagWidth---->> $phoneFlagWidth ,phoneCodeWidth --->> $phoneCodeWidth")
                val et = findViewById<ClearEditText>(R.id.member_info_phone)
                et.maxWidth = maxWidth
            }
        }
    }

    /**
     * The text is full white when the birthday is editable (nullBirthDay true) and 50% white
     * otherwise.
     */
    fun refreshBirthdayText() {
        if (birthdayStr.isNotEmpty()) {
            val tv = findViewById<AppTextView>(R.id.member_info_birthday)
            tv.text = formatBirthday(birthdayStr)
            findViewById<AppTextView>(R.id.member_info_birthday)
                .setTextColor(if (nullBirthDay == true) AppNative.getColor(R.color.white) else AppNative.getColor(R.color.white_alpha_50))
        }
    }

    private fun bindClickListeners() {

        // ===== 地区 =====
        findViewById<LinearLayout?>(R.id.member_info_area_ll)?.let { ll ->
            ll.onClick2 {
                // The area text does not change here; it is updated only when the host later calls
                // setMemberCityInfo.
                LocationActivity.start(context, "typeMemberCertifiable")
            }
        }

        // ===== 性别 =====
        findViewById<LinearLayout?>(R.id.member_info_gender_ll)?.let { ll ->
            ll.onClick2 {
                // The dialog opens on 2 when no gender is set or the gender is 0.
                val gender = genderValue?.takeIf { it != 0 } ?: 2
                SexDialog.show(context, gender) { sex ->
                    genderValue = sex
                    refreshGenderText()
                }
            }
        }

        // ===== 生日 =====
        findViewById<LinearLayout?>(R.id.member_info_birthday_ll)?.let { ll ->
            ll.onClick2 {
                //只有允许修改时才弹出生日选择
                if (nullBirthDay == true) {
                    (BirthdayDialog.Companion).show(
                        context,
                        if (parseBirthdayMillis(birthdayStr) == 0L) Date().time
                        else parseBirthdayMillis(birthdayStr)
                    ) { dateStr ->
                        birthdayStr = DateHelper.instance.a(
                            DateHelper.instance.b(dateStr, "yyyy-MM-dd"),
                            "yyyy-MM-dd"
                        )
                        // Just above, dateStr is parsed and reformatted so that birthdayStr stays
                        // in the yyyy-MM-dd form that formatBirthday and parseBirthdayMillis
                        // expect.
                        refreshBirthdayText()
                    }
                }

            }
        }

        // ===== 区号 =====
        findViewById<AppTextView?>(R.id.member_info_phone_code)?.let { tv ->
            tv.onClick2 {
                CountryListDialog.Companion().a(context, object : CountryListDialog.OnCountrySelectedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(item: CountryItem?) {
                        // With no item, phoneCode falls back to "86". The length filter below
                        // limits the number to 11 characters only for 86, and the width is
                        // recomputed because the code label's width may have changed.
                        phoneCode = item?.region_code ?: "86"
                        findViewById<AppTextView>(R.id.member_info_phone_code).text =
                            "+" + item?.region_code
                        findViewById<ClearEditText?>(R.id.member_info_phone)?.filters = arrayOf(
                            InputFilter.LengthFilter(if (phoneCode == "86") 11 else Int.MAX_VALUE)
                        )
                        updatePhoneMaxWidth()
                    }
                })
            }
        }
    }

    /**
     * The getters expose the raw form state, and nothing here validates it; phone text is trimmed
     * but the name is not.
     */
    fun getGenderValue(): Int? = genderValue

    fun setType(type: String) {
    }

    fun getIsNullBirthDay(): Boolean? {
        return nullBirthDay
    }

    fun getPhoneCode(): String {
        return phoneCode
    }

    /**
     * 把 yyyy-MM-dd 格式的生日转为毫秒
     */
    private fun parseBirthdayMillis(dateStr: String?): Long? {
        // Returns null when the input is null or DateHelper gives no date. The birthday click
        // handler uses a result of 0 to fall back to the current time.
        return dateStr?.let {
            DateHelper.instance.b(it, "yyyy-MM-dd")?.time
        }
    }

    /**
     * For example, "2000-03-15" shows as "2000年03月15日" in a Chinese locale and as "03/15/00"
     * otherwise.
     */
    private fun formatBirthday(dateStr: String): String {
        val pattern = when {
            LocaleUtils.isChineseLocale() -> "yyyy年MM月dd日"
            else -> "MM/dd/yy"
        }

        val date = DateHelper.instance.b(dateStr, "yyyy-MM-dd")

        return DateHelper.instance.a(date, pattern)
    }

    fun getBirthdayStr(): String {
        return birthdayStr
    }

    /**
     * Overwrites every field from detail; a null detail clears the name, phone and birthday and
     * sets phoneCode to 86. hasBirthday only matters when a birth date exists: it sets both the
     * arrow's visibility and whether the birthday can be edited.
     */
    fun bindDetail(detail: DetailDTO?, hasBirthday: Boolean) {
        // name
        val name = detail?.name ?: ""
        findViewById<ClearEditText>(R.id.member_info_name).setText(name)
        if (detail?.name != null) {
            // The cursor is moved to the end only when the server sent a name, and any failure is
            // ignored.
            try {
                findViewById<ClearEditText?>(R.id.member_info_name)?.let {
                    EditTextUtils.moveCursorToEnd(it)
                }
            } catch (e: Exception) {
                // 光标移动失败时忽略
            }
        }

        // phone
        val phoneNo = detail?.phone_no ?: ""
        findViewById<ClearEditText>(R.id.member_info_phone).setText(phoneNo)

        // phone code
        val remoteCode = detail?.phone_code
        // A null or empty remote code becomes "86", so a phone_code of "44" shows "+44" with no
        // length limit.
        phoneCode = if (remoteCode.isNullOrEmpty() && detail != null) "86" else (remoteCode
            ?: "86")
        findViewById<AppTextView>(R.id.member_info_phone_code).text =
            "+$phoneCode"

        // This sets the same length rule the country picker applies, so server data and manual
        // picks behave alike.
        findViewById<ClearEditText?>(R.id.member_info_phone)?.filters = arrayOf(
            InputFilter.LengthFilter(if (phoneCode == "86") 11 else Int.MAX_VALUE)
        )
        // Schedules the width recalculation after layout, since the code label's text may have
        // just changed.
        updatePhoneMaxWidth()

        // 初始化时生日展示
        val birthStr = detail?.birth_date ?: ""
        // With a stored birth date, editing is allowed only when hasBirthday is true; with none,
        // the arrow shows and picking is always allowed.
        if (birthStr.isNotEmpty()) {
            // 只有 hasBirthday = true 才显示箭头
            findViewById<AsyncImageView>(R.id.member_info_birthday_arrow).visibility =
                if (hasBirthday) VISIBLE else GONE

            // 记录生日是否可修改
            nullBirthDay = hasBirthday

            birthdayStr = birthStr

        } else {
            // 没有生日 → 默认允许选择
            findViewById<AsyncImageView>(R.id.member_info_birthday_arrow).visibility =
                VISIBLE
            nullBirthDay = true
            birthdayStr = ""
        }

        // Called after both branches; with an empty birthdayStr it leaves the text and color as
        // they were.
        refreshBirthdayText()

        // gender

        genderValue = detail?.gender

        // Server gender values other than 1 and 2, including null, render as empty text.
        refreshGenderText()
    }
}
