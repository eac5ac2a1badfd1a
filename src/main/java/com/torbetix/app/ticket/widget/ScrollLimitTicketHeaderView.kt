package com.torbetix.app.ticket.widget

import android.content.Context
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.toPixelsInt
import com.torbetix.app.ticket.BaseTicketHeaderView
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.widget.calendarview2.Calendar

/**
 * Head of a rolling multi-day ticket: its name, then the days of the price calendar that can be
 * booked (state 0 or 1) with their prices; a tap on a day reports it to onDateClick, and the
 * chosen day is marked.
 */
class ScrollLimitTicketHeaderView(
    context: Context,
    private val onDateClick: (Calendar) -> Unit
) : BaseTicketHeaderView(context) {

    private val titleView = TextView(context).apply {
        textSize = 18f
        setPadding(PADDING, PADDING, PADDING, PADDING / 2)
    }

    private val daysLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(PADDING, 0, PADDING, PADDING)
    }

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(titleView)
        content.addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(daysLayout)
        })
        addView(content)
    }

    override fun bindData(data: TicketDetailResponse.TicketDetailData, isStore: Boolean) {
        titleView.text = data.ticket_name.orEmpty()
    }

    /** Shows the bookable days of the price calendar; selected is marked when it is one of them. */
    fun updateCalendarData(selected: Calendar?, data: List<TicketAmountResponse.TicketAmountData>) {
        daysLayout.removeAllViews()
        data.filter { it.state == 0 || it.state == 1 }.forEach { amount ->
            val parts = amount.date.split("-")
            if (parts.size != 3) return@forEach
            val calendar = Calendar().apply {
                year = parts[0].toInt()
                month = parts[1].toInt()
                day = parts[2].toInt()
            }
            val chosen = selected != null && selected.year == calendar.year && selected.month == calendar.month && selected.day == calendar.day
            daysLayout.addView(TextView(context).apply {
                text = "${parts[1]}-${parts[2]}\n${amount.price}"
                gravity = Gravity.CENTER
                setPadding(PADDING, PADDING / 2, PADDING, PADDING / 2)
                isSelected = chosen
                setOnClickListener { onDateClick(calendar) }
            })
        }
    }

    private companion object {
        val PADDING = 12.toPixelsInt()
    }
}
