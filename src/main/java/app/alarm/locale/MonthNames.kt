package app.alarm.locale

import android.content.Context
import android.util.TypedValue
import app.alarm.calendar.model.ConfirmItem
import java.util.Calendar
import java.util.Date

/**
 * Month names for calendar titles (index 0 is January) and the small date and size helpers the
 * calendar screens use with them.
 */
object MonthNames {
    @JvmField
    val names = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    @JvmField
    val MONTHS = names

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    /** [year, month 1-12, day] of the date. */
    @JvmStatic
    fun toDateArray(date: Date): IntArray {
        val calendar = Calendar.getInstance().apply { time = date }
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun fromTime(date: Date): ConfirmItem = toDateArray(date).let { ConfirmItem(it[0], it[1], it[2]) }

    @JvmStatic
    fun fromTime(millis: Long): ConfirmItem = fromTime(Date(millis))

    /** A day written as "yyyyMMdd" or "yyyy-MM-dd"; text that is not a date gives year 0 (see [toTime]). */
    @JvmStatic
    fun fromTime(day: String): ConfirmItem {
        val digits = day.filter { it.isDigit() }
        if (digits.length != 8) return ConfirmItem(0, 0, 0)
        return ConfirmItem(digits.substring(0, 4).toInt(), digits.substring(4, 6).toInt(), digits.substring(6, 8).toInt())
    }

    /** Start of the item's day in milliseconds; -1 when the item is not a real date (e.g. year 0). */
    @JvmStatic
    fun toTime(item: ConfirmItem): Long {
        if (item.year <= 0 || item.month !in 1..12 || item.day <= 0) return -1L
        return Calendar.getInstance().apply {
            clear()
            set(item.year, item.month - 1, item.day)
        }.timeInMillis
    }

    @JvmStatic
    fun today(): ConfirmItem = fromTime(Date())
}
