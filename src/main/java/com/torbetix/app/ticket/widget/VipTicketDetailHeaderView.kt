/*
 * Inflates the VIP detail header layout into this vertical LinearLayout and fills it from a
 * TicketDetailResponse.TicketDetailData. bindData is the entry point: null data hides the header;
 * otherwise it fills image, title, tip and labels, resets the date cells, wires their clicks and
 * finally calls setDate, which places three consecutive dates around the chosen one and styles
 * each from TicketCalendarManager. Clicks go to the stored OnChooseDateListener, which is read
 * only at click time, so it may be set before or after binding. setPreSales only toggles the tip
 * row and can be called in any order.
 */
package com.torbetix.app.ticket.widget

import app.util.StatusBarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.alarm.ticket.calendar.TicketCalendarManager
import app.extensions.onClick2
import app.util.AppNative
import app.util.DateHelper
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonLabelListView
import java.util.Date

/**
 * Every child is looked up by id from view_vip_detail_header on each use, with no cached
 * references; the lookups that are not safe calls throw if the layout lacks that id.
 */
class VipTicketDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot true makes the layout's children children of this view, which is what lets
        // the later findViewById calls on this find them.
        LayoutInflater.from(context).inflate(R.layout.view_vip_detail_header, this, true)
        orientation = VERTICAL
    }


    /**
     * Fills labels, dates, messages, types and chosen marks of the three dated cells for
     * dateChosen; the more-dates cell is not touched. The branch taken decides which offsets from
     * dateChosen the cells use: 0, 1, 2 in the first branch, or -1, 0, 1 in the second, where the
     * chosen day sits in the middle cell.
     */
    fun setDate(dateChosen : Date?){
        // The match compares formatted day strings with contains, not Date equality, so time of
        // day is ignored. With no date chosen yet the cells start from today.
        val hasDateChosen = dateChosen != null
        val dateChosen = dateChosen ?: Date()
        // First branch, taken when b() contains the chosen day's b(0, ...) text. Only the first
        // cell can end up chosen here, and only when a non-null date was passed and its status is
        // 0 or 1; with null input the first cell is styled but left unmarked.
        if(DateHelper.instance.b().contains(DateHelper.instance.b(0,dateChosen))){
            findViewById<TicketDateView>(R.id.today).setTime(AppNative.getFormattedString(R.string.ticket_today, DateHelper.instance.b(0, dateChosen)))
            findViewById<TicketDateView>(R.id.tomorrow).setTime(AppNative.getFormattedString(R.string.ticket_tomorrow, DateHelper.instance.b(1, dateChosen)))
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setTime(AppNative.getFormattedString(R.string.ticket_the_day_after_tomorrow, DateHelper.instance.b(2, dateChosen)))
            findViewById<TicketDateView>(R.id.today).setDate(DateHelper.instance.a(0, dateChosen))
            findViewById<TicketDateView>(R.id.tomorrow).setDate(DateHelper.instance.a(1, dateChosen))
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setDate(DateHelper.instance.a(2, dateChosen))

            findViewById<TicketDateView>(R.id.today).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(0, dateChosen, 0)))
            findViewById<TicketDateView>(R.id.tomorrow).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(1, dateChosen, 0)))
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(2, dateChosen, 0)))

            // Status mapping used by every when in this method: 0 to TYPE_Normal, 1 to
            // TYPE_LowStock, 2 to TYPE_Null, 3 to TYPE_Close, any other value to TYPE_Disabled.
            // Statuses 2, 3 and others always clear the chosen mark.
            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(0, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(hasDateChosen)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(hasDateChosen)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
            }

            // The second and third cells of this branch are always cleared here whatever their
            // status; only a click handler from bindData can mark them afterwards.
            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(1, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
            }

            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(2, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
            }
        }else{
            // Labels depend on which b(n, Date()) text the chosen day matches: with n = 1 all
            // three cells get the ticket_today, ticket_tomorrow and ticket_the_day_after_tomorrow
            // strings; with n = 2 the first two get ticket_tomorrow and
            // ticket_the_day_after_tomorrow and the third only its b text; with neither match all
            // three show plain b text.
            if(DateHelper.instance.b(1, Date()).contains(DateHelper.instance.b(0,dateChosen))){
                findViewById<TicketDateView>(R.id.today).setTime(AppNative.getFormattedString(R.string.ticket_today, DateHelper.instance.b(-1, dateChosen)))
                findViewById<TicketDateView>(R.id.tomorrow).setTime(AppNative.getFormattedString(R.string.ticket_tomorrow, DateHelper.instance.b(0, dateChosen)))
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setTime(AppNative.getFormattedString(R.string.ticket_the_day_after_tomorrow, DateHelper.instance.b(1,dateChosen)))
            }else if(DateHelper.instance.b(2, Date()).contains(DateHelper.instance.b(0,dateChosen))){
                findViewById<TicketDateView>(R.id.today).setTime(AppNative.getFormattedString(R.string.ticket_tomorrow, DateHelper.instance.b(-1, dateChosen)))
                findViewById<TicketDateView>(R.id.tomorrow).setTime(AppNative.getFormattedString(R.string.ticket_the_day_after_tomorrow, DateHelper.instance.b(0, dateChosen)))
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setTime(DateHelper.instance.b(1,dateChosen))
            }else{
                findViewById<TicketDateView>(R.id.today).setTime(DateHelper.instance.b(-1, dateChosen))
                findViewById<TicketDateView>(R.id.tomorrow).setTime(DateHelper.instance.b(0, dateChosen))
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setTime(DateHelper.instance.b(1, dateChosen))
            }
            // Unlike the labels, dates and messages do not depend on those matches; they always
            // use offsets -1, 0 and 1.
            findViewById<TicketDateView>(R.id.today).setDate(DateHelper.instance.a(-1, dateChosen))
            findViewById<TicketDateView>(R.id.tomorrow).setDate(DateHelper.instance.a(0, dateChosen))
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setDate(DateHelper.instance.a(1, dateChosen))
            findViewById<TicketDateView>(R.id.today).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(-1, dateChosen, 0)))
            findViewById<TicketDateView>(R.id.tomorrow).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(0, dateChosen, 0)))
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setMsgNew(TicketCalendarManager.getInstance().getDateMessage(DateHelper.instance.a(1, dateChosen, 0)))

            // The first cell of this branch is always cleared here, whatever its status.
            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(-1, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                }
            }

            // The middle cell holds the chosen day and is marked chosen for status 0 or 1; this
            // branch never reads hasDateChosen, so that also happens when setDate was given null
            // and this branch was taken.
            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(0, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(true)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(true)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                }
            }

            // The last cell of this branch is always cleared, so after setDate at most one of the
            // three cells carries the chosen mark.
            when (TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(1, dateChosen, 0))) {
                0 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Normal, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                1 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_LowStock, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                2 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Null, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                3 -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Close, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
                else -> {
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Disabled, true)
                    findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
                }
            }
        }
    }

    /**
     * onDateChosen receives the clicked cell's viewDate as the cell holds it, and onMoreDateClick
     * fires for the more-dates cell only.
     */
    interface OnChooseDateListener{
        fun onDateChosen(date : Date?)
        fun onMoreDateClick()
    }

    /**
     * Null removes the listener; clicks then still move the chosen mark but report nothing.
     */
    fun setOnChooseDateListener(listener : OnChooseDateListener?){
        dateListener = listener
    }

    /**
     * Null data only sets GONE and leaves children, handlers and marks as they were. Non-null data
     * runs every step again, so rebinding with a different dateChosen re-lays the cells through
     * setDate.
     */
    fun bindData(data: TicketDetailResponse.TicketDetailData?, dateChosen : Date?) {
        if (data != null) {
            visibility = View.VISIBLE

            // loadUrl gets null when ticket_image or cover_image is null.
            findViewById<AsyncImageView?>(R.id.item_vip_ticket_image)?.loadUrl(data.ticket_image?.cover_image?.url)
            val titleView = findViewById<AppTextView?>(R.id.item_ticket_detail_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(data.ticket_name, true)

                // The cast requires the parent to supply MarginLayoutParams, otherwise it throws
                // ClassCastException. The top margin is assigned, not added, as status bar height
                // plus DensityUtils.a(50), so repeated binds do not stack it.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context.resources) + DensityUtils.a(50)
                // Setting the params back is what makes the view pick up the changed margin in a
                // new layout.
                setLayoutParams(layoutParams)
            }

            // 等「真实宽度」有了再算 maxLines
            this.findViewById<AppTextView>(R.id.item_ticket_detail_title).post(TicketTitleMaxLinesTask(titleView))
            // The tip text is replaced on every bind, while its visibility is changed only by
            // setPreSales.
            this.findViewById<TextView>(R.id.vip_detail_head_tip).text = data.vip_head_tips


            // Label list gets data.ticket_label together with the limit argument 3.
            findViewById<CommonLabelListView?>(R.id.item_ticket_detail_tag_recycler)?.setLabels(data.ticket_label, 3)
            // Resets all four cells to base types first; setDate at the end then overrides the
            // three dated cells from their statuses, while more_date keeps TYPE_More.
            findViewById<TicketDateView>(R.id.today).applyType(TicketDateType.TYPE_Normal,true)
            findViewById<TicketDateView>(R.id.tomorrow).applyType(TicketDateType.TYPE_Normal,true)
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).applyType(TicketDateType.TYPE_Normal,true)
            findViewById<TicketDateView>(R.id.more_date).applyType(TicketDateType.TYPE_More,true)
            // Each dated cell reports its own viewDate before touching marks, then marks itself
            // and clears the other two, so after a click exactly one of the three is marked. The
            // click path does not check status, so a cell styled TYPE_Close or TYPE_Disabled is
            // still marked and reported when clicked.
            findViewById<TicketDateView>(R.id.today).onClick2(){
                dateListener?.onDateChosen(findViewById<TicketDateView>(R.id.today).viewDate)
                findViewById<TicketDateView>(R.id.today).setVipChosen(true)
                findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
            }
            findViewById<TicketDateView>(R.id.tomorrow).onClick2(){
                dateListener?.onDateChosen(findViewById<TicketDateView>(R.id.tomorrow).viewDate)
                findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(true)
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(false)
            }
            findViewById<TicketDateView>(R.id.the_day_after_tomorrow).onClick2(){
                dateListener?.onDateChosen(findViewById<TicketDateView>(R.id.the_day_after_tomorrow).viewDate)
                findViewById<TicketDateView>(R.id.today).setVipChosen(false)
                findViewById<TicketDateView>(R.id.tomorrow).setVipChosen(false)
                findViewById<TicketDateView>(R.id.the_day_after_tomorrow).setVipChosen(true)
            }
            // The more-dates cell only forwards the click and leaves the chosen marks unchanged.
            findViewById<TicketDateView>(R.id.more_date).onClick2(){
                dateListener?.onMoreDateClick()
            }
            // Must run after the resets and handlers above: it overwrites the Normal types with
            // each date's status and sets the initial chosen mark.
            setDate(dateChosen)
        } else {
            visibility = View.GONE
        }
    }


    /**
     * Read only inside the click lambdas, so a listener set after bindData still receives later
     * clicks.
     */
    private var dateListener : OnChooseDateListener? = null

    /**
     * True shows the tip row and false hides it with GONE, so the space it used is released.
     */
    fun setPreSales(isPreSale: Boolean){
        findViewById<TextView>(R.id.vip_detail_head_tip).visibility = if (isPreSale) VISIBLE else GONE
    }

}
