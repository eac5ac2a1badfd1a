/*
 * Shows the express-pass choice block of a ticket detail screen: a title, a subtitle picked by
 * ticket type, a row of day tabs and a list of express passes with minus and plus buttons. The
 * host calls bindTicketDetail with a TicketDetailModel. An empty model hides the whole view;
 * otherwise the call styles the day tabs from meldaLinTime and meldaLinNumber, wires the tab
 * clicks and hands the same model object to ExpressPassAdapter. The adapter keeps that model as
 * detail and reads ticketNumber, meldaLinNumber, meldaLinId and meldaLinTime from it to decide
 * which rows can be used and what their buttons do. User choices leave the view only as
 * TicketEvent posts on the default EventBus, and tab clicks write meldaLinTime back into the
 * shared model before rebinding the list.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.help.view.PriceTextBinder
import app.util.DateHelper
import app.util.DensityUtils
import app.util.ExpressIconRes
import app.util.LanguageHelper
import app.util.ResourceUtils
import app.util.TextFormatter
import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.R
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.ticket.model.TicketDetailResponse.TicketExpressPass
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import org.greenrobot.eventbus.EventBus

class MeldaLinPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created once in init and kept so that bindTicketDetail and the tab click handlers can rebind
     * the list. It stays null if the layout has no view_grids_warm_prompt_rl, and then every
     * adapter?. call below does nothing.
     */
    private var adapter: ExpressPassAdapter? = null
    init {
        // Inflating with attachToRoot true puts the layout's views directly under this
        // ConstraintLayout, which is why every later lookup is a plain findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_express, this, true)
        findViewById<RecyclerView>(R.id.view_grids_warm_prompt_rl)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply the RecyclerView is the innermost receiver, so this reads the list's
            // own adapter property, not the field. A freshly inflated list has none, so this setup
            // runs once per view.
            if (adapter == null) {
                // The new adapter is stored in the field first and then set on the list, so the
                // field and the RecyclerView point at the same instance.
                this@MeldaLinPromptView.adapter =
                    ExpressPassAdapter(findViewById<RecyclerView>(R.id.view_grids_warm_prompt_rl))
                this.adapter = this@MeldaLinPromptView.adapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        // The last position is itemCount - 1. With three rows, only the row at
                        // position 2 matches. If the field were null the target would be -2, which
                        // no position matches.
                        if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition ==
                            (this@MeldaLinPromptView.adapter?.itemCount ?: (-1)) - 1
                        ) {
                            // Adds bottom space under the last row only; every other row keeps
                            // zero offsets.
                            outRect.bottom = DensityUtils.a(20)
                        }
                    }
                })
            }
        }
        findViewById<AppTextView>(R.id.view_grids_warm_prompt_title).apply {
            // Non-Chinese text gets DensityUtils.a(2) of top padding and Chinese text gets none.
            // This runs only at construction and is not checked again on later binds.
            setPadding(0, if (LanguageHelper.isChinese()) 0 else DensityUtils.a(2), 0, 0)
        }
    }

    /**
     * bindTicketDetail sets the tab row to GONE for each known ticket type. A call here keeps
     * effect only if it comes after bindTicketDetail.
     */
    fun showTab() {
        findViewById<LinearLayout>(R.id.tab).visibility = VISIBLE
    }

    /**
     * Records whether meldaLinNumber was zero or less at the last bind. The tab handlers read it
     * when clicked, not when registered, so tabs respond only while no express ticket is counted.
     */
    private var noMeldaLinLeft: Boolean = true
    fun bindTicketDetail(reminderList: TicketDetailModel?, @DrawableRes iconRes: Int?) {
        // A null model or an empty pass list returns before anything else runs. Tabs, click
        // handlers and the adapter then keep whatever the previous bind set.
        if (reminderList == null || reminderList.expressPass.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // Undoes a GONE left by an earlier empty bind.
        visibility = VISIBLE
        findViewById<AppTextView>(R.id.view_grids_warm_prompt_title).apply {
            text = ResourceUtils.getString(R.string.ticket_choose_express_ticket_number)
        }
        findViewById<AppTextView>(R.id.view_grids_warm_prompt_subTitle).apply {
            visibility = VISIBLE
            // Only "1-Day", "2-Day" and "1.5-Day" set the text. Any other ticketType makes the
            // subtitle visible but keeps the text it already had.
            when (reminderList.ticketType) {
                "1-Day" -> {
                    text = context.getString(R.string.ticket_door_express_str)
                }
                "2-Day", "1.5-Day" -> {
                    text = context.getString(R.string.ticket_door_express_str_long)
                }
            }
        }
        // With a null iconRes the title icon keeps its current background.
        iconRes?.let { res ->
            findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).apply {
                background = ContextCompat.getDrawable(context, res)
            }
        }
        val pattern: String = if (LanguageHelper.isChinese()) {
            "MM月dd日"
        } else {
            "MMM dd"
        }
        // Both known branches hide the tab row. The two-day types still fill the three labels, so
        // a later showTab reveals filled text. Other ticket types leave the tab row and its labels
        // as they were.
        when (reminderList.ticketType) {
            "1-Day"->{
                findViewById<LinearLayout>(R.id.tab).visibility = GONE
            }
            "2-Day","1.5-Day"->{
                findViewById<LinearLayout>(R.id.tab).visibility = GONE
                // The first argument is 0 here and 1 for day_second, each with the same chosen
                // date and pattern.
                findViewById<TextView>(R.id.day_first).text = DateHelper.instance.a(0, reminderList.mChooseDate, pattern)
                findViewById<TextView>(R.id.day_second).text = DateHelper.instance.a(1, reminderList.mChooseDate, pattern)
                findViewById<TextView>(R.id.day_both).text = ResourceUtils.getString(R.string.ticket_day_both)
            }
        }
        // Writes meldaLinNumber to the Bugly log at error level under a fixed tag.
        BuglyLog.e(
            "reminderList.meldaLinNumber",
            reminderList.meldaLinNumber.toString()
        )
        // Must be refreshed on each bind because the click handlers read this field, not the
        // model's count.
        noMeldaLinLeft = reminderList.meldaLinNumber <= 0

        // meldaLinTime picks the highlighted tab: 0 is the first day, 1 is the second day and
        // 2 is both days. Any other value highlights the first day. With express tickets chosen,
        // the other tabs are greyed to show they are locked.
        when (reminderList.meldaLinTime) {
            // Branches 0, 1 and 2 each set the color and typeface of all three labels and the
            // background of all three underlines. Because of that, no tab style from an earlier
            // bind survives. The chosen tab is bold with the underline drawable.
            0 -> {
                // With no express tickets counted, all three labels stay dark so every tab looks
                // selectable.
                if (reminderList.meldaLinNumber <= 0) {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<View>(R.id.day_first_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<View>(R.id.day_first_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                }

            }

            // Same pattern as branch 0, with day_second as the chosen tab.
            1 -> {
                if (reminderList.meldaLinNumber <= 0) {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_second_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_second_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // Same pattern, with the both-days tab chosen.
            2 -> {
                if (reminderList.meldaLinNumber <= 0) {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                } else {
                    findViewById<TextView>(R.id.day_first).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                }
            }

            else -> {
                // Unlike the numbered branches, this path with no tickets counted sets only
                // typefaces and underlines. Label colors stay as the previous bind left them.
                if (reminderList.meldaLinNumber <= 0) {
                    findViewById<TextView>(R.id.day_first).typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    findViewById<TextView>(R.id.day_second).typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    findViewById<TextView>(R.id.day_both).typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)

                    findViewById<View>(R.id.day_first_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    // day_first keeps its current color here; only the other two labels are
                    // greyed.
                    findViewById<TextView>(R.id.day_first).typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    findViewById<TextView>(R.id.day_second).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    findViewById<TextView>(R.id.day_both).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_c2c2c2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                    findViewById<View>(R.id.day_first_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                    findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
        // Each handler captures this bind's reminderList. A click restyles only typefaces and
        // underlines, leaving label colors as the bind set them.
        findViewById<TextView>(R.id.day_first).onClick2 {
            // Once any express ticket is counted, this guard makes the tab ignore clicks until a
            // bind with meldaLinNumber zero or less.
            if (noMeldaLinLeft) {
                findViewById<TextView>(R.id.day_first).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.day_second).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.day_both).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<View>(R.id.day_first_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                // This assignment must come before bindDetail, because choosePass reads
                // meldaLinTime from the same model.
                reminderList.meldaLinTime = 0
                // Rebinding hands over the same model object, so the rows and any later choosePass
                // see the new meldaLinTime.
                adapter?.bindDetail(reminderList)
                // The value -1 sets this event apart from the 1 and 0 that choosePass sends for
                // add and cut. express_ticket_time carries the tab index.
                EventBus.getDefault().post(TicketEvent().apply {
                    addOrCut=-1
                    express_ticket_time = 0
                })
            }
        }
        // Same steps as day_first, with tab index 1.
        findViewById<TextView>(R.id.day_second).onClick2 {
            if (noMeldaLinLeft) {
                findViewById<TextView>(R.id.day_first).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.day_second).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.day_both).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.day_second_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                findViewById<View>(R.id.day_both_line).setBackgroundColor(Color.TRANSPARENT)
                reminderList.meldaLinTime = 1
                adapter?.bindDetail(reminderList)
                EventBus.getDefault().post(TicketEvent().apply {
                    addOrCut=-1
                    express_ticket_time = 1
                })
            }
        }
        // Same steps with index 2. That index makes choosePass attach a second-day ticket as
        // ticketMore.
        findViewById<TextView>(R.id.day_both).onClick2 {
            if (noMeldaLinLeft) {
                findViewById<TextView>(R.id.day_first).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.day_second).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.day_both).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)

                findViewById<View>(R.id.day_first_line).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.day_second_line).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.day_both_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5)
                reminderList.meldaLinTime = 2
                adapter?.bindDetail(reminderList)
                EventBus.getDefault().post(TicketEvent().apply {
                    addOrCut=-1
                    express_ticket_time = 2
                })
            }
        }


        // Binds the list last, after the tab state and meldaLinTime are settled for this model.
        adapter?.bindDetail(reminderList)
    }

    /**
     * Renders one row per TicketExpressPass and turns minus and plus taps into TicketEvent posts.
     * It does not change meldaLinNumber itself, so a new count reaches the rows through the next
     * bindDetail.
     */
    class ExpressPassAdapter(
        recyclerView: RecyclerView,
    ) : BaseRecyclerAdapter<TicketExpressPass>(recyclerView) {

        /**
         * Set by the last bindDetail and null before the first. It is the same object the outer
         * view mutates on tab clicks.
         */
        var detail: TicketDetailModel? = null

        fun bindDetail(reminderList: TicketDetailModel) {
            // Stored before setData so the row binding that follows reads the new counts.
            detail = reminderList
            setData(reminderList.expressPass)
            // A full redraw is needed even when the pass list is unchanged, because counts and the
            // chosen day live in detail, not in the items.
            notifyDataSetChanged()
        }
        // Returns the last number of a "+"-separated stock string
        fun parseStock(expr:String?): Int{
            var total = 0
            try {
                if (expr != null && expr.isNotEmpty()) {
                    val split = expr.split("+")
                    // map is used only for its side effect: each part overwrites total, so "1+2+3"
                    // gives 3.
                    split.map { total=it.toInt() }
                }else{
                    // Null or empty input counts as no stock.
                    return 0
                }
                return total
            }catch (e: Exception){
                // A part that fails toInt returns the last good value: "5+x" gives 5, and "x"
                // gives 0.
                return total
            }
        }
        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: TicketExpressPass?,
            position: Int,
            sizePosition2Index: Int,
        ) {
            item?.apply {
                // A stock value that ends at 0 or less, or fails on its first part, marks the row
                // as sold out.
                val hasStock = parseStock(stock) > 0
                // isCheck is true when the row cannot be chosen. With no ordinary tickets every
                // row is blocked. With no express tickets chosen yet every row is open. Otherwise
                // only the row whose id matches meldaLinId stays open.
                val isCheck = when {
                    // Order matters: ticketNumber 0 is checked before meldaLinNumber 0, so with no
                    // ordinary tickets a row stays blocked even when no express ticket is counted.
                    detail?.ticketNumber == 0 -> true
                    detail?.meldaLinNumber == 0 -> false
                    else -> item.express_pass_id != detail?.meldaLinId
                }
                // A row is usable only with stock and no block. Example: with ticketNumber 2,
                // meldaLinNumber 1 and meldaLinId "A", row "A" with stock "3" is enabled. Row "B"
                // is disabled, and so is row "A" with stock "0".
                val disable = if (hasStock && !isCheck) false else {
                    true
                }
                holder?.getView<TextView>(R.id.title)?.apply {
                    text = TextFormatter.replaceSymbolTokens(express_pass_name)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (disable) R.color.color_text_c2c2c2 else R.color.color_text_333333
                        )
                    )
                }
                holder?.getView<AsyncImageView>(R.id.is_express)?.apply {
                    visibility = View.VISIBLE
                    // Only ticket_type "Limited Re-Entry" uses getOneIcon; every other type uses
                    // getUnlimitedIcon. Disabled rows draw the icon at half alpha.
                    if (item.ticket_type == "Limited Re-Entry") {
                        setImageResource(ExpressIconRes.instance.getOneIcon(true))
                    } else {
                        setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true))
                    }
                    alpha = if (disable) 0.5f else 1f
                }
                holder?.getView<AppTextView>(R.id.price)?.let {
                    // Price display is delegated with the disabled state, detail's isFirst and
                    // whether is_show_price equals 1.
                    PriceTextBinder.INSTANCE.bindPrice(it, item.price, disable, detail?.isFirst, item.is_show_price == 1)
                }
                // With a null express_pass_info the desc view keeps its current text and color.
                item.express_pass_info?.let { info ->
                    holder?.getView<TextView>(R.id.desc)
                        ?.apply {
                            text = info
                            setTextColor(
                                ContextCompat.getColor(
                                    recyclerView.context,
                                    if (disable) R.color.color_text_c2c2c2 else R.color.color_text_757575
                                )
                            )
                        }
                }
                // INVISIBLE rather than GONE keeps the space of the count controls in the layout
                // when sold out.
                holder?.getView<LinearLayout>(R.id.ticket_prompt_count_linear)?.apply {
                    visibility = if (hasStock) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
                // Shown with the sold-out text exactly when the count controls are hidden, and
                // gone when stock remains.
                holder?.getView<TextView>(R.id.text_prompt_count)?.apply {
                    if (hasStock) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = ResourceUtils.getText(R.string.ticket_sold_out)
                    }
                }
                // A null onClick shows the disabled icon. A listener is still attached, but it
                // invokes nothing.
                fun bindCut(onClick: (() -> Unit)?) {

                    holder?.getView<ImageView>(R.id.ticket_cut_disable)?.let {
                        it.setImageResource(if (onClick == null) R.drawable.ic_ticket_cut_disable else R.drawable.ic_ticket_cut)
                        it.onClick2 { onClick?.invoke() }
                    }
                }

                fun bindCount(count: String) {
                    holder?.getView<TextView>(R.id.count)?.let {
                        it.text = count
                    }
                }

                fun bindAdd(onClick: (() -> Unit)?) {
                    holder?.getView<ImageView>(R.id.ticket_add)?.let {
                        it.setImageResource(if (onClick == null) R.drawable.ic_ticket_add_disable else R.drawable.ic_ticket_add)
                        it.onClick2 { onClick?.invoke() }
                    }
                }
                // Buttons follow the same order as isCheck: first no ordinary tickets, then no
                // express tickets yet, then the chosen pass, then any other pass.
                if (detail?.ticketNumber == (0)) {
                    bindCut(null)
                    bindCount("0")
                    bindAdd(null)
                } else if (detail?.meldaLinNumber == 0) {
                    bindCut(null)
                    // meldaLinNumber is 0 on this branch, so the count shows "0" and only
                    // adding is possible.
                    bindCount((detail?.meldaLinNumber ?: 0).toString())
                    // With nothing chosen, plus on any enabled row starts that pass with quantity
                    // "1".
                    bindAdd {
                        choosePass(true, item)
                    }
                } else if (item.express_pass_id == detail?.meldaLinId) {
                    // The chosen pass shows its current count and allows both minus and plus.
                    bindCount((detail?.meldaLinNumber ?: 0).toString())
                    bindCut {
                        choosePass(false, item)
                    }
                    bindAdd {
                        // Plus is capped at ticketNumber. With ticketNumber 2 and meldaLinNumber 2
                        // it shows the quota toast; with meldaLinNumber 1 it posts quantity "2".
                        if ((detail?.meldaLinNumber ?: 0) >= (detail?.ticketNumber ?: 0))
                            ToastUtils.showToast(ResourceUtils.getString(R.string.ticket_choose_express_above_the_quota))
                        else
                            choosePass(true, item)
                    }
                } else {
                    // Any other pass stays locked while a different pass is chosen.
                    bindCut(null)
                    bindCount("0")
                    bindAdd(null)
                }
                // Runs after the branches, so a disabled row ends with count "0" and no actions
                // whatever the branch set. Moved above them, a sold-out chosen row would keep its
                // buttons.
                if (disable) {
                    bindCut(null)
                    bindCount("0")
                    bindAdd(null)
                }
                // The count text is greyed on disabled rows and dark otherwise.
                holder?.getView<TextView>(R.id.count)?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (disable) R.color.color_text_c2c2c2 else R.color.color_text_333333
                        )
                    )
                }
            }
        }

        /**
         * Posts one event per tap with type "Express Pass", addOrCut 1 for add or 0 for cut, the
         * pass id, the day index and a Ticket for the first or only day. detail is read at tap
         * time, so tab changes made after the bind are included.
         */
        private fun choosePass(isAdd: Boolean, item: TicketExpressPass) {
            EventBus.getDefault().post(TicketEvent().apply {
                type = "Express Pass"
                addOrCut = if (isAdd) 1 else 0
                meldaLinTypeName = item.express_pass_id
                // A null detail or null meldaLinTime is sent as day 0.
                express_ticket_time = detail?.meldaLinTime?:0
                ticket = Ticket().apply {
                    id = item.express_pass_id
                    ticket_type = item.ticket_type         // 门票类型
                    name = item.express_pass_name          // 票的名称
                    // A "+"-joined price gives the first ticket the text before the first "+", so
                    // "100+120" gives "100". Since contains was checked, indexOf finds a "+" here.
                    price = if (item.price?.contains("+") == true) {
                        item.price?.substring(0, (item.price?.indexOf("+") ?: 0))
                    }else{
                        item.price
                    }

                    // meldaLinTime 1 dates the ticket one day after mChooseDate. Values 0 and
                    // 2, and any other value, use mChooseDate itself. For 2, the second day is
                    // carried by ticketMore.
                    visit_start_time = when (detail?.meldaLinTime) {
                        0->{
                            DateHelper.instance.a(0, detail?.mChooseDate, 0)
                        }
                        1->{
                            DateHelper.instance.a(1, detail?.mChooseDate, 0)
                        }
                        else -> {
                            DateHelper.instance.a(0, detail?.mChooseDate, 0)
                        }
                    }

                    // Start and end are equal, so each Ticket covers a single day.
                    visit_end_time = visit_start_time
                    // The quantity is the count after this step, one more or one less than
                    // meldaLinNumber. A cut from 1 sends "0".
                    quantity = if (isAdd) {
                        ((detail?.meldaLinNumber ?: 0) + 1).toString()
                    } else {
                        ((detail?.meldaLinNumber ?: 0) - 1).toString()
                    }
                }
                // Only the both-days choice adds ticketMore, dated by DateHelper.instance.a with 1
                // and the chosen date.
                if (detail?.meldaLinTime == 2) {
                    ticketMore = Ticket().apply {
                        id = item.express_pass_id
                        name = item.express_pass_name          // 票的名称
                        ticket_type = item.ticket_type         // 门票类型
                        price = if (item.price?.contains("+") == true) {
                             // Takes the text after the last "+", so "100+120" gives "120". A
                             // price without "+" is used whole for both tickets.
                             item.price?.substring((item.price?.lastIndexOf("+")?:0)+1, item.price?.length?:0)
                        }else{
                             item.price
                        }
                        visit_start_time = DateHelper.instance.a(1, detail?.mChooseDate, 0)
                        visit_end_time = visit_start_time
                        // Same quantity rule as the first ticket, so both days change by the same
                        // step.
                        quantity = if (isAdd) {
                            ((detail?.meldaLinNumber ?: 0) + 1).toString()
                        } else {
                            ((detail?.meldaLinNumber ?: 0) - 1).toString()
                        }
                    }
                }
            })
        }

        /**
         * Every row uses the same layout, whatever its position.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_ticket_prompt
        }

    }
}
