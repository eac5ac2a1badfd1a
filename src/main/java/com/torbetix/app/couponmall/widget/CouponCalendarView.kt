/*
 * Inflates view_coupon_calendar and drives the CalendarView inside it. The two arrow views page
 * the calendar back and forward. updateCalendar turns the usable-date list into schemes through
 * CalendarSchemeMapper, jumps to today and fills or hides the inapplicable-dates text.
 */
package com.torbetix.app.couponmall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.alarm.calendar.CalendarUtils
import app.member.birthday.CalendarSchemeMapper
import com.torbetix.app.R
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse
import com.torbetix.app.widget.calendarview2.CalendarView

/**
 * Month calendar of a coupon's usable dates, shown in the calendar tab of ChooseCouponDialog: the
 * usable dates are marked (CouponMonthView), the dates it cannot be used on are listed below.
 */
class CouponCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val calendar: CalendarView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_coupon_calendar, this, true)
        calendar = findViewById(R.id.calendar)
        // Set once at construction, before any schemes arrive, so every day cell is drawn by
        // CouponMonthView.
        calendar.setMonthView(CouponMonthView::class.java)
        findViewById<View>(R.id.time_left)?.setOnClickListener { calendar.scrollToPre(true) }
        findViewById<View>(R.id.time_right)?.setOnClickListener { calendar.scrollToNext(true) }
    }

    fun updateCalendar(list: List<TicketUseableCalendarResponse.TicketUseableCalendarData>?, unapplicableData: String?) {
        // Each call replaces the schemes of the previous call. A null list is handed to the mapper
        // as it is.
        calendar.setSchemeDate(CalendarSchemeMapper.ticketCalendarSchemes(list))
        val today = CalendarUtils.today()
        // Runs after the schemes are set, so the view always opens on today's month with its
        // marks, whatever month was shown before.
        calendar.scrollToCalendar(today.year, today.month, today.day)
        findViewById<TextView>(R.id.tv_inapplicable_dates)?.apply {
            // Null or empty text hides the line with GONE, so it also gives up its space in the
            // layout.
            visibility = if (unapplicableData.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = unapplicableData
        }
    }
}
