/*
 * A form view for verifying an offline order: it inflates its layout, keeps one string field per
 * input, and shows and validates only the inputs that the current order type ("ticket", "hotel",
 * "other" or "photo") uses. Text watchers, the area-code picker and the host's setter calls all
 * update those fields and then call checkSubmitEnabled. That method refreshes certificateValues
 * through setTypeLayout, reveals the matching rows and reports the result through
 * UpdateUiListener.onValidChanged. Certificate, time, QR code and captcha taps go to the listener,
 * which answers through setShowCardData, setVerificationTime, setVerificationCheckOutTime,
 * setVerificationQrCode and setCaptchaCode. setData should come first, because orderType decides
 * every validation and submit branch.
 */
package com.torbetix.app.order.verification.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.order.verification.model.OrderVerificationBean
import com.torbetix.app.order.verification.model.OrderVerificationDetailBean
import com.torbetix.app.order.verification.model.OrderVerificationModel
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.CountryListDialog
import com.torbetix.app.widget.layout.QMUILinearLayout

import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.extensions.EditTextUtils
import app.extensions.singleClick
import app.login2.SecureStrings
import app.alarm.ToastUtils
import guest.card.GuestCardHelper

class OrderVerificationOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every callback is invoked with ?., so taps and validity changes that happen before
     * setUpdateUiListener are dropped silently.
     */
    private var updateUiListener: UpdateUiListener? = null
    /**
     * Holds the values of the inputs the current order type needs, keyed by field name. Only
     * setTypeLayout writes it. checkSubmitEnabled reads it for validation, and showTypeFields
     * reads its keys to decide which rows to show.
     */
    private val certificateValues = HashMap<String, String>()

    /**
     * Stays "" until setData runs. With "" no branch in checkSubmitEnabled matches, so no validity
     * is reported, and getOfflineSubmitBean fills only online and order_type.
     */
    private var orderType: String=""
    private var certificateType: String=""
    /**
     * Supplies the per-type min_length and max_length used to check the certificate number. It is
     * also handed back to the listener when the certificate row is tapped.
     */
    private var certificateVerificationList:ArrayList<CardOptionsBean>? = null
    private var certificateId: String=""
    private var idNumber: String=""
    private var certificateName: String=""
    private var certificateTime: String=""
    private var checkOutTime: String=""
    private var qrCode: String=""
    private var phone: String=""
    private var verificationCode: String=""
    /**
     * Changed only by the country picker below. It feeds the phone check, the phone length filter
     * and the submit bean's area_code.
     */
    private var areaCode: String = "86"
    private val defHint = AppNative.getString(R.string.order_verification_certificate_hint)

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.view_order_verification_offline, this, true)
        /**点击Layout获取焦点**/
        val certificate_id = findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll)
        val certificate_et = findViewById<ClearEditText>(R.id.add_order_certificate_id_et)
        EditTextUtils.focusOnClick(certificate_id, certificate_et)
        val qrcode_list = findViewById<QMUILinearLayout>(R.id.add_order_qrcode_ll)
        val et=findViewById<ClearEditText>(R.id.add_order_qrcode_et)
        EditTextUtils.focusOnClick(qrcode_list, et)
        val check_out_time_et = findViewById<ClearEditText>(R.id.add_order_code_et)
        EditTextUtils.focusOnClick(findViewById<QMUILinearLayout>(R.id.add_order_code_ll), check_out_time_et)
        // Passes the stored option list and the index derived from certificateType, so the
        // listener can mark the current choice.
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_ll)?.singleClick {
            updateUiListener?.onCertificateClick(
                certificateVerificationList ,certificateValuePosition
            )
        }

        findViewById<AppCompatImageView>(R.id.add_order_qrcode_iv).singleClick {
            updateUiListener?.onQrCodeClick()
        }

        findViewById<QMUILinearLayout>(R.id.add_order_time_ll).singleClick {
            // Passes the stored arrival time, which is "" when nothing has been chosen yet; the
            // same applies to the check-out time below.
            updateUiListener?.onTimeClick(certificateTime)
        }
        findViewById<QMUILinearLayout>(R.id.add_order_check_out_time_ll).singleClick {
            updateUiListener?.onCheckOutTimeClick(checkOutTime)
        }
        findViewById<AppTextView>(R.id.add_order_contact_phone_code)?.singleClick {
            // The listener object passed here receives the chosen CountryItem and applies it to
            // the phone row.
            CountryListDialog.Companion().a(context, object : CountryListDialog.OnCountrySelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onSelected(item: CountryItem?) {
                    // Without a selected region the area code falls back to "86". The label
                    // shows the same stored area code.
                    areaCode = item?.region_code?:"86"
                    findViewById<AppTextView>(R.id.add_order_contact_phone_code).text = "+$areaCode"
                    
                    val edit = findViewById<EditText>(R.id.add_order_contacts_phone)
                    // Replaces the phone field's filters. With area code "86" input is capped at
                    // 11 characters; any other code, such as "1", gets Int.MAX_VALUE, which in
                    // practice means no cap.
                    edit?.filters = arrayOf(InputFilter.LengthFilter(if (areaCode == "86") 11 else Int.MAX_VALUE))
                    
                    // Revalidates because the photo-type phone check depends on areaCode as well
                    // as on the number.
                    checkSubmitEnabled()
                }
            })
        }
        //增加输入监听
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et).setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke copies the text into certificateId and revalidates, so the ticket
                // length check always sees the current text.
                certificateId = s.toString()
                checkSubmitEnabled()
            }
        })
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et).setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
            override fun afterTextChanged(s: Editable?) {
                // Reads the widget's text rather than s, then restyles the field by emptiness: a
                // hint style when empty and the entry style otherwise.
                certificateId = findViewById<ClearEditText>(R.id.add_order_certificate_id_et).text.toString()
                findViewById<ClearEditText>(R.id.add_order_certificate_id_et).applyTextStyle(TextUtils.isEmpty(certificateId))
                checkSubmitEnabled()
            }
        })

        findViewById<ClearEditText>(R.id.add_order_id_number_et).setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                idNumber = s.toString()
                checkSubmitEnabled()
            }
        })
        findViewById<ClearEditText>(R.id.add_order_id_number_et).setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
            override fun afterTextChanged(s: Editable?) {
                idNumber = findViewById<ClearEditText>(R.id.add_order_id_number_et).text.toString()
                findViewById<ClearEditText>(R.id.add_order_id_number_et).applyTextStyle(TextUtils.isEmpty(idNumber))
                checkSubmitEnabled()
            }
        })

        findViewById<ClearEditText>(R.id.add_order_code_et).setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                certificateName = s.toString()
                checkSubmitEnabled()
            }
        })
        findViewById<ClearEditText>(R.id.add_order_code_et).setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
            override fun afterTextChanged(s: Editable?) {
                certificateName = findViewById<ClearEditText>(R.id.add_order_code_et).text.toString()
                findViewById<ClearEditText>(R.id.add_order_code_et).applyTextStyle(TextUtils.isEmpty(certificateName))
                checkSubmitEnabled()
            }
        })
        //增加输入监听
        findViewById<ClearEditText>(R.id.add_order_qrcode_et).setShowClearBtn(false)
        findViewById<ClearEditText>(R.id.add_order_qrcode_et).setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                qrCode = s.toString()
                checkSubmitEnabled()
            }
        })
        findViewById<ClearEditText>(R.id.add_order_qrcode_et).setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
            override fun afterTextChanged(s: Editable?) {
                qrCode = findViewById<ClearEditText>(R.id.add_order_qrcode_et).text.toString()
                findViewById<ClearEditText>(R.id.add_order_qrcode_et).applyTextStyle(TextUtils.isEmpty(qrCode))
                checkSubmitEnabled()
            }
        })
        //增加手机号输入监听，自定义编辑框添加手机号输入监听
        findViewById<EditText>(R.id.add_order_contacts_phone)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty phone resets phone to "", hides the clear icon and switches to the
                // empty style. Otherwise the icon is shown and phone takes the full text.
                if (s.isNullOrEmpty()) {
                    phone = ""
                    checkSubmitEnabled()
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row
                    // does not shift when the first character is typed.
                    findViewById<ImageView>(R.id.add_order_contact_phone_choose).visibility = View.INVISIBLE
                    findViewById<EditText>(R.id.add_order_contacts_phone).applyTextStyle(true)
                } else {
                    findViewById<EditText>(R.id.add_order_contacts_phone).applyTextStyle(false)
                    findViewById<ImageView>(R.id.add_order_contact_phone_choose).visibility = View.VISIBLE
                    phone = findViewById<EditText>(R.id.add_order_contacts_phone).text.toString()
                    checkSubmitEnabled()
                }
            }
        })
        // Setting the text to "" fires the TextWatcher above, which resets phone, hides this icon
        // and revalidates.
        findViewById<AppCompatImageView>(R.id.add_order_contact_phone_choose).setOnClickListener {
            findViewById<EditText>(R.id.add_order_contacts_phone).setText("")
        }

        findViewById<ClearEditText>(R.id.add_order_contact_captcha)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The code is stored as typed; checkSubmitEnabled accepts it for a photo order only
            // when it is exactly six characters long.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    verificationCode = ""
                    findViewById<ClearEditText>(R.id.add_order_contact_captcha).applyTextStyle(true)
                    checkSubmitEnabled()
                } else {
                    findViewById<ClearEditText>(R.id.add_order_contact_captcha).applyTextStyle(false)
                    verificationCode = findViewById<ClearEditText>(R.id.add_order_contact_captcha).text.toString()
                    checkSubmitEnabled()
                }
            }
        })
        // The captcha request goes to the listener only when SecureStrings.isValidPhone accepts
        // the number for the current area code; otherwise a toast asks for a correct number.
        findViewById<AppTextView>(R.id.add_order_get_the_captcha).singleClick {
            if (SecureStrings.isValidPhone(phone, areaCode)) {
                updateUiListener?.onCaptchaClick()
            } else {
                ToastUtils.show(AppNative.getString(R.string.login_input_tel_correct_tip))
            }
        }
    }

    /**
     * Converts the one-based certificate type into a zero-based list index. For example, "3" gives
     * 2. Unparsable or out-of-range values such as "", "0" or "7" give 0.
     */
    private val certificateValuePosition: Int
        get() = when (certificateType.toIntOrNull()) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> 0
        }

    /**
     * Copies the current fields into certificateValues under the keys that this order type uses,
     * then shows their rows. Entries are only added or overwritten, never removed, so keys written
     * for one type stay in the map if the type later changes.
     */
    private fun setTypeLayout(orderType: String) {
        when (orderType) {
            "ticket" -> {
                certificateValues["verificationCertificateIdNumber"] = idNumber
                certificateValues["verificationCertificate"] = certificateType
                certificateValues["verificationCertificateId"] = certificateId
            }
            "hotel" -> {
                certificateValues["verificationCertificateCheckOutTime"] = checkOutTime
                certificateValues["verificationCertificateCode"] = certificateName
                certificateValues["verificationCertificateTime"] = certificateTime
            }
            "other" -> {
                certificateValues["verificationCertificateIdNumber"] = idNumber
            }
            "photo" -> {
                certificateValues["verificationCertificateQrCode"] = qrCode
                certificateValues["verificationCertificatePhone"] = phone
                certificateValues["verificationCertificateVerificationCode"] = verificationCode
            }
        }
        showTypeFields()
    }

    val certificateAreaCodeValue: String
        get() = areaCode

    val certificatePhoneValue: String
        get() = phone

    /**
     * Builds the offline submit request. online is always "2", and order_id comes from a different
     * field per type: idNumber for ticket and other, certificateName for hotel and qrCode for
     * photo.
     */
    fun getOfflineSubmitBean(): OrderVerificationDetailBean.OrderVerificationSubmitBean {
        val submitBean = OrderVerificationDetailBean.OrderVerificationSubmitBean()
        submitBean.online = "2"
        submitBean.order_type = orderType
        when (orderType) {
            "ticket" -> {
                submitBean.card_type = certificateType
                submitBean.id_card = certificateId
                submitBean.order_id = idNumber
            }
            "hotel" -> {
                submitBean.departure = checkOutTime
                submitBean.order_id = certificateName
                submitBean.arrival = certificateTime
            }
            "other" -> {
                submitBean.order_id = idNumber
            }
            "photo" -> {
                submitBean.area_code=areaCode
                submitBean.code = verificationCode
                submitBean.order_id = qrCode
                submitBean.mobile = phone
            }
        }
        return submitBean
    }

    fun setCaptchaCode(code: Int?) {
        // Elvis binds tighter than >, so this reads (code ?: 0) > 0. A null or non-positive code
        // restores the button.
        if (code ?: 0 > 0) {
            findViewById<AppTextView>(R.id.add_order_get_the_captcha)?.run {
                isEnabled = false
                // Shows the remaining count with an "s" suffix; for example, 59 displays as "59s"
                // while the button stays disabled.
                text = String.format("%ss", code.toString())
                typeface= TypefaceHelper.INSTANCE.b(context)
                setTextColor(AppNative.getColor(R.color.color_c2c2c2))
            }
        } else {
            findViewById<AppTextView>(R.id.add_order_get_the_captcha)?.run {
                isEnabled = true
                text = AppNative.getString(R.string.reservation_re_obtain)
                typeface= Typeface.DEFAULT
                setTextColor(AppNative.getColor(R.color.color_333333))
            }
        }
    }

    fun setCertificateVerificationList(list: ArrayList<CardOptionsBean>?) {
        certificateVerificationList = list
    }

    /**
     * Loads a saved form. A null bean leaves everything untouched. The order type and the ticket
     * and hotel fields are copied first, so setTypeLayout and the later revalidation see them.
     */
    fun setData(uiBean: OrderVerificationBean?) {
        uiBean?.run {
            orderType = orderTypeValue
            certificateType = certificateValue
            certificateId = certificateIdValue
            idNumber = certificateIdNumberValue
            certificateName = certificateNameValue
            certificateTime = certificateTimeValue
            checkOutTime = certificateCheckOutTimeValue
            setTypeLayout(orderTypeValue)
            findViewById<AppTextView>(R.id.add_order_type_tv).run {
                text = OrderVerificationModel.getOrderVerificationType(orderTypeValue)

            }
            // setCertificateSelection clears the certificate number input through
            // resetCertificateInput. The setText call right after it must stay later in the
            // sequence, or the loaded number would be wiped.
            setCertificateSelection(certificateValue, certificateText)
            findViewById<ClearEditText>(R.id.add_order_certificate_id_et).run {
                setText(certificateIdValue)
            }
            findViewById<ClearEditText>(R.id.add_order_id_number_et).run {
                setText(certificateIdNumberValue)
            }
            findViewById<ClearEditText>(R.id.add_order_qrcode_et).run {
                setText(certificateQrCodeValue)
            }
            findViewById<ClearEditText>(R.id.add_order_code_et).run {
                setText(certificateCodeValue)
            }
            // An empty time shows the hint text in the lighter hint color; a value is shown in the
            // darker text color. The check-out label below follows the same rule.
            findViewById<AppTextView>(R.id.add_order_time_tv).run {
                text = if (TextUtils.isEmpty(certificateTimeValue)) {
                    AppNative.getString(R.string.order_verification_time_hint)
                } else {
                    certificateTimeValue
                }
                setTextColor(
                    if (TextUtils.isEmpty(certificateTimeValue)) {
                        ContextCompat.getColor(context, R.color.color_text_757575)
                    } else {
                        ContextCompat.getColor(context, R.color.color_text_333333)
                    }
                )
            }
            findViewById<AppTextView>(R.id.add_order_check_out_time_tv).run {
                text = if (TextUtils.isEmpty(certificateCheckOutTimeValue)) {
                    AppNative.getString(R.string.order_verification_check_out_time_hint)
                } else {
                    certificateCheckOutTimeValue
                }
                setTextColor(
                    if (TextUtils.isEmpty(certificateCheckOutTimeValue)) {
                        ContextCompat.getColor(context, R.color.color_text_757575)
                    } else {
                        ContextCompat.getColor(context, R.color.color_text_333333)
                    }
                )
            }

            // Runs after the fields are filled, so the label widths are aligned for the type that
            // was just loaded; revalidation then reports the loaded state.
            adjustTypeFieldWidths()
            checkSubmitEnabled()
        }
    }

    /**
     * Applies the certificate option the user picked. A null option is ignored. The label shows
     * the option's content, and a missing value falls back to type 1.
     */
    fun setShowCardData(guestCardBean: CardOptionsBean?) {
        if (guestCardBean == null) return
        val content=guestCardBean.content
        findViewById<AppTextView>(R.id.add_order_certificate_tv)?.run {
            text=guestCardBean.content

        }
        certificateType = (guestCardBean.value ?: 1).toString()

        findViewById<ClearEditText>(R.id.add_order_certificate_id_et).run {
            val cardOption=GuestCardHelper.INSTANCE.findCardOption(certificateVerificationList, certificateType.toInt())
            // Caps the number input at the matching option's max_length. If no option matches in
            // certificateVerificationList, the cap is 0 and no characters can be entered.
            val maxLength=cardOption?.max_length?:0
            filters= arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // This also clears the number input, so any number typed for the previous certificate type
        // is dropped before the new length rule applies.
        setCertificateSelection(certificateType, content)
        checkSubmitEnabled()
    }
    fun setUpdateUiListener(listener: UpdateUiListener) {
        this.updateUiListener = listener
    }

    /**
     * Stores the chosen check-out time, shows it or the hint in the matching color and style, and
     * then revalidates, because hotel orders require it.
     */
    fun setVerificationCheckOutTime(time: String) {
        this.checkOutTime = time
        findViewById<AppTextView>(R.id.add_order_check_out_time_tv).run {
            text = if (TextUtils.isEmpty(checkOutTime)) {
                AppNative.getString(R.string.order_verification_check_out_time_hint)
            } else {
                checkOutTime
            }
            setTextColor(
                if (TextUtils.isEmpty(checkOutTime)) {
                    ContextCompat.getColor(context, R.color.color_text_757575)
                } else {
                    ContextCompat.getColor(context, R.color.color_text_333333)
                }
            )
            applyTextStyle(TextUtils.isEmpty(checkOutTime))
        }
        checkSubmitEnabled()
    }

    /**
     * Stores the code and writes it into the field; the field's own listeners then see the same
     * text.
     */
    fun setVerificationQrCode(qrCode: String) {
        this.qrCode = qrCode
        findViewById<ClearEditText>(R.id.add_order_qrcode_et).setText(qrCode)
        checkSubmitEnabled()
    }

    /**
     * Stores the chosen arrival time, updates the label the same way as the check-out setter, and
     * then revalidates.
     */
    fun setVerificationTime(time: String) {
        certificateTime = time
        findViewById<AppTextView>(R.id.add_order_time_tv).run {
            text = if (TextUtils.isEmpty(certificateTime)) {
                AppNative.getString(R.string.order_verification_time_hint)
            } else {
                certificateTime
            }
            setTextColor(
                if (TextUtils.isEmpty(certificateTime)) {
                    ContextCompat.getColor(context, R.color.color_text_757575)
                } else {
                    ContextCompat.getColor(context, R.color.color_text_333333)
                }
            )
            applyTextStyle(TextUtils.isEmpty(certificateTime))
        }
        checkSubmitEnabled()
    }
    /**
     * Marks the certificate number row as invalid by swapping its background drawable and showing
     * the error text under it.
     */
    fun showCertificateIdError(error:String){
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).background = ContextCompat.getDrawable(context, R.drawable.bg_border_ff533c_radius_25)
        findViewById<TextView>(R.id.add_order_card_num_tips_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.add_order_card_num_tips_tv).text = error
    }
    /**
     * A null or empty value counts as "0", meaning nothing is selected, and the label is drawn in the hint
     * color. The number input is always cleared.
     */
    private fun resetCertificateInput(certificateValue: String?) {
        val isSelected = (certificateValue?.toIntOrNull() ?: 0) != 0
        findViewById<AppTextView>(R.id.add_order_certificate_tv).run {
            setTextColor(
                if (isSelected) {
                    ContextCompat.getColor(context, R.color.color_text_333333)
                } else {
                    ContextCompat.getColor(context, R.color.color_text_757575)
                }
            )
        }
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et)?.run {
            text = Editable.Factory.getInstance().newEditable("")
        }
    }
    /**
     * Restores the row background that showCertificateIdError replaced and removes the tip from
     * the layout with GONE.
     */
    fun hideCertificateIdError(){
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).background = ContextCompat.getDrawable(context, R.drawable.bg_f9f9f9_radius_25)
        findViewById<TextView>(R.id.add_order_card_num_tips_tv).visibility = View.GONE
    }
    /**
     * Central validity check, called after every input change. It first rebuilds certificateValues
     * and the visible rows for orderType, then applies that type's rule and reports true or false
     * to the listener. The same value may be reported repeatedly.
     */
    private fun checkSubmitEnabled() {
        setTypeLayout(orderType)
        when (orderType) {
            "ticket" -> {
                val verificationCertificateId=certificateValues["verificationCertificateId"]
                // Both bounds come from the option whose value matches certificateType. Without a
                // match both are 0, so any non-empty number fails the length check.
                val maxLength=GuestCardHelper.INSTANCE.findCardOption(certificateVerificationList, certificateType.toIntOrNull() ?: 0)?.max_length?:0
                val minLength=GuestCardHelper.INSTANCE.findCardOption(certificateVerificationList, certificateType.toIntOrNull() ?: 0)?.min_length?:0
                // The number passes when min_length <= length <= max_length. For example, with
                // bounds 15 and 18, a 16-character number passes and a 20-character one fails.
                val verification=!(minLength > (verificationCertificateId?.length ?: 0)||maxLength < (verificationCertificateId?.length ?: 0))

                // A ticket also needs an ID number and a selected certificate type; "0" counts as
                // not selected.
                if (TextUtils.isEmpty(certificateValues["verificationCertificateIdNumber"])
                    || TextUtils.isEmpty(certificateValues["verificationCertificate"])
                    || certificateValues["verificationCertificate"] == "0"
                    || TextUtils.isEmpty(certificateValues["verificationCertificateId"])||!verification
                ) {
                    updateUiListener?.onValidChanged(false)
                } else {
                    updateUiListener?.onValidChanged(true)
                }
            }
            "hotel" -> {
                // A hotel order is valid only when the check-out time, the code and the arrival
                // time are all non-empty.
                if (TextUtils.isEmpty(certificateValues["verificationCertificateCheckOutTime"])
                    || TextUtils.isEmpty(certificateValues["verificationCertificateCode"])
                    || TextUtils.isEmpty(certificateValues["verificationCertificateTime"])
                ) {
                    updateUiListener?.onValidChanged(false)
                } else {
                    updateUiListener?.onValidChanged(true)
                }
            }
            "other" -> {
                if (TextUtils.isEmpty(certificateValues["verificationCertificateIdNumber"]))
                    updateUiListener?.onValidChanged(false)
                else
                    updateUiListener?.onValidChanged(true)
            }
            "photo" -> {
                // The phone is checked against the current areaCode, so changing the region can
                // flip the result without any edit to the number.
                val isPhoneValid=SecureStrings.isValidPhone(certificateValues["verificationCertificatePhone"], areaCode)
                val verificationCertificateVerificationCode=certificateValues["verificationCertificateVerificationCode"]
                // Only a code of exactly six characters counts; for example, "12345" and "1234567"
                // both fail.
                val isVerificationCode=verificationCertificateVerificationCode != null&&verificationCertificateVerificationCode.length==6
                if (isPhoneValid&&isVerificationCode
                    && !TextUtils.isEmpty(certificateValues["verificationCertificateQrCode"])
                ) {
                    updateUiListener?.onValidChanged(true)
                } else {
                    updateUiListener?.onValidChanged(false)
                }
            }
        }


    }

    /**
     * The order type row is always made visible, and each key in certificateValues reveals its
     * row. Nothing is hidden here, so a row made visible stays visible on later calls.
     */
    private fun showTypeFields() {
        findViewById<QMUILinearLayout>(R.id.add_order_type_ll).visibility = View.VISIBLE
        certificateValues.forEach {
            when (it.key) {
                "verificationCertificate" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_certificate_ll).visibility = View.VISIBLE
                }
                "verificationCertificateId" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).visibility = View.VISIBLE
                }
                "verificationCertificateIdNumber" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_id_number_ll).visibility = View.VISIBLE
                }
                "verificationCertificateQrCode" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_qrcode_ll).visibility = View.VISIBLE
                }
                "verificationCertificateCode" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_code_ll).visibility = View.VISIBLE
                }
                "verificationCertificateTime" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_time_ll).visibility = View.VISIBLE
                }
                "verificationCertificateCheckOutTime" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_check_out_time_ll).visibility = View.VISIBLE
                }
                "verificationCertificatePhone" -> {
                    findViewById<AppTextView>(R.id.add_order_contact_phone).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.add_order_contact_phone_con).visibility = View.VISIBLE
                }
                "verificationCertificateVerificationCode" -> {
                    findViewById<ConstraintLayout>(R.id.add_order_contact_captcha_con).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Gives the leading labels of the current type the width of one reference label, so the input
     * columns line up. The adjustment is skipped entirely in right-to-left layouts.
     */
    private fun adjustTypeFieldWidths() {
        if (LanguageHelper.isRtl()) return
        when (orderType) {
            "hotel" -> {
                // The 100 ms delay lets layout measure the reference label first; before layout
                // its width is 0.
                findViewById<AppTextView>(R.id.add_order_code_tv_flag).postDelayed({
                    findViewById<AppTextView>(R.id.add_order_type_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_code_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_check_out_time_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_code_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_time_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_code_tv_flag).width)
                        }
                    }
                }, 100L)

            }
            "photo" -> {
                findViewById<AppTextView>(R.id.add_order_qrcode_flag).postDelayed({
                    findViewById<AppTextView>(R.id.add_order_type_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_qrcode_flag).width)
                        }
                    }

                }, 100L)
            }
            "ticket" -> {
                findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).postDelayed({
                    findViewById<AppTextView>(R.id.add_order_type_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_certificate_id_et_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_id_number_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_time_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                        }
                    }
                    findViewById<AppTextView>(R.id.add_order_check_out_time_tv_flag).let {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                            it.setWidth(findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                        }
                    }
                }, 100L)
            }
        }
    }

    /**
     * A member extension, so it can only be called inside this view. Empty text gets 14dp and the
     * typeface from TypefaceHelper.INSTANCE.b; filled text gets 16dp and the default normal
     * typeface. It returns the same view, so calls can be chained.
     */
    fun TextView.applyTextStyle(empty: Boolean): TextView {
        if (empty) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
            TypefaceHelper.INSTANCE.b(this)
            typeface= TypefaceHelper.INSTANCE.b(context)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
            TypefaceHelper.INSTANCE.a(this)
            typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return this
    }

    /**
     * Records the certificate type, shows the given name or the hint, clears the number input and
     * revalidates. A null type is stored as "", which leaves the ticket form invalid.
     */
    fun setCertificateSelection(type: String?, name: String?) {
        certificateType = type ?: ""
        findViewById<AppTextView>(R.id.add_order_certificate_tv).apply {
            // The name is shown only when type is non-empty and not "0"; for example, ("2", name)
            // shows the name, while ("0", name) or (null, name) shows the hint.
            text = if ((type != "0")&&(!TextUtils.isEmpty(type))) {
                name
            } else {
                AppNative.getString(R.string.order_verification_certificate_hint)
            }
            applyTextStyle((type == "0")||(TextUtils.isEmpty(type)))
        }

        resetCertificateInput(type)
        checkSubmitEnabled()
    }

    /**
     * Callbacks from this view to its host. Every method except onValidChanged reports a tap, and
     * the host answers through this view's public setters.
     */
    interface UpdateUiListener {
        fun onCaptchaClick()

        fun onTimeClick(time: String)

        /**
         * The list is passed as stored, and may be null if setCertificateVerificationList was
         * never called; the index comes from certificateValuePosition.
         */
        fun onCertificateClick(v: ArrayList<CardOptionsBean>?, certificateValuePosition: Int)

        /**
         * Called from checkSubmitEnabled after each change with the current result, so the same
         * value can arrive many times in a row.
         */
        fun onValidChanged(valid: Boolean)

        fun onQrCodeClick()

        fun onCheckOutTimeClick(checkOutTime: String)

    }

}
