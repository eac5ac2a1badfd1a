/*
 * A form view collects an ID card type, an ID number and a ticket date, and reports through one
 * listener whether the form can be submitted. The card types come from setCardTypeList and can be
 * changed in a chooser dialog. When the type changes, the dialog clears the number and sets a
 * length filter from the matching option. The date comes from a calendar dialog shown on the
 * hosting AppCompatActivity. Text edits and the first date pick recompute submitStatus and pass it
 * to the listener, and reset returns the fields to the first option.
 */
package com.torbetix.app.reservation.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.extensions.onClick2
import guest.card.GuestCardHelper
import app.util.DateHelper
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.reservation.widget.dialog.ParkReservedCalendarDialog
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.calendarview2.Calendar
import kotlinx.android.synthetic.main.view_reservation_id.view.*

open class HomeIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated first, because the synthetic references idCardType, calendar
        // and etIdCard look up the views among this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_reservation_id, this, true)
        idCardType.onClick2 {
            showCardTypeDialog()
        }

        calendar.onClick2 {
            // If the context is not an AppCompatActivity, a tap on the calendar does nothing.
            val activity = context as? AppCompatActivity
            activity?.let {
                // Passing selectedCalendar gives the dialog the previous choice; it is null before
                // any pick and after reset.
                val dialog = ParkReservedCalendarDialog.newInstance(selectedCalendar)
                dialog.setSelectCallback { calendar ->
                    setCalendar(calendar)
                }
                dialog.showSafely(it.supportFragmentManager)
            }
        }

        etIdCard?.let { etIdCard ->
            etIdCard.typeface =
                if (LocaleUtils.isEnglish()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(
                    context
                )
            // After each edit the typeface switches between the variant for an empty field and the
            // variant for a filled field, chosen by locale, and then the submit state is
            // recomputed.
            etIdCard.setOnAfterTextListener(object : ClearEditText.OnAfterTextListener {
                override fun afterTextChanged(editable: Editable?) {
                    if (etIdCard.text.isNullOrEmpty()) {
                        etIdCard.typeface =
                            if (LocaleUtils.isEnglish()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(
                                context
                            )
                    } else {
                        if (LocaleUtils.isEnglish()) TypefaceHelper.INSTANCE.c(
                            etIdCard.findViewById<ClearEditText>(R.id.etIdCard)
                        ) else etIdCard.findViewById<ClearEditText>(R.id.etIdCard).typeface =
                            TypefaceHelper.INSTANCE.b(
                                context
                            )
                    }
                    notifySubmitStatus()
                }

            })
        }
    }

    // This is the value of the current card option, used to look up its minimum and maximum
    // lengths; it is 0 until an option is set.
    private var cardType: Int = 0
    private var cardOptions: ArrayList<CardOptionsBean>? = null
    // This is the position last picked in the chooser, handed back to the dialog the next time it
    // opens.
    private var selectedIndex: Int? = null


    val idCard: String
        get() = etIdCard?.text.toString()

    fun getIdCardType(): String = cardType.toString()

    // The first option becomes the default type, but no length filter is applied here; only the
    // dialog and reset set one.
    fun setCardTypeList(options: java.util.ArrayList<CardOptionsBean>?) {
        cardOptions = options
        idCardType?.text = options?.get(0)?.content
        cardType = options?.get(0)?.value ?: 0
    }

    // This returns 0 when no option matches cardType.
    private fun getMaxLength(): Int = GuestCardHelper.INSTANCE.findCardOption(cardOptions, cardType)?.max_length ?: 0

    private fun showCardTypeDialog() {
        val activity = context as AppCompatActivity
        ChooseCardDialog.show(activity, cardOptions, selectedIndex) { item, index ->
            item?.let {
                idCardType?.text = it.content
                val previousType = cardType
                // The number is cleared only when the type really changes, so picking the same
                // type again keeps the typed text.
                if (previousType != it.value) {
                    etIdCard?.setText("")
                }
                cardType = it.value ?: 0
                etIdCard.filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
                this.selectedIndex = index
            }
        }
    }

    // For example, with min_length 6, five characters give false, while six characters plus a
    // chosen date give true. If no option matches, the minimum counts as 0, so any length passes
    // once a date is set.
    open val submitStatus: Boolean
        get() {
            val length = etIdCard?.text?.length ?: return false
            val option = GuestCardHelper.INSTANCE.findCardOption(cardOptions, this.cardType)
            val flag = length >= (option?.min_length ?: 0)
            return flag && ticketDate.text.isNotEmpty()
        }

    private fun notifySubmitStatus() {
        submitListener(submitStatus)
    }

    // The default is a no-op, so status updates sent before setSubmitListener is called are
    // dropped.
    private var submitListener: (Boolean) -> Unit = {}

    fun setSubmitListener(updateListener: (Boolean) -> Unit) {
        submitListener = updateListener
    }

    private var selectedCalendar: Calendar? = null

    private fun setCalendar(calendar: Calendar) {
        this.selectedCalendar = calendar
        val date = DateHelper.instance.a(calendar.year, calendar.month, calendar.day)
        // the listener is only notified when a date is chosen for the first time
        if (ticketDate?.text.isNullOrEmpty()) {
            ticketDate?.text = date
            notifySubmitStatus()
        } else {
            ticketDate?.text = date
        }

    }

    fun getTicketDate(): String {
        // The year, month and day are joined with hyphens without zero padding and passed through
        // DateHelper with the pattern yyyy-MM-dd.
        return DateHelper.instance.a(DateHelper.instance.b("${selectedCalendar?.year}-${selectedCalendar?.month}-${selectedCalendar?.day}", "yyyy-MM-dd"), "yyyy-MM-dd")
    }


    // Restores the first card type, its length filter, and clears the number and date; it does not
    // reset selectedIndex.
    fun reset() {
        idCardType?.text = this.cardOptions?.get(0)?.content
        // This falls back to 0 when the first option has no value, the same as in setCardTypeList.
        cardType = if (this.cardOptions?.get(0)?.value == null) 0 else this.cardOptions?.get(0)?.value!!
        // The filter is rebuilt only when options exist.
        if (cardOptions != null) etIdCard?.filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
        etIdCard?.setText("")
        selectedCalendar = null
        ticketDate.text = ""
    }
}
