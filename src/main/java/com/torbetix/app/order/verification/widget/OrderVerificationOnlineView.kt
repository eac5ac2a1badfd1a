/*
 * Shows a form for verifying an online order, and the fields it asks for depend on the order type.
 * "other" needs an order id, "ticket" adds a certificate type and number, "hotel" adds arrival and
 * departure times, and setShowChannelLayout decides whether a sales channel is also required.
 * Edits, dialog picks and host callbacks write into private fields. refreshSubmitState then copies
 * those fields into verificationParams through setTypeLayout, which also reveals the matching
 * rows, and checks the map to tell the host through UpdateUiListener whether submitting is
 * allowed. setData fills the form from an OrderVerificationBean, and getOnlineSubmitBean reads the
 * fields back into a submit bean.
 */
package com.torbetix.app.order.verification.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.EditTextUtils
import app.extensions.onClick2
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.order.verification.model.OrderChannelItemBean
import com.torbetix.app.order.verification.model.OrderVerificationBean
import com.torbetix.app.order.verification.model.OrderVerificationDetailBean
import com.torbetix.app.order.verification.model.OrderVerificationModel
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ChannelListDialog
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.layout.QMUILinearLayout
import guest.card.GuestCardHelper

/**
 * The host supplies the time and certificate pickers: it gets a click callback and later calls
 * setVerificationTime, setVerificationCheckOutTime or setShowCardData with the result.
 */
class OrderVerificationOnlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Compared against "other", "ticket" and "hotel"; any other value adds no parameters, shows no
     * optional rows and never triggers a submit-state callback.
     */
    private var orderType: String = ""
    /**
     * Stays null until setShowChannelLayout is called, and while null the channel check in
     * refreshSubmitState fails, so submitting stays disabled for every type.
     */
    private var channelEnabled: Boolean? = null
    private var channelValue: String = ""
    private var idValue: String = ""
    private var certificateValue: String = ""
    private var certificateIdValue: String = ""
    private var verificationTime: String = ""
    private var checkOutTime: String = ""
    /**
     * Card options used to look up the length limits for the chosen certificate type;
     * getMaxGuestLength and refreshSubmitState treat a missing option as limits of 0.
     */
    private var certificateVerificationList: ArrayList<CardOptionsBean>? = null

    // 记录参数
    private val verificationParams: MutableMap<String, String> = mutableMapOf()

    /**
     * Receives clicks that need host UI and every submit-state change; while it is unset, those
     * events are dropped.
     */
    private var updateUiListener: UpdateUiListener? = null

    init {
        AppNative.getString(R.string.order_verification_certificate_hint)
        // The layout is attached to this view, so the findViewById calls below search this view's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.view_order_verification_online, this, true)

        EditTextUtils.focusOnClick(
            findViewById<QMUILinearLayout>(R.id.add_order_id_ll),
            findViewById<ClearEditText>(R.id.add_order_id_et)
        )
        EditTextUtils.focusOnClick(
            findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll),
            findViewById<ClearEditText>(R.id.add_order_certificate_id_et)
        )
        // A tap on the channel row opens ChannelListDialog. The chosen item's en_name becomes the
        // stored value, and its name is only displayed.
        findViewById<QMUILinearLayout>(R.id.add_order_channel_ll)?.onClick2 {
            // 销售渠道
            val selectorDlgFragment = ChannelListDialog()
                selectorDlgFragment.setOnChannelSelectedListener(object :
                    ChannelListDialog.OnChannelSelectedListener {
                    override fun onChannelSelected(item: OrderChannelItemBean?) {
                        // Written straight into the map as well, although the refreshSubmitState
                        // call below rebuilds that entry anyway from channelValue and
                        // channelEnabled.
                        channelValue = item?.en_name.toString()
                        verificationParams["verificationChannel"] = channelValue

                        val view = findViewById<AppTextView>(R.id.add_order_channel_tv)

                        view.text = item?.name

                        findViewById<AppTextView>(R.id.add_order_channel_tv).setTextColor(
                            if (!TextUtils.isEmpty(channelValue))
                                ContextCompat.getColor(context, R.color.color_text_333333)
                            else ContextCompat.getColor(
                                context, R.color.color_text_757575
                            )
                        )
                        // Falls back to the buying-way hint when the chosen item has no display
                        // name, so the row never shows blank text.
                        findViewById<AppTextView>(R.id.add_order_channel_tv).text =  if (TextUtils.isEmpty(item?.name)) {
                            AppNative.getString(R.string.order_verification_way_buying_hint)
                        } else {
                            item?.name
                        }
                        // Uses the smaller placeholder style while no channel value is stored,
                        // matching the grey colour chosen above.
                        applyTextStyle(view, TextUtils.isEmpty(channelValue))
                        refreshSubmitState()
                    }
                })
                (context as? AppCompatActivity)?.supportFragmentManager?.let {
                    // The dialog is shown only when the context is an AppCompatActivity with a
                    // fragment manager; otherwise the tap does nothing.
                    selectorDlgFragment.show(it)
                }
        }
        // 证件展示
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_ll)?.onClick2 {
            // Passes the card options and the list index of the current certificate type, so the
            // host's picker can preselect it.
            updateUiListener?.onCertificateSelected(certificateVerificationList, getCertificateValuePosition())
        }

        // 证件号
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et)
            .setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {
                    // The same value is written again in afterTextChanged, so each keystroke
                    // refreshes the submit state twice.
                    certificateIdValue = s.toString()

                    refreshSubmitState()
                }

                override fun onFocusChange(v: View, hasFocus: Boolean) {
                }
            })
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et)
            .setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
                override fun afterTextChanged(s: Editable?) {
                    // Reads the field itself rather than the Editable argument, so it still works
                    // when that argument is null.
                    certificateIdValue = findViewById<ClearEditText>(R.id.add_order_certificate_id_et).text.toString()

                    refreshSubmitState()
                    // An empty certificate number switches the field to the placeholder style.
                    applyTextStyle(findViewById<ClearEditText>(R.id.add_order_certificate_id_et), TextUtils.isEmpty(certificateIdValue))
                }
            })
        // 进店时间
        findViewById<QMUILinearLayout>(R.id.add_order_time_ll).onClick2 {
            // Hands the current arrival time to the host so it can seed its picker; the result
            // comes back through setVerificationTime.
            updateUiListener?.onTimeClick(verificationTime)

        }
        // 离店时间
        findViewById<QMUILinearLayout>(R.id.add_order_check_out_time_ll).onClick2 {
            updateUiListener?.onCheckOutTimeClick(checkOutTime)

        }

        // 序列号
        findViewById<ClearEditText>(R.id.add_order_id_et)
            .setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {
                    // Keeps the order id field in sync on every change, including changes made by
                    // setText in setData.
                    idValue = s.toString()

                    refreshSubmitState()

                }

                override fun onFocusChange(v: View, hasFocus: Boolean) {

                }
            })
        findViewById<ClearEditText>(R.id.add_order_id_et)
            .setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
                override fun afterTextChanged(s: Editable?) {

                    // Reads the field's current text rather than the Editable argument, the same
                    // way as the certificate number field.
                    idValue = findViewById<ClearEditText>(R.id.add_order_id_et).text.toString()

                    refreshSubmitState()
                    applyTextStyle(findViewById<ClearEditText>(R.id.add_order_id_et), TextUtils.isEmpty(idValue))
                }
            })
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et).apply {
            // At this point no card options or certificate type are set yet, so the length limit
            // is set again in setShowCardData once a card type is chosen.
            filters = arrayOf(
                InputFilter.LengthFilter(getMaxGuestLength())
            )
        }

    }

    /**
     * Turns the stored certificate code into a list index for the host's picker. Codes 2 to 5 map
     * to indexes 1 to 4, and anything else maps to 0, including "1", an empty value and
     * non-numeric text. For example, "3" gives 2.
     */
    private fun getCertificateValuePosition(): Int {
        return when (certificateValue.toIntOrNull() ?: 0) {
            2 -> {
                1
            }
            3 -> {
                2
            }
            4 -> {
                3
            }
            5 -> {
                4
            }
            else -> {
                0
            }
        }
    }

    /**
     * Looks up the card option for the current certificate code, treating non-numeric text as 0,
     * and returns its max_length. The result is 0 when no option matches or it has no maximum, and
     * a LengthFilter of 0 accepts no characters.
     */
    private fun getMaxGuestLength(): Int {
        return GuestCardHelper.INSTANCE.findCardOption(
            certificateVerificationList,
            certificateValue.toIntOrNull() ?: 0
        )?.max_length ?: 0
    }

    /**
     * Copies the current field values into verificationParams for the given type, then reveals the
     * rows whose keys are present. Keys for other types are left in place; only the channel key is
     * ever removed.
     */
    private fun setTypeLayout(type: String) {
        when (type) {
            "other" -> {
                // The channel key is present only while channelEnabled is exactly true; false or
                // null removes it, and that hides nothing but affects the later submit check.
                if (channelEnabled == true) {
                    verificationParams["verificationChannel"] = channelValue
                } else {
                    verificationParams.remove("verificationChannel")
                }
                verificationParams["verificationId"] = idValue

            }
            "ticket" -> {
                if (channelEnabled == true) {
                    verificationParams["verificationChannel"] = channelValue
                } else {
                    verificationParams.remove("verificationChannel")
                }
                verificationParams["verificationId"] = idValue
                verificationParams["verificationCertificate"] = certificateValue
                verificationParams["verificationCertificateId"] = certificateIdValue
            }
            "hotel" -> {
                if (channelEnabled == true) {
                    verificationParams["verificationChannel"] = channelValue
                } else {
                    verificationParams.remove("verificationChannel")
                }
                verificationParams["verificationId"] = idValue
                verificationParams["verificationCertificateTime"] = verificationTime
                verificationParams["verificationCertificateCheckOutTime"] = checkOutTime

            }
        }

        // Runs on every call, so revealing rows happens together with each parameter rebuild.
        showVisibleFields()
    }

    /**
     * Builds the submit bean from the private fields, not from verificationParams. sale_channel is
     * therefore filled in whether or not the channel row is enabled.
     */
    fun getOnlineSubmitBean(): OrderVerificationDetailBean.OrderVerificationSubmitBean {
        val submitBean = OrderVerificationDetailBean.OrderVerificationSubmitBean()

        submitBean.online = "1"

        submitBean.order_type = orderType

        // For an unrecognised order type, only online and order_type are set on the bean.
        when (orderType) {
            "hotel" -> {
                submitBean.sale_channel = channelValue

                submitBean.order_id = idValue

                submitBean.arrival = verificationTime

                submitBean.departure = checkOutTime
            }
            "ticket" -> {
                submitBean.sale_channel = channelValue

                submitBean.order_id = idValue

                submitBean.card_type = certificateValue

                submitBean.id_card = certificateIdValue
            }
            "other" -> {
                submitBean.sale_channel = channelValue

                submitBean.order_id = idValue
            }
        }

        return submitBean
    }

    /**
     * A null bean is ignored. The stored fields are assigned first so that the text listeners and
     * refreshSubmitState triggered by the setText calls below see consistent values.
     */
    fun setData(data: OrderVerificationBean?) {
        data?.run {
            orderType = getOrderTypeValue()

            this@OrderVerificationOnlineView.channelValue = getChannelValue()

            this@OrderVerificationOnlineView.idValue = getIdValue()

            this@OrderVerificationOnlineView.certificateValue = getCertificateValue()

            getCertificateText()

            this@OrderVerificationOnlineView.certificateIdValue = getCertificateIdValue()

            verificationTime = getCertificateTimeValue()

            checkOutTime = getCertificateCheckOutTimeValue()

            // Called before the text is filled in, so the rows for this type are already visible
            // and the params are built from the freshly copied fields.
            setTypeLayout(getOrderTypeValue())

            findViewById<AppTextView>(R.id.add_order_type_tv).text = OrderVerificationModel.getOrderVerificationType(getOrderTypeValue())

            // Grey while the bean has no channel value, and dark text otherwise.
            findViewById<AppTextView>(R.id.add_order_channel_tv).setTextColor(
                if (TextUtils.isEmpty(getChannelValue()) && getChannelValue() != "0")
                    ContextCompat.getColor(findViewById<AppTextView>(R.id.add_order_channel_tv).context, R.color.color_text_757575)
                else ContextCompat.getColor(
                    findViewById<AppTextView>(R.id.add_order_channel_tv).context, R.color.color_text_333333
                )
            )
            findViewById<AppTextView>(R.id.add_order_channel_tv).text =
                if (TextUtils.isEmpty(getChannelText())) {
                    AppNative.getString(R.string.order_verification_way_buying_hint)
                } else {
                    getChannelText()
                }

            // setText fires the id field's listeners, which store the text again and refresh the
            // submit state.
            findViewById<ClearEditText>(R.id.add_order_id_et).setText(getIdValue())

            // Must run before the certificate number is filled in: through
            // updateCertificateTextColor it clears that field, which also resets
            // certificateIdValue to empty.
            setCertificateValue(getCertificateValue(), getCertificateText())

            // Restores the certificate number after the clear above, and the listeners copy it
            // back into certificateIdValue.
            findViewById<ClearEditText>(R.id.add_order_certificate_id_et).setText(getCertificateIdValue())

            findViewById<AppTextView>(R.id.add_order_time_tv).text =
                if (TextUtils.isEmpty(getCertificateTimeValue())) {
                    AppNative.getString(R.string.order_verification_time_hint)
                } else {
                    getCertificateTimeValue()
                }
            findViewById<AppTextView>(R.id.add_order_time_tv).setTextColor(
                if (TextUtils.isEmpty(getCertificateTimeValue()))
                    ContextCompat.getColor(
                        findViewById<AppTextView>(R.id.add_order_time_tv).context,
                        R.color.color_text_757575
                    )
                else ContextCompat.getColor(
                    findViewById<AppTextView>(R.id.add_order_time_tv).context,
                    R.color.color_text_333333
                )
            )
            findViewById<AppTextView>(R.id.add_order_check_out_time_tv).text =
                if (TextUtils.isEmpty(getCertificateCheckOutTimeValue())) {
                    AppNative.getString(R.string.order_verification_check_out_time_hint)
                } else {
                    getCertificateCheckOutTimeValue()
                }
            findViewById<AppTextView>(R.id.add_order_check_out_time_tv).setTextColor(
                if (TextUtils.isEmpty(getCertificateCheckOutTimeValue()))
                    ContextCompat.getColor(
                        findViewById<AppTextView>(R.id.add_order_check_out_time_tv).context,
                        R.color.color_text_757575
                    )
                else ContextCompat.getColor(
                    findViewById<AppTextView>(R.id.add_order_check_out_time_tv).context,
                    R.color.color_text_333333
                )
            )

            // A final check once every field and label holds the bean's values.
            refreshSubmitState()
        }
    }

    /**
     * Callbacks the view needs from its host: the two time pickers, the certificate picker, and
     * the enabled state of the submit control.
     */
    interface UpdateUiListener {
        fun onTimeClick(verificationTime: String)
        fun onCheckOutTimeClick(verificationCheckOutTime: String)
        /**
         * valuePosition is the index from getCertificateValuePosition, and certificateList is
         * passed on unchanged and may be null.
         */
        fun onCertificateSelected(certificateList: ArrayList<CardOptionsBean>?, valuePosition: Int)
        /**
         * Called on every refreshSubmitState for a recognised order type, even when the value has
         * not changed.
         */
        fun onSubmitStateChanged(canSubmit: Boolean)
    }

    fun setUpdateUiListener(listener: UpdateUiListener) {
        this.updateUiListener = listener
    }

    /**
     * Stores the options without refreshing the length filter or the submit state; those pick up
     * the list on the next setShowCardData or refresh.
     */
    fun setCertificateVerificationList(list: ArrayList<CardOptionsBean>?) {
        certificateVerificationList = list
    }

    /**
     * Applies a certificate type picked on the host side. A null pick is ignored, and an option
     * without a value is stored as "1".
     */
    fun setShowCardData(cardOptionsBean: CardOptionsBean?) {
        if (cardOptionsBean == null) return
        cardOptionsBean.content
        findViewById<AppTextView>(R.id.add_order_certificate_tv)?.text = cardOptionsBean.content
        certificateValue = (cardOptionsBean.value ?: 1).toString()
        // The length limit is updated for the new type before the number is cleared and rechecked.
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et).apply {
            filters = arrayOf(
                InputFilter.LengthFilter(getMaxGuestLength())
            )
        }
        // This also clears the certificate number field, so a number entered for the previous type
        // is discarded.
        setCertificateValue(certificateValue, cardOptionsBean.content)
        refreshSubmitState()
    }

    /**
     * Stores the certificate code, with null becoming empty, and updates its label. An empty code
     * or "0" means nothing is chosen, so the hint and placeholder style are shown.
     */
    fun setCertificateValue(value: String?, text: String?) {
        certificateValue = value.orEmpty()

        findViewById<AppTextView>(R.id.add_order_certificate_tv).text = text

        findViewById<AppTextView>(R.id.add_order_certificate_tv).text =
            if (value == "0" || TextUtils.isEmpty(value)) {
                AppNative.getString(R.string.order_verification_certificate_hint)
            } else {
                text
            }
        applyTextStyle(findViewById<AppTextView>(R.id.add_order_certificate_tv), value == "0" || TextUtils.isEmpty(value))
        // Besides the colour, this empties the certificate number field, so every call of
        // setCertificateValue discards the typed number.
        updateCertificateTextColor(value)
        refreshSubmitState()
    }

    /**
     * Rebuilds the params so the channel key is added or removed at once. The submit state is not
     * rechecked here, though, so it changes only on the next refresh.
     */
    fun setShowChannelLayout(isShow: Boolean) {
        channelEnabled = isShow
        adjustFlagWidths()
        // Because the channel key may be added here, the channel row can become visible.
        setTypeLayout(orderType)
    }

    /**
     * Marks the certificate number row with a red-bordered background and shows the given message
     * under it.
     */
    fun showCardNumError(tips: String) {
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).background =
            ContextCompat.getDrawable(context, R.drawable.bg_border_ff533c_radius_25)
        findViewById<TextView>(R.id.add_order_card_num_tips_tv).apply {
            visibility = View.VISIBLE
            text = tips
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tip keeps its space and the layout does not shift
     * between error and normal states.
     */
    fun hideCardNumTips() {
        findViewById<TextView>(R.id.add_order_card_num_tips_tv).visibility = View.INVISIBLE
        findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).background =
            ContextCompat.getDrawable(context, R.drawable.bg_f9f9f9_radius_25)
    }

    fun refreshSubmitState() {
        // Rebuilds the params from the fields first, so the checks below never read values left
        // over from an earlier state.
        setTypeLayout(orderType)

        when (orderType) {
            "ticket" -> {
                // Checks the certificate number against the limits of the matching card option.
                // With min 6 and max 18, a length of 10 passes and 20 fails. With no matching
                // option, both limits are 0, so any non-empty number fails.
                val cardNum = verificationParams["verificationCertificateId"]

                val lengthValid: Boolean

                val maxLength = getMaxGuestLength()

                val minLength =
                    GuestCardHelper.INSTANCE.findCardOption(
                        certificateVerificationList,
                        certificateValue.toIntOrNull() ?: 0
                    )?.min_length ?: 0
                val length = cardNum?.length ?: 0
                lengthValid = (minLength <= length) and  (maxLength >= length)

                val cardType = verificationParams["verificationCertificate"]
                // Submitting is blocked when any of these holds: no order id, no certificate type
                // or type "0", no certificate number, or a number length outside the limits.
                if (TextUtils.isEmpty(verificationParams["verificationId"]).or(
                        TextUtils.isEmpty(cardType)
                    ).or(cardType == "0").or(
                        TextUtils.isEmpty(verificationParams["verificationCertificateId"])
                    ).or(!lengthValid)
                ) {
                    updateUiListener?.onSubmitStateChanged(false)
                } else {
                    // Because && binds tighter than ||, this reads as "channel enabled and filled
                    // in, or channel disabled". A null channelEnabled satisfies neither, so the
                    // answer is false.
                    if (!TextUtils.isEmpty(verificationParams["verificationChannel"]) && channelEnabled == true || channelEnabled == false) {
                        updateUiListener?.onSubmitStateChanged(true)
                    } else {
                        updateUiListener?.onSubmitStateChanged(false)
                    }
                }
            }
            "hotel" -> {
                // A hotel order needs an order id plus both arrival and departure times; the
                // certificate fields play no part.
                if (TextUtils.isEmpty(verificationParams["verificationId"]).or(
                        TextUtils.isEmpty(verificationParams["verificationCertificateTime"])
                    ).or(
                        TextUtils.isEmpty(verificationParams["verificationCertificateCheckOutTime"])
                    )
                ) {
                    updateUiListener?.onSubmitStateChanged(false)
                } else {
                    if (!TextUtils.isEmpty(verificationParams["verificationChannel"]) && channelEnabled == true || channelEnabled == false) {
                        updateUiListener?.onSubmitStateChanged(true)
                    } else {
                        updateUiListener?.onSubmitStateChanged(false)
                    }
                }
            }
            "other" -> {
                // An "other" order needs only the order id before the shared channel rule is
                // applied.
                if (TextUtils.isEmpty(verificationParams["verificationId"])) {
                    updateUiListener?.onSubmitStateChanged(false)
                } else {
                    if (!TextUtils.isEmpty(verificationParams["verificationChannel"]) && channelEnabled == true || channelEnabled == false) {
                        updateUiListener?.onSubmitStateChanged(true)
                    } else {
                        updateUiListener?.onSubmitStateChanged(false)
                    }
                }
            }
        }
    }

    /**
     * Stores the time picked by the host and updates the label. An empty time shows the hint in
     * grey placeholder style and keeps submitting blocked for hotel orders.
     */
    fun setVerificationTime(time: String) {
        verificationTime = time

        val v = findViewById<AppTextView>(R.id.add_order_time_tv)

        v.text = if (TextUtils.isEmpty(verificationTime)) {
            AppNative.getString(R.string.order_verification_time_hint)
        } else {
            verificationTime
        }
        v.setTextColor(
            if (TextUtils.isEmpty(verificationTime))
                ContextCompat.getColor(v.context, R.color.color_text_757575)
            else ContextCompat.getColor(
                v.context, R.color.color_text_333333
            )
        )

        applyTextStyle(findViewById<AppTextView>(R.id.add_order_time_tv), TextUtils.isEmpty(verificationTime))
        refreshSubmitState()
    }

    /**
     * Stores the departure time picked by the host; the display rules match setVerificationTime,
     * with the departure hint.
     */
    fun setVerificationCheckOutTime(time: String) {
        checkOutTime = time

        val v = findViewById<AppTextView>(R.id.add_order_check_out_time_tv)

        v.text = if (TextUtils.isEmpty(checkOutTime)) {
            AppNative.getString(R.string.order_verification_check_out_time_hint)
        } else {
            checkOutTime
        }
        v.setTextColor(
            if (TextUtils.isEmpty(checkOutTime))
                ContextCompat.getColor(v.context, R.color.color_text_757575)
            else ContextCompat.getColor(
                v.context, R.color.color_text_333333
            )
        )

        applyTextStyle(findViewById<AppTextView>(R.id.add_order_check_out_time_tv), TextUtils.isEmpty(checkOutTime))
        refreshSubmitState()
    }

    /**
     * The order type row is always shown, and other rows are shown only for keys present in
     * verificationParams. Nothing is ever hidden here, so a row stays visible after its key is
     * removed.
     */
    private fun showVisibleFields() {
        findViewById<QMUILinearLayout>(R.id.add_order_type_ll).visibility =
            View.VISIBLE

        verificationParams.forEach { (key, _) ->
            when (key) {
                "verificationChannel" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_channel_ll).visibility =
                        View.VISIBLE
                }
                "verificationCertificate" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_certificate_ll).visibility =
                        View.VISIBLE
                }
                "verificationCertificateTime" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_time_ll).visibility =
                        View.VISIBLE
                }
                "verificationCertificateCheckOutTime" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_check_out_time_ll).visibility =
                        View.VISIBLE
                }
                "verificationId" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_id_ll).visibility =
                        View.VISIBLE
                }
                "verificationCertificateId" -> {
                    findViewById<QMUILinearLayout>(R.id.add_order_certificate_id_ll).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Only for non-Chinese languages, this copies the width of one reference label to the other
     * row labels so that all label columns line up. Nothing is done for "other" orders.
     */
    private fun adjustFlagWidths() {
        if (LanguageHelper.isChinese().not()) {
            when (orderType) {
                "ticket" -> {
                    if (channelEnabled == true) {
                        // The 100 ms delay lets layout run first so that the reference label has a
                        // measured width; read earlier, that width could still be 0.
                        findViewById<AppTextView>(R.id.add_order_channel_tv_flag).postDelayed({
                            findViewById<AppTextView>(R.id.add_order_type_tv_flag).apply {
                                val tempLayoutParams = layoutParams
                                // Inside apply, this refers to the label being resized, so the
                                // reference label is looked up explicitly through the outer view.
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_channel_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }

                            findViewById<AppTextView>(R.id.add_order_id_et_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_channel_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }

                            findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_channel_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }
                            findViewById<AppTextView>(R.id.add_order_certificate_id_et_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_channel_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }
                        }, 100)
                    } else {
                        // When there is no channel row, the certificate label is the reference for
                        // ticket orders, and the certificate label itself is not resized.
                        findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).postDelayed({
                            findViewById<AppTextView>(R.id.add_order_type_tv_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }

                            findViewById<AppTextView>(R.id.add_order_id_et_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }

                            findViewById<AppTextView>(R.id.add_order_certificate_id_et_flag).apply {
                                val tempLayoutParams = layoutParams
                                setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_certificate_tv_flag).width)
                                layoutParams = tempLayoutParams
                            }

                        }, 100)
                    }
                }
                "hotel" -> {
                    // 获取参考TextView的宽度
                    findViewById<AppTextView>(R.id.add_order_time_tv_flag).postDelayed({
                        // For hotel orders, the arrival-time label is the reference, and the type,
                        // channel and order id labels take its width.
                        findViewById<AppTextView>(R.id.add_order_type_tv_flag).apply {
                            val tempLayoutParams = layoutParams
                            setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_time_tv_flag).width)
                            layoutParams = tempLayoutParams
                        }
                        findViewById<AppTextView>(R.id.add_order_channel_tv_flag).apply {
                            val tempLayoutParams = layoutParams
                            setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_time_tv_flag).width)
                            layoutParams = tempLayoutParams
                        }
                        findViewById<AppTextView>(R.id.add_order_id_et_flag).apply {
                            val tempLayoutParams = layoutParams
                            setWidth(this@OrderVerificationOnlineView.findViewById<AppTextView>(R.id.add_order_time_tv_flag).width)
                            layoutParams = tempLayoutParams
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * A numeric code other than 0 gets dark text. Empty, "0" or non-numeric codes get grey; for
     * example, "abc" parses to nothing, is treated as 0 and shows grey.
     */
    fun updateCertificateTextColor(type: String?) {
        val valid = (type?.toIntOrNull() ?: 0) != 0
        val v = findViewById<AppTextView>(R.id.add_order_certificate_tv)
        v.setTextColor(
            ContextCompat.getColor(
                v.context,
                if (valid) R.color.color_text_333333 else R.color.color_text_757575
            )
        )
        // Clearing the number fires its text listeners, which reset certificateIdValue and refresh
        // the submit state.
        findViewById<ClearEditText>(R.id.add_order_certificate_id_et)?.setText("")
    }

    /**
     * placeholder selects 14sp text with a typeface from TypefaceHelper for the context; otherwise
     * it selects 16sp text with the default normal typeface. In each branch, the last expression
     * is the typeface that gets assigned.
     */
    private fun applyTextStyle(view: TextView, placeholder: Boolean) = view.apply {
        typeface = if (placeholder) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            TypefaceHelper.INSTANCE.b(this)
            TypefaceHelper.INSTANCE.b(context)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            TypefaceHelper.INSTANCE.a(this)
            Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
