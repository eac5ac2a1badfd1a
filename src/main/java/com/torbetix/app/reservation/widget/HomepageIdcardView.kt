/*
 * Collects an identity card number of a chosen card type and a ticket date, and reports whether
 * both are filled in enough. Text edits and the first date set call notifySubmitStatus, which
 * passes getSubmitStatus to the submit listener. Card options from setCardTypeList set the type
 * label, cardType and, through GuestCardHelper lookups by cardType, the length limits of the
 * number field. setCallbacks stores reservations and two callbacks, then calls showTicketDialog.
 * That dialog's first callback builds a ReservationTimeRequest from the checked guests, and only
 * when a date has been selected.
 */
package com.torbetix.app.reservation.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.alarm.ToastUtils
import app.extensions.onClick2
import guest.card.GuestCardHelper
import app.util.AppNative
import app.util.DateHelper
import app.util.KeyboardUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.reservation.model.Guest
import com.torbetix.app.reservation.model.ReservationOrderResp
import com.torbetix.app.reservation.model.ReservationTimeRequest
import com.torbetix.app.reservation.widget.dialog.HomeIdCardTicketDialog
import com.torbetix.app.reservation.widget.dialog.ParkReservedCalendarDialog
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.calendarview2.Calendar
import com.google.gson.Gson
import java.util.ArrayList

open class HomepageIdcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Value of the chosen CardOptionsBean, or 0 when none is set; it is the key for the min and
     * max length lookups.
     */
    private var cardType: Int = 0

    /**
     * Null until setCalendar or setSelectedDate; while null, the ticket dialog's first callback
     * does nothing.
     */
    private var selectedDate: Calendar? = null

    private var ticketDateText: String? = null

    private var cardOptions: ArrayList<CardOptionsBean>? = null

    /**
     * Gets getSubmitStatus after each text change and after the first date is set.
     */
    private var submitListener: (Boolean) -> Unit = {}

    /**
     * One lazily made dialog is reused, so each showTicketDialog call sets its reservations and
     * callbacks again.
     */
    private val homeIdCardTicketDialog by lazy { HomeIdCardTicketDialog() }

    /**
     * Passed to the next ChooseCardDialog.show call; stays null until a type is chosen there.
     */
    private var selectedIndex: Int? = null
    private var isReadOnly = false
    private var reservations: List<ReservationOrderResp>? = ArrayList()

    /**
     * Both get no-op lambdas at the end of init, so showTicketDialog can run before setCallbacks
     * replaces them.
     */
    private lateinit var orderCallback: (ReservationOrderResp?) -> Unit
    private lateinit var requestCallback: (ReservationTimeRequest, ReservationOrderResp?) -> Unit

    private var calendarListener: (Calendar) -> Unit = {}

    init {
         LayoutInflater.from(context).inflate(R.layout.view_reservation_id, this, true)
        findViewById<AppTextView>(R.id.idCardType).onClick2 {
            showCardTypeDialog()
        }
        // Opens the calendar dialog with selectedDate, and the chosen day comes back through
        // setCalendar; if the context is not an AppCompatActivity, the tap does nothing.
        findViewById<ImageView>(R.id.calendar).onClick2 {
            val activity = context as? AppCompatActivity
            activity?.let { act ->
                val parkReservedCalenderDialog = ParkReservedCalendarDialog.newInstance(selectedDate)
                parkReservedCalenderDialog.setSelectCallback { setCalendar(it) }
                parkReservedCalenderDialog.showSafely(act.supportFragmentManager)
            }
        }

        findViewById<ClearEditText>(R.id.etIdCard)?.run {
            // On gaining focus the keyboard opens and the clear button shows only if there is
            // text; on losing focus the button is hidden.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    KeyboardUtils.showSoftKeyboard(this)
                    this.setClearButtonVisible(this.text.toString().isNotEmpty())
                } else {
                    clearFocus()
                    this.setClearButtonVisible(false)
                }
            }

            typeface = if (LanguageHelper.isDefaultLanguage()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
            // After every edit the typeface is chosen again, by whether the field is empty and by
            // language, and then the submit status is reported, so the listener sees each change.
            setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
                override fun afterTextChanged(s: Editable?) {
                    if (this@run.text.isNullOrEmpty()) {
                        typeface = if (LanguageHelper.isDefaultLanguage()) {
                            Typeface.DEFAULT
                        } else {
                            TypefaceHelper.INSTANCE.a(context)
                        }
                    } else if (LanguageHelper.isDefaultLanguage()) {
                        TypefaceHelper.INSTANCE.b(findViewById<ClearEditText>(R.id.etIdCard))
                    } else {
                        findViewById<ClearEditText>(R.id.etIdCard).typeface = TypefaceHelper.INSTANCE.b(context)
                    }

                    notifySubmitStatus()
                }
            })
        }

        // When the soft keyboard hides, the field loses focus, and the focus listener above then
        // hides the clear button.
        KeyboardUtils.listenSoftKeyboard(context as AppCompatActivity) { isShow, keyboardHeight ->
            if (!isShow) {
                findViewById<ClearEditText>(R.id.etIdCard)?.clearFocus()
            }
        }

        orderCallback = {}
        requestCallback = {_,_ ->}
    }

    fun getIdCard(): String {
        return findViewById<ClearEditText>(R.id.etIdCard)?.text.toString()
    }

    fun getIdCardType(): String {
        return this.cardType.toString()
    }

    /**
     * The first option becomes the default label and type; a missing value gives type 0.
     */
    fun setCardTypeList(data : ArrayList<CardOptionsBean>?) {
        cardOptions = data
        findViewById<TextView>(R.id.idCardType)?.text = data?.get(0)?.content
        cardType = data?.get(0)?.value ?: 0
    }

    fun setSubmitListener(updateListener: (Boolean) -> Unit) {
        this.submitListener = updateListener
    }

    /**
     * Status is reported only when the date label was empty before. Once the label is non-empty,
     * the date check in getSubmitStatus cannot change, so later dates only update the text.
     */
    fun setCalendar(calendar : Calendar) {
        this.selectedDate = calendar
        this.ticketDateText = DateHelper.instance.a(calendar.year, calendar.month, calendar.day)
        if (findViewById<AppTextView>(R.id.ticketDate)?.text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.ticketDate)?.text = this.ticketDateText
            notifySubmitStatus()
        } else {
            findViewById<TextView>(R.id.ticketDate)?.text = this.ticketDateText
        }
        calendarListener(calendar)
    }

    /**
     * Restores the first option, reapplies its length filter when options exist, and clears the
     * number and date. ticketDateText is left as it was.
     */
    fun reset() {
        this.findViewById<TextView>(R.id.idCardType)?.run {
            this.text = cardOptions?.get(0)?.content
        }
        cardType = cardOptions?.get(0)?.value ?: 0
        cardOptions?.let {
            this.findViewById<ClearEditText>(R.id.etIdCard)?.filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
        }
        this.findViewById<ClearEditText>(R.id.etIdCard)?.setText("")
        this.selectedDate = null
        this.findViewById<TextView>(R.id.ticketDate).text = ""
    }

    fun getSelectedDate() : Calendar? {
        return this.selectedDate
    }

    fun setSelectedDate(calendar : Calendar?) {
        this.selectedDate = calendar
    }

    private fun showCardTypeDialog() {
        val activity = context as AppCompatActivity
        // A different type clears the number already typed, while choosing the same type keeps it;
        // the length filter is reapplied in both cases.
        ChooseCardDialog.show(activity, cardOptions, selectedIndex) { bean, index ->
            if (null != bean) {
                findViewById<TextView>(R.id.idCardType)?.run {
                    this.text = bean.content
                }
                if (cardType != bean.value) {
                    findViewById<ClearEditText>(R.id.etIdCard)?.setText("")
                }
                cardType = bean.value ?: 0
                findViewById<ClearEditText>(R.id.etIdCard).filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
                selectedIndex = index
            }
        }
    }

    /**
     * Takes max_length from the option that matches cardType, or 0 when none matches. For example,
     * a max_length of 18 caps input at 18 characters.
     */
    private fun getMaxLength(): Int {
        return GuestCardHelper.INSTANCE.findCardOption(cardOptions, cardType)?.max_length ?: 0
    }

    private fun notifySubmitStatus() {
        submitListener(getSubmitStatus())
    }

    /**
     * Open so subclasses can change the rule. The form is complete when the number length is at
     * least the option's min_length (0 if there is none) and the date label is non-empty. For
     * example, with min_length 6, "12345" gives false, while "123456" with a date gives true.
     */
    open fun getSubmitStatus(): Boolean {
        val idCardLength = findViewById<ClearEditText>(R.id.etIdCard)?.text?.length ?: return false
        return idCardLength >= (GuestCardHelper.INSTANCE.findCardOption(cardOptions, cardType)?.min_length ?: 0) && findViewById<AppTextView>(R.id.ticketDate).text.isNotEmpty()
    }

    fun showTicketDialog() {
        // In read-only mode only the reservations are updated, as in the else branch.
        if (!isReadOnly) {
            homeIdCardTicketDialog.setReservations(reservations)
            homeIdCardTicketDialog.setCallbacks({
                Timber.INSTANCE.a("HomeIdView = " + it?.ticket_no)
                if (selectedDate != null) {
                    val listData = ArrayList<Guest>()
                    // Only the chosen reservation's guests whose isChecked is true are sent; if
                    // there are none, a toast is shown and no request is made.
                    listData.addAll(it?.guest_info?.filter { it.isChecked == true } ?: ArrayList())
                    if ((listData.size ?: 0) == 0) {
                        ToastUtils.showToast(AppNative.getString(R.string.reservation_please_choose_available_guest))
                    } else {
                        // Guests are turned into JSON by Gson. Missing travel dates, order id and
                        // type become "", and the count is the number of checked guests.
                        val request = ReservationTimeRequest(Gson().toJson(listData), it?.travel_date?.start ?: "", it?.travel_date?.end ?: "", listData?.size ?: 0, it?.order_id ?: "", it?.vl_order_type ?: "")
                        requestCallback(request, it)
                    }
                }
            }, {
                // The dialog's second callback is passed on unchanged to orderCallback.
                orderCallback(it)
            })
            homeIdCardTicketDialog.show((context as FragmentActivity).supportFragmentManager, "HomeIdCardTicketDialog")
        } else {
            homeIdCardTicketDialog.setReservations(reservations)
        }
    }

    fun getTicketDate(): String {
        // Joins the year, month and day of selectedDate with hyphens, without padding, and then
        // passes the result through DateHelper with the "yyyy-MM-dd" pattern.
        val ticketFullDate = "${selectedDate?.year}-${selectedDate?.month}-${selectedDate?.day}"
        return DateHelper.instance.a(DateHelper.instance.b(ticketFullDate, "yyyy-MM-dd"), "yyyy-MM-dd")
    }

    // In read-only mode the dialog only receives the new reservations and is not shown.
    fun setCallbacks(reservationList: List<ReservationOrderResp>?, callBackType: (ReservationOrderResp?) -> Unit, reservationOrderRespListener: (ReservationTimeRequest, ReservationOrderResp?) -> Unit, readOnly: Boolean) {
        // All fields are stored before showTicketDialog reads them; a later call replaces the
        // earlier callbacks and reservations.
        this.reservations = reservationList
        this.orderCallback = callBackType
        this.isReadOnly = readOnly
        this.requestCallback = reservationOrderRespListener
        showTicketDialog()
    }
}
