package app.alarm.calendar.data

import java.util.Calendar
import java.util.Date

/**
 * Dates as the calendar pickers take them.
 */
object AppAlarmDates {

    /** {year, month (1-12), day of month} of a date in the default time zone. */
    @JvmStatic
    fun toArray(date: Date): IntArray {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }
}
