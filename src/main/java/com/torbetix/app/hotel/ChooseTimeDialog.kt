/*
 * Shows a bottom-sheet calendar for picking one day between the start and end times passed in its
 * arguments. It reports the chosen day to the host context when that context implements
 * TimeChooseListener. newInstance stores the three Calendars in the argument bundle, and the lazy
 * properties and onViewCreated read them back after the fragment is attached. onViewCreated wires
 * the buttons, sets the allowed range and the first selection. Confirm sends the calendar's
 * current selection and dismisses. Month changes refresh the title and the left arrow's image.
 */
package com.torbetix.app.hotel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alarm.calendar.CalendarUtils
import app.extensions.onClick
import app.hotel.TimeChooseListener
import app.util.DateHelper
import app.util.LanguageHelper
import com.torbetix.app.R
import com.torbetix.app.widget.BottomSheetDialogFragment
import com.torbetix.app.widget.calendarview2.Calendar
import com.torbetix.app.widget.calendarview2.CalendarView
import kotlinx.android.synthetic.main.view_order_change_choose_time_dialog.*
import java.text.SimpleDateFormat
import java.util.Locale

class ChooseTimeDialog : BottomSheetDialogFragment(),
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {

    companion object {
        /**
         * The keys written here must match the ones read by startTime, endTime and onViewCreated.
         */
        fun newInstance(start: Calendar, end: Calendar, select: Calendar): ChooseTimeDialog {
            val fragment = ChooseTimeDialog()
            val bundle = Bundle()
            bundle.putSerializable("START_TIME", start)
            bundle.putSerializable("END_TIME", end)
            bundle.putSerializable("SELECT_TIME", select)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Read only when first accessed, which happens in onViewCreated, after the arguments are
     * attached.
     */
    private val startTime: Calendar by lazy {
        arguments?.getSerializable("START_TIME") as Calendar
    }

    private val endTime: Calendar by lazy {
        arguments?.getSerializable("END_TIME") as Calendar
    }

    private var selectedTime: Calendar? = null

    private var listener: TimeChooseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement TimeChooseListener, this stays null and confirm only
        // dismisses.
        listener = context as? TimeChooseListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_order_change_choose_time_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the root view closes the dialog the same way the close button does.
        rootView.onClick {
            dismiss()
        }

        close.onClick {
            dismiss()
        }

        // The arrows page the calendar to the previous or next month.
        leftButton.onClick(400) {
            calendarView.scrollToPre(true)
        }

        rightButton.onClick(400) {
            calendarView.scrollToNext(true)
        }

        calendarView.apply {
            setMonthView(SingleChoiceMonthView::class.java)

            setOnCalendarSelectListener(this@ChooseTimeDialog)
            setOnMonthChangeListener(this@ChooseTimeDialog)
            setOnCalendarInterceptListener(this@ChooseTimeDialog)

            // Only the start is passed through CalendarUtils.normalize before its fields are read.
            // The end uses endTime's fields as they are.
            val start = CalendarUtils.normalize(startTime)
            val end = endTime
            setRange(start.year, start.month, start.day, end.year, end.month, end.day)

            setMarkCalendar(startTime)
        }

        selectedTime = arguments?.getSerializable("SELECT_TIME") as Calendar

        // Starts on the passed selection, or on endTime if there is none.
        selectedTime?.let {
            calendarView.setSelectedCalendar(it.year, it.month, it.day)
        } ?: calendarView.setSelectedCalendar(endTime.year, endTime.month, endTime.day)

        // Reports whatever day the calendar holds at confirm time, not selectedTime.
        confirm.onClick {
            listener?.onChooseTime(calendarView.selectedCalendar)

            dismiss()
        }
    }

    /**
     * Returning true blocks days of neighbouring months that appear in the grid, so only days of
     * the shown month can be picked.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return !calendar.isCurrentMonth
    }

    /**
     * No work is needed on these callbacks, because the selection is read only when confirm is
     * tapped.
     */
    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMonthChange(year: Int, month: Int) {
        // 更新标题和左侧按钮
        val year2Month = DateHelper.instance.a(year, month, 1, SimpleDateFormat("yyyy-M-d"),
                if (LanguageHelper.isChinese()) SimpleDateFormat("yyyy年MM月") else SimpleDateFormat("MMMM yyyy", Locale.US))

        timeTitle.text = year2Month

        // Compared against the calendar's own current year and month.
        if (year != calendarView.curYear || month != calendarView.curMonth) {
            leftButton.setImageResource(R.drawable.ic_arrow_circle_menu_left)

        } else { // 当前月份显示浅色左箭头
            leftButton.setImageResource(R.drawable.ic_arrow_circle_menu_left_light)
        }
    }
}
