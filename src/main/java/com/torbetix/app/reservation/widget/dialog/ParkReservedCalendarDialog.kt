/*
 * Day picker for a park reservation, bounded to a rolling window that starts today. newInstance
 * carries the earlier choice in the arguments. onViewCreated reads it back, sets the calendar
 * range and registers this dialog for selections. Confirm passes the last selection to the
 * callback from setSelectCallback before closing. There is no intercept, so any day the calendar
 * lets the user pick is kept.
 */
package com.torbetix.app.reservation.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.onClick2
import com.torbetix.app.R
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.widget.calendarview2.Calendar
import com.torbetix.app.widget.calendarview2.CalendarView
import java.io.Serializable

/**
 * Calendar for the day of a park reservation: any day from today on for the next 30 days; the
 * day chosen before is preselected, confirm hands the chosen day to the callback.
 */
class ParkReservedCalendarDialog : SafeDialogFragment(), CalendarView.OnCalendarSelectListener {

    /**
     * Not part of the arguments, so it must be set after newInstance.
     */
    private var selectCallback: (Calendar) -> Unit = {}
    private var selectedCalendar: Calendar? = null

    fun setSelectCallback(callback: (Calendar) -> Unit) {
        selectCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_reservation_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCalendar = arguments?.getSerializable(KEY_SELECTED) as? Calendar
        val today = java.util.Calendar.getInstance()
        // Works on a copy so that today stays unchanged. add rolls over month and year ends, and
        // the range spans 31 days counting today.
        val last = (today.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, DAYS_AHEAD) }
        // java.util.Calendar months start at 0; the +1 converts them to the 1-based months that
        // the other calls here use.
        view.findViewById<CalendarView>(R.id.calendarView)?.let { calendarView ->
            calendarView.setRange(
                today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH),
                last.get(java.util.Calendar.YEAR), last.get(java.util.Calendar.MONTH) + 1, last.get(java.util.Calendar.DAY_OF_MONTH)
            )
            calendarView.setOnCalendarSelectListener(this)
            selectedCalendar?.let { calendarView.setSelectedCalendar(it.year, it.month, it.day) }
        }
        view.findViewById<View>(R.id.close)?.onClick2 { dismiss() }
        view.findViewById<View>(R.id.confirmView)?.onClick2 {
            // Confirming with no day selected only closes the dialog.
            selectedCalendar?.let { selectCallback(it) }
            dismiss()
        }
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // A null selection keeps the previous day.
        if (calendar != null) {
            selectedCalendar = calendar
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    companion object {
        private const val KEY_SELECTED = "SELECTED_CALENDAR"
        private const val DAYS_AHEAD = 30

        fun newInstance(selected: Calendar?) = ParkReservedCalendarDialog().apply {
            // A selection that is not Serializable is stored as null.
            arguments = Bundle().apply { putSerializable(KEY_SELECTED, selected as? Serializable) }
        }
    }
}
