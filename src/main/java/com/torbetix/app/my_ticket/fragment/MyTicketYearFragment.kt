/*
 * Shows one ticket face, passed in through the fragment arguments, as a card with an image, a
 * code, the guest name, a title, the validity text, a layout chosen by ticket type and a status
 * badge chosen by status code. newInstance stores the ticket under "TICKET_FACE", ticketFace reads
 * it back once, and onCreateView binds it to the views. The click callbacks start as no-ops and
 * the setters replace them. The listeners read the callback property at click time, so a setter
 * works whether it runs before or after the view is created. The lifecycle overrides call super
 * first and then pass the event on to d_2.
 */
package com.torbetix.app.my_ticket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torbetix.app.R
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse.TicketFaceList
import com.torbetix.app.ticket.model.BookNotice
import androidx.core.view.isVisible
import f.g.a.g.h.h.d_2
import kotlinx.android.synthetic.main.fragment_my_ticket_year.view.*
import app.extensions.onClick2
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper

class MyTicketYearFragment : Fragment() {
    /**
     * The safe cast turns a missing key or a value of another type into null, which makes
     * onCreateView skip all binding. Being lazy, the arguments are read at most once per instance.
     */
    private val ticketFaceLazy: Lazy<TicketFaceList?> = lazy {
        arguments?.getSerializable("TICKET_FACE") as? TicketFaceList
    }

    /**
     * No-op defaults mean a click that comes before any setter has run does nothing.
     */
    private var onCalendarClick: (TicketFaceList?) -> Unit = {}
    private var onAnnualRightsClick: (ArrayList<BookNotice>?) -> Unit = {}
    private var onMultipleRightsClick: (ArrayList<BookNotice>?) -> Unit = {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        val rootView = LayoutInflater.from(container?.context).inflate(R.layout.fragment_my_ticket_year, container, false)

        val data = ticketFace
        // When there is no ticket, every view keeps its layout defaults, but the click listeners
        // below are still set and pass null.
        if (null != data) {
            rootView.ticket?.loadUrl(data.face_image?.url)
            rootView.code?.apply {
                text = data.ticket_code

                /**
                 * 票面ID显示透明度为50%
                 * */
                alpha = 0.5F
                typeface = if (LocaleUtils.isChinese()) {
                    TypefaceHelper.INSTANCE.a(context)
                } else {
                    TypefaceHelper.INSTANCE.a(context)
                }
            }

            rootView.name?.text = data.guest_name.orEmpty()
            rootView.title?.text = TextFormatter.replaceSymbolTokens(data.ticket_title.orEmpty())

            // The localized template is filled with end_time exactly as it arrives, with no date
            // formatting applied here.
            rootView.content?.text = String.format(CodeUtil.getString(R.string.ticket_valid_until), data.end_time)

            // Three layouts are possible, for "AnnualPass", for "MultiplePark" and for any other
            // value; for example a type "Season" takes the else branch and gets the season
            // calendar label.
            when (data.ticket_type) {
                "AnnualPass" -> {
                    //年票
                    rootView.ic_pass_icon?.let { it.isVisible = true }
                    rootView.avatar.visibility = View.GONE
                    rootView.annualCardRights?.let { it.isVisible = false }
                    rootView.calendarText?.text = CodeUtil.getString(R.string.my_tickets_calendar_year)
                }

                "MultiplePark" -> {
                    /**
                     * 此处布局与年卡、季卡存在差异
                     * */
                    rootView.ic_pass_icon?.let { it.isVisible = false }
                    // This variant hides the single calendar and rights views and shows the
                    // multiply_ ones instead, whose clicks send use_instruction rather than
                    // special_right.
                    rootView.calendar.visibility = View.GONE
                    rootView.annualCardRights.visibility = View.GONE
                    rootView.multiply_calendar.visibility = View.VISIBLE
                    rootView.multiply_annualCardRights.visibility = View.VISIBLE
                    rootView.multiply_calendarText?.text = CodeUtil.getString(R.string.my_tickets_calendar_used)
                    rootView.multiply_explainText?.text = CodeUtil.getString(R.string.ticket_instructions)
                    // The extra margins of 25, passed through DensityUtils.a, apply only in the
                    // Chinese locale; other locales keep the layout margins.
                    if (LocaleUtils.isChinese()) {
                        // The cast requires multiply_con's parent to supply margin layout params,
                        // otherwise it throws ClassCastException.
                        val lParams = rootView.multiply_con.layoutParams as ViewGroup.MarginLayoutParams
                        lParams.marginStart = DensityUtils.a(25)
                        lParams.marginEnd = DensityUtils.a(25)
                        // The params are assigned back so that the view requests a new layout with
                        // the changed margins.
                        rootView.multiply_con.layoutParams = lParams
                    }
                }

                else -> {
                    //季票及其他票种
                    rootView.ic_pass_icon?.let { it.isVisible = false }
                    rootView.avatar.visibility = View.GONE
                    rootView.annualCardRights?.let { it.isVisible = false }
                    rootView.calendarText?.text = CodeUtil.getString(R.string.my_tickets_calendar_season)
                }
            }

            // The status code picks a badge drawable, with a zh or en version chosen by locale for
            // each of "4", "3", "8" and "9"; any other value hides the badge.
            when (data.ticket_statut) {
                "4" -> {
                    rootView.status.visibility = View.VISIBLE
                    if (LocaleUtils.isChinese()) {
                        rootView.status.setImageResource(R.drawable.ic_expired_white_zh)
                    } else {
                        rootView.status.setImageResource(R.drawable.ic_expired_white_en)
                    }
                }

                "3" -> {
                    rootView.status.visibility = View.VISIBLE
                    if (LocaleUtils.isChinese()) {
                        rootView.status.setImageResource(R.drawable.ic_used_white_zh)
                    } else {
                        rootView.status.setImageResource(R.drawable.ic_used_white_en)
                    }
                }

                "8" -> {
                    rootView.status.visibility = View.VISIBLE
                    if (LocaleUtils.isChinese()) {
                        rootView.status.setImageResource(R.drawable.ic_in_used_white_zh)
                    } else {
                        rootView.status.setImageResource(R.drawable.ic_in_used_white_en)
                    }
                }

                "9" -> {
                    rootView.status.visibility = View.VISIBLE
                    if (LocaleUtils.isChinese()) {
                        rootView.status.setImageResource(R.drawable.ic_renewal_success_zh)
                    } else {
                        rootView.status.setImageResource(R.drawable.ic_renewal_success_en)
                    }
                }

                else -> {
                    rootView.status.visibility = View.GONE
                }

            }
        }

        // Both calendar views share the same callback, so whichever layout variant is visible
        // reports the same ticket.
        rootView.calendar?.onClick2 { onCalendarClick(ticketFace) }
        rootView.annualCardRights?.onClick2 { onAnnualRightsClick(ticketFace?.special_right) }

        rootView.multiply_calendar?.onClick2 { onCalendarClick(ticketFace) }
        rootView.multiply_annualCardRights?.onClick2 { onMultipleRightsClick(ticketFace?.use_instruction) }
        return rootView
    }

    /**
     * Each setter only replaces the stored lambda; the already attached listeners pick up the new
     * one on their next click.
     */
    fun setClickAnnualCardRights(clickAnnualCardRights: (ArrayList<BookNotice>?) -> Unit) {
        onAnnualRightsClick = clickAnnualCardRights
    }

    fun setClickCalendar(clickCalendar: (TicketFaceList?) -> Unit) {
        onCalendarClick = clickCalendar
    }

    fun setClickMultipleRights(clickMultipleRights: (ArrayList<BookNotice>?) -> Unit) {
        onMultipleRightsClick = clickMultipleRights
    }

    /**
     * Each override runs super before forwarding, so the fragment's own state is updated before
     * d_2 sees the event.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        d_2.a(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        d_2.a(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        d_2.b(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        d_2.b(this, isVisibleToUser)
    }

    /**
     * Every read returns the same cached value from the lazy, or null when the arguments held no
     * ticket.
     */
    val ticketFace: TicketFaceList? get() = ticketFaceLazy.value

    companion object Factory {
        /**
         * A null ticket is still stored under the key, and ticketFace then yields null. Keeping
         * the ticket in the arguments lets it survive when the fragment is recreated.
         */
        fun newInstance(ticketFace: TicketFaceList?) = MyTicketYearFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("TICKET_FACE", ticketFace)
            }
        }
    }
}
