package app.ticket.adapter3.calendar

import com.torbetix.app.widget.calendarview2.Calendar

/**
 * A screen that takes the day chosen in ScrollLimitTicketCalendarDialog; the dialog finds it as
 * its host context.
 */
interface CalendarSelectListener {
    fun onSelectedCalendar(calendar: Calendar)
}
