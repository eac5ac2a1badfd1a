/*
 * Keeps the chosen stay dates and guest counts in its own fields and shows them as text, and the
 * dialogs it opens take those fields as their starting values. setDates and displayGuests change
 * the values from outside without calling any listener, while a choice made in a dialog first
 * updates the display and then calls the matching listener. Both dialogs are fragments, so they
 * open only when the view's context is a FragmentActivity. The calendar also needs a first
 * selectable day, from setRangeStart or else the check-in date.
 */
package com.torbetix.app.hotel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.alarm.calendar.CalendarUtils
import app.util.DateHelper
import com.torbetix.app.R
import com.torbetix.app.hotel.widget.dialog.HotelCalendarDialog
import com.torbetix.app.hotel.widget.dialog.HotelGuestsNumberDialog
import com.torbetix.app.widget.calendarview2.Calendar

/**
 * Date and guest bar of the hotel detail: check-in / check-out with the night count, and rooms /
 * children. Tapping the dates opens the calendar (after a confirm dialog when confirmChange is
 * on), tapping the guests opens the guests picker; each reports its choice to its listener.
 */
class HotelFunctionalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only after a choice in the calendar, never by setDates.
     */
    private var onDateChangeListener: ((Calendar, Calendar) -> Unit)? = null
    private var onGuestsChangeListener: ((Int, Int) -> Unit)? = null
    /**
     * Written only by showDates; both go to the calendar as its preselected range and either may
     * be null.
     */
    private var checkIn: Calendar? = null
    private var checkOut: Calendar? = null
    /**
     * First selectable day of the calendar; when null the check-in date takes its place.
     */
    private var rangeStart: Calendar? = null
    /**
     * Start values handed to the guests picker, overwritten by displayGuests.
     */
    private var rooms = 1
    private var children = 0
    /**
     * When true, a tap on the dates asks for confirmation first; a non-null changeDateDialogTips
     * replaces the default message of that dialog.
     */
    private var confirmChange = false
    private var changeDateDialogTips: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_functional, this, true)
        // With confirmChange on, the calendar opens only after OK, and cancel leaves the dates as
        // they are.
        findViewById<android.view.View>(R.id.hotelFunctionalDates).setOnClickListener {
            if (confirmChange) {
                AlertDialog.Builder(context)
                    .setMessage(changeDateDialogTips ?: context.getString(R.string.hotel_change_date_confirm))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ -> showCalendar() }
                    .show()
            } else {
                showCalendar()
            }
        }
        findViewById<TextView>(R.id.hotelFunctionalGuests).setOnClickListener {
            // Without an activity there is no fragment manager to show the picker, so the tap does
            // nothing.
            val activity = context as? FragmentActivity ?: return@setOnClickListener
            // The detail screen gives no occupancy limits, so the picker gets MAX_COUNT for each.
            HotelGuestsNumberDialog.newInstance(rooms, children, MAX_COUNT * 2, MAX_COUNT, MAX_COUNT).apply {
                // Inside apply this name is the dialog's own listener; the view's listener is
                // reached through the qualified this. For example, confirming 2 and 1 shows 2
                // rooms and 1 child and then reports (2, 1).
                onGuestsChangeListener = { newRooms, newChildren ->
                    displayGuests(newRooms, newChildren)
                    this@HotelFunctionalView.onGuestsChangeListener?.invoke(newRooms, newChildren)
                }
            }.show(activity.supportFragmentManager)
        }
    }

    private fun showCalendar() {
        val activity = context as? FragmentActivity ?: return
        // With neither a range start nor a check-in date the calendar is not shown.
        val start = rangeStart ?: checkIn ?: return
        // Kotlin reads HotelCalendarDialog.Companion as the nested (Java) class, not its static field.
        HotelCalendarDialog.Companion().newInstance(checkIn, checkOut, start).apply {
            // The dates are stored and shown before the listener runs, so the view is already
            // current when it is told.
            setDateSelectListener { startDate, endDate ->
                showDates(startDate, endDate)
                onDateChangeListener?.invoke(startDate, endDate)
            }
        }.show(activity.supportFragmentManager, null)
    }

    fun setOnDateChangeListener(listener: ((Calendar, Calendar) -> Unit)?) {
        onDateChangeListener = listener
    }

    fun setOnGuestsChangeListener(listener: ((Int, Int) -> Unit)?) {
        onGuestsChangeListener = listener
    }

    /**
     * Stores the counts used as the picker's start values and shows them without calling the
     * guests listener.
     */
    fun displayGuests(rooms: Int, children: Int) {
        this.rooms = rooms
        this.children = children
        findViewById<TextView>(R.id.hotelFunctionalGuests).text =
            context.getString(R.string.hotel_functional_guests, rooms, children)
    }

    /** Dates as yyyy-MM-dd. */
    fun setDates(checkIn: String?, checkOut: String?) {
        // A string that is null, empty or not converted leaves that side null and its text blank.
        showDates(toCalendar(checkIn), toCalendar(checkOut))
    }

    fun setRangeStart(rangeStart: Calendar?) {
        this.rangeStart = rangeStart
    }

    fun setConfirmChange(confirmChange: Boolean) {
        this.confirmChange = confirmChange
    }

    fun setChangeDateDialogTips(tips: String?) {
        changeDateDialogTips = tips
    }

    /**
     * The nights text is filled only when both dates are present; otherwise it is cleared along
     * with the missing date.
     */
    private fun showDates(start: Calendar?, end: Calendar?) {
        checkIn = start
        checkOut = end
        findViewById<TextView>(R.id.hotelFunctionalCheckIn).text = start?.toString("-").orEmpty()
        findViewById<TextView>(R.id.hotelFunctionalCheckOut).text = end?.toString("-").orEmpty()
        findViewById<TextView>(R.id.hotelFunctionalNights).text =
            if (start != null && end != null) context.getString(R.string.hotel_functional_nights, end.differ(start)) else ""
    }

    /**
     * Returns null for a null or empty string and when the helper gives null.
     */
    private fun toCalendar(date: String?): Calendar? {
        if (date.isNullOrEmpty()) return null
        val parsed = DateHelper.instance.b(date, "yyyy-MM-dd") ?: return null
        return CalendarUtils.fromDate(parsed)
    }

    private companion object {
        /**
         * Upper bound for adults and children in the guests picker; the occupancy passed is twice
         * this, 20.
         */
        const val MAX_COUNT = 10
    }
}
