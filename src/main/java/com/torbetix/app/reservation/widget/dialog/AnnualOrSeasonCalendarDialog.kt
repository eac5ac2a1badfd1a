/*
 * Day picker for a pass reservation that limits the choice to the days the server marks open.
 * newInstance puts the server's day list and any earlier choice into the arguments. onViewCreated
 * derives the set of open day strings, bounds the calendar by the earliest and latest listed days,
 * and registers this dialog as the intercept and select listener. The intercept blocks days
 * missing from the open set, selection keeps only unblocked days, and confirm hands the kept day
 * to the callback from setCallBack before closing.
 */
package com.torbetix.app.reservation.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.extensions.onClick2
import com.torbetix.app.R
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.reservation.model.ReservationCalendar
import com.torbetix.app.widget.calendarview2.Calendar
import com.torbetix.app.widget.calendarview2.CalendarView
import java.io.Serializable

/**
 * Calendar for the visit day of an annual or seasonal pass reservation: only the days the server
 * lists with status 1 can be chosen; confirm hands the chosen day to the callback.
 */
class AnnualOrSeasonCalendarDialog : SafeDialogFragment(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarInterceptListener {

    /**
     * A plain field, not part of the arguments, so it must be set after newInstance, and a
     * recreated instance starts with the no-op again.
     */
    private var callBack: (Calendar) -> Unit = {}
    private var selectedCalendar: Calendar? = null
    private var openDays: Set<String> = emptySet()

    fun setCallBack(callback: (Calendar) -> Unit) {
        callBack = callback
    }

    fun show(manager: FragmentManager) {
        showSafely(manager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_reservation_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val days = arguments?.getSerializable(KEY_DAYS) as? ArrayList<ReservationCalendar>
        selectedCalendar = arguments?.getSerializable(KEY_SELECTED) as? Calendar
        // Open days are matched as strings, so each listed date must read like the format in
        // onCalendarIntercept; for example, month 3 and day 5 must appear as 03 and 05.
        openDays = days.orEmpty().filter { it.status == 1 }.mapNotNull { it.date }.toSet()
        // The range uses every listed day, open or not. Sorting the strings matches date order
        // because the year-month-day text is zero-padded.
        val sorted = days.orEmpty().mapNotNull { it.date }.sorted()
        view.findViewById<CalendarView>(R.id.calendarView)?.let { calendarView ->
            if (sorted.isNotEmpty()) {
                // Each date must have three numeric parts joined by '-', or toInt or the index
                // lookup throws.
                val first = sorted.first().split("-").map { it.toInt() }
                val last = sorted.last().split("-").map { it.toInt() }
                // With no listed days, the calendar keeps its own default range.
                calendarView.setRange(first[0], first[1], first[2], last[0], last[1], last[2])
            }
            calendarView.setOnCalendarInterceptListener(this)
            calendarView.setOnCalendarSelectListener(this)
            selectedCalendar?.let { calendarView.setSelectedCalendar(it.year, it.month, it.day) }
        }
        view.findViewById<View>(R.id.close)?.onClick2 { dismiss() }
        view.findViewById<View>(R.id.confirmView)?.onClick2 {
            // Confirming with nothing chosen just closes the dialog.
            selectedCalendar?.let { callBack(it) }
            dismiss()
        }
    }

    /** A day the server does not list as open is blocked. */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        // Returns true for a blocked day.
        return String.format("%04d-%02d-%02d", calendar.year, calendar.month, calendar.day) !in openDays
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Checks the intercept again, so a blocked day is not stored even if the view reports it.
        if (calendar != null && !onCalendarIntercept(calendar)) {
            selectedCalendar = calendar
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    companion object {
        private const val KEY_DAYS = "RESERVATION_DAYS"
        private const val KEY_SELECTED = "SELECTED_CALENDAR"

        @JvmStatic
        fun newInstance(days: ArrayList<ReservationCalendar>?, selected: Calendar?) = AnnualOrSeasonCalendarDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_DAYS, days)
                // A selection that is not Serializable is stored as null.
                putSerializable(KEY_SELECTED, selected as? Serializable)
            }
        }
    }
}
