/*
 * Renders one order's ticket summary into an inflated layout of fixed rows: a first line, two
 * labelled rows with description texts, a third description row and a wrapping list. Callers pass
 * the order fields to bindTicketInfo, which picks one bind method by the package type string. Each
 * bind method fills labels from strings loaded at construction and descriptions built from ticket
 * names and quantities. All view lookups go through getCachedView, which memoizes findViewById per
 * id. The bind methods set only the rows their case needs, so rows a call leaves untouched keep
 * what an earlier call or the layout left.
 */
package com.torbetix.app.order.edit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taobao.weex.R as WeexR
import com.torbetix.app.R
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketType
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoWrapLineLayout
import app.util.AppNative
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hosts the order ticket rows inside a ConstraintLayout, and the JvmOverloads constructor lets it
 * be created from code or XML. Both init blocks run during construction, so labels and text sizes
 * are ready before any bind call.
 */
@SuppressLint("SetTextI18n")
class OrderTicketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Id-to-view memo filled lazily by getCachedView; it is never cleared, which holds because the
     * inflated children are added once in init and not replaced in this class.
     */
    private val findViewCache = mutableMapOf<Int, View>()
    /**
     * On a hit this returns the stored view; on a miss it searches this view's tree with
     * findViewById and stores the result, so repeated lookups of the same id cost a map read.
     */
    fun getCachedView(id: Int) = findViewCache[id] ?: findViewById<View>(id).also {
        findViewCache[id] = it
    }

    init {
        // attachToRoot is true, so the layout's children become children of this view and every
        // later findViewById resolves against them.
        LayoutInflater.from(context).inflate(R.layout.view_order_ticket_info, this, true)
        // The first-row text is 18 when LanguageHelper reports Chinese and 16 otherwise; the
        // Kotlin textSize setter takes scaled pixels.
        val textView = getCachedView(R.id.order_edit_ticket_first_tv) as AppTextView?
        if (LanguageHelper.isChinese()) {
            textView?.textSize = 18f
        } else {
            textView?.textSize = 16f
        }
    }

    /**
     * Entry point: routes the order to one bind method by the exact, case-sensitive ticketType
     * string, then evens out the widths of the two row labels. leaderName is used only by the VIP
     * cases, and validStr only by Gold and Silver.
     */
    fun bindTicketInfo(
        visitDate: Date?,
        time: String?,
        name: String?,
        ticketType: String?,
        list: ArrayList<Ticket>?,
        leaderName: String?,
        validStr: String?    //有效期
    ) {
        //套票
        if (null != ticketType) {
            // Gold and Silver pass validStr so the validity row shows it. Annual Pass, Express
            // Pass, Seasonal and any unlisted type get the default empty string, so
            // bindValidTickets falls back to the first ticket's visit_start_time. In every
            // validity case name, not time, is shown on the first row.
            when (ticketType) {
                "Gold" -> {
                    bindValidTickets(name, list, validStr ?: "")
                }
                "1-Day" -> {
                    // bindOneDayTickets dereferences time, name, list and each ticket_type with
                    // !!, so a null in any of them throws.
                    bindOneDayTickets(visitDate, time, name, list)
                }
                "UEP_SIN_JW" -> {
                    bindQuickTickets(time, name, list)
                }
                "2-Day" -> {
                    // 2-Day and 1.5-Day share one path; visitDate must be non-null because
                    // bindDateTickets builds the first-row date range from it.
                    bindDateTickets(visitDate, time, name, list)
                }
                "1.5-Day" -> {
                    bindDateTickets(visitDate, time, name, list)
                }
                "Unlimited Re-Entry" -> {
                    bindQuickTickets(time, name, list)
                }
                "Annual Pass" -> {
                    bindValidTickets(name, list)
                }
                "Express Pass" -> {
                    bindValidTickets(name, list)
                }
                "Silver" -> {
                    bindValidTickets(name, list, validStr ?: "")
                }
                "UEP_SIN_OT" -> {
                    bindQuickTickets(time, name, list)
                }
                "Seasonal" -> {
                    bindValidTickets(name, list)
                }
                "VIP_PRI" -> {
                    // Both VIP types use the leader layout, where leaderName becomes the first
                    // labelled row's description.
                    bindLeaderTickets(time, name, list, leaderName)
                }
                "VIP_GRO" -> {
                    bindLeaderTickets(time, name, list, leaderName)
                }
                "Limited Re-Entry" -> {
                    bindQuickTickets(time, name, list)
                }
                else -> {
                    bindValidTickets(name, list)
                }
            }
        } else {//单票
            // With no package type the order is treated as a single ticket and goes through the
            // validity layout without a validStr.
            bindValidTickets(name, list)
        }
        //如果 order_edit_ticket_type_2 可见，需要设置它与 order_edit_ticket_type_1 宽度相同(第一栏)
        val view = getCachedView(R.id.order_edit_ticket_type_2) as AppTextView
        // The width sync runs only when the chosen bind method, or the layout, left the second
        // label visible; a hidden label keeps its width.
        if (view.visibility == View.VISIBLE) {
            (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).postDelayed(
                Runnable {
                    val view = getCachedView(R.id.order_edit_ticket_type_2) as AppTextView
                    if (view.width > (getCachedView(
                            R.id.order_edit_ticket_type_1
                        ) as AppTextView).width
                    ) {
                        val textView =
                            getCachedView(R.id.order_edit_ticket_type_1) as AppTextView?
                        if (textView != null) {
                            // The width setter fixes an exact pixel width on the TextView;
                            // assigning the same layoutParams back then requests a new layout
                            // pass.
                            val lp =
                                textView.layoutParams as ConstraintLayout.LayoutParams
                            (getCachedView(R.id.order_edit_ticket_type_1) as AppTextView).width =
                                (getCachedView(
                                    R.id.order_edit_ticket_type_2
                                ) as AppTextView).width
                            textView.layoutParams = lp
                        }
                    } else {
                        val textView =
                            getCachedView(R.id.order_edit_ticket_type_1) as AppTextView?
                        if (textView != null) {
                            val lp =
                                textView.layoutParams as ConstraintLayout.LayoutParams
                            (getCachedView(
                                R.id.order_edit_ticket_type_2
                            ) as AppTextView).width = (getCachedView(
                                R.id.order_edit_ticket_type_1
                            ) as AppTextView).width
                            textView.layoutParams = lp
                        }
                    }
                }, 100
            )
        }
    }

    //可再入场票及 UEP 票
    fun bindQuickTickets(time: String?, name: String?, list: ArrayList<Ticket>?) {
        // The first row is time, a divider image, then name. A null time or name shows as empty,
        // and an empty name drops the divider.
        val textView = getCachedView(R.id.order_edit_ticket_first_tv) as AppTextView
        setTextWithIcon(textView, time ?: "", name ?: "")
        // Each ticket adds one inflated row to the wrapping list. Nothing is removed first, so a
        // second call with the same list shows every ticket twice.
        if (list != null && list.size > 0) {
            list.forEach {
                // The row is inflated with no parent, so it takes the list container's default
                // layout params when it is added below.
                @SuppressLint("InflateParams")
                val ticketInfo = inflate(
                    context,
                    R.layout.item_ticket_detail_ticket_info,
                    null
                )?.apply {
                    // The name view id comes from the imported WeexR resource class, not the app's
                    // own R. Chinese text keeps the default typeface, and other languages use the
                    // one TypefaceHelper supplies.
                    val ti_name = findViewById<TextView>(WeexR.id.name)
                    ti_name.typeface =
                        if (LanguageHelper.isChinese()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(ti_name.context)
                    // The formatted string resource receives the ticket name and quantity as its
                    // two arguments, and the result passes through replaceSymbolTokens before
                    // display.
                    ti_name.text = TextFormatter.replaceSymbolTokens(
                        AppNative.getStringWithArgs(
                            R.string.order_detail_ticket_info,
                            arrayOf(it.name, it.quantity)
                        )
                    )
                }
                (getCachedView(R.id.order_edit_quick_list) as AutoWrapLineLayout).addView(
                    ticketInfo
                )
            }
        }
    }

    /**
     * 有效期套票
     */
    fun bindValidTickets(
        time: String?,
        mTicketLists: ArrayList<Ticket>?,
        validStr: String = ""
    ) {
        // A null time leaves the first row as it was; otherwise the row shows that text alone,
        // since the empty suffix skips the divider.
        time?.let {
            (getCachedView(R.id.order_edit_ticket_first_tv) as AppTextView).apply {
                setTextWithIcon(
                    this,
                    it,
                    ""
                )
            }
        }
        // A null or empty list leaves both labelled rows and their descriptions untouched.
        if (mTicketLists != null && mTicketLists.size > 0) {
            // One to three tickets are joined with three spaces, so Adult×2 and Child×1 give
            // "Adult × 2   Child × 1". With four or more no branch matches, and the description
            // keeps its previous text.
            when (mTicketLists.size) {
                1 -> {
                    val num_first = TextFormatter.replaceSymbolTokens(mTicketLists[0].name) + " × ${mTicketLists[0].quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text = num_first
                }
                2 -> {
                    val num_first =
                        TextFormatter.replaceSymbolTokens(mTicketLists[0].name) + " × ${mTicketLists[0].quantity}"
                    val num_second =
                        TextFormatter.replaceSymbolTokens(mTicketLists[1].name) + " × ${mTicketLists[1].quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                        "$num_first   $num_second"
                }
                3 -> {
                    val num_first =
                        TextFormatter.replaceSymbolTokens(mTicketLists[0].name) + " × ${mTicketLists[0].quantity}"
                    val num_second =
                        TextFormatter.replaceSymbolTokens(mTicketLists[1].name) + " × ${mTicketLists[1].quantity}"
                    val num_third =
                        TextFormatter.replaceSymbolTokens(mTicketLists[2].name) + " × ${mTicketLists[2].quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                        "$num_first   $num_second   $num_third"
                }

            }

            (getCachedView(R.id.order_edit_ticket_type_1) as AppTextView).apply {
                // Labels come from the strings loaded in the second init block. Being lateinit,
                // they would throw if read before it ran, which cannot happen for calls made after
                // construction.
                text = typeText
            }
            (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                text = validText
            }
            // An explicit validStr wins; otherwise the validity row shows the first ticket's
            // visit_start_time as given.
            if (validStr.isEmpty()) {
                (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).text =
                    mTicketLists[0].visit_start_time
            } else {
                (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).text = validStr
            }
            (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).visibility = View.VISIBLE
            (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).visibility =
                View.VISIBLE
        }
    }

    //单日票
    fun bindOneDayTickets(visit_start: Date?, time: String?, name: String?, list: ArrayList<Ticket>?) {
        // The first row is time, divider, name, and both values must be non-null.
        getCachedView(R.id.order_edit_ticket_first_tv).apply {
            setTextWithIcon(
                this as AppTextView,
                time!!,
                name!!
            )
        }
        (getCachedView(R.id.order_edit_ticket_type_1) as AppTextView).apply {
            text = ticketText
        }
        // Tickets that TicketType.isExpress accepts fill the second and third rows, and every
        // other ticket goes into the first row's description through the second split below. Each
        // ticket_type must be non-null.
        val meldaLinList = ArrayList<Ticket>()
        list!!.forEach {
            if (TicketType.INSTANCE.isExpress(it.ticket_type!!)) {
                meldaLinList.add(it)
            }
        }
        // With two express tickets, the first is dated with visit_start and the second with
        // DateHelper.instance.a(1, visit_start), each followed by name and quantity. One express
        // ticket shows name and quantity without a date, and zero hides the express label and its
        // row. Three or more change none of these rows.
        when (meldaLinList.size) {
            2 -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                    visibility = View.VISIBLE
                    text = expressText
                }
                // visit_start may be null for this row, but it must be non-null in the next block,
                // where it is dereferenced with !!.
                meldaLinList[0].apply {
                    val data = DateHelper.a(DateHelper.instance, visit_start, null, null, 6, null) + " " +
                            TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).apply {
                        visibility = View.VISIBLE
                        text = data
                    }
                }
                // The third description row is only made visible, never hidden, in this class, so
                // a later bind with fewer express tickets keeps its old text on screen.
                meldaLinList[1].apply {
                    val data = DateHelper.a(DateHelper.instance, DateHelper.instance.a(1, visit_start!!), null, null, 6, null) + " " +
                            TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_3_des) as TextView).text = data
                    (getCachedView(R.id.order_edit_ticket_type_3_des) as TextView).visibility =
                        View.VISIBLE
                }
            }
            1 -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                    visibility = View.VISIBLE
                    text = expressText
                }
                meldaLinList[0].apply {
                    val data = TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).apply {
                        visibility = View.VISIBLE
                        text = data
                    }
                }
            }
            0 -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).visibility = View.GONE
                (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).visibility =
                    View.GONE
            }
        }
        // This applies the same one-to-three joining as bindValidTickets, but only to non-express
        // tickets, and four or more leave the description unchanged.
        val normalTicketList = ArrayList<Ticket>()
        list.forEach {
            if (!TicketType.INSTANCE.isExpress(it.ticket_type!!)) {
                normalTicketList.add(it)
            }
        }
        when (normalTicketList.size) {
            1 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text = num_first
            }
            2 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                val num_second = TextFormatter.replaceSymbolTokens(normalTicketList[1].name) +
                        " × ${normalTicketList[1].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                    "$num_first   $num_second"
            }
            3 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                val num_second = TextFormatter.replaceSymbolTokens(normalTicketList[1].name) +
                        " × ${normalTicketList[1].quantity}"
                val num_third = TextFormatter.replaceSymbolTokens(normalTicketList[2].name) +
                        " × ${normalTicketList[2].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                    "$num_first   $num_second   $num_third"
            }

        }
    }

    //两日链票,1.5日票
    fun bindDateTickets(visit_start: Date?, time: String?, name: String?, list: ArrayList<Ticket>?) {
        (getCachedView(R.id.order_edit_ticket_type_1) as AppTextView).apply {
            text = ticketText
        }
        // The split works as in bindOneDayTickets, but two or more express tickets take the
        // two-row branch. The first express row is dated from the ticket's own visit_end_time
        // rather than from visit_start.
        val meldaLinList = ArrayList<Ticket>()
        list!!.forEach {
            if (TicketType.INSTANCE.isExpress(it.ticket_type!!)) {
                meldaLinList.add(it)
            }
        }
        // Chinese uses the year-month-day pattern with Chinese unit characters, and other
        // languages use yyyy-MM-dd. A new SimpleDateFormat is built on each use.
        val datePattern = "yyyy年MM月dd日"
        when {
            meldaLinList.size >= 2 -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                    visibility = View.VISIBLE
                    text = expressText
                }
                meldaLinList[0].apply {
                    val s = SimpleDateFormat(if (LanguageHelper.isChinese()) datePattern else "yyyy-MM-dd")
                    // visit_end_time, or an empty string when it is null, is passed to
                    // DateHelper.instance.a. If that returns null, the date part is empty and the
                    // line starts with a single space before the name.
                    val data = (DateHelper.instance.a(visit_end_time ?: "")?.let { s.format(it) } ?: "") + " " +
                            TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).apply {
                        visibility = View.VISIBLE
                        text = data
                    }
                }
                meldaLinList[1].apply {
                    val data = DateHelper.a(DateHelper.instance, DateHelper.instance.a(1, visit_start!!), null, null, 6, null) + " " +
                            TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_3_des) as TextView).text = data
                    (getCachedView(R.id.order_edit_ticket_type_3_des) as TextView).visibility =
                        View.VISIBLE
                }
            }
            meldaLinList.size == 1 -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                    visibility = View.VISIBLE
                    text = expressText
                }
                meldaLinList[0].apply {
                    val s = SimpleDateFormat(if (LanguageHelper.isChinese()) datePattern else "yyyy-MM-dd")
                    val data = (DateHelper.instance.a(visit_end_time ?: "")?.let { s.format(it) } ?: "") + " " +
                            TextFormatter.replaceSymbolTokens(this.name) + " × ${quantity}"
                    (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).apply {
                        visibility = View.VISIBLE
                        text = data
                    }
                    val startDate = DateHelper.a(DateHelper.instance, visit_start, null, null, 6, null)
                    visit_start_time.equals(startDate, false)
                }
            }
            else -> {
                (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).visibility = View.GONE
                (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).visibility =
                    View.GONE
            }
        }
        // Here the first row is set after the express rows and shows the two-date range from
        // formatDateRange. visit_start and name must be non-null.
        val str_date = formatDateRange(true, visit_start!!, true)
        (getCachedView(R.id.order_edit_ticket_first_tv) as AppTextView).apply {
            setTextWithIcon(
                this,
                str_date, name!!
            )
        }
        // Non-express tickets fill the first row's description with the same one-to-three joining,
        // and four or more leave it unchanged.
        val normalTicketList = ArrayList<Ticket>()
        list.forEach {
            if (!TicketType.INSTANCE.isExpress(it.ticket_type!!)) {
                normalTicketList.add(it)
            }
        }
        when (normalTicketList.size) {
            1 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text = num_first
            }
            2 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                val num_second = TextFormatter.replaceSymbolTokens(normalTicketList[1].name) +
                        " × ${normalTicketList[1].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                    "$num_first   $num_second"

            }
            3 -> {
                val num_first = TextFormatter.replaceSymbolTokens(normalTicketList[0].name) +
                        " × ${normalTicketList[0].quantity}"
                val num_second = TextFormatter.replaceSymbolTokens(normalTicketList[1].name) +
                        " × ${normalTicketList[1].quantity}"
                val num_third = TextFormatter.replaceSymbolTokens(normalTicketList[2].name) +
                        " × ${normalTicketList[2].quantity}"
                (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                    "$num_first   $num_second   $num_third"
            }

        }
    }

    /**
     * Fills the leader layout: the first row gets time and name, the first labelled row shows
     * leaderName under the server-time label, and the second shows only the first ticket. Further
     * tickets are not displayed.
     */
    fun bindLeaderTickets(
        time: String?,
        name: String?,
        mTicketLists: ArrayList<Ticket>?,
        leaderName: String?
    ) {
        // A null name leaves the first row as it was, while a null time shows as empty.
        name?.let {
            (getCachedView(R.id.order_edit_ticket_first_tv) as AppTextView).apply {
                setTextWithIcon(
                    this,
                    time ?: "",
                    it
                )
            }
        }
        if (mTicketLists != null && mTicketLists.size > 0) {
            val first = mTicketLists[0]
            // A null leaderName shows as empty text.
            val str_date: String = if (leaderName == null) "" else leaderName
            // Unlike the other bind methods, replaceSymbolTokens runs over the whole "name ×
            // quantity" string rather than over the name alone.
            val num_first: String = first.name + " × ${first.quantity}"
            (getCachedView(R.id.order_edit_ticket_type_1) as AppTextView).apply {
                text = serverTimeText
            }
            (getCachedView(R.id.order_edit_ticket_type_1_des) as TextView).text =
                TextFormatter.replaceSymbolTokens(str_date)
            (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).apply {
                text = leaderText
            }
            (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).text =
                TextFormatter.replaceSymbolTokens(num_first)
            (getCachedView(R.id.order_edit_ticket_type_2) as AppTextView).visibility = View.VISIBLE
            (getCachedView(R.id.order_edit_ticket_type_2_des) as TextView).visibility =
                View.VISIBLE
        }
    }

    /**
     * Label texts shared by the bind methods; each is assigned once in the init block below.
     */
    private lateinit var ticketText: String
    private lateinit var expressText: String
    private lateinit var typeText: String
    private lateinit var validText: String
    private lateinit var serverTimeText: String
    private lateinit var leaderText: String

    /**
     * Property declarations and init blocks run in source order, so these assignments happen after
     * inflation and before the constructor returns.
     */
    init {
        ticketText = AppNative.getString(R.string.order_ticket_str)
        expressText = AppNative.getString(R.string.order_express_str)
        typeText = AppNative.getString(R.string.order_type_str)
        validText = AppNative.getString(R.string.order_valid_str)
        serverTimeText = AppNative.getString(R.string.order_server_time_str)
        leaderText = AppNative.getString(R.string.order_leader_str)
    }

    /**
     * When both flags are true, the result is the formatted date and the formatted
     * DateHelper.instance.a(1, date) joined by " - ". If either flag is false, only the first
     * formatted date is returned.
     */
    fun formatDateRange(showDate: Boolean, date: Date, showTo: Boolean): String {
        return if (showDate && showTo) {
            DateHelper.a(DateHelper.instance, date, null, null, 6, null) + " - " + DateHelper.a(DateHelper.instance, DateHelper.instance.a(1, date), null, null, 6, null)
        } else {
            DateHelper.a(DateHelper.instance, date, null, null, 6, null)
        }
    }

    /**
     * An empty suffix shows the prefix alone after replaceSymbolTokens. Otherwise the text is the
     * prefix, a space, a divider image, a space and the formatted suffix.
     */
    fun setTextWithIcon(textView: TextView, prefix: String, suffix: String) {
        if(suffix.isEmpty()) {
            textView.text = TextFormatter.replaceSymbolTokens(prefix)
        } else {
            // the six characters of "[icon]" after the prefix and its space are drawn as the divider image
            val text = "$prefix [icon] ${TextFormatter.replaceSymbolTokens(suffix)}"
            val spannable = SpannableStringBuilder(text)
            // Bounds are set to the drawable's intrinsic size because ImageSpan draws within the
            // drawable's bounds.
            val drawable: Drawable = AppNative.getDrawable(R.drawable.ic_line)
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            // With prefix "10:00" (length 5) the text is "10:00 [icon] X", and the span covers
            // indices 6 to 12, exactly the placeholder. The prefix is inserted unformatted so its
            // length matches these offsets. INCLUSIVE_EXCLUSIVE lets text inserted at the span's
            // start join it, but not text inserted at its end.
            spannable.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                prefix.length + 1,
                prefix.length + 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }
}
