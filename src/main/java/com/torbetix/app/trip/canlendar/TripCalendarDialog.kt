/*
 * Builds a date picker dialog from arguments set in newInstance. The calendar view is configured
 * for single-day or range picking. It is limited to the span from today to one year ahead. Earlier
 * dates are preselected and a given date is scrolled into view. On confirm, pickedDays turns the
 * selection into a list of ConfirmItem days. The list goes to the host activity, or an empty pick
 * shows a toast and keeps the dialog open.
 */
package com.torbetix.app.trip.canlendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.alarm.ToastUtils
import app.alarm.calendar.model.ConfirmItem
import app.alarm.locale.MonthNames
import com.torbetix.app.R
import com.torbetix.app.widget.calendarview2.CalendarView
import f.l.a.c1.callback.ConfirmCallback
import java.util.ArrayList
import java.util.Calendar

/**
 * 行程日期选择: picks the days of a trip and hands them to the hosting activity's
 * ConfirmCallback.onConfirm(days, tripId). With days > 0 (a plan of fixed length) one start day is
 * picked and the plan's days follow it; otherwise a range is picked.
 */
class TripCalendarDialog : DialogFragment() {

    companion object {
        /**
         * All inputs travel in the arguments bundle, so they survive the dialog being recreated.
         */
        fun newInstance(
            tripId: String = "",
            days: Int = 0,
            isFromDetail: Boolean = false,
            isEdit: Boolean = true,
            dates: ArrayList<ConfirmItem>? = null,
            date: ConfirmItem? = null
        ): TripCalendarDialog {
            val dialog = TripCalendarDialog()
            dialog.arguments = Bundle().also {
                it.putString("tripId", tripId)
                it.putInt("days", days)
                it.putBoolean("isFromDetail", isFromDetail)
                it.putBoolean("isEdit", isEdit)
                it.putSerializable("dates", dates)
                it.putSerializable("date", date)
            }
            return dialog
        }
    }

    private val tripId: String get() = arguments?.getString("tripId") ?: ""
    /**
     * getInt yields 0 for a missing key, which selects range mode.
     */
    private val days: Int get() = arguments?.getInt("days") ?: 0

    fun show(manager: FragmentManager) {
        show(manager, "TripCalendarDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_trip_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendarView = view.findViewById<CalendarView>(R.id.trip_calendar_view)
        // The month view class decides the picking mode, so it is set before any selection is
        // applied.
        calendarView.setMonthView(if (days > 0) TripSingeCalendar::class.java else TripRangeCalendar::class.java)
        val today = MonthNames.today()
        val last = Calendar.getInstance().also { it.add(Calendar.YEAR, 1) }
        // ConfirmItem months are 1-based while java.util.Calendar months are 0-based, hence the +1
        // on the upper bound.
        calendarView.setRange(today.year, today.month, today.day, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH))
        @Suppress("UNCHECKED_CAST")
        val dates = arguments?.getSerializable("dates") as? ArrayList<ConfirmItem>
        // Earlier days are preselected only when the first one is not before today, since the
        // range starts today; the last item of the list becomes the end day.
        if (!dates.isNullOrEmpty() && MonthNames.toTime(dates[0]) >= MonthNames.toTime(today)) {
            calendarView.setSelectStartCalendar(dates[0].year, dates[0].month, dates[0].day)
            calendarView.setSelectEndCalendar(dates[dates.size - 1].year, dates[dates.size - 1].month, dates[dates.size - 1].day)
        }
        (arguments?.getSerializable("date") as? ConfirmItem)?.let {
            calendarView.scrollToCalendar(it.year, it.month, it.day)
        }
        view.findViewById<View>(R.id.trip_calendar_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.trip_calendar_confirm).setOnClickListener {
            val picked = pickedDays(calendarView)
            if (picked.isEmpty()) {
                ToastUtils.show(R.string.trip_create_choose_time)
                return@setOnClickListener
            }
            (activity as? ConfirmCallback)?.onConfirm(picked, tripId)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns an empty list when nothing is selected; the confirm handler turns that into a toast.
     */
    private fun pickedDays(calendarView: CalendarView): ArrayList<ConfirmItem> {
        val picked = ArrayList<ConfirmItem>()
        if (days > 0) {
            val start = calendarView.selectedCalendar
            // A year of 0 is treated as no selection.
            if (start == null || start.year == 0) return picked
            val c = Calendar.getInstance()
            c.clear()
            // Clearing first drops the time fields, and the month is shifted back to 0-based.
            c.set(start.year, start.month - 1, start.day)
            // Calendar.add rolls over month ends. For example, with days = 3 and a start on the
            // 30th of a 31-day month, the days are the 30th, the 31st and the 1st of the next
            // month.
            for (i in 0 until days) {
                picked.add(MonthNames.fromTime(c.time))
                c.add(Calendar.DAY_OF_MONTH, 1)
            }
        } else {
            val start = calendarView.selectedStartRangeCalendar ?: return picked
            val range = calendarView.selectCalendarRange
            // When the view reports no range, only the start day is returned.
            if (range == null) {
                picked.add(ConfirmItem(start.year, start.month, start.day))
            } else {
                range.forEach { picked.add(ConfirmItem(it.year, it.month, it.day)) }
            }
        }
        return picked
    }
}
